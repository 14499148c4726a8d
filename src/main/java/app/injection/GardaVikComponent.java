/*
 * Produces a ModelIdsContract presenter and hands it to GardaVikActivity through
 * GardaVikInjector.injectActivity. GardaVikComponentBuilder takes the AppComponentDeps; build()
 * fills in any module left null, checks the deps, and constructs the component. initialize chains
 * the providers in a fixed order: CompositeDisposableFactory and ComponentProvider first, then
 * ModelIdsPresenter_Factory over both, then a DoubleCheck provider over
 * GardaVikPresenterModuleFactory, which joins the builder's GardaVikPresenterModule with that
 * factory.
 */
package app.injection;

import com.ixmevex.ui.gardavik.view.GardaVikActivity;

import app.gardavik.inject.GardaVikInjector;
import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.GardaVikPresenterModule;
import app.di.provider.GardaVikPresenterModuleFactory;
import app.modelids.mvp.ModelIdsContract;
import app.modelids.mvp.ModelIdsPresenter_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the GardaVikActivity presenter from the app API and two modules. Each component
 * instance has its own presenter.
 */
public final class GardaVikComponent implements GardaVikActivityInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public ModelIdsPresenter_Factory presenterModule;

  /**
   * The DoubleCheck wrapper keeps the first presenter it gets and returns it on every later get().
   */
  public Provider<ModelIdsContract> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // getAppComponent is called again on every get(); a null result throws NullPointerException
      // with the message given.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public GardaVikComponent(GardaVikComponentBuilder builder) {
    this.initialize(builder);
  }

  public static GardaVikComponentBuilder builder() {
    return new GardaVikComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final GardaVikComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // Must follow the assignments of appModule and componentProvider, which it takes as arguments;
    // before them both are null.
    this.presenterModule = ModelIdsPresenter_Factory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            GardaVikPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(GardaVikActivity gardaVikActivity) {
    injectGardaVik(gardaVikActivity);
  }

  public final GardaVikActivity injectGardaVik(GardaVikActivity instance) {
    // The same presenter goes to every GardaVikActivity injected through this component.
    GardaVikInjector.injectActivity(instance, presenterProvider.get());
    return instance;
  }

  public static final class GardaVikComponentBuilder {
    public CompositeDisposableModule appModule;

    public GardaVikPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public GardaVikComponentBuilder() {}

    public GardaVikComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Throws NullPointerException at once for a null argument.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public GardaVikActivityInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // Neither module has a setter, so a module left null is replaced with a new default.
      if (presenterModule == null) {
        this.presenterModule = new GardaVikPresenterModule();
      }
      // Example failure message: 'app.injection.AppComponentDeps must be set', as an
      // IllegalStateException.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new GardaVikComponent(this);
    }
  }
}
