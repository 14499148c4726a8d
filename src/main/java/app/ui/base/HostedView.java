/*
 * Forwards every BaseView feedback call to the screen that getHostView returns, so a sheet or page
 * implementing this interface needs only that one method. Each default looks up the host again on
 * every call. When the host is null, the call is silently dropped, so feedback sent while no host
 * is attached is lost rather than failing. An implementer can still override single methods to
 * handle that feedback itself.
 */
package app.ui.base;

import app.dialog.DialogCallback;

/**
 * A view that gives the {@link BaseView} feedback through the screen it is shown on: the sheets and
 * page fragments.
 */
public interface HostedView extends BaseView {

    /**
     * The screen showing this view, or null when there is none.
     */
    BaseView getHostView();

    @Override
    default void showTimeoutError() {
        // The host is read once into a local, so the null check and the call act on the same
        // object even if a second getHostView call would answer differently.
        BaseView host = getHostView();
        if (host != null) {
            host.showTimeoutError();
        }
    }

    @Override
    default void showError(String error) {
        BaseView host = getHostView();
        if (host != null) {
            host.showError(error);
        }
    }

    @Override
    default void showSessionExpired() {
        BaseView host = getHostView();
        if (host != null) {
            host.showSessionExpired();
        }
    }

    @Override
    default void showRequestError(String error) {
        BaseView host = getHostView();
        if (host != null) {
            host.showRequestError(error);
        }
    }

    /**
     * All five arguments, the callback included, pass through unchanged; with no host the callback
     * never reaches any dialog.
     */
    @Override
    default void showDialog(String title, String msg, String positive, String negative, DialogCallback callback) {
        BaseView host = getHostView();
        if (host != null) {
            host.showDialog(title, msg, positive, negative, callback);
        }
    }

    @Override
    default void dismissDialog() {
        BaseView host = getHostView();
        if (host != null) {
            host.dismissDialog();
        }
    }

    @Override
    default void showErrorMessage(String error) {
        BaseView host = getHostView();
        if (host != null) {
            host.showErrorMessage(error);
        }
    }

    /**
     * With no host, the maintenance signal is dropped and no navigation happens.
     */
    @Override
    default void navigateToMaintenance() {
        BaseView host = getHostView();
        if (host != null) {
            host.navigateToMaintenance();
        }
    }

    @Override
    default void showSuccess(String message) {
        BaseView host = getHostView();
        if (host != null) {
            host.showSuccess(message);
        }
    }

    @Override
    default void showConfirmDialog(String title, String desc, String positive) {
        BaseView host = getHostView();
        if (host != null) {
            host.showConfirmDialog(title, desc, positive);
        }
    }

    @Override
    default void showWarning(String desc) {
        BaseView host = getHostView();
        if (host != null) {
            host.showWarning(desc);
        }
    }

    @Override
    default void showErrorDialog(String error) {
        BaseView host = getHostView();
        if (host != null) {
            host.showErrorDialog(error);
        }
    }

    @Override
    default void showAlertDialog(String title, String desc, String positive) {
        BaseView host = getHostView();
        if (host != null) {
            host.showAlertDialog(title, desc, positive);
        }
    }
}
