/*
 * Supplies bank picker presenters: get hands its two providers to createPresenter, which
 * constructs a SelectBankPresenterImpl and passes it, with one value drawn from each provider, to
 * PresenterInjector. The providers are read on every get, so each presenter receives whatever they
 * yield at that moment.
 */
package app.selectbank.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;


/**
 * Provider that yields a newly injected bank picker presenter on every get.
 */
public final class SelectBankPresenterFactory implements Provider {
  /**
   * Supplies the CompositeDisposable that createPresenter passes to injectTracker.
   */
  public final Provider<CompositeDisposable> viewProvider;
  public final Provider<IxmeVexApi> networkProvider;
  public SelectBankPresenterFactory(
      Provider<CompositeDisposable> viewProvider,
      Provider<IxmeVexApi> networkProvider) {
    this.viewProvider = viewProvider;
    this.networkProvider = networkProvider;
  }

  public static SelectBankPresenterFactory create(
    Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

    return new SelectBankPresenterFactory(viewProvider, networkProvider);
  }

  /**
   * Builds a separate presenter per call and injects tracker and API after construction.
   */
  public static SelectBankPresenterImpl createPresenter(
    Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

    SelectBankPresenterImpl result = new SelectBankPresenterImpl();

    PresenterInjector.injectTracker(result,
      viewProvider.get());

    PresenterInjector.injectApi(result,
      networkProvider.get());

    return result;
  }

  /**
   * Delegates to the static builder, so two calls yield two distinct presenters.
   */
  @Override
  public SelectBankPresenterImpl get() {
    return createPresenter(viewProvider,
      networkProvider);
  }
}
