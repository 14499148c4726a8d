package app.core.injection.module;

import app.di.bankdialog.BankDialogComponent;
import app.di.bankdialog.BankDialogPresenterImpl;

/**
 * Provides the presenter of the cheque report card (BriveVikFragment).
 */
public final class BankDialogModule {
   /**
    * Returns the implementation unchanged, exposed as its presenter interface.
    */
   public BankDialogComponent providePresenter(BankDialogPresenterImpl presenter) {
      return presenter;
   }
}
