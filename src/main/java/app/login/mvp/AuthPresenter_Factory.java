/*
 * Builds AuthPresenterImpl from javax.inject Providers. get() delegates to newInstance, which
 * calls the no-argument constructor and then sets compositeDisposable and dataManager through
 * PresenterInjector, pulling a fresh value from each provider on every call. Each get therefore
 * returns a new presenter with both fields filled in before it is handed out. Whether the
 * dependencies are shared across presenters depends on what the providers return. create is a
 * static shorthand for the constructor.
 */
package app.login.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AuthPresenter_Factory
        implements Provider<AuthPresenterImpl> {

    public final Provider<CompositeDisposable> compositeDisposableProvider;
    public final Provider<IxmeVexApi> dataManagerProvider;

    public AuthPresenter_Factory(
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<IxmeVexApi> dataManagerProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AuthPresenterImpl get() {
        return newInstance(compositeDisposableProvider, dataManagerProvider);
    }

    public static AuthPresenter_Factory create(
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<IxmeVexApi> dataManagerProvider) {
        return new AuthPresenter_Factory(
                compositeDisposableProvider, dataManagerProvider);
    }

    public static AuthPresenterImpl newInstance(
            Provider<CompositeDisposable> compositeDisposableProvider,
            Provider<IxmeVexApi> dataManagerProvider) {
        AuthPresenterImpl instance = new AuthPresenterImpl();
        PresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }
}
