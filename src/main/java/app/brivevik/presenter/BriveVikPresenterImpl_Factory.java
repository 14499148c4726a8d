/*
 * Builds BriveVikPresenterImpl instances for a Provider-based injector. Each get() creates a new
 * presenter and calls get() on both providers. The CompositeDisposable goes in through
 * PresenterInjector.injectAppTracker and the IxmeVexApi goes in through injectIxmeVexApi. create
 * only wraps the two providers, so nothing is fetched until get or newInstance runs.
 */
package app.brivevik.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BriveVikPresenterImpl_Factory implements Provider<BriveVikPresenterImpl> {
  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<IxmeVexApi> repositoryProvider;

  public BriveVikPresenterImpl_Factory(
      Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BriveVikPresenterImpl get() {
    // No instance is cached; every call returns a new presenter.
    return newInstance(schedulerProvider, repositoryProvider);
  }

  public static BriveVikPresenterImpl_Factory create(
      Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    return new BriveVikPresenterImpl_Factory(schedulerProvider, repositoryProvider);
  }

  public static BriveVikPresenterImpl newInstance(Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    BriveVikPresenterImpl instance = new BriveVikPresenterImpl();
    PresenterInjector.injectAppTracker(instance, schedulerProvider.get());
    PresenterInjector.injectIxmeVexApi(instance, repositoryProvider.get());
    return instance;
  }
}
