/*
 * Contract for filling the injectable members of a ContactNumberActivity.
 */
package app.injection;

import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;

public interface ContactNumberInjector {
    void injectMembers(ContactNumberActivity attachActivity);

}
