package app.modelids.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;

/**
 * Each get() builds a new ModelIdsPresenter and reads both providers again, so instances are never
 * shared.
 */
public final class ModelIdsPresenter_Factory  implements g.a.a<ModelIdsPresenter> {

    private final g.a.a <f.c.p.a> appSchedulersProvider;

    private final g.a.a <IxmeVexApi> repositoryProvider;

    public ModelIdsPresenter_Factory(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ModelIdsPresenter get() {
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static ModelIdsPresenter_Factory create(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        return new ModelIdsPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    /**
     * Fields are set only after construction, so the constructor must not use api or the tracker.
     */
    public static ModelIdsPresenter newInstance(g.a.a <f.c.p.a> appSchedulersProvider,
        g.a.a <IxmeVexApi> repositoryProvider) {
        ModelIdsPresenter modelIdsPresenter = new ModelIdsPresenter();
        PresenterInjector.injectAppTracker(modelIdsPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(modelIdsPresenter, repositoryProvider.get());
        return modelIdsPresenter;
    }
}
