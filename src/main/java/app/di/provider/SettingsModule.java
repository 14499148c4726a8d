package app.di.provider;

import app.profile.presenter.ProfileSettingsPresenter;
import app.profile.presenter.ProfileSettingsPresenterImpl;

/**
 * Provides the screen's ProfileSettingsPresenter: the implementation, unchanged.
 */
public final class SettingsModule {
   /**
    * Returns the given implementation as ProfileSettingsPresenter.
    */
   public ProfileSettingsPresenter provideSettings(ProfileSettingsPresenterImpl presenter) {
      return presenter;
   }
}
