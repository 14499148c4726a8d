package app.injection;

import app.termsdialog.view.TermsConditionBottomSheet;

/**
 * Fills the injected members of the TermsConditionBottomSheet passed to injectView.
 */
public interface TermsConditionComponent {
    void injectView(TermsConditionBottomSheet view);
}
