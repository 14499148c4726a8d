/*
 * Sets the bank picker sheet's presenter field directly, overwriting any presenter already there.
 */
package app.selectbank.ui;

import app.selectbank.mvp.SelectBankPresenter;

public final class SelectBankDialogMembersInjector {

  public static void injectPresenter(SelectBankDialog instance,
                                     SelectBankPresenter presenter) {
    instance.presenter = presenter;
  }

}
