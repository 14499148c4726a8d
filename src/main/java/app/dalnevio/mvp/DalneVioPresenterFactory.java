package app.dalnevio.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

public final class DalneVioPresenterFactory implements a {

    /**
     * Supplies the value passed to injectTracker.
     */
    public final a<f.c.p.a> viewProvider;
    public final a<IxmeVexApi> networkProvider;

    public DalneVioPresenterFactory(
            a<f.c.p.a> viewProvider,
            a<IxmeVexApi> networkProvider) {
        this.viewProvider = viewProvider;
        this.networkProvider = networkProvider;
    }

    public static DalneVioPresenterFactory create(
            a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

        return new DalneVioPresenterFactory(viewProvider, networkProvider);
    }

    /**
     * Each call builds a separate presenter and injects tracker and API after construction,
     * reading each provider once.
     */
    public static DalneVioPresenter createPresenter(
            a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

        DalneVioPresenter result = new DalneVioPresenter();

        PresenterInjector.injectTracker(result,
                viewProvider.get());

        PresenterInjector.injectApi(result,
                networkProvider.get());

        return result;
    }

    /**
     * Returns a new presenter per call. Nothing is cached here.
     */
    @Override
    public DalneVioPresenter get() {
        return createPresenter(viewProvider,
                networkProvider);
    }
}
