/*
 * Supplies AppUnderMaintenancePresenterImpl objects through the javax.inject Provider interface.
 * get() forwards the two stored providers to the static newInstance, which does all the work.
 * newInstance constructs a bare presenter and then, through PresenterInjector, gives it a
 * CompositeDisposable followed by an IxmeVexApi. create is a static alternative to the
 * constructor.
 */
package app.wallet.di;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates a new AppUnderMaintenancePresenterImpl on every get(). Nothing is cached, so each caller gets its own
 * instance.
 */
public final class AppUnderMaintenancePresenterFactory implements Provider<AppUnderMaintenancePresenterImpl> {
    /**
     * Both providers are fixed at construction and asked again on each get().
     */
    public final Provider<CompositeDisposable> primaryProvider;

    public final Provider<IxmeVexApi> secondaryProvider;

    public AppUnderMaintenancePresenterFactory(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static AppUnderMaintenancePresenterFactory create(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        return new AppUnderMaintenancePresenterFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Each provider's get() runs exactly once per call, the CompositeDisposable before the
     * IxmeVexApi. Whether presenters end up sharing those values depends only on the providers
     * passed in.
     */
    public static AppUnderMaintenancePresenterImpl newInstance(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        AppUnderMaintenancePresenterImpl presenter = new AppUnderMaintenancePresenterImpl();
        PresenterInjector.injectPrimaryDependency(presenter, primaryProvider.get());
        PresenterInjector.injectApiService(presenter, secondaryProvider.get());
        return presenter;
    }

    @Override
    public AppUnderMaintenancePresenterImpl get() {
        return newInstance(this.primaryProvider, this.secondaryProvider);
    }
}
