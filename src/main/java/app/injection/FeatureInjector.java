package app.injection;

import app.selectbank.ui.SelectBankDialog;

public interface FeatureInjector {

    /**
     * Fills the injectable members of the given SelectBankDialog instance.
     */
    void inject(SelectBankDialog selectBankDialog);

}
