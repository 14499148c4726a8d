package app.userinsert.presenter;

import app.ui.base.PresenterInjector;
import app.core.data.DataManager;

import g.a.a;

/**
 * Every get call builds a fresh presenter; nothing is kept between calls.
 */
public final class UserInsertPresenterFactory implements a<UserInsertPresenterImpl> {
    public final a<f.c.p.a> disposableProvider;
    public final a<DataManager> dataManagerProvider;

    public UserInsertPresenterFactory(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public UserInsertPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static UserInsertPresenterFactory create(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        return new UserInsertPresenterFactory(disposableProvider, dataManagerProvider);
    }

    /**
     * Each provider is read once per instance, and both fields are injected before the instance is
     * returned, so no caller sees it without its dataManager.
     */
    public static UserInsertPresenterImpl newInstance(a<f.c.p.a> disposableProvider, a<DataManager> dataManagerProvider) {
        UserInsertPresenterImpl instance = new UserInsertPresenterImpl();

        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
