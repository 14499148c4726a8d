package app.userprofile.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds UserProfilePresenterImpl objects: get() delegates to createInstance, which constructs an
 * empty presenter and then injects a CompositeDisposable and an IxmeVexApi, each taken from its
 * provider, through PresenterInjector. create only wraps the two providers in a new factory, and
 * nothing is cached, so every get() call produces a separate presenter.
 */
public final class UserProfilePresenterFactory implements Provider {
  public final Provider<CompositeDisposable> appTracker;
  public final Provider<IxmeVexApi> ixmeVexApi;

  public UserProfilePresenterFactory(
      Provider<CompositeDisposable> appTracker,
      Provider<IxmeVexApi> ixmeVexApi) {
    this.appTracker = appTracker;
    this.ixmeVexApi = ixmeVexApi;
  }

  public static UserProfilePresenterFactory create(
      Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
    return new UserProfilePresenterFactory(appTracker, ixmeVexApi);
  }

  public static UserProfilePresenterImpl createInstance(
      Provider<CompositeDisposable> appTracker, Provider<IxmeVexApi> ixmeVexApi) {
    UserProfilePresenterImpl instance = new UserProfilePresenterImpl();
    PresenterInjector.injectAppTracker(instance, appTracker.get());
    PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
    return instance;
  }

  @Override
  public UserProfilePresenterImpl get() {
    return createInstance(appTracker, ixmeVexApi);
  }
}
