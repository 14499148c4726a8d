/*
 * Declares the one method that injects dependencies into an AccountSettingsActivity.
 */
package app.injection;

import com.ixmevex.ui.accountsettings.view.AccountSettingsActivity;

public interface AccountSettingsComponent {
    void inject(AccountSettingsActivity view);

}
