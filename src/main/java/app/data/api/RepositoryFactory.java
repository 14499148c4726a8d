package app.data.api;

import app.data.repository.LocalRepository;
import app.prefs.AppPreferences;
import app.data.api2.ChequeApi;

/**
 * Builds CompositeRepository instances from three providers, resolving each with get() only when
 * an instance is built.
 */
public final class RepositoryFactory implements g.a.a {

    public RepositoryFactory(g.a.a<AppPreferences> preferencesProvider, g.a.a<ChequeApi> remoteApiProvider, g.a.a<LocalRepository> localDatabaseProvider) {
        this.preferencesProvider = preferencesProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.localDatabaseProvider = localDatabaseProvider;
    }

    public static RepositoryFactory create(g.a.a<AppPreferences> preferencesProvider, g.a.a<ChequeApi> remoteApiProvider, g.a.a<LocalRepository> localDatabaseProvider) {
        return new RepositoryFactory(preferencesProvider, remoteApiProvider, localDatabaseProvider);
    }

    public static CompositeRepository createCompositeRepository(g.a.a<AppPreferences> preferencesProvider, g.a.a<ChequeApi> remoteApiProvider, g.a.a<LocalRepository> localDatabaseProvider) {
        return new CompositeRepository(preferencesProvider.get(), remoteApiProvider.get(), localDatabaseProvider.get());
    }


    @Override
    public CompositeRepository get() {
        // Each call builds a new CompositeRepository and calls get() on all three providers again.
        // This class keeps no instance between calls.
        return createCompositeRepository(preferencesProvider, remoteApiProvider, localDatabaseProvider);
    }

    public final g.a.a<AppPreferences> preferencesProvider;
    public final g.a.a<ChequeApi> remoteApiProvider;
    public final g.a.a<LocalRepository> localDatabaseProvider;
}
