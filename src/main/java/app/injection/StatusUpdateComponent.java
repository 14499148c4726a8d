/*
 * Builds the injector for StatusUpdateDialog. StatusUpdateBuilder requires an AppComponentDeps and
 * may also take StatusModule and the disposable module. initialize links the disposable factory
 * and StatusUpdateProvider's API into StatusPresenterFactory, which StatusModule's factory wraps.
 * injectMembers passes the dialog through injectActivity to StatusDialogInjector, which sets the
 * presenter.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.StatusFactory;
import app.di.provider.StatusModule;
import app.status.dialog.StatusDialogInjector;
import app.status.dialog.StatusUpdateDialog;
import app.core.ui.status.presenter.StatusPresenter;
import app.core.ui.status.presenter.StatusPresenterFactory;
import dagger.internal.DoubleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import javax.inject.Provider;

/**
 * Injects StatusUpdateDialog with a StatusPresenter. One presenter per component is reused for every
 * injection.
 */
public final class StatusUpdateComponent implements StatusUpdateInjector {
  public CompositeDisposableFactory contextModule;

  /**
   * Feeds the API to presenterFactory and looks it up again on each request.
   */
  public StatusUpdateProvider appProvider;

  public StatusPresenterFactory presenterFactory;

  public Provider<StatusPresenter> presenterProvider;

  public StatusUpdateComponent(StatusUpdateBuilder builder) {

    initialize(builder);
  }

  public static StatusUpdateBuilder builder() {
    return new StatusUpdateBuilder();
  }

  /**
   * contextModule and appProvider must be assigned before presenterFactory captures them, and
   * presenterFactory before the module factory. The DoubleCheck wrapper is what makes one
   * presenter serve every dialog injected here.
   */
  public final void initialize(final StatusUpdateBuilder builder) {
    this.contextModule =
        CompositeDisposableFactory.create(builder.appModule);
    this.appProvider =
            new StatusUpdateProvider(
            builder.component);
    this.presenterFactory =
        StatusPresenterFactory.create(
            contextModule, appProvider);
    this.presenterProvider = DoubleCheck.provider(StatusFactory.create(builder.featureModule, presenterFactory));
  }

  @Override
  public void injectMembers(StatusUpdateDialog attachActivity) {
    injectActivity(attachActivity);
  }

  public final StatusUpdateDialog injectActivity(StatusUpdateDialog instance) {
    // The first injection triggers construction of the presenter. The dialog is returned
    // unchanged.
    StatusDialogInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static class StatusUpdateProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps component;

    public StatusUpdateProvider(AppComponentDeps component) {
      this.component = component;
    }

    @Override
    public IxmeVexApi get() {
      // Each get asks the dependency again; a null result throws NullPointerException with this
      // message.
      return checkNotNull(component.getAppComponent(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class StatusUpdateBuilder {
    public CompositeDisposableModule appModule;

    public StatusModule featureModule;

    public AppComponentDeps component;

    public StatusUpdateBuilder() {
    }

    /**
     * Null is rejected at once by checkNotNull.
     */
    public StatusUpdateBuilder setComponent(AppComponentDeps component) {
      this.component = checkNotNull(component);
      return this;
    }

    /** Returns a new {@link StatusUpdateInjector} */
    public StatusUpdateInjector build() {
      // Modules left null get fresh defaults. A null component aborts the build with
      // IllegalStateException.
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (featureModule == null) {
        this.featureModule = new StatusModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new StatusUpdateComponent(this);
    }
  }
}
