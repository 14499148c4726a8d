/*
 * Declares the presenter type for the exit dialog, with an Object view type.
 */
package app.ui.exitdialog.di;

import app.ui.base.Presenter;

public interface ExitDialogPresenter extends Presenter<Object> {
}
