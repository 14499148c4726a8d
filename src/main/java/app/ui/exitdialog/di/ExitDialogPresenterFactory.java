/*
 * A javax.inject Provider that builds ExitDialogPresenterImpl instances and fills them through
 * PresenterInjector. The constructor or create stores the two providers, and get delegates to
 * newPresenter. newPresenter makes a presenter, sets its subscription fields from trackerProvider,
 * then sets its data-layer fields from apiProvider.
 */
package app.ui.exitdialog.di;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

/**
 * Every get() builds a new presenter, so callers never share an instance.
 */
public final class ExitDialogPresenterFactory implements Provider<ExitDialogPresenterImpl> {
    public final Provider<CompositeDisposable> trackerProvider;

    public final Provider<IxmeVexApi> apiProvider;

    public ExitDialogPresenterFactory(Provider<CompositeDisposable> trackerProvider,
                                                 Provider<IxmeVexApi> apiProvider) {
        this.trackerProvider = trackerProvider;
        this.apiProvider = apiProvider;
    }

    public static ExitDialogPresenterFactory create(Provider<CompositeDisposable> trackerProvider,
            Provider<IxmeVexApi> apiProvider) {
        return new ExitDialogPresenterFactory(trackerProvider, apiProvider);
    }

    /**
     * Both providers are queried on each call, so scoped providers decide whether dependencies are
     * shared.
     */
    public static ExitDialogPresenterImpl newPresenter(Provider<CompositeDisposable> trackerProvider,
            Provider<IxmeVexApi> apiProvider) {
        ExitDialogPresenterImpl instance = new ExitDialogPresenterImpl();
        // Each provider is read once per presenter, and the value is written into every field of
        // its kind; the two setters touch separate fields, so neither overwrites the other.
        PresenterInjector.setTracker(instance, trackerProvider.get());
        PresenterInjector.setApi(instance, apiProvider.get());
        return instance;
    }

    @Override
    public ExitDialogPresenterImpl get() {
        return newPresenter(trackerProvider, apiProvider);
    }
}
