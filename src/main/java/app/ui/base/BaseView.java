/*
 * Declares the feedback calls a presenter makes on its screen, on top of the Mosby MvpView marker:
 * timeout, session-expired and maintenance signals, error and success messages, and dialogs.
 */
package app.ui.base;

import app.dialog.DialogCallback;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Feedback contract called by presenters. BaseMvpFragment does not define showSuccess,
 * showConfirmDialog, showWarning or showAlertDialog.
 */
public interface BaseView extends MvpView {
    void showTimeoutError();

    void showError(String error);

    void showSessionExpired();

    void showRequestError(String error);

    /**
     * Carries both button labels and a callback; it is the only call here that hands a listener to
     * the view.
     */
    void showDialog(String title, String msg, String positive, String negative, DialogCallback callback);

    void dismissDialog();

    void showErrorMessage(String error);

    void navigateToMaintenance();

    void showSuccess(String message);

    void showConfirmDialog(String title, String desc, String positive);

    void showWarning(String desc);

    void showErrorDialog(String error);

    void showAlertDialog(String title, String desc, String positive);

}
