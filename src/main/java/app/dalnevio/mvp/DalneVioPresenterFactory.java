/*
 * Builds a new DalneVioPresenter every time it is asked for one. Each build pulls a
 * CompositeDisposable and an IxmeVexApi from the two stored providers and hands them to
 * PresenterInjector. The instance form (get) and the static form (createPresenter) run the same
 * steps. Because the class implements the raw Provider type, callers only see Object unless they
 * use get's declared return type.
 */
package app.dalnevio.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class DalneVioPresenterFactory implements Provider {

    public final Provider<CompositeDisposable> viewProvider;
    public final Provider<IxmeVexApi> networkProvider;

    public DalneVioPresenterFactory(
            Provider<CompositeDisposable> viewProvider,
            Provider<IxmeVexApi> networkProvider) {
        this.viewProvider = viewProvider;
        this.networkProvider = networkProvider;
    }

    public static DalneVioPresenterFactory create(
            Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

        return new DalneVioPresenterFactory(viewProvider, networkProvider);
    }

    /**
     * Fetches fresh values from both providers on each call, so separate presenters share only
     * what those providers choose to share.
     */
    public static DalneVioPresenter createPresenter(
            Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

        DalneVioPresenter result = new DalneVioPresenter();

        PresenterInjector.injectTracker(result,
                viewProvider.get());

        PresenterInjector.injectApi(result,
                networkProvider.get());

        return result;
    }

    /**
     * Delegates to createPresenter, so repeated calls never return the same presenter twice.
     */
    @Override
    public DalneVioPresenter get() {
        return createPresenter(viewProvider,
                networkProvider);
    }
}
