package app.selectbank.ui;

import app.selectbank.mvp.SelectBankPresenter;

public final class SelectBankDialogModule {

  public static void injectPresenter(SelectBankDialog instance,
                                     SelectBankPresenter presenter) {
    instance.presenter = presenter;
  }

}
