/*
 * Contract for filling the injectable members of a ClearanceReminderActivity.
 */
package app.injection;

import com.ixmevex.ui.clearancereminder.view.ClearanceReminderActivity;

public interface ClearanceReminderInjector {
    void injectMembers(ClearanceReminderActivity attachActivity);

}
