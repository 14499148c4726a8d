package app.injection;

import app.status.dialog.StatusUpdateDialog;

/**
 * Injection contract for StatusUpdateDialog.
 */
public interface StatusUpdateInjector {
    void injectMembers(StatusUpdateDialog dialog);
}
