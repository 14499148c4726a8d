package app.di.provider;

import app.profile.update.UpdateProfilePresenter;
import app.profile.update.UpdateProfilePresenterImpl;

/**
 * Provides the clearance reminder screen's UpdateProfilePresenter: the implementation, unchanged.
 */
public final class UpdateProfileModule {
   /**
    * Returns the given implementation as UpdateProfilePresenter.
    */
   public UpdateProfilePresenter provideUpdateProfilePresenter(UpdateProfilePresenterImpl presenter) {
      return presenter;
   }
}
