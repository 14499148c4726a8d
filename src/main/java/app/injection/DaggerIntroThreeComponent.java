/*
 * Builds the wiring that supplies an IntroThreePresenter to an IntroThreeFragment. The builder
 * requires the parent AppComponentDeps, adds default modules and hands itself to the private
 * constructor. initialize links a disposable factory and an API provider into
 * IntroThreePresenterFactory, whose result feeds the module factory wrapped in a DoubleCheck. Each
 * inject reads the presenter from that wrapper, so creation is delayed until the first fragment is
 * injected.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.IntroThreeModule;
import app.core.injection.module.IntroThreeModuleFactory;
import intro.three.presenter.IntroThreePresenter;
import intro.three.presenter.IntroThreePresenterFactory;
import intro.three.view.IntroThreeFragment;
import intro.three.view.IntroThreeFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Injects IntroThreeFragment, but callers only see it as an IntroThreeComponent.
 */
public final class DaggerIntroThreeComponent implements IntroThreeComponent {
  private CompositeDisposableFactory coreModule;

  private CoreProvider coreProvider;

  private IntroThreePresenterFactory injector;

  private Provider<IntroThreePresenter> presenterProvider;

  private DaggerIntroThreeComponent(IntroThreeComponentBuilder builder) {
    initialize(builder);
  }

  public static IntroThreeComponentBuilder builder() {
    return new IntroThreeComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final IntroThreeComponentBuilder builder) {
    // coreModule and coreProvider have to exist before IntroThreePresenterFactory.create, which
    // receives both; reordering these lines would pass it null fields.
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = IntroThreePresenterFactory.create(coreModule, coreProvider);
    // Cached through DoubleCheck: one IntroThreePresenter per component, shared by all inject
    // calls.
    this.presenterProvider = DoubleCheck.provider(IntroThreeModuleFactory.create(builder.introThreeModule, injector));
  }

  @Override
  public void inject(IntroThreeFragment loadingActivity) {
    injectActivity(loadingActivity);
  }

  /**
   * presenterProvider.get() creates the presenter on the first call and returns that same object
   * afterwards; the fragment is returned unchanged and inject discards it.
   */
  private IntroThreeFragment injectActivity(IntroThreeFragment instance) {
    IntroThreeFragmentInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // The parent is queried anew on every get, and a null from getAppComponent becomes a
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class IntroThreeComponentBuilder {
    private CompositeDisposableModule compositeDisposableModule;

    private IntroThreeModule introThreeModule;

    private AppComponentDeps appComponentDeps;

    private IntroThreeComponentBuilder() {
    }

    public IntroThreeComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Fails fast with NullPointerException on a null argument.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * appComponentDeps is mandatory and checked here. compositeDisposableModule and introThreeModule have no
     * setters, so they are always new defaults.
     */
    public IntroThreeComponent build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (introThreeModule == null) {
        this.introThreeModule = new IntroThreeModule();
      }
      // The check follows the module defaults, so those stay assigned on the builder even when
      // this throws; each successful build() makes a separate component and presenter.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntroThreeComponent(this);
    }
  }
}
