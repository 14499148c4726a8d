package app.selectbank.ui;

import app.selectbank.mvp.SelectBankDialogComponent;

public final class SelectBankDialogModule {

  public static void injectPresenter(SelectBankDialog instance,
                                     SelectBankDialogComponent presenter) {
    instance.presenter = presenter;
  }

}
