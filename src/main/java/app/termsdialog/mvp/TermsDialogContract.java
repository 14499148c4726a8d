/*
 * Presenter contract with Object as its view type and no methods of its own.
 */
package app.termsdialog.mvp;

import app.ui.base.Presenter;

public interface TermsDialogContract extends Presenter<Object> {

}
