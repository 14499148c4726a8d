package app.selectbank.mvp;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

import g.a.a;

/**
 * Provider that yields a newly injected bank picker presenter on every get.
 */
public final class SelectBankDialogFactory implements a {
  public final a<f.c.p.a> viewProvider;
  public final a<IxmeVexApi> networkProvider;
  public SelectBankDialogFactory(
      a<f.c.p.a> viewProvider,
      a<IxmeVexApi> networkProvider) {
    this.viewProvider = viewProvider;
    this.networkProvider = networkProvider;
  }

  public static SelectBankDialogFactory create(
    a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

    return new SelectBankDialogFactory(viewProvider, networkProvider);
  }

  /**
   * Builds a separate presenter per call and injects tracker and API after construction.
   */
  public static SelectBankDialogImpl createPresenter(
    a<f.c.p.a> viewProvider, a<IxmeVexApi> networkProvider) {

    SelectBankDialogImpl result = new SelectBankDialogImpl();

    PresenterInjector.injectTracker(result,
      viewProvider.get());

    PresenterInjector.injectApi(result,
      networkProvider.get());

    return result;
  }

  @Override
  public SelectBankDialogImpl get() {
    return createPresenter(viewProvider,
      networkProvider);
  }
}
