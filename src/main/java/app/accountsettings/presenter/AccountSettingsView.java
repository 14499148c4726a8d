package app.accountsettings.presenter;

import app.ui.base.View2;

/**
 * onAppFreeLoaded answers loadConfiguration; onFreeStatusChecked answers refreshFreeStatus.
 */
public interface AccountSettingsView extends View2 {

    void onAppFreeLoaded(boolean isFree);

    void onFreeStatusChecked(boolean isFree);
}
