/*
 * Builds UpdateProfilePresenterImpl instances for dependency injection. Each get() creates a new
 * presenter and injects a CompositeDisposable and the IxmeVexApi repository, taken from the two
 * providers, through PresenterInjector. Both fields are set before the instance is returned, which
 * performUpdate relies on when it calls the repository and adds to disposables.
 */
package app.profile.update;

import app.ui.base.PresenterInjector;

import javax.inject.Provider;

import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;

public final class UpdateProfilePresenterImpl_Factory implements Provider<UpdateProfilePresenterImpl> {
  public final Provider<CompositeDisposable> compositeDisposableProvider;

  public final Provider<IxmeVexApi> repositoryProvider;

  public UpdateProfilePresenterImpl_Factory(Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<IxmeVexApi> repositoryProvider) {

    this.compositeDisposableProvider = compositeDisposableProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateProfilePresenterImpl get() {
    // There is no caching: every call yields a new presenter with freshly requested dependencies.
    return newInstance(compositeDisposableProvider, repositoryProvider);
  };

  public static UpdateProfilePresenterImpl_Factory create(
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<IxmeVexApi> repositoryProvider) {
    return new UpdateProfilePresenterImpl_Factory(compositeDisposableProvider, repositoryProvider);
  }

  public static UpdateProfilePresenterImpl newInstance(
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<IxmeVexApi> repositoryProvider) {
    UpdateProfilePresenterImpl instance = new UpdateProfilePresenterImpl();
    PresenterInjector.injectDisposables(instance, compositeDisposableProvider.get());
    PresenterInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  };
}
