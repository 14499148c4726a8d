/*
 * Declares the purchase-screen presenter contract, bound to PurchaseView through
 * Presenter<PurchaseView>. The load methods fetch the profile, services and payment methods. The
 * submit and verify methods send purchase, inquiry and payment requests, and the Magnati variants
 * take their own request types.
 */
package app.payment.presenter;

import com.ixmevex.data.api.models.ixdania.inquiryapi.InputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseRequest;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;

import app.ui.base.Presenter;

public interface PurchasePresenter extends Presenter<PurchaseView> {
    void submitPurchase(String eid, PurchaseRequest purchaseRequest);

    void loadServiceList();

    void loadUserProfile();

    void submitInquiry(String eiId, String service_id, String feel_id, InputInquiryRequest inputInquiryRequest);

    void submitMagnatiPurchase(String eiId, MagnatiPurchaseRequest purchaseRequest);

    void submitMagnatiInquiry(String eid, MagnatiInputInquiryRequest magnatiInputInquiryRequest);

    void loadAllServices();

    /**
     * Takes the same three identifiers as submitInquiry, but no request body.
     */
    void verifyInquiry(String eid, String service_id, String feel_id);

    void loadPaymentMethods();

    void submitPayment(String eid, String amount, String currency, String saveCard);
}
