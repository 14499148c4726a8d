/*
 * Builds AddCardPresenterImpl instances for injection. Each get() takes one value from the
 * CompositeDisposable provider and one from the API provider, then hands both to
 * PresenterInjector, which applies them to a newly constructed presenter.
 */
package app.payment.addcard.mvp;

import app.ui.base.PresenterInjector;
import app.data.api.IxmeVexApi;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


public final class AddCardPresenterFactory implements Provider<AddCardPresenterImpl> {

  /**
   * Supplies the CompositeDisposable given to each presenter; storeProvider supplies its API
   * client.
   */
  public final Provider<CompositeDisposable> serviceProvider;
  public final Provider<IxmeVexApi> storeProvider;

  public AddCardPresenterFactory(Provider<CompositeDisposable> provider1, Provider<IxmeVexApi> provider2) {
    this.serviceProvider = provider1;
    this.storeProvider = provider2;
  }

  public static AddCardPresenterFactory create(
      Provider<CompositeDisposable> provider1, Provider<IxmeVexApi> provider2) {
    return new AddCardPresenterFactory(provider1, provider2);
  }

  public static AddCardPresenterImpl newInstance(
      Provider<CompositeDisposable> service, Provider<IxmeVexApi> store) {
    // The presenter is built with the no-argument constructor, and its disposables and API are
    // supplied afterwards through PresenterInjector.
    AddCardPresenterImpl addCardPresenter = new AddCardPresenterImpl();
    PresenterInjector.injectDisposables(addCardPresenter, service.get());
    PresenterInjector.injectApi(addCardPresenter, store.get());
    return addCardPresenter;
  }

  /**
   * Each call builds a separate presenter, so instances share nothing except what the providers
   * return.
   */
  @Override
  public AddCardPresenterImpl get() {
    return newInstance(
        serviceProvider,
        storeProvider);
  }
}
