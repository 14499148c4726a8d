/*
 * Empty BasePresenter over Object that implements TermsDialogContract with inherited behaviour
 * only.
 */
package app.termsdialog.mvp;

import app.ui.base.BasePresenter;

public final class TermsDialogPresenter extends BasePresenter<Object>
    implements TermsDialogContract {
}
