/*
 * Creates the presenter for DashboardViewSettingsActivity and passes it in through the
 * DashboardViewSettingsInjector of app.dashboardview.injection. The nested builder's build()
 * supplies new module objects where none were set, demands an AppComponentDeps, and constructs the
 * component. initialize then links the providers once: CompositeDisposableFactory and
 * ComponentProvider go into DashboardViewSettingsPresenter_Factory, which together with the
 * builder's presenter module goes into a DoubleCheck provider. Every inject call on one component
 * reuses the single presenter that provider creates.
 */
package app.injection;

import com.ixmevex.ui.subsettings.dashboardview.view.DashboardViewSettingsActivity;

import app.data.api.IxmeVexApi;
import app.dashboardview.presenter.DashboardViewSettingsPresenter;
import app.dashboardview.presenter.DashboardViewSettingsPresenter_Factory;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.DashboardViewSettingsPresenterModule;
import app.di.provider.DashboardViewSettingsPresenterModuleFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DashboardViewSettingsComponent implements DashboardViewSettingsInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public DashboardViewSettingsPresenter_Factory presenterModule;

  /**
   * Caches its first result, so presenter creation happens once per component, on the first
   * injection.
   */
  public Provider<DashboardViewSettingsPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // Calls getAppComponent on each get() without caching; a null result throws
      // NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public DashboardViewSettingsComponent(DashboardViewSettingsComponentBuilder builder) {
    this.initialize(builder);
  }

  public static DashboardViewSettingsComponentBuilder builder() {
    return new DashboardViewSettingsComponentBuilder();
  }

  /**
   * Each step reads fields assigned by the steps before it, so reordering them would pass null
   * into a factory.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final DashboardViewSettingsComponentBuilder builder) {

    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    this.presenterModule = DashboardViewSettingsPresenter_Factory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            DashboardViewSettingsPresenterModuleFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void inject(DashboardViewSettingsActivity dashboardViewSettingsActivity) {
    injectDashboardViewSettings(dashboardViewSettingsActivity);
  }

  public final DashboardViewSettingsActivity injectDashboardViewSettings(DashboardViewSettingsActivity instance) {
    // Fully qualified because the simple name DashboardViewSettingsInjector here means the
    // app.injection interface this class implements.
    app.dashboardview.injection.DashboardViewSettingsInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class DashboardViewSettingsComponentBuilder {
    public CompositeDisposableModule appModule;

    public DashboardViewSettingsPresenterModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public DashboardViewSettingsComponentBuilder() {}

    public DashboardViewSettingsComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Rejects null at once with NullPointerException.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public DashboardViewSettingsInjector build() {
      // Neither module has a setter; a null field gets a fresh default instance, so build() works
      // with only appComponentDeps supplied.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new DashboardViewSettingsPresenterModule();
      }
      // Example: calling build() without appComponentDeps(...) throws IllegalStateException
      // reading 'app.injection.AppComponentDeps must be set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      // The constructor reads this builder's fields as they stand after the defaults and check
      // above.
      return new DashboardViewSettingsComponent(this);
    }
  }
}
