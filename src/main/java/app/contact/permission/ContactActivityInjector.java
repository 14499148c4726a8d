/*
 * Assigns a ContactPresenter to a ContactActivity's public presenter field; injectPresenter does
 * nothing else.
 */
package app.contact.permission;

import app.contact.presenter.ContactPresenter;

import com.ixmevex.ui.contact.view.ContactActivity;

public final class ContactActivityInjector {


    public static void injectPresenter(ContactActivity activity, ContactPresenter presenter) {
        activity.presenter = presenter;
    }

}
