package app.di.provider;

import app.dashboard.mvp.DashboardPresenter;
import app.dashboard.mvp.DashboardPresenterImpl;

/**
 * Provides the DashboardPresenterImpl presenter under its interface.
 */
public final class DashboardPresenterModule {
   /**
    * Returns the given implementation as DashboardPresenter, unchanged.
    */
   public DashboardPresenter provideDashboardPresenter(DashboardPresenterImpl presenter) {
      return presenter;
   }
}
