/*
 * Static helpers that fill a BasePresenter's fields for the presenter factories. Every public
 * setter funnels into one of two private helpers. Those taking an IxmeVexApi write the same object
 * into all seven data-layer fields, and those taking a CompositeDisposable write the same
 * container into all three subscription fields. So only the argument type matters, not the method
 * name: injectDataManager and injectPreferences each have one overload of each kind, and Java
 * picks between them by the static type of the second argument. A later call of the same kind
 * overwrites every field of that kind again.
 */
package app.ui.base;

import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Members injector of {@link BasePresenter}, called by the presenter factories. A data-layer
 * value goes to every data-layer name of the presenter and a subscription container to every
 * subscription name, whichever setter the factory calls.
 */
public final class PresenterInjector {

    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * methods.
     */
    private PresenterInjector() {
    }

    /**
     * Writes one value into every data-layer field, so whichever name a presenter reads later
     * gives the same object; passing null clears all seven together.
     */
    private static void setDataLayer(BasePresenter<?> presenter, IxmeVexApi dataLayer) {
        presenter.api = dataLayer;
        presenter.dataManager = dataLayer;
        presenter.repository = dataLayer;
        presenter.ixmeVexApi = dataLayer;
        presenter.ProfileApi = dataLayer;
        presenter.chequeRepository = dataLayer;
        presenter.apiService = dataLayer;
    }

    /**
     * All three names refer to one container, so disposing it through any name also disposes
     * subscriptions added through the other two.
     */
    private static void setDisposables(BasePresenter<?> presenter, CompositeDisposable disposables) {
        presenter.disposables = disposables;
        presenter.compositeDisposable = disposables;
        presenter.subscriptions = disposables;
    }

    public static void injectApi(BasePresenter<?> presenter, IxmeVexApi api) {
        setDataLayer(presenter, api);
    }

    public static void setApi(BasePresenter<?> presenter, IxmeVexApi api) {
        setDataLayer(presenter, api);
    }

    public static void injectDataManager(BasePresenter<?> presenter, IxmeVexApi dataManager) {
        setDataLayer(presenter, dataManager);
    }

    public static void injectRepository(BasePresenter<?> presenter, IxmeVexApi repository) {
        setDataLayer(presenter, repository);
    }

    public static void injectIxmeVexApi(BasePresenter<?> presenter, IxmeVexApi ixmeVexApi) {
        setDataLayer(presenter, ixmeVexApi);
    }

    public static void injectProfileApi(BasePresenter<?> presenter, IxmeVexApi profileApi) {
        setDataLayer(presenter, profileApi);
    }

    public static void injectApiService(BasePresenter<?> presenter, IxmeVexApi apiService) {
        setDataLayer(presenter, apiService);
    }

    public static void injectPreferences(BasePresenter<?> presenter, IxmeVexApi preferences) {
        setDataLayer(presenter, preferences);
    }

    /**
     * This overload of injectDataManager is chosen for a CompositeDisposable argument and fills
     * the subscription fields, not the data-layer ones.
     */
    public static void injectDataManager(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectPreferences(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectDisposables(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectCompositeDisposable(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectTracker(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void setTracker(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectAppTracker(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectAnalytics(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectSchedulers(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectSession(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }

    public static void injectPrimaryDependency(BasePresenter<?> presenter, CompositeDisposable disposables) {
        setDisposables(presenter, disposables);
    }
}
