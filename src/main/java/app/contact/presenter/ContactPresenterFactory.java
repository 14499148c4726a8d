/*
 * Builds ContactPresenterImpl instances for dependency injection through the Provider interface.
 * create wraps the two providers in a factory, get delegates to newInstance, and newInstance
 * constructs the presenter and hands it a CompositeDisposable and an IxmeVexApi through
 * PresenterInjector before returning it.
 */
package app.contact.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class ContactPresenterFactory implements Provider<ContactPresenterImpl> {
    public final Provider<CompositeDisposable> disposableProvider;
    public final Provider<IxmeVexApi> dataManagerProvider;

    public ContactPresenterFactory(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        this.disposableProvider = disposableProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    /**
     * Each call yields a new presenter and draws fresh values from both providers at that moment,
     * so nothing is cached between calls.
     */
    @Override
    public ContactPresenterImpl get() {
        return newInstance(disposableProvider, dataManagerProvider);
    }

    public static ContactPresenterFactory create(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        return new ContactPresenterFactory(disposableProvider, dataManagerProvider);
    }

    public static ContactPresenterImpl newInstance(Provider<CompositeDisposable> disposableProvider, Provider<IxmeVexApi> dataManagerProvider) {
        ContactPresenterImpl instance = new ContactPresenterImpl();
        PresenterInjector.injectCompositeDisposable(instance, disposableProvider.get());
        PresenterInjector.injectDataManager(instance, dataManagerProvider.get());

        return instance;
    }
}
