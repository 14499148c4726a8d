/*
 * Builds NotificationSettingsPresenterImpl instances through the javax.inject Provider interface.
 * The presenter is created with its no-argument constructor, and then its CompositeDisposable and
 * api service are passed in through PresenterInjector.
 */
package app.notificationsettings.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings("all")
public final class NotificationSettingsPresenterFactory implements Provider<NotificationSettingsPresenterImpl> {
  public final Provider<CompositeDisposable> dataManagerProvider;

  public final Provider<IxmeVexApi> apiProvider;

  public NotificationSettingsPresenterFactory(Provider<CompositeDisposable> dataManagerProvider, Provider<IxmeVexApi> apiProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public NotificationSettingsPresenterImpl get() {
    // Nothing is cached, so every get() constructs and injects another presenter.
    return newInstance(dataManagerProvider, apiProvider);
  }

  public static NotificationSettingsPresenterFactory create(Provider<CompositeDisposable> dataManagerProvider, Provider<IxmeVexApi> apiProvider) {
    return new NotificationSettingsPresenterFactory(dataManagerProvider, apiProvider);
  }

  public static NotificationSettingsPresenterImpl newInstance(Provider<CompositeDisposable> dataManagerProvider, Provider<IxmeVexApi> apiProvider) {
    NotificationSettingsPresenterImpl instance = new NotificationSettingsPresenterImpl();
    // The instance is returned only after both injections, so callers never receive it without its
    // CompositeDisposable and api service.
    PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
    PresenterInjector.injectApiService(instance, apiProvider.get());
    return instance;
  }
}
