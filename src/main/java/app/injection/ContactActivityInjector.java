/*
 * Declares one method, injectView, taking the ContactActivity to be injected.
 */
package app.injection;

import com.ixmevex.ui.contact.view.ContactActivity;

public interface ContactActivityInjector {
    void injectView(ContactActivity view);
}
