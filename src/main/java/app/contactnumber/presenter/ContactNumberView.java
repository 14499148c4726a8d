/*
 * Callbacks ContactNumberPresenterImpl makes for an existing contact, an unregistered contact and
 * a finished Tc version update; its dialog calls come from BaseView.
 */
package app.contactnumber.presenter;

import app.ui.base.BaseView;

/**
 * View to match presenter methods
 */
public interface ContactNumberView extends BaseView {
    void showContactExists(String maskEmail, String emailMessage,String emailData);
    void showContactNotRegistered(String message);
    void onTcVersionUpdated();

}
