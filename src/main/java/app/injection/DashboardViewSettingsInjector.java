/*
 * Declares the injection entry point for DashboardViewSettingsActivity, which an implementing
 * component fills.
 */
package app.injection;

import com.ixmevex.ui.subsettings.dashboardview.view.DashboardViewSettingsActivity;

/**
 * Dashboard Settings component
 */
public interface DashboardViewSettingsInjector {

    void inject(DashboardViewSettingsActivity dashboardViewSettingsActivity);

}
