package app.injection;

import app.ui.exitdialog.view.ExitDialogFragment;

/**
 * Fills the injected members of the ExitDialogFragment passed to injectMembers.
 */
public interface ExitDialogFragmentInjector {
    void injectMembers(ExitDialogFragment fragment);
}
