/*
 * Returns the BriveVikPresenterImpl it is given as the BriveVikPresenter interface, unchanged and
 * unwrapped.
 */
package app.di.provider;

import app.brivevik.presenter.BriveVikPresenter;
import app.brivevik.presenter.BriveVikPresenterImpl;

public final class BriveVikModule {
   public BriveVikPresenter provideBriveVikPresenter(BriveVikPresenterImpl presenter) {
      return presenter;
   }
}
