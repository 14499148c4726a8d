package app.payment.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Creates a new PaymentPresenter on every get() call. Nothing is cached here.
 */
public final class PaymentPresenterFactory implements a<PaymentPresenter> {

  public final a<f.c.p.a> apiProvider;
  public final a<IxmeVexApi> sessionProvider;

  public PaymentPresenterFactory(
      a<f.c.p.a> apiProvider, a<IxmeVexApi> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(apiProvider, sessionProvider);
  }

  public static PaymentPresenterFactory create(
      a<f.c.p.a> apiProvider, a<IxmeVexApi> sessionProvider) {
    return new PaymentPresenterFactory(apiProvider, sessionProvider);
  }

  public static PaymentPresenter newInstance(
      a<f.c.p.a> apiProvider, a<IxmeVexApi> sessionProvider) {
    PaymentPresenter instance = new PaymentPresenter();
    // Both providers are asked for a value on each creation. The first value is passed to
    // injectAppTracker and the second to injectIxmeVexApi.
    PresenterInjector.injectAppTracker(instance, apiProvider.get());
    PresenterInjector.injectIxmeVexApi(instance, sessionProvider.get());
    return instance;
  }
}
