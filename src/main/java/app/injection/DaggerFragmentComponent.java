/*
 * Serves two dialogs from one app dependency. The constructor copies the dependency and wires a
 * disposable factory and an API provider into a cached notification presenter provider.
 * injectView() passes the scan options dialog to a freshly built DaggerGetSynoTroComponent, while
 * inject() sets the notification fragment's presenter from this component's cache.
 */
package app.injection;

import app.data.api.IxmeVexApi;
import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.notification.presenter.NotificationPresenter;
import app.notification.presenter.NotificationPresenterFactory;
import app.notification.view.NotificationDialogFragment;
import app.notification.view.NotificationPresenterInjector;
import app.synotro.ui.GetSynoTroDialog;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Injects the dashboard's bottom sheets: the scan options sheet (through its own
 * {@link DaggerGetSynoTroComponent}) and the notifications sheet, whose presenter is built once per
 * component instance.
 */
public final class DaggerFragmentComponent implements GetSynoTroComponent {
  /**
   * Kept so that injectView() can build the scan dialog's component from the same dependency.
   */
  public AppComponentDeps appComponentDeps;

  public CompositeDisposableFactory appModule;

  public ComponentProvider componentProvider;

  /**
   * Wraps NotificationPresenterFactory directly in DoubleCheck, with no module factory in between.
   */
  public Provider<? extends NotificationPresenter> notificationPresenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public DaggerFragmentComponent(Builder builder) {
    this.appComponentDeps = builder.appComponentDeps;
    // The disposable factory and the API provider are assigned before the presenter provider,
    // which captures both.
    this.appModule = CompositeDisposableFactory.create(builder.appModule);
    this.componentProvider = new ComponentProvider(builder.appComponentDeps);
    this.notificationPresenterProvider =
        DoubleCheck.provider(NotificationPresenterFactory.create(appModule, componentProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectView(GetSynoTroDialog dialog) {
    // A new component is built on each call, so each dialog gets its own presenter and no cache is
    // shared across calls.
    DaggerGetSynoTroComponent.builder().setAppComponent(appComponentDeps).build().injectView(dialog);
  }

  public void inject(NotificationDialogFragment fragment) {
    // The notification presenter is created on the first call here and reused for later fragments
    // injected by this component.
    NotificationPresenterInjector.injectPresenter(fragment, notificationPresenterProvider.get());
  }

  public static final class Builder {
    public CompositeDisposableModule appModule;

    public AppComponentDeps appComponentDeps;

    public Builder() {}

    /**
     * Rejects null at once with NullPointerException.
     */
    public Builder appComponent(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    /**
     * The disposable module defaults when unset; a missing app component throws
     * IllegalStateException.
     */
    public DaggerFragmentComponent build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }
  }
}
