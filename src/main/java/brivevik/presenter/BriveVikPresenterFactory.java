/*
 * Supplies cheque detail presenters: create wraps the constructor, and get() forwards to the
 * static newInstance, which puts a CompositeDisposable in as tracker and an IxmeVexApi as api
 * before returning the presenter. The class implements Provider as a raw type, so get() can
 * declare the narrower BriveVikPresenterImpl return type.
 */
package brivevik.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Provider that builds a new BriveVikPresenterImpl on every get(). Tracker and api are
 * injected from the two providers.
 */
public final class BriveVikPresenterFactory implements Provider {
    public final Provider<CompositeDisposable> schedulerProvider;
    public final Provider<IxmeVexApi> dataManager;

    public BriveVikPresenterFactory(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        this.schedulerProvider = schedulerProvider;
        this.dataManager = dataManager;
    }

    public static BriveVikPresenterFactory create(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        return new BriveVikPresenterFactory(schedulerProvider, dataManager);
    }

    /**
     * Each call reads both providers again, so two presenters share a disposable container or api
     * only if the providers hand out the same instance.
     */
    public static BriveVikPresenterImpl newInstance(Provider<CompositeDisposable> schedulerProvider, Provider<IxmeVexApi> dataManager) {
        BriveVikPresenterImpl presenter = new BriveVikPresenterImpl();
        PresenterInjector.injectTracker(presenter, schedulerProvider.get());
        PresenterInjector.injectApi(presenter, dataManager.get());
        return presenter;
    }

    @Override
    public BriveVikPresenterImpl get() {
        return newInstance(this.schedulerProvider, this.dataManager);
    }
}
