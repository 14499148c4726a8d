/*
 * Declares how a component injects dependencies into SelectBankDialog.
 */
package app.injection;

import app.selectbank.ui.SelectBankDialog;

public interface SelectBankDialogInjector {

    void inject(SelectBankDialog selectBankDialog);

}
