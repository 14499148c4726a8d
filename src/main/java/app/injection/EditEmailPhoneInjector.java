/*
 * Declares how a component injects dependencies into EditEmailPhoneActivity.
 */
package app.injection;

import com.ixmevex.ui.editemailphone.view.EditEmailPhoneActivity;

public interface EditEmailPhoneInjector {

    void inject(EditEmailPhoneActivity editEmailPhoneActivity);

}
