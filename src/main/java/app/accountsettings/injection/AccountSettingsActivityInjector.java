/*
 * Lets a dependency injection graph set the presenter field on an account settings activity
 * directly, after the activity has been constructed.
 */
package app.accountsettings.injection;

import com.ixmevex.ui.accountsettings.view.AccountSettingsActivity;

import app.accountsettings.presenter.AccountSettingsPresenter;

public final class AccountSettingsActivityInjector
{
  public static void injectPresenter(AccountSettingsActivity accountSettingsActivity, AccountSettingsPresenter presenter)
  {
    accountSettingsActivity.presenter = presenter;
  }
}
