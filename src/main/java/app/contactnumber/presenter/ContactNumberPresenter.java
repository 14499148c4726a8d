/*
 * Declares the contact-number screen's two actions: checking whether a contact exists and updating
 * the Tc version number.
 */
package app.contactnumber.presenter;

import com.ixmevex.data.api.models.request.CheckContactExistRequest;

import app.ui.base.Presenter;

/**
 * Presenter
 */
public interface ContactNumberPresenter extends Presenter<ContactNumberView> {
    void checkContactExist(CheckContactExistRequest request);
    void updateTcVersion(int version);
}
