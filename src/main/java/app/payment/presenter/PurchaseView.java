/*
 * Declares the callbacks a purchase presenter uses to drive the screen. These cover showing and
 * hiding progress, dialogs and errors. There is one display method for each result: the profile,
 * the service list, purchase and Magnati purchase results, the inquiry result, saved cards and
 * payment options. Results arrive as the data-layer response models.
 */
package app.payment.presenter;

import com.ixmevex.data.api.models.ixdania.inputInquiryService.FeelInquiryService;
import com.ixmevex.data.api.models.ixdania.listAllServices.ListAllServices;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseResponse;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseResponse;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;

import app.ui.base.BaseView;

import java.util.List;

public interface PurchaseView extends BaseView {

    void showUserProfile(UserProfileForEditResponse userProfileForEditResponse);

    void showMagnatiPurchaseResult(MagnatiPurchaseResponse response);

    /**
     * Arguments are matched by position: two ints, then two doubles, then a String.
     */
    void showMerchantLocation(int radious, int length, double latitude, double latitude1, String longitude);

    void showDialog(String title, String message);

    void hideProgress();

    void showProgress();

    void showServices(ListAllServices service);

    void showPaymentOptions();

    void showPurchaseResult(PurchaseResponse response);

    void showError4(String error);

    void showSavedCards(List<SaveCardData> saveCardDataList);

    void showInquiryResult(FeelInquiryService feelInquiryService);


}
