package app.di.provider;

import app.selectbank.mvp.SelectBankDialogComponent;
import app.selectbank.mvp.SelectBankPresenterImpl;

/**
 * Provides the SelectBankPresenterImpl presenter under its interface.
 */
public final class SelectBankPresenterModule {
   /**
    * Returns the given implementation as SelectBankDialogComponent, unchanged.
    */
   public SelectBankDialogComponent provideSelectBankPresenter(SelectBankPresenterImpl presenter) {
      return presenter;
   }
}
