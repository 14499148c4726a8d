/*
 * Sets a StatusUpdateDialog's public presenter field to the given StatusPresenter.
 */
package app.status.dialog;

import app.core.ui.status.presenter.StatusPresenter;

public final class StatusDialogInjector {


    public static void injectPresenter(StatusUpdateDialog dialog, StatusPresenter presenter) {
        dialog.presenter = presenter;
    }
}
