/*
 * Wires up DashboardActivity's presenter and hands it over through
 * DashboardPresenterBinder.bindPresenter. A caller takes builder(), passes an AppComponentDeps,
 * and calls build(), which fills in missing module objects and constructs the component. The
 * constructor runs initialize once, chaining providers: the CompositeDisposableFactory and the API
 * provider feed DashboardPresenterFactory, and that factory plus the builder's presenter module
 * feed a DoubleCheck provider. injectView then draws the presenter from that provider.
 */
package app.injection;

import com.ixmevex.ui.dashboard.view.DashboardActivity;

import app.dashboard.mvp.DashboardPresenter;
import app.dashboard.mvp.DashboardPresenterFactory;
import app.dashboard.permissions.DashboardPresenterBinder;
import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.DashboardPresenterModule;
import app.di.provider.DashboardPresenterModuleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardComponent implements DashboardActivityInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public DashboardPresenterFactory presenterModule;

  /**
   * DoubleCheck makes the first get() create the presenter and every later get() on this component
   * return that same object.
   */
  public Provider<DashboardPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Asks appComponentDeps on every call, caching nothing; a null API throws
      // NullPointerException with the message below.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public DashboardComponent(DashboardComponentBuilder builder) {
    this.initialize(builder);
  }

  public static DashboardComponentBuilder builder() {
    return new DashboardComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final DashboardComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    // Takes appModule and componentProvider, so it has to come after them; earlier, both fields
    // would still be null.
    this.presenterModule = DashboardPresenterFactory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            DashboardPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(DashboardActivity dashboardActivity) {
    injectDashboard(dashboardActivity);
  }

  public final DashboardActivity injectDashboard(DashboardActivity instance) {
    DashboardPresenterBinder.bindPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class DashboardComponentBuilder {
    public CompositeDisposableModule appModule;

    public DashboardPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public DashboardComponentBuilder() {}

    public DashboardComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // A null argument throws NullPointerException here rather than surfacing later in build().
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public DashboardActivityInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new DashboardPresenterModule();
      }
      // With no deps set, fails with 'app.injection.AppComponentDeps must be set'; the module
      // defaults above are already applied by then.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DashboardComponent(this);
    }
  }
}
