/*
 * Presenter contract for the bank dialog, with an untyped Object view.
 */
package app.di.bankdialog;

import app.ui.base.Presenter;

public interface BankDialogPresenter extends Presenter<Object> {
}
