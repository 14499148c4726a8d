package app.ui.exitdialog.di;

import javax.inject.Provider;

import app.core.api.ApiService;
import app.ui.base.PresenterInjector;

/**
 * Every get() builds a new presenter, so callers never share an instance.
 */
public final class ExitDialogFactory implements Provider<ExitDialogPresenter> {
    public final Provider<f.c.p.a> trackerProvider;

    public final Provider<ApiService> apiProvider;

    public ExitDialogFactory(Provider<f.c.p.a> trackerProvider,
                                                 Provider<ApiService> apiProvider) {
        this.trackerProvider = trackerProvider;
        this.apiProvider = apiProvider;
    }

    public static ExitDialogFactory create(Provider<f.c.p.a> trackerProvider,
            Provider<ApiService> apiProvider) {
        return new ExitDialogFactory(trackerProvider, apiProvider);
    }

    /**
     * Both providers are queried on each call, so scoped providers decide whether dependencies are
     * shared.
     */
    public static ExitDialogPresenter newPresenter(Provider<f.c.p.a> trackerProvider,
            Provider<ApiService> apiProvider) {
        ExitDialogPresenter instance = new ExitDialogPresenter();
        PresenterInjector.setTracker(instance, trackerProvider.get());
        PresenterInjector.setApi(instance, apiProvider.get());
        return instance;
    }

    @Override
    public ExitDialogPresenter get() {
        return newPresenter(trackerProvider, apiProvider);
    }
}
