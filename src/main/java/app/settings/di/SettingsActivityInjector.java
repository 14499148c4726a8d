/*
 * Field injection helper that assigns the given ProfileSettingsPresenter to the presenter field of
 * SettingsActivity.
 */
package app.settings.di;

import com.ixmevex.ui.settings.view.SettingsActivity;

import app.profile.presenter.ProfileSettingsPresenter;

public final class SettingsActivityInjector {
  public static void injectPresenter(SettingsActivity instance, ProfileSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
