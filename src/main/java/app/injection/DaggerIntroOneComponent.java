/*
 * Builds the wiring that hands an IntroOnePresenter to an IntroOneFragment. The builder collects
 * the parent AppComponentDeps, fills in default modules and passes itself to the private
 * constructor. initialize then chains a disposable factory and an API provider into
 * IntroOnePresenterFactory, and that into the module factory behind a DoubleCheck. inject pulls
 * the presenter through this chain, so the presenter is first created on the first inject, not
 * when build() runs.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.IntroOneModule;
import app.core.injection.module.IntroOneModuleFactory;
import intro.one.presenter.IntroOnePresenter;
import intro.one.presenter.IntroOnePresenterFactory;
import intro.one.view.IntroOneFragment;
import intro.one.view.IntroOneFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects IntroOneFragment, but callers only see it as an IntroOneComponent.
 */
public final class DaggerIntroOneComponent implements IntroOneComponent {
  private CompositeDisposableFactory coreModule;

  private CoreProvider coreProvider;

  private IntroOnePresenterFactory injector;

  private Provider<IntroOnePresenter> presenterProvider;

  private DaggerIntroOneComponent(IntroOneComponentBuilder builder) {
    initialize(builder);
  }

  public static IntroOneComponentBuilder builder() {
    return new IntroOneComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final IntroOneComponentBuilder builder) {
    // Must come before the presenter factory is made, because IntroOnePresenterFactory.create
    // takes both coreModule and coreProvider and the chain is built only once per component.
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = IntroOnePresenterFactory.create(coreModule, coreProvider);
    // Wrapped in DoubleCheck, so one IntroOnePresenter is created per component and reused by
    // every inject call.
    this.presenterProvider = DoubleCheck.provider(IntroOneModuleFactory.create(builder.introOneModule, injector));
  }

  @Override
  public void inject(IntroOneFragment loadingActivity) {
    injectActivity(loadingActivity);
  }

  /**
   * Each call asks presenterProvider again, which returns the cached presenter after the first
   * call; inject ignores the returned instance.
   */
  private IntroOneFragment injectActivity(IntroOneFragment instance) {
    IntroOneFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Nothing is cached here: getAppComponent is called on every get, and a null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class IntroOneComponentBuilder {
    private CompositeDisposableModule compositeDisposableModule;

    private IntroOneModule introOneModule;

    private AppComponentDeps appComponentDeps;

    private IntroOneComponentBuilder() {
    }

    public IntroOneComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // A null argument is rejected here at once, not later in build.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * A missing appComponentDeps fails here with IllegalStateException. compositeDisposableModule and
     * introOneModule fall back to fresh default instances.
     */
    public IntroOneComponent build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (introOneModule == null) {
        this.introOneModule = new IntroOneModule();
      }
      // Runs after the module defaults are assigned, so a failed build still leaves those defaults
      // on the builder; a later successful build() yields a new component with its own presenter.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntroOneComponent(this);
    }
  }
}
