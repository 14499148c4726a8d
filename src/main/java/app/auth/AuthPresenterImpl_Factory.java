package app.auth;

import app.ui.base.PresenterInjector;

import g.a.a;

import app.data.api.IxmeVexApi;

/**
 * Creates a new AuthPresenterImpl on each get(), reading both providers again each time.
 */
public final class AuthPresenterImpl_Factory implements a<AuthPresenterImpl> {
  public final a<f.c.p.a> compositeDisposableProvider;

  public final a<IxmeVexApi> repositoryProvider;

  public AuthPresenterImpl_Factory(a<f.c.p.a> compositeDisposableProvider,
      a<IxmeVexApi> repositoryProvider) {

    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthPresenterImpl get() {
    return newInstance(compositeDisposableProvider, repositoryProvider);
  };

  public static AuthPresenterImpl_Factory create(
      a<f.c.p.a> compositeDisposableProvider, a<IxmeVexApi> repositoryProvider) {
    return new AuthPresenterImpl_Factory(compositeDisposableProvider, repositoryProvider);
  }

  public static AuthPresenterImpl newInstance(
      a<f.c.p.a> compositeDisposableProvider, a<IxmeVexApi> repositoryProvider) {
    AuthPresenterImpl instance = new AuthPresenterImpl();
    // Fields are set only after construction, so the presenter cannot use disposables or
    // repository in its constructor.
    PresenterInjector.injectDisposables(instance, compositeDisposableProvider.get());
    PresenterInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  };
}
