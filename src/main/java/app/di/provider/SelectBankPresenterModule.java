package app.di.provider;

import app.selectbank.mvp.SelectBankPresenter;
import app.selectbank.mvp.SelectBankPresenterImpl;

/**
 * Provides the SelectBankPresenterImpl presenter under its interface.
 */
public final class SelectBankPresenterModule {
   /**
    * Returns the given implementation as SelectBankPresenter, unchanged.
    */
   public SelectBankPresenter provideSelectBankPresenter(SelectBankPresenterImpl presenter) {
      return presenter;
   }
}
