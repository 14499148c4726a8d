package app.core.injection.module;

import app.di.bankdialog.BankDialogPresenter;
import app.di.bankdialog.BankDialogPresenterImpl;

/**
 * Provides the presenter of the cheque report card (BriveVikFragment).
 */
public final class BankDialogModule {
   /**
    * Returns the implementation unchanged, exposed as its presenter interface.
    */
   public BankDialogPresenter providePresenter(BankDialogPresenterImpl presenter) {
      return presenter;
   }
}
