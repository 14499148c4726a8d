/*
 * Supplies notification presenters: get() calls the static newInstance, which builds a
 * NotificationPresenterImpl and injects a CompositeDisposable as its tracker and an IxmeVexApi as
 * its api. Both providers are asked again on each call, so every presenter receives whatever they
 * return at that moment.
 */
package notification.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NotificationPresenterFactory implements Provider<NotificationPresenterImpl> {
    public final Provider<CompositeDisposable> schedulerProvider;
    public final Provider<IxmeVexApi> dataManager;

    public NotificationPresenterFactory(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        this.schedulerProvider = schedulerProvider;
        this.dataManager = dataManager;
    }

    public static NotificationPresenterFactory create(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        return new NotificationPresenterFactory(schedulerProvider, dataManager);
    }

    /**
     * Usable without a factory instance; injection finishes before the presenter is returned, so
     * callers always receive it with its api set.
     */
    public static NotificationPresenterImpl newInstance(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        NotificationPresenterImpl presenter = new NotificationPresenterImpl();
        PresenterInjector.injectTracker(presenter, schedulerProvider.get());
        PresenterInjector.injectApi(presenter, dataManager.get());
        return presenter;
    }

    @Override
    public NotificationPresenterImpl get() {
        return newInstance(this.schedulerProvider, this.dataManager);
    }
}
