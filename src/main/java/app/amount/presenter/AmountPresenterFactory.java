package app.amount.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

/**
 * Every get() call builds a new presenter and fetches both dependencies again.
 */
public final class AmountPresenterFactory implements g.a.a {
    public final g.a.a<f.c.p.a> appTracker;
    public final g.a.a<IxmeVexApi> ixmeVexApi;

    public AmountPresenterFactory(g.a.a<f.c.p.a> appTracker, g.a.a<IxmeVexApi> ixmeVexApi) {
        this.appTracker = appTracker;
        this.ixmeVexApi = ixmeVexApi;
    }

    public static AmountPresenterFactory create(
            g.a.a<f.c.p.a> appTracker, g.a.a<IxmeVexApi> ixmeVexApi) {
        return new AmountPresenterFactory(appTracker, ixmeVexApi);
    }

    public static AmountPresenterImpl createInstance(
            g.a.a<f.c.p.a> appTracker, g.a.a<IxmeVexApi> ixmeVexApi) {
        AmountPresenterImpl instance = new AmountPresenterImpl();
        // Both dependencies are injected after construction, because the constructor takes none.
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public AmountPresenterImpl get() {
        return createInstance(appTracker, ixmeVexApi);
    }
}
