package app.di.provider;

import app.selectbank.mvp.SelectBankDialogComponent;
import app.selectbank.mvp.SelectBankDialogImpl;

/**
 * Provides the SelectBankDialogImpl presenter under its interface.
 */
public final class SelectBankPresenterModule {
   /**
    * Returns the given implementation as SelectBankDialogComponent, unchanged.
    */
   public SelectBankDialogComponent provideSelectBankPresenter(SelectBankDialogImpl presenter) {
      return presenter;
   }
}
