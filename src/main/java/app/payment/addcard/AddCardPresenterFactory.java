/*
 * Builds AddCardPresenterImpl instances for dependency injection. Each get() call creates a new
 * presenter, then hands it a CompositeDisposable and an IxmeVexApi taken from the two providers
 * through PresenterInjector.
 */
package app.payment.addcard;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class AddCardPresenterFactory implements Provider<AddCardPresenterImpl> {
  /**
   * Supplies the CompositeDisposable handed to PresenterInjector.injectSchedulers.
   */
  public final Provider<CompositeDisposable> schedulersProvider;

  public final Provider<IxmeVexApi> dataManagerProvider;

  public AddCardPresenterFactory(Provider<CompositeDisposable> schedulersProvider,
      Provider<IxmeVexApi> dataManagerProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static AddCardPresenterFactory create(Provider<CompositeDisposable> schedulersProvider,
      Provider<IxmeVexApi> dataManagerProvider) {
    return new AddCardPresenterFactory(schedulersProvider, dataManagerProvider);
  }

  /**
   * Both providers are queried on every call, so each presenter receives whatever instances they
   * return at that moment.
   */
  public static AddCardPresenterImpl newInstance(Provider<CompositeDisposable> schedulersProvider,
      Provider<IxmeVexApi> dataManagerProvider) {
    AddCardPresenterImpl addCardPresenterImpl =
        new AddCardPresenterImpl();
    PresenterInjector.injectSchedulers(addCardPresenterImpl, schedulersProvider.get());
    PresenterInjector.injectDataManager(addCardPresenterImpl, dataManagerProvider.get());
    return addCardPresenterImpl;
  }

  /**
   * Returns a new presenter on each call, since no instance is cached here.
   */
  @Override
  public AddCardPresenterImpl get() {
    return newInstance(schedulersProvider, dataManagerProvider);
  }
}
