package app.login.mvp;

import app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds the presenter without constructor arguments and fills its two dependencies afterwards.
 */
public final class AuthPresenter_Factory
        implements a<AuthPresenterImpl> {

    public final a<f.c.p.a> compositeDisposableProvider;
    public final a<DataManager> dataManagerProvider;

    public AuthPresenter_Factory(
            a<f.c.p.a> compositeDisposableProvider,
            a<DataManager> dataManagerProvider) {
        this.compositeDisposableProvider = compositeDisposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AuthPresenterImpl get() {
        // Each call makes a new presenter and pulls fresh values from both providers.
        return newInstance(compositeDisposableProvider, dataManagerProvider);
    }

    public static AuthPresenter_Factory create(
            a<f.c.p.a> compositeDisposableProvider,
            a<DataManager> dataManagerProvider) {
        return new AuthPresenter_Factory(
                compositeDisposableProvider, dataManagerProvider);
    }

    public static AuthPresenterImpl newInstance(
            a<f.c.p.a> compositeDisposableProvider,
            a<DataManager> dataManagerProvider) {
        // Both fields must be injected before the instance is returned, because every presenter
        // request uses dataManager and compositeDisposable.
        AuthPresenterImpl instance = new AuthPresenterImpl();
        PresenterInjector.injectCompositeDisposable(instance, compositeDisposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }
}
