/*
 * Builds SplashPresenterImpl instances for a Provider-based injector. Each get() creates a new
 * presenter and calls get() on both providers. It passes the CompositeDisposable to
 * PresenterInjector.injectAppTracker and the IxmeVexApi to injectIxmeVexApi. create only wraps the
 * providers, so nothing is fetched until get or newInstance runs.
 */
package app.splash.presenter;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class SplashPresenterImpl_Factory implements Provider<SplashPresenterImpl> {
  public final Provider<CompositeDisposable> schedulerProvider;

  public final Provider<IxmeVexApi> repositoryProvider;

  public SplashPresenterImpl_Factory(
      Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashPresenterImpl get() {
    // No instance is cached; every call returns a new presenter.
    return newInstance(schedulerProvider, repositoryProvider);
  }

  public static SplashPresenterImpl_Factory create(Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    return new SplashPresenterImpl_Factory(schedulerProvider, repositoryProvider);
  }

  public static SplashPresenterImpl newInstance(Provider<CompositeDisposable> schedulerProvider,
      Provider<IxmeVexApi> repositoryProvider) {
    SplashPresenterImpl instance = new SplashPresenterImpl();
    PresenterInjector.injectAppTracker(instance, schedulerProvider.get());
    PresenterInjector.injectIxmeVexApi(instance, repositoryProvider.get());
    return instance;
  }
}
