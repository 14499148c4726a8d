package app.injection;

import app.biometric.TouchIdDialog;

/**
 * Fills the injected members of the TouchIdDialog passed to injectView.
 */
public interface TouchIdDialogComponent {
    void injectView(TouchIdDialog view);
}
