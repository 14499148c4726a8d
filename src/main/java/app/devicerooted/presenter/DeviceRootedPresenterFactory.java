package app.devicerooted.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get() call builds a new presenter; nothing is kept between calls.
 */
public final class DeviceRootedPresenterFactory implements a {
    public final a<f.c.p.a> appTracker;
    public final a<IxmeVexApi> ixmeVexApi;

    public DeviceRootedPresenterFactory(a<f.c.p.a> appTracker, a<IxmeVexApi> ixmeVexApi) {
        this.appTracker = appTracker;
        this.ixmeVexApi = ixmeVexApi;
    }

    public static DeviceRootedPresenterFactory create(
            a<f.c.p.a> appTracker, a<IxmeVexApi> ixmeVexApi) {
        return new DeviceRootedPresenterFactory(appTracker, ixmeVexApi);
    }

    public static DeviceRootedPresenterImpl createInstance(
            a<f.c.p.a> appTracker,
            a<IxmeVexApi> ixmeVexApi) {
        DeviceRootedPresenterImpl instance = new DeviceRootedPresenterImpl();
        // Both dependencies are injected after construction, because the constructor takes none.
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public DeviceRootedPresenterImpl get() {
        return createInstance(appTracker, ixmeVexApi);
    }
}
