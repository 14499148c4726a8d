/*
 * Builds LoginPresenterImpl objects for dependency injection. Each get call creates a new
 * presenter and passes it one CompositeDisposable and one IxmeVexApi, taken from the two stored
 * providers, through PresenterInjector. The static create and newInstance methods let callers
 * build the factory, or a single presenter, without holding an instance.
 */
package app.di.register.providers;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Provider<LoginPresenterImpl> {
    public final Provider<CompositeDisposable> sessionProvider;

    public final Provider<IxmeVexApi> repositoryProvider;

    public RegisterPresenterFactory(Provider<CompositeDisposable> sessionProvider, Provider<IxmeVexApi> repositoryProvider) {
        this.sessionProvider = sessionProvider;

        this.repositoryProvider = repositoryProvider;
    }

    public static RegisterPresenterFactory create(Provider<CompositeDisposable> sessionProvider, Provider<IxmeVexApi> repositoryProvider) {
        return new RegisterPresenterFactory(sessionProvider, repositoryProvider);
    }

    /**
     * Calls each provider's get once per presenter, after construction: session first, then
     * repository.
     */
    public static LoginPresenterImpl newInstance(Provider<CompositeDisposable> sessionProvider, Provider<IxmeVexApi> repositoryProvider) {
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
