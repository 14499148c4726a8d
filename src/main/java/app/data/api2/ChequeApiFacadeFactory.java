package app.data.api2;

/**
 * Each get() builds a new ChequeApiFacade from whatever both providers return at that moment;
 * nothing is cached here.
 */
public final class ChequeApiFacadeFactory implements g.a.a {

    public final g.a.a<ApiService> remoteServiceProvider;
    public final g.a.a<TextOperationsApi> textServiceProvider;

    public ChequeApiFacadeFactory(g.a.a<ApiService> remoteServiceProvider, g.a.a<TextOperationsApi> textServiceProvider) {
        this.remoteServiceProvider = remoteServiceProvider;
        this.textServiceProvider = textServiceProvider;
    }


    @Override
    public ChequeApiFacade get() {
        return newInstance(remoteServiceProvider, textServiceProvider);
    }

    public static ChequeApiFacadeFactory create(g.a.a<ApiService> remoteServiceProvider,
                                                g.a.a<TextOperationsApi> textServiceProvider) {
        return new ChequeApiFacadeFactory(remoteServiceProvider, textServiceProvider);
    }

    /**
     * Java evaluates arguments left to right, so the remote provider is asked before the text
     * provider.
     */
    public static ChequeApiFacade newInstance(g.a.a<ApiService> remoteServiceProvider,
                                              g.a.a<TextOperationsApi> textServiceProvider) {
        return new ChequeApiFacade(
                remoteServiceProvider.get(), textServiceProvider.get());
    }
}
