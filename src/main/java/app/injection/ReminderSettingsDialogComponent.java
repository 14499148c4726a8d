/*
 * Supplies ReminderSettingsDialog with a NotificationPresenter through
 * NotificationInjector.injectPresenter. A ReminderSettingsDialogComponentBuilder gathers the
 * AppComponentDeps; build() creates any missing CompositeDisposableModule or NotificationModule
 * and constructs the component. initialize chains CompositeDisposableFactory and ComponentProvider
 * into NotificationPresenterFactory, then wraps NotificationFactory, built from the
 * NotificationModule and that factory, in DoubleCheck. injectView takes the presenter from that
 * wrapper.
 */
package app.injection;

import app.di.provider.CompositeDisposableFactory;
import app.di.provider.CompositeDisposableModule;
import app.di.provider.NotificationFactory;
import app.di.provider.NotificationModule;
import app.data.api.IxmeVexApi;
import notification.presenter.NotificationPresenter;
import notification.presenter.NotificationPresenterFactory;
import app.ui.reminder.NotificationInjector;
import app.ui.reminder.ReminderSettingsDialog;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReminderSettingsDialogComponent implements ReminderSettingsDialogInjector {
  public ComponentProvider componentProvider;

  public CompositeDisposableFactory appModule;

  public NotificationPresenterFactory presenterModule;

  /**
   * DoubleCheck keeps the first NotificationPresenter, so repeated injections through this
   * component share it.
   */
  public Provider<NotificationPresenter> presenterProvider;

  // Supplies the API instance exposed by the app component.
  public static class ComponentProvider implements Provider<IxmeVexApi> {
    public final AppComponentDeps appComponentDeps;

    public ComponentProvider(AppComponentDeps appComponentDeps) {
      this.appComponentDeps = appComponentDeps;
    }

    @Override
    public IxmeVexApi get() {
      // No caching: each get() asks appComponentDeps again, and a null answer throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponentDeps.getAppComponent(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public ReminderSettingsDialogComponent(ReminderSettingsDialogComponentBuilder builder) {
    this.initialize(builder);
  }

  public static ReminderSettingsDialogComponentBuilder builder() {
    return new ReminderSettingsDialogComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final ReminderSettingsDialogComponentBuilder builder) {

    // Assigned before NotificationPresenterFactory.create below, which takes this field and
    // componentProvider; if moved after, it would pass null.
    this.appModule = CompositeDisposableFactory.create(builder.appModule);

    this.componentProvider = new ComponentProvider(builder.appComponentDeps);

    this.presenterModule = NotificationPresenterFactory.create(appModule, componentProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            NotificationFactory.create(
                builder.presenterModule,
                presenterModule));
  }

  @Override
  public void injectView(ReminderSettingsDialog reminderSettingsDialog) {
    injectReminderSettingsDialog(reminderSettingsDialog);
  }

  public final ReminderSettingsDialog injectReminderSettingsDialog(ReminderSettingsDialog instance) {
    // Injecting a second dialog with this component hands it the same presenter as the first.
    NotificationInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class ReminderSettingsDialogComponentBuilder {
    public CompositeDisposableModule appModule;

    public NotificationModule presenterModule;

    public AppComponentDeps appComponentDeps;

    public ReminderSettingsDialogComponentBuilder() {}

    public ReminderSettingsDialogComponentBuilder appComponentDeps(AppComponentDeps appComponentDeps) {
      // Throws NullPointerException immediately when given null.
      this.appComponentDeps = Preconditions.checkNotNull(appComponentDeps);
      return this;
    }

    public ReminderSettingsDialogInjector build() {
      if (appModule == null) {
        this.appModule = new CompositeDisposableModule();
      }
      // Neither module field has a setter; a null one gets a new default, leaving appComponentDeps
      // as the one required value.
      if (presenterModule == null) {
        this.presenterModule = new NotificationModule();
      }
      // An unset value ends in IllegalStateException with 'app.injection.AppComponentDeps must be
      // set'.
      if (appComponentDeps == null) {
        throw new IllegalStateException(AppComponentDeps.class.getCanonicalName() + " must be set");
      }
      return new ReminderSettingsDialogComponent(this);
    }
  }
}
