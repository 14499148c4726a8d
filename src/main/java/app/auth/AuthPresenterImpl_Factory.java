/*
 * Builds AuthPresenterImpl instances for dependency injection. Each get() creates a new presenter
 * and injects a CompositeDisposable and the IxmeVexApi repository, taken from the two providers,
 * through PresenterInjector. Both fields are set before the instance is returned, so the
 * presenter's network calls can use them straight away.
 */
package app.auth;

import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;

public final class AuthPresenterImpl_Factory implements Provider<AuthPresenterImpl> {
  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<IxmeVexApi> repositoryProvider;

  public AuthPresenterImpl_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<IxmeVexApi> repositoryProvider) {

    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthPresenterImpl get() {
    // There is no caching: every call yields a new presenter with freshly requested dependencies.
    return newInstance(compositeDisposableProvider, repositoryProvider);
  };

  public static AuthPresenterImpl_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<IxmeVexApi> repositoryProvider) {
    return new AuthPresenterImpl_Factory(compositeDisposableProvider, repositoryProvider);
  }

  public static AuthPresenterImpl newInstance(
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<IxmeVexApi> repositoryProvider) {
    AuthPresenterImpl instance = new AuthPresenterImpl();
    PresenterInjector.injectDisposables(instance, compositeDisposableProvider.get());
    PresenterInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  };
}
