package app.di.provider;

import app.dashboard.mvp.DashboardPresenter;
import app.dashboard.mvp.DashboardPresenter2;

/**
 * Provides the DashboardPresenter2 presenter under its interface.
 */
public final class DashboardPresenterModule {
   /**
    * Returns the given implementation as DashboardPresenter, unchanged.
    */
   public DashboardPresenter provideDashboardPresenter(DashboardPresenter2 presenter) {
      return presenter;
   }
}
