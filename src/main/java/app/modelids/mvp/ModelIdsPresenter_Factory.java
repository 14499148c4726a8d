/*
 * Provider that builds ModelIdsPresenter instances: each presenter is constructed empty, then
 * given a CompositeDisposable and an IxmeVexApi through PresenterInjector.
 */
package app.modelids.mvp;

import app.ui.base.PresenterInjector;

import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class ModelIdsPresenter_Factory  implements Provider<ModelIdsPresenter> {

    private final Provider<CompositeDisposable> appSchedulersProvider;

    private final Provider<IxmeVexApi> repositoryProvider;

    public ModelIdsPresenter_Factory(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        this.appSchedulersProvider = appSchedulersProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ModelIdsPresenter get() {
        // Each call returns a new presenter and reads both providers again, so no instance is
        // shared between callers.
        return newInstance(appSchedulersProvider, repositoryProvider);
    }

    public static ModelIdsPresenter_Factory create(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        return new ModelIdsPresenter_Factory(appSchedulersProvider, repositoryProvider);
    }

    /**
     * Static path shared with get; both PresenterInjector calls run before the presenter is
     * returned, so a caller never receives a presenter that is missing either dependency.
     */
    public static ModelIdsPresenter newInstance(Provider<CompositeDisposable> appSchedulersProvider,
        Provider<IxmeVexApi> repositoryProvider) {
        ModelIdsPresenter modelIdsPresenter = new ModelIdsPresenter();
        PresenterInjector.injectAppTracker(modelIdsPresenter, appSchedulersProvider.get());
        PresenterInjector.injectApi(modelIdsPresenter, repositoryProvider.get());
        return modelIdsPresenter;
    }
}
