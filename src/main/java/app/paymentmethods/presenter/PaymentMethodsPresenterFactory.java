/*
 * Creates a new PaymentMethodsPresenterImpl on each get() for javax.inject, with no caching.
 */
package app.paymentmethods.presenter;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings("all")
public final class PaymentMethodsPresenterFactory implements Provider<PaymentMethodsPresenterImpl> {
  public final Provider<IxmeVexApi> apiProvider;

  public final Provider<CompositeDisposable> dataManagerProvider;

  public PaymentMethodsPresenterFactory(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    this.apiProvider = apiProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentMethodsPresenterImpl get() {
    return newInstance(apiProvider, dataManagerProvider);
  }

  public static PaymentMethodsPresenterFactory create(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    return new PaymentMethodsPresenterFactory(apiProvider, dataManagerProvider);
  }

  public static PaymentMethodsPresenterImpl newInstance(Provider<IxmeVexApi> apiProvider, Provider<CompositeDisposable> dataManagerProvider) {
    // apiProvider.get() is called twice, once for the constructor's apiService and once for
    // injectApiService; the two are the same object only if the provider returns a shared
    // instance.
    PaymentMethodsPresenterImpl instance = new PaymentMethodsPresenterImpl(apiProvider.get());
    PresenterInjector.injectDataManager(instance, dataManagerProvider.get());
    PresenterInjector.injectApiService(instance, apiProvider.get());
    return instance;
  }
}
