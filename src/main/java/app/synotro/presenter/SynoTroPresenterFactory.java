/*
 * Provider that builds SynoTroPresenterImpl instances for dependency injection. It holds a
 * CompositeDisposable provider and an IxmeVexApi provider. Each get() delegates to the static
 * newPresenter, which constructs a presenter and injects one value from each provider through
 * PresenterInjector. Nothing is cached, so every call returns a new presenter.
 */
package app.synotro.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class SynoTroPresenterFactory implements Provider {
    public final Provider<CompositeDisposable> firstProvider;
    public final Provider<IxmeVexApi> secondProvider;

    public SynoTroPresenterFactory(Provider<CompositeDisposable> firstProvider,
                                        Provider<IxmeVexApi> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static SynoTroPresenterFactory create(Provider<CompositeDisposable> firstProvider,
                                                      Provider<IxmeVexApi> secondProvider) {
        return new SynoTroPresenterFactory(firstProvider, secondProvider);
    }

    public static SynoTroPresenterImpl newPresenter(Provider<CompositeDisposable> firstProvider, Provider<IxmeVexApi> secondProvider) {
        // Both providers are read on every call: the first feeds injectTracker and the second
        // injectApi.
        SynoTroPresenterImpl presenter = new SynoTroPresenterImpl();
        PresenterInjector.injectTracker(presenter, firstProvider.get());
        PresenterInjector.injectApi(presenter, secondProvider.get());
        return presenter;
    }

    @Override
    public SynoTroPresenterImpl get() {
        return newPresenter(firstProvider, secondProvider);
    }
}
