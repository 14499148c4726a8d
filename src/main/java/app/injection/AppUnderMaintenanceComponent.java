/*
 * Builds the presenter for the maintenance screen and hands it to AppUnderMaintenanceActivity. The
 * Builder requires an AppComponentDeps, and initialize chains a CompositeDisposable factory and a
 * CoreProvider over that parent into the presenter factory, then into the module factory. inject
 * gets the memoized presenter and sets it on the activity through
 * AppUnderMaintenanceInjector.injectPresenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.core.injection.module.AppUnderMaintenanceModule;
import app.core.injection.module.AppUnderMaintenanceModuleFactory;
import app.wallet.di.AppUnderMaintenancePresenter;
import app.wallet.di.AppUnderMaintenancePresenterFactory;
import app.di.maintenance.AppUnderMaintenanceInjector;

import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * AppMaintenance Component injects components for app maintenance
 */
public final class AppUnderMaintenanceComponent implements AppMaintenanceInjector {
  /**
   * Not memoized itself; it is read only through the presenter factory.
   */
  private CompositeDisposableFactory coreModule;

  /**
   * Bridge to the parent component; it asks the parent for IxmeVexApi only when the presenter is
   * actually built.
   */
  private CoreProvider coreProvider;

  private AppUnderMaintenancePresenterFactory injector;

  private Provider<AppUnderMaintenancePresenter> presenterProvider;

  private AppUnderMaintenanceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.coreModule = CompositeDisposableFactory.create(builder.compositeDisposableModule);
    // Stores the parent only; getAppComponent is not called until the presenter is first
    // requested.
    this.coreProvider = new CoreProvider(builder.appComponentDeps);
    this.injector = AppUnderMaintenancePresenterFactory.create(coreModule, coreProvider);
    // Memoized by DoubleCheck, so every inject call on this component gets the same
    // AppUnderMaintenancePresenter.
    this.presenterProvider = DoubleCheck.provider(AppUnderMaintenanceModuleFactory.create(builder.appUnderMaintenanceModule, injector));
  }

  @Override
  public void inject(AppUnderMaintenanceActivity appUnderMaintenanceActivity) {
    // The return value of injectActivity is ignored here.
    injectActivity(appUnderMaintenanceActivity);
  }

  private AppUnderMaintenanceActivity injectActivity(AppUnderMaintenanceActivity instance) {
    // The first get() builds the presenter, which pulls IxmeVexApi from the parent through
    // CoreProvider.
    AppUnderMaintenanceInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponentDeps to Provider so the presenter factory can take it; it caches nothing,
   * but with AppComponent as the parent each get returns the same memoized instance.
   */
  private static class CoreProvider implements Provider<IxmeVexApi> {
    private final AppComponentDeps appComponentDeps;

    CoreProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // If the parent returns null, this throws NullPointerException with the given message
      // instead of handing null to the presenter.
      return Preconditions.checkNotNull(appComponentDeps.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private CompositeDisposableModule compositeDisposableModule;

    private AppUnderMaintenanceModule appUnderMaintenanceModule;

    private AppComponentDeps appComponentDeps;

    private Builder() {
    }

    public Builder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Rejects null immediately with NullPointerException; the missing-value case is handled
      // separately in build.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * Throws IllegalStateException when appComponentDeps is missing. compositeDisposableModule and appUnderMaintenanceModule
     * have no setters and always get defaults.
     */
    public AppMaintenanceInjector build() {
      if (compositeDisposableModule == null) {
        this.compositeDisposableModule = new CompositeDisposableModule();
      }
      if (appUnderMaintenanceModule == null) {
        this.appUnderMaintenanceModule = new AppUnderMaintenanceModule();
      }
      // This runs after the defaults are filled, but still before any component is constructed.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new AppUnderMaintenanceComponent(this);
    }
  }
}
