/*
 * Assigns a ProfileEditPresenter to a LoginSettingsActivity's presenter field, replacing whatever
 * presenter it held before.
 */
package app.injection.loginsettings;

import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;

import app.profileedit.presenter.ProfileEditPresenter;

public final class LoginSettingsInjector {
  public static void injectPresenter(LoginSettingsActivity instance, ProfileEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
