package brivevik.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

/**
 * Provider that builds a new BriveVikPresenterImpl on every get(). Tracker and api are
 * injected from the two providers.
 */
public final class BriveVikPresenterFactory implements g.a.a {
    public final g.a.a<f.c.p.a> schedulerProvider;
    public final g.a.a<IxmeVexApi> dataManager;

    public BriveVikPresenterFactory(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
        this.schedulerProvider = schedulerProvider;
        this.dataManager = dataManager;
    }

    public static BriveVikPresenterFactory create(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
        return new BriveVikPresenterFactory(schedulerProvider, dataManager);
    }

    /**
     * Both providers are read on each call, so each presenter gets what they supply at that
     * moment.
     */
    public static BriveVikPresenterImpl newInstance(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
        BriveVikPresenterImpl presenter = new BriveVikPresenterImpl();
        PresenterInjector.injectTracker(presenter, schedulerProvider.get());
        PresenterInjector.injectApi(presenter, dataManager.get());
        return presenter;
    }

    @Override
    public BriveVikPresenterImpl get() {
        return newInstance(this.schedulerProvider, this.dataManager);
    }
}
