/*
 * Stores a TermsDialogContract presenter directly in a TermsConditionBottomSheet's package-visible
 * presenter field.
 */
package app.termsdialog.view;

import app.termsdialog.mvp.TermsDialogContract;

public final class TermsConditionInjector {
    public static void setPresenter(TermsConditionBottomSheet fragment, TermsDialogContract presenter) {
        fragment.presenter = presenter;
    }

}
