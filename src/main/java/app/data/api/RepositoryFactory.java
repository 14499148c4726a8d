/*
 * Builds CompositeRepository instances for a javax.inject Provider graph: it holds three
 * providers, and each time get() runs, it asks each one for a collaborator and constructs a new
 * repository from them. No instance is cached here, so whether callers share one repository
 * depends on how this provider is scoped.
 */
package app.data.api;

import app.data.repository.LocalRepository;
import app.prefs.AppPreferences;
import app.data.api2.ChequeApi;
import javax.inject.Provider;

public final class RepositoryFactory implements Provider<CompositeRepository> {

    public RepositoryFactory(Provider<AppPreferences> preferencesProvider, Provider<ChequeApi> remoteApiProvider, Provider<LocalRepository> localDatabaseProvider) {
        this.preferencesProvider = preferencesProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.localDatabaseProvider = localDatabaseProvider;
    }

    /**
     * Static entry point that only wraps the three providers; nothing is resolved until get() is
     * called.
     */
    public static RepositoryFactory create(Provider<AppPreferences> preferencesProvider, Provider<ChequeApi> remoteApiProvider, Provider<LocalRepository> localDatabaseProvider) {
        return new RepositoryFactory(preferencesProvider, remoteApiProvider, localDatabaseProvider);
    }

    /**
     * Calls get() on the providers in argument order (preferences, then remote, then local) and
     * passes the results to the constructor.
     */
    public static CompositeRepository createCompositeRepository(Provider<AppPreferences> preferencesProvider, Provider<ChequeApi> remoteApiProvider, Provider<LocalRepository> localDatabaseProvider) {
        return new CompositeRepository(preferencesProvider.get(), remoteApiProvider.get(), localDatabaseProvider.get());
    }


    @Override
    public CompositeRepository get() {
        return createCompositeRepository(preferencesProvider, remoteApiProvider, localDatabaseProvider);
    }

    public final Provider<AppPreferences> preferencesProvider;
    public final Provider<ChequeApi> remoteApiProvider;
    public final Provider<LocalRepository> localDatabaseProvider;
}
