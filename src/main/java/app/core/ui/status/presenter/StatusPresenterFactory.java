package app.core.ui.status.presenter;

import app.ui.base.PresenterInjector;
import app.core.data.DataManager;

/**
 * Every get call builds a fresh presenter; nothing is kept between calls.
 */
public final class StatusPresenterFactory implements g.a.a<StatusPresenterImpl> {
    public final g.a.a<f.c.p.a> disposableProvider;
    public final g.a.a<DataManager> dataManagerProvider;

    public StatusPresenterFactory(g.a.a<f.c.p.a> disposableProvider, g.a.a<DataManager> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public StatusPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static StatusPresenterFactory create(g.a.a<f.c.p.a> disposableProvider, g.a.a<DataManager> dataManagerProvider) {
        return new StatusPresenterFactory(disposableProvider, dataManagerProvider);
    }

    /**
     * Each provider is read once per instance, and both fields are injected before the instance is
     * returned, so no caller sees it without its dataManager.
     */
    public static StatusPresenterImpl newInstance(g.a.a<f.c.p.a> disposableProvider, g.a.a<DataManager> dataManagerProvider) {
        StatusPresenterImpl instance = new StatusPresenterImpl();

        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
