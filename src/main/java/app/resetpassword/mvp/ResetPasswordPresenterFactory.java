/*
 * Builds ResetPasswordPresenterImpl instances for dependency injection. createPresenter constructs
 * the presenter, then injects a CompositeDisposable from viewProvider through injectTracker and an
 * IxmeVexApi from networkProvider through injectApi. The static create wraps the two providers in
 * a factory, and get delegates to createPresenter. Every call therefore yields a new presenter,
 * with the providers queried again each time.
 */
package app.resetpassword.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ResetPasswordPresenterFactory implements Provider<ResetPasswordPresenterImpl> {
  public final Provider<CompositeDisposable> viewProvider;
  public final Provider<IxmeVexApi> networkProvider;

  public ResetPasswordPresenterFactory(
      Provider<CompositeDisposable> viewProvider,
      Provider<IxmeVexApi> networkProvider) {
    this.viewProvider = viewProvider;
    this.networkProvider = networkProvider;
  }

  public static ResetPasswordPresenterFactory create(
    Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

    return new ResetPasswordPresenterFactory(viewProvider, networkProvider);
  }

  /**
   * The injection order is tracker then API, each taken from a fresh provider get.
   */
  public static ResetPasswordPresenterImpl createPresenter(
    Provider<CompositeDisposable> viewProvider, Provider<IxmeVexApi> networkProvider) {

    ResetPasswordPresenterImpl result = new ResetPasswordPresenterImpl();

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
