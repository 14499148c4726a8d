/*
 * Supplies ChequeApiFacade through javax.inject.Provider. Each get() pulls an ApiService and a
 * TextOperationsApi from the held providers and builds a new facade, so the factory itself caches
 * nothing.
 */
package app.data.api2;

import javax.inject.Provider;

public final class ChequeApiFacadeFactory implements Provider<ChequeApiFacade> {

    public final Provider<ApiService> remoteServiceProvider;
    public final Provider<TextOperationsApi> textServiceProvider;

    public ChequeApiFacadeFactory(Provider<ApiService> remoteServiceProvider, Provider<TextOperationsApi> textServiceProvider) {
        this.remoteServiceProvider = remoteServiceProvider;
        this.textServiceProvider = textServiceProvider;
    }


    @Override
    public ChequeApiFacade get() {
        // Returns a new facade on every call; whether the services are shared depends on what the
        // held providers return.
        return newInstance(remoteServiceProvider, textServiceProvider);
    }

    public static ChequeApiFacadeFactory create(Provider<ApiService> remoteServiceProvider,
                                                Provider<TextOperationsApi> textServiceProvider) {
        return new ChequeApiFacadeFactory(remoteServiceProvider, textServiceProvider);
    }

    public static ChequeApiFacade newInstance(Provider<ApiService> remoteServiceProvider,
                                              Provider<TextOperationsApi> textServiceProvider) {
        // Both providers are resolved here, once per facade, remote service first and then text
        // service.
        return new ChequeApiFacade(
                remoteServiceProvider.get(), textServiceProvider.get());
    }
}
