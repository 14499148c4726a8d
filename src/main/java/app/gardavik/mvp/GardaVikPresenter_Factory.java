package app.gardavik.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

/**
 * Each get() builds a new GardaVikPresenter with both providers read again.
 */
public final class GardaVikPresenter_Factory  implements g.a.a<GardaVikPresenter> {

    private final g.a.a <f.c.p.a> appSchedulersProvider;

    private final g.a.a <IxmeVexApi> repositoryProvider;

    public GardaVikPresenter_Factory(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GardaVikPresenter get() {
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static GardaVikPresenter_Factory create(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        return new GardaVikPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    /**
     * Fields are set only after construction, so the constructor must not use them.
     */
    public static GardaVikPresenter newInstance(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        GardaVikPresenter gardaVikPresenter = new GardaVikPresenter();
        PresenterInjector.injectAppTracker(gardaVikPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(gardaVikPresenter, repositoryProvider.get());
        return gardaVikPresenter;
    }
}
