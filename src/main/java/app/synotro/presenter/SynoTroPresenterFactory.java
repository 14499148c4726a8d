package app.synotro.presenter;

import app.data.DataManager;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Builds a new presenter on every get(). No instance is cached or shared between callers.
 */
public final class SynoTroPresenterFactory implements a {
    public final a<f.c.p.a> firstProvider;
    public final a<DataManager> secondProvider;

    public SynoTroPresenterFactory(a<f.c.p.a> firstProvider,
                                        a<DataManager> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static SynoTroPresenterFactory create(a<f.c.p.a> firstProvider,
                                                      a<DataManager> secondProvider) {
        return new SynoTroPresenterFactory(firstProvider, secondProvider);
    }

    /**
     * Both providers are read on every call, so each presenter gets whatever they supply at that
     * moment: the first as tracker, the second as api.
     */
    public static SynoTroPresenterImpl newPresenter(a<f.c.p.a> firstProvider, a<DataManager> secondProvider) {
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
