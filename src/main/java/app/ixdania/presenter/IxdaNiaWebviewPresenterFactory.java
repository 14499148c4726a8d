package app.ixdania.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get() call builds a new presenter; nothing is kept between calls.
 */
public final class IxdaNiaWebviewPresenterFactory implements a {
    public final a<IxmeVexApi> ixmeVexApi;
    public final a<f.c.p.a> appTracker;

    public IxdaNiaWebviewPresenterFactory(a<IxmeVexApi> ixmeVexApi,
            a<f.c.p.a> appTracker) {
        this.ixmeVexApi = ixmeVexApi;
        this.appTracker = appTracker;
    }

    public static IxdaNiaWebviewPresenterFactory create(
            a<IxmeVexApi> ixmeVexApi, a<f.c.p.a> appTracker) {
        return new IxdaNiaWebviewPresenterFactory(ixmeVexApi, appTracker);
    }

    public static IxdaNiaWebviewPresenterImpl createInstance(
            a<IxmeVexApi> ixmeVexApi,
            a<f.c.p.a> appTracker) {
        // The constructor and the later injection each make their own get() call on
        // ixmeVexApi.
        IxdaNiaWebviewPresenterImpl instance =
                new IxdaNiaWebviewPresenterImpl(
                        ixmeVexApi.get());
        // Injection runs after construction, so the injected values are set after the constructor
        // has run.
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public IxdaNiaWebviewPresenterImpl get() {
        return createInstance(ixmeVexApi, appTracker);
    }
}
