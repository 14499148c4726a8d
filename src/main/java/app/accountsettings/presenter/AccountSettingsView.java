/*
 * Callbacks through which the account settings presenter sends the app-free flag and the checked
 * status to the screen.
 */
package app.accountsettings.presenter;

import app.ui.base.BaseView;

public interface AccountSettingsView extends BaseView {

    void onAppFreeLoaded(boolean isFree);

    void onFreeStatusChecked(boolean isFree);
}
