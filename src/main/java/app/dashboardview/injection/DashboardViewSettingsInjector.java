package app.dashboardview.injection;

import com.ixmevex.ui.subsettings.dashboardview.view.DashboardViewSettingsActivity;

import app.dashboardview.presenter.DashboardViewSettingsPresenter;

/**
 * Injects the presenter into the field of the receiving activity.
 */
public final class DashboardViewSettingsInjector {

    /**
     * Plain field assignment with no null check; the activity's presenter field is overwritten
     * with whatever is passed.
     */
    public static void injectPresenter(DashboardViewSettingsActivity receiver, DashboardViewSettingsPresenter presenter) {
        receiver.presenter = presenter;
    }
}
