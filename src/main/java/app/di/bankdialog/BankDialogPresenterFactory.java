/*
 * Creates BankDialogPresenterImpl instances from two providers. createPresenter builds the
 * presenter, then passes the CompositeDisposable from preferencesProvider to
 * PresenterInjector.injectTracker and the IxmeVexApi from networkProvider to injectApi. create
 * wraps the providers in a factory, and get reruns createPresenter on every call. The providers
 * are therefore asked for new values each time, so there is no caching in this class.
 */
package app.di.bankdialog;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 *  This presenter factory is used to generate the presenter
 */
public final class BankDialogPresenterFactory implements Provider<BankDialogPresenterImpl> {
  public final Provider<CompositeDisposable> preferencesProvider;
  public final Provider<IxmeVexApi> networkProvider;
  public BankDialogPresenterFactory(Provider<CompositeDisposable> preferencesProvider,
                           Provider<IxmeVexApi> networkProvider) {
    this.preferencesProvider = preferencesProvider;
    this.networkProvider = networkProvider;
  }

  public static BankDialogPresenterFactory create(
    Provider<CompositeDisposable> preferencesProvider, Provider<IxmeVexApi> networkProvider) {

    return new BankDialogPresenterFactory(preferencesProvider, networkProvider);
  }

  /**
   * The CompositeDisposable goes in before the API, and both providers are queried again on every
   * call.
   */
  public static BankDialogPresenterImpl createPresenter(
    Provider<CompositeDisposable> preferencesProvider, Provider<IxmeVexApi> networkProvider) {

    BankDialogPresenterImpl result = new BankDialogPresenterImpl();

    PresenterInjector.injectTracker(result,
      preferencesProvider.get());

    PresenterInjector.injectApi(result,
      networkProvider.get());

    return result;
  }

  @Override
  public BankDialogPresenterImpl get() {
    return createPresenter(preferencesProvider,
      networkProvider);
  }
}
