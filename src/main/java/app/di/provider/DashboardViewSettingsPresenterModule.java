package app.di.provider;

import app.dashboardview.presenter.DashboardViewSettingsPresenter;
import app.dashboardview.presenter.DashboardViewSettingsPresenterImpl;

/**
 * Provides the screen's DashboardViewSettingsPresenter: the implementation, unchanged.
 */
public final class DashboardViewSettingsPresenterModule {
   /**
    * Returns the given implementation as DashboardViewSettingsPresenter.
    */
   public DashboardViewSettingsPresenter provideDashboardViewSettings(DashboardViewSettingsPresenterImpl presenter) {
      return presenter;
   }
}
