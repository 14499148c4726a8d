/*
 * Assigns the given presenter straight into the dialog's public presenter field.
 */
package app.synotro.ui;

import app.synotro.presenter.SynoTroContract;

public final class GetSynoTroDialog_MembersInjector {

    public static void injectPresenter(GetSynoTroDialog instance, SynoTroContract presenter) {
        instance.presenter = presenter;
    }
}
