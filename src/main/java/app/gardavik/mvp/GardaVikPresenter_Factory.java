/*
 * Provider that builds GardaVikPresenter instances by plain construction followed by field
 * injection through PresenterInjector. create wraps two providers in a factory, and get delegates
 * to the static newInstance, which can also be called without a factory object.
 */
package app.gardavik.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Each get() builds a new GardaVikPresenter with both providers read again.
 */
public final class GardaVikPresenter_Factory  implements Provider<GardaVikPresenter> {

    /**
     * Supplies the CompositeDisposable that newInstance passes to
     * PresenterInjector.injectAppTracker.
     */
    private final Provider<CompositeDisposable> appSchedulersProvider;

    private final Provider<IxmeVexApi> repositoryProvider;

    public GardaVikPresenter_Factory(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GardaVikPresenter get() {
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static GardaVikPresenter_Factory create(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        return new GardaVikPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    public static GardaVikPresenter newInstance(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        GardaVikPresenter gardaVikPresenter = new GardaVikPresenter();
        // Injection happens after construction, so the presenter's constructor cannot use either
        // dependency; each provider's get runs once for every presenter built.
        PresenterInjector.injectAppTracker(gardaVikPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(gardaVikPresenter, repositoryProvider.get());
        return gardaVikPresenter;
    }
}
