/*
 * Sets a BriveVikFragment's presenter field directly to the given BankDialogPresenter.
 */
package app.di.bankdialog.binding;

import app.di.bankdialog.BankDialogPresenter;

public final class BankDialogInjector {
  public static void setPresenter(BriveVikFragment instance,
      BankDialogPresenter uploadPresenter) {
    instance.presenter = uploadPresenter;
  }
}
