/*
 * Builds IxdaNiaWebviewPresenterImpl objects on each get() call. Unlike the other factories shown,
 * this one passes an IxmeVexApi into the presenter's constructor, and createInstance still injects
 * a CompositeDisposable and an IxmeVexApi through PresenterInjector afterwards. The constructor,
 * create and createInstance all take ixmeVexApi first and appTracker second, so callers must keep
 * that order.
 */
package app.ixdania.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class IxdaNiaWebviewPresenterFactory implements Provider {
    public final Provider<IxmeVexApi> ixmeVexApi;
    public final Provider<CompositeDisposable> appTracker;

    public IxdaNiaWebviewPresenterFactory(Provider<IxmeVexApi> ixmeVexApi,
            Provider<CompositeDisposable> appTracker) {
        this.ixmeVexApi = ixmeVexApi;
        this.appTracker = appTracker;
    }

    public static IxdaNiaWebviewPresenterFactory create(
            Provider<IxmeVexApi> ixmeVexApi, Provider<CompositeDisposable> appTracker) {
        return new IxdaNiaWebviewPresenterFactory(ixmeVexApi, appTracker);
    }

    public static IxdaNiaWebviewPresenterImpl createInstance(
            Provider<IxmeVexApi> ixmeVexApi,
            Provider<CompositeDisposable> appTracker) {
        // The constructor and the later injection each make their own get() call on
        // ixmeVexApi.
        IxdaNiaWebviewPresenterImpl instance =
                new IxdaNiaWebviewPresenterImpl(
                        ixmeVexApi.get());
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public IxdaNiaWebviewPresenterImpl get() {
        // The providers are passed unresolved; createInstance makes three get() calls per
        // presenter, two on ixmeVexApi and one on appTracker.
        return createInstance(ixmeVexApi, appTracker);
    }
}
