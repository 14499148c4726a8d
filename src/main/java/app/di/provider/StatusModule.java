package app.di.provider;

import app.core.ui.status.presenter.StatusPresenter;
import app.core.ui.status.presenter.StatusPresenterImpl;

/**
 * Provides the StatusPresenterImpl presenter under its interface.
 */
public final class StatusModule {
   /**
    * Returns the given implementation as StatusPresenter, unchanged.
    */
   public StatusPresenter provideStatusPresenter(StatusPresenterImpl presenter) {
      return presenter;
   }
}
