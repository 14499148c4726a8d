package app.profile.update;

import app.ui.base.PresenterInjector;

import g.a.a;

import app.data.api.IxmeVexApi;

/**
 * Builds a new UpdateProfilePresenterImpl on every get(), and each call also reads both providers
 * again.
 */
public final class UpdateProfilePresenterImpl_Factory implements a<UpdateProfilePresenterImpl> {
  public final a<f.c.p.a> compositeDisposableProvider;

  public final a<IxmeVexApi> repositoryProvider;

  public UpdateProfilePresenterImpl_Factory(a<f.c.p.a> compositeDisposableProvider,
      a<IxmeVexApi> repositoryProvider) {

    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateProfilePresenterImpl get() {
    return newInstance(compositeDisposableProvider, repositoryProvider);
  };

  public static UpdateProfilePresenterImpl_Factory create(
      a<f.c.p.a> compositeDisposableProvider, a<IxmeVexApi> repositoryProvider) {
    return new UpdateProfilePresenterImpl_Factory(compositeDisposableProvider, repositoryProvider);
  }

  public static UpdateProfilePresenterImpl newInstance(
      a<f.c.p.a> compositeDisposableProvider, a<IxmeVexApi> repositoryProvider) {
    UpdateProfilePresenterImpl instance = new UpdateProfilePresenterImpl();
    // Both fields are set only after construction, so the presenter cannot use disposables or
    // repository in its constructor.
    PresenterInjector.injectDisposables(instance, compositeDisposableProvider.get());
    PresenterInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  };
}
