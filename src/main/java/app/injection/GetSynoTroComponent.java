package app.injection;

import app.synotro.ui.GetSynoTroDialog;

/**
 * Injection contract for the scan-options sheet.
 */
public interface GetSynoTroComponent {
    void injectView(GetSynoTroDialog view);
}
