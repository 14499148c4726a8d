package app.userprofile.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Every get() call builds a new presenter; nothing is kept between calls.
 */
public final class UserProfilePresenterFactory implements a {
  public final a<f.c.p.a> appTracker;
  public final a<IxmeVexApi> ixmeVexApi;

  public UserProfilePresenterFactory(
      a<f.c.p.a> appTracker,
      a<IxmeVexApi> ixmeVexApi) {
    this.appTracker = appTracker;
    this.ixmeVexApi = ixmeVexApi;
  }

  public static UserProfilePresenterFactory create(
      a<f.c.p.a> appTracker, a<IxmeVexApi> ixmeVexApi) {
    return new UserProfilePresenterFactory(appTracker, ixmeVexApi);
  }

  public static UserProfilePresenterImpl createInstance(
      a<f.c.p.a> appTracker, a<IxmeVexApi> ixmeVexApi) {
    UserProfilePresenterImpl instance = new UserProfilePresenterImpl();
    // Both dependencies are injected after construction, because the constructor takes none.
    PresenterInjector.injectAppTracker(instance, appTracker.get());
    PresenterInjector.injectProfileApi(instance, ixmeVexApi.get());
    return instance;
  }

  @Override
  public UserProfilePresenterImpl get() {
    return createInstance(appTracker, ixmeVexApi);
  }
}
