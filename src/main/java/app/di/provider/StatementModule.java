package app.di.provider;

import app.userprofile.presenter.UserProfilePresenter;
import app.userprofile.presenter.UserProfilePresenterImpl;

public final class StatementModule {
   /**
    * Returns the given implementation as UserProfilePresenter, unchanged.
    */
   public UserProfilePresenter provideStatement(UserProfilePresenterImpl presenter) {
      return presenter;
   }
}
