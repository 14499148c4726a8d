package app.di.maintenance;

import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;

import app.wallet.di.AppUnderMaintenancePresenter;

public final class AppUnderMaintenanceInjector {

    /**
     * Stores the given presenter on the activity as-is, with no null check.
     */
    public static void injectPresenter(AppUnderMaintenanceActivity instance, AppUnderMaintenancePresenter presenter) {
        instance.presenter = presenter;
    }
}
