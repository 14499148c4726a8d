package app.di.register.providers;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Dependency factory for the register screen. It holds the two providers and builds a new
 * presenter on every get().
 */
public final class RegisterPresenterFactory implements a{
    public final a<f.c.p.a> sessionProvider;

    public final a<IxmeVexApi> repositoryProvider;

    public RegisterPresenterFactory(a<f.c.p.a> sessionProvider, a<IxmeVexApi> repositoryProvider) {
        this.sessionProvider = sessionProvider;

        this.repositoryProvider = repositoryProvider;
    }

    public static RegisterPresenterFactory create(a<f.c.p.a> sessionProvider, a<IxmeVexApi> repositoryProvider) {
        return new RegisterPresenterFactory(sessionProvider, repositoryProvider);
    }

    /**
     * The session is injected before the repository. Both providers are read on each call, so
     * nothing is cached or shared between instances.
     */
    public static LoginPresenterImpl newInstance(a<f.c.p.a> sessionProvider, a<IxmeVexApi> repositoryProvider) {
        LoginPresenterImpl instance = new LoginPresenterImpl();

        PresenterInjector.injectSession(instance, sessionProvider.get());

        PresenterInjector.injectRepository(instance, repositoryProvider.get());

        return instance;
    }

    @Override
    public LoginPresenterImpl get() {
        return newInstance(sessionProvider, repositoryProvider);
    }
}
