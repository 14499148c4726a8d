/*
 * Builds UserInsertPresenterImpl instances for dependency injection through the Provider
 * interface. create wraps the two providers in a factory, get delegates to newInstance, and
 * newInstance constructs the presenter and passes it a CompositeDisposable and an IxmeVexApi
 * through PresenterInjector before returning it.
 */
package app.userinsert.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UserInsertPresenterFactory implements Provider<UserInsertPresenterImpl> {
    public final Provider<CompositeDisposable> disposableProvider;
    public final Provider<IxmeVexApi> dataManagerProvider;

    public UserInsertPresenterFactory(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call creates a separate presenter and reads both providers anew, so presenters never
     * share an instance built here.
     */
    @Override
    public UserInsertPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static UserInsertPresenterFactory create(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        return new UserInsertPresenterFactory(disposableProvider, dataManagerProvider);
    }

    public static UserInsertPresenterImpl newInstance(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        UserInsertPresenterImpl instance = new UserInsertPresenterImpl();

        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
