package app.contactnumber.injection;

import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;

import app.contactnumber.presenter.ContactNumberPresenter;

/**
 * Injects the presenter into the field of the receiving activity.
 */
public final class ContactNumberInjector {

    /**
     * Plain field assignment with no null check; whatever is passed is stored as it is.
     */
    public static void injectPresenter(ContactNumberActivity receiver, ContactNumberPresenter presenter) {
        receiver.presenter = presenter;
    }
}
