/*
 * Wires the intro-two presenter by hand instead of through a generated graph. The Builder takes an
 * AppComponentDeps and always supplies default modules, and its build runs the constructor, which
 * calls initialize once. initialize chains providers: a disposable factory and an API provider
 * feed the presenter factory, which the intro screen module factory wraps in a caching provider.
 * inject pulls the presenter from that chain and writes it into the fragment through
 * IntroTwoFragmentInjector.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.IntroScreenModule;
import app.core.injection.module.IntroScreenModuleFactory;
import intro.screen.presenter.IntroScreenPresenter;
import intro.screen.presenter.IntroScreenPresenterFactory;
import app.onboarding.introtwo.IntroTwoFragment;
import app.onboarding.introtwo.IntroTwoFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects IntroTwoFragment with an IntroScreenPresenter. Callers only see it as an
 * IntroTwoInjector.
 */
public final class IntroTwoComponent implements IntroTwoInjector {
  private CompositeDisposableFactory coreModule;

  private CoreProvider coreProvider;

  private IntroScreenPresenterFactory injector;

  private Provider<IntroScreenPresenter> presenterProvider;

  private IntroTwoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignment order is required, because IntroScreenPresenterFactory.create below captures
    // coreModule and coreProvider; reordering would hand it null fields.
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = IntroScreenPresenterFactory.create(coreModule, coreProvider);
    // DoubleCheck keeps one IntroScreenPresenter per component. Every inject call receives that
    // same instance.
    this.presenterProvider = DoubleCheck.provider(IntroScreenModuleFactory.create(builder.introScreenModule, injector));
  }

  @Override
  public void inject(IntroTwoFragment custodianActivity) {
    // The fragment returned by injectActivity is discarded, so the caller gets no value back.
    injectActivity(custodianActivity);
  }

  private IntroTwoFragment injectActivity(IntroTwoFragment instance) {
    IntroTwoFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Bridges AppComponentDeps to Provider so the presenter factory can ask for the API like any
   * other dependency.
   */
  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // getAppComponent is called on every get rather than once at build time, and a null result
      // throws NullPointerException with this message.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private CompositeDisposableModule compositeDisposableModule;

    private IntroScreenModule introScreenModule;

    private AppComponentDeps appComponentDeps;

    private Builder() {
    }

    public Builder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Null is refused at once, not deferred to build.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * Throws IllegalStateException without appComponentDeps. The disposable and intro screen modules
     * are always fresh defaults, since no setters exist for them.
     */
    public IntroTwoInjector build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (introScreenModule == null) {
        this.introScreenModule = new IntroScreenModule();
      }
      // The defaults above are filled in before this check, so a builder without appComponentDeps
      // still throws IllegalStateException.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new IntroTwoComponent(this);
    }
  }
}
