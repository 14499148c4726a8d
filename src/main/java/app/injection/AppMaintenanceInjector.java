/*
 * Single entry point that injects an AppUnderMaintenanceActivity's dependencies.
 */
package app.injection;

import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;

public interface AppMaintenanceInjector {

    void inject(AppUnderMaintenanceActivity appUnderMaintenanceActivity);

}
