package notification.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

/**
 * Provider that builds a new NotificationPresenterImpl on every get(). Tracker and api are
 * injected from the two providers.
 */
public final class NotificationPresenterFactory implements g.a.a {
    public final g.a.a<f.c.p.a> schedulerProvider;
    public final g.a.a<IxmeVexApi> dataManager;

    public NotificationPresenterFactory(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
        this.schedulerProvider = schedulerProvider;
        this.dataManager = dataManager;
    }

    public static NotificationPresenterFactory create(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
        return new NotificationPresenterFactory(schedulerProvider, dataManager);
    }

    /**
     * Both providers are read on each call, so each presenter gets what they supply at that
     * moment.
     */
    public static NotificationPresenterImpl newInstance(g.a.a<f.c.p.a> schedulerProvider, g.a.a<IxmeVexApi> dataManager) {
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
