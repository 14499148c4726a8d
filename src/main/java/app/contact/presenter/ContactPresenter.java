/*
 * Presenter contract for contact: loading query-type options and submitting a contact query
 * request.
 */
package app.contact.presenter;

import app.ui.base.Presenter;

import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;

public interface ContactPresenter extends Presenter<ContactView> {

    void loadQueryOptions();

    void submitQuery(ContactusQuerySubmitRequest request);
}
