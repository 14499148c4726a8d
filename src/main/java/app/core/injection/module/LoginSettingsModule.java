package app.core.injection.module;

import app.profileedit.presenter.ProfileEditPresenter;
import app.profileedit.presenter.ProfileEditPresenterImpl;

/**
 * Provides the screen's ProfileEditPresenter: the implementation, unchanged.
 */
public final class LoginSettingsModule {
   /**
    * Returns the given implementation as ProfileEditPresenter.
    */
   public ProfileEditPresenter provideLoginSettings(ProfileEditPresenterImpl presenter) {
      return presenter;
   }
}
