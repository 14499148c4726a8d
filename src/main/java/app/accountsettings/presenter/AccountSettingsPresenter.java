/*
 * Contract for the account settings presenter: it reports free status, loads configuration and
 * answers whether the app is free.
 */
package app.accountsettings.presenter;

import app.ui.base.Presenter;

public interface AccountSettingsPresenter extends Presenter<AccountSettingsView> {

    void refreshFreeStatus();

    void loadConfiguration();

    boolean isAppFree();
}
