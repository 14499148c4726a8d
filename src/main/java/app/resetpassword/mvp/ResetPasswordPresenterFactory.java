package app.resetpassword.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Provider that yields a newly injected reset presenter on every get.
 */
public final class ResetPasswordPresenterFactory implements a {
  /**
   * Supplies the value passed to injectTracker.
   */
  public final a<f.c.p.a> viewProvider;
  public final a<IxmeVexApi> networkProvider;

  public ResetPasswordPresenterFactory(
      a<f.c.p.a> viewProvider,
      a<IxmeVexApi> networkProvider) {
    this.viewProvider = viewProvider;
    this.networkProvider = networkProvider;
  }

  public static ResetPasswordPresenterFactory create(
    a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

    return new ResetPasswordPresenterFactory(viewProvider, networkProvider);
  }

  /**
   * Each call constructs and injects a separate presenter, reading both providers once.
   */
  public static ResetPasswordPresenterImpl createPresenter(
    a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

    ResetPasswordPresenterImpl result = new ResetPasswordPresenterImpl();

    // Injection happens after construction, so these fields are unset inside the constructor.
    PresenterInjector.injectTracker(result,
      viewProvider.get());

    PresenterInjector.injectApi(result,
      networkProvider.get());

    return result;
  }

  @Override
  public ResetPasswordPresenterImpl get() {
    return createPresenter(viewProvider,
      networkProvider);
  }
}
