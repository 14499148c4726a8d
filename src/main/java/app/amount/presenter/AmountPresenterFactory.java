/*
 * Builds AmountPresenterImpl objects: each get() call runs createInstance, which constructs an
 * empty presenter and then injects a CompositeDisposable and an IxmeVexApi through
 * PresenterInjector, each pulled from its provider at that moment. create only wraps the two
 * providers in a new factory, and nothing is cached, so every get() yields a separate presenter.
 */
package app.amount.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class AmountPresenterFactory implements Provider {
    public final Provider<CompositeDisposable> appTracker;
    public final Provider<IxmeVexApi> ixmeVexApi;

    public AmountPresenterFactory(Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
        this.appTracker = appTracker;
        this.ixmeVexApi = ixmeVexApi;
    }

    public static AmountPresenterFactory create(
            Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
        return new AmountPresenterFactory(appTracker, ixmeVexApi);
    }

    public static AmountPresenterImpl createInstance(
            Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
        AmountPresenterImpl instance = new AmountPresenterImpl();
        // Injection happens after the no-argument constructor returns, so the constructor itself
        // cannot use either dependency.
        PresenterInjector.injectAppTracker(instance, appTracker.get());
        PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
        return instance;
    }

    @Override
    public AmountPresenterImpl get() {
        return createInstance(appTracker, ixmeVexApi);
    }
}
