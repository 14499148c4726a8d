/*
 * Builds StatusPresenterImpl instances for dependency injection through the Provider interface.
 * create wraps the two providers, get delegates to newInstance, and newInstance constructs the
 * presenter and passes it a CompositeDisposable and an IxmeVexApi through PresenterInjector before
 * returning it.
 */
package app.core.ui.status.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

public final class StatusPresenterFactory implements Provider<StatusPresenterImpl> {
    public final Provider<CompositeDisposable> disposableProvider;
    public final Provider<IxmeVexApi> dataManagerProvider;

    public StatusPresenterFactory(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Every call builds a new presenter and pulls current values from both providers, so no
     * instance is reused.
     */
    @Override
    public StatusPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static StatusPresenterFactory create(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        return new StatusPresenterFactory(disposableProvider, dataManagerProvider);
    }

    public static StatusPresenterImpl newInstance(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        StatusPresenterImpl instance = new StatusPresenterImpl();

        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
