/*
 * Implements ExitDialogPresenter by inheriting all its behaviour from BasePresenter.
 */
package app.ui.exitdialog.di;

import app.ui.base.BasePresenter;

public class ExitDialogPresenterImpl extends BasePresenter<Object> implements ExitDialogPresenter {

}
