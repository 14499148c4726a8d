package app.wallet.di;

import javax.inject.Provider;

import app.data.api.ApiService;
import app.ui.base.PresenterInjector;

/**
 * Creates a new WalletComponentImpl on every get(). Nothing is cached, so each caller gets its own
 * instance.
 */
public final class WalletComponentFactory implements Provider<WalletComponentImpl> {
    public final Provider<f.c.p.a> primaryProvider;

    public final Provider<ApiService> secondaryProvider;

    public WalletComponentFactory(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static WalletComponentFactory create(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
        return new WalletComponentFactory(primaryProvider, secondaryProvider);
    }

    /**
     * Constructs first, then injects. Each provider is queried once per call, and the instance is
     * returned only after both dependencies are set.
     */
    public static WalletComponentImpl newComponent(Provider<f.c.p.a> primaryProvider, Provider<ApiService> secondaryProvider) {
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
