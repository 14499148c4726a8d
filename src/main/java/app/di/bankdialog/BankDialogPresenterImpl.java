/*
 * Bank dialog presenter that adds nothing to BasePresenter with an Object view.
 */
package app.di.bankdialog;

import app.ui.base.BasePresenter;

public class BankDialogPresenterImpl extends BasePresenter<Object> implements BankDialogPresenter {

}
