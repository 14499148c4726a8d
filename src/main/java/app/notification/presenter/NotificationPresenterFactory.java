/*
 * Builds NotificationPresenterImpl instances for dependency injection. get reads nothing of its
 * own; it hands the two stored providers to providePresenter. providePresenter creates the
 * presenter with its no-argument constructor, pulls a CompositeDisposable and an IxmeVexApi from
 * the providers, and passes them to PresenterInjector before returning it. Each call asks both
 * providers again, so whether those values are shared depends on the providers.
 */
package app.notification.presenter;

import app.data.api.IxmeVexApi;

import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NotificationPresenterFactory implements Provider<NotificationPresenterImpl> {
    public final Provider<CompositeDisposable> compositeDisposableProvider;

    public final Provider<IxmeVexApi> userRepositoryProvider;

    public NotificationPresenterFactory(Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<IxmeVexApi> userRepositoryProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public NotificationPresenterImpl get() {
        return providePresenter(compositeDisposableProvider, userRepositoryProvider);
    }

    public static NotificationPresenterFactory create(Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<IxmeVexApi> userRepositoryProvider) {
        return new NotificationPresenterFactory(compositeDisposableProvider, userRepositoryProvider);
    }

    /**
     * Every call yields a new presenter; the disposable container is injected before the data
     * source.
     */
    public static NotificationPresenterImpl providePresenter(Provider<CompositeDisposable> compositeDisposable,
            Provider<IxmeVexApi> userRepository) {
        NotificationPresenterImpl object = new NotificationPresenterImpl();

        PresenterInjector.injectCompositeDisposable(object, compositeDisposable.get());
        PresenterInjector.injectDataManager(object, userRepository.get());
        return object;
    }
}
