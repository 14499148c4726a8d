/*
 * Exposes UserProfilePresenterImpl as UserProfilePresenter. UserProfileFactory invokes its only
 * method but returns the argument, not this return value.
 */
package app.di.provider;

import app.userprofile.presenter.UserProfilePresenter;
import app.userprofile.presenter.UserProfilePresenterImpl;

public final class UserProfileModule {
   /**
    * Returns the given implementation as UserProfilePresenter, unchanged.
    */
   public UserProfilePresenter provideUserProfilePresenter(UserProfilePresenterImpl presenter) {
      return presenter;
   }
}
