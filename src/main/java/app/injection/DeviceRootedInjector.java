/*
 * Declares how a component injects dependencies into DeviceRootedActivity.
 */
package app.injection;

import com.ixmevex.ui.devicerooted.view.DeviceRootedActivity;

public interface DeviceRootedInjector {

    void inject(DeviceRootedActivity deviceRootedActivity);

}
