/*
 * Builds DeviceRootedPresenterImpl objects, typed through Provider<DeviceRootedPresenterImpl>:
 * get() delegates to createInstance, which constructs an empty presenter and then injects a
 * CompositeDisposable and an IxmeVexApi through PresenterInjector. create only wraps the providers
 * in a new factory.
 */
package app.devicerooted.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DeviceRootedPresenterFactory implements Provider<DeviceRootedPresenterImpl> {
    public final Provider<CompositeDisposable> appTracker;
    public final Provider<IxmeVexApi> ixmeVexApi;

    public DeviceRootedPresenterFactory(Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
        this.appTracker = appTracker;
        this.ixmeVexApi = ixmeVexApi;
    }

    public static DeviceRootedPresenterFactory create(
            Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
        return new DeviceRootedPresenterFactory(appTracker, ixmeVexApi);
    }

    public static DeviceRootedPresenterImpl createInstance(
            Provider<CompositeDisposable> appTracker,
            Provider<IxmeVexApi> ixmeVexApi) {
        DeviceRootedPresenterImpl instance = new DeviceRootedPresenterImpl();
        // Each provider is resolved once per build, so a provider that returns new objects gives
        // every presenter its own CompositeDisposable and IxmeVexApi.
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public DeviceRootedPresenterImpl get() {
        return createInstance(appTracker, ixmeVexApi);
    }
}
