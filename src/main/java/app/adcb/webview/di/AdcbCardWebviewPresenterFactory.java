/*
 * Supplies AdcbCardWebviewPresenterImpl instances for dependency injection. get() passes the two
 * stored providers to newInstance, which builds the presenter from an IxmeVexApi and then hands it
 * a CompositeDisposable and an IxmeVexApi through PresenterInjector. Each get() call builds a new
 * presenter, while create and the constructor only store the providers.
 */
package app.adcb.webview.di;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AdcbCardWebviewPresenterFactory implements Provider<AdcbCardWebviewPresenterImpl> {
    public final Provider<IxmeVexApi> repositoryProvider;
    public final Provider<CompositeDisposable> preferencesProvider;

    public AdcbCardWebviewPresenterFactory(
            Provider<IxmeVexApi> repositoryProvider,
            Provider<CompositeDisposable> preferencesProvider) {
        this.repositoryProvider=repositoryProvider;
        this.preferencesProvider=preferencesProvider;
    }

    public static AdcbCardWebviewPresenterFactory create(
            Provider<IxmeVexApi> repositoryProvider,
            Provider<CompositeDisposable> preferencesProvider) {
        return new AdcbCardWebviewPresenterFactory(repositoryProvider,preferencesProvider);
    }

    // Builds the presenter and injects its base-class members.
    public static AdcbCardWebviewPresenterImpl newInstance(Provider<IxmeVexApi> repositoryProvider,Provider<CompositeDisposable> preferencesProvider)
    {
        AdcbCardWebviewPresenterImpl presenter=new AdcbCardWebviewPresenterImpl(repositoryProvider.get());
        PresenterInjector.injectPreferences(presenter, preferencesProvider.get());
        // This calls repositoryProvider.get() a second time, so the injected repository is the
        // same object as the constructor argument only if the provider returns the same instance
        // on both calls.
        PresenterInjector.injectRepository(presenter, repositoryProvider.get());
        return presenter;
    }

    @Override
    public AdcbCardWebviewPresenterImpl get() {
        return newInstance(repositoryProvider,preferencesProvider);
    }
}
