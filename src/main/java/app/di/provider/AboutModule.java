/*
 * Returns the AboutPresenterImpl it is given as the AboutPresenter interface, as the same object.
 */
package app.di.provider;

import app.about.presenter.AboutPresenter;
import app.about.presenter.AboutPresenterImpl;

public final class AboutModule {
   public AboutPresenter provideAboutPresenter(AboutPresenterImpl presenter) {
      return presenter;
   }
}
