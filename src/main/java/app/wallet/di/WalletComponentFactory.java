package app.wallet.di;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Creates a new WalletComponentImpl on every get(). Nothing is cached, so each caller gets its own
 * instance.
 */
public final class WalletComponentFactory implements Provider<WalletComponentImpl> {
    public final Provider<CompositeDisposable> primaryProvider;

    public final Provider<IxmeVexApi> secondaryProvider;

    public WalletComponentFactory(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static WalletComponentFactory create(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        return new WalletComponentFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Constructs first, then injects. Each provider is queried once per call, and the instance is
     * returned only after both dependencies are set.
     */
    public static WalletComponentImpl newComponent(Provider<CompositeDisposable> primaryProvider, Provider<IxmeVexApi> secondaryProvider) {
        WalletComponentImpl walletComponentImpl = new WalletComponentImpl();
        PresenterInjector.injectPrimaryDependency(walletComponentImpl, primaryProvider.get());
        PresenterInjector.injectApiService(walletComponentImpl, secondaryProvider.get());
        return walletComponentImpl;
    }

    @Override
    public WalletComponentImpl get() {
        return newComponent(this.primaryProvider, this.secondaryProvider);
    }
}
