package app.di.bankdialog;

import app.data.api.IxmeVexApi;
import app.ui.base.PresenterInjector;

/**
 *  This presenter factory is used to generate the presenter
 */
public final class BankDialogFactory implements g.a.a {
  public final g.a.a<f.c.p.a> preferencesProvider;
  public final g.a.a<IxmeVexApi> networkProvider;
  public BankDialogFactory(g.a.a<f.c.p.a> preferencesProvider,
                           g.a.a<IxmeVexApi> networkProvider) {
    this.preferencesProvider = preferencesProvider;
    this.networkProvider = networkProvider;
  }

  public static BankDialogFactory create(
    g.a.a<f.c.p.a> preferencesProvider, g.a.a<IxmeVexApi> networkProvider) {

    return new BankDialogFactory(preferencesProvider, networkProvider);
  }

  /**
   * Builds a separate presenter on every call and reads each provider once for it, so no instance
   * is shared between callers.
   */
  public static BankDialogImpl createPresenter(
    g.a.a<f.c.p.a> preferencesProvider, g.a.a<IxmeVexApi> networkProvider) {

    BankDialogImpl result = new BankDialogImpl();

    // Tracker and API are injected after construction, so the no-argument constructor cannot use
    // either of them.
    PresenterInjector.injectTracker(result,
      preferencesProvider.get());

    PresenterInjector.injectApi(result,
      networkProvider.get());

    return result;
  }

  /**
   * Returns a new presenter each time. A caller that needs one instance must keep the result.
   */
  @Override
  public BankDialogImpl get() {
    return createPresenter(preferencesProvider,
      networkProvider);
  }
}
