/*
 * Provider that builds PaymentPresenter objects. Both get and newInstance create a fresh presenter
 * on each call and inject into it the values supplied by the two providers.
 */
package app.payment.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class PaymentPresenterFactory implements Provider<PaymentPresenter> {

  /**
   * Supplies the CompositeDisposable for each new presenter, while sessionProvider supplies the
   * IxmeVexApi.
   */
  public final Provider<CompositeDisposable> apiProvider;
  public final Provider<IxmeVexApi> sessionProvider;

  public PaymentPresenterFactory(
      Provider<CompositeDisposable> apiProvider, Provider<IxmeVexApi> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PaymentPresenter get() {
    return newInstance(apiProvider, sessionProvider);
  }

  /**
   * Only wraps the two providers; nothing is requested from them until get is called.
   */
  public static PaymentPresenterFactory create(
      Provider<CompositeDisposable> apiProvider, Provider<IxmeVexApi> sessionProvider) {
    return new PaymentPresenterFactory(apiProvider, sessionProvider);
  }

  public static PaymentPresenter newInstance(
      Provider<CompositeDisposable> apiProvider, Provider<IxmeVexApi> sessionProvider) {
    PaymentPresenter instance = new PaymentPresenter();
    // Both providers are asked for a value on each creation. The first value is passed to
    // injectAppTracker and the second to injectIxmeVexApi.
    PresenterInjector.injectAppTracker(instance, apiProvider.get());
    PresenterInjector.injectIxmeVexApi(instance, sessionProvider.get());
    return instance;
  }
}
