/*
 * Implements ChequeApi as a plain pass-through: each method calls one method on ApiService or
 * TextOperationsApi and returns its Observable untouched, with no caching, retries, threading or
 * mapping. The only value it supplies itself is the Ocp-Apim-Subscription-Key header for the two
 * TextOperationsApi calls, read from AppConstants on each call. Several interface names differ
 * from the ApiService methods behind them, so the mapping here is where to check which endpoint a
 * call reaches. It holds no state beyond the two injected services.
 */
package app.data.api2;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.adcb.MakePayment6Response;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.ixdania.fetchServiceBasedOnServiceId.FetchServiceBasedOnServiceId;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.FeelInquiryService;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.InputInquiryService;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InquiryResponse;
import com.ixmevex.data.api.models.ixdania.listAllServices.ListAllServices;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.magnatiInquiryApi.MagnatiInquiryResponse;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseRequest;
import com.ixmevex.data.api.models.ixdania.magnatipurchaseapi.MagnatiPurchaseResponse;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseResponse;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.data.api.models.payment_method.UpdatePaymentStatusFree;
import com.ixmevex.data.api.models.prediction.ModelIdsListResponse;
import com.ixmevex.data.api.models.request.CallFormRecognizerRequest;
import com.ixmevex.data.api.models.request.CheckContactExistRequest;
import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;
import com.ixmevex.data.api.models.request.ForgotPasswordRequest;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.request.ResetPasswordRequest;
import com.ixmevex.data.api.models.request.SaveDeviceInfoRequest;
import com.ixmevex.data.api.models.request.TriggerNotificationRequest;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateSendReminder;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.data.api.models.response.BankListResponse;
import com.ixmevex.data.api.models.response.CheckExistsContactResponse;
import com.ixmevex.data.api.models.response.BriveVikResponse;
import com.ixmevex.data.api.models.response.ChequePurchaseHistory;
import com.ixmevex.data.api.models.response.ConfigurationsResponse;
import com.ixmevex.data.api.models.response.ContactUsQueryResponse;
import com.ixmevex.data.api.models.response.GenerateOtpResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.response.OtpVerifyResponse;
import com.ixmevex.data.api.models.response.SaveChequeResponse;
import com.ixmevex.data.api.models.response.UserProfileForEditResponse;
import com.ixmevex.data.api.models.textoperations.ResponseR;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ChequeApiFacade implements ChequeApi {

    /**
     * Public and non-final, so code holding the facade can replace it; every call except the two
     * text operations reads it at call time.
     */
    public ApiService remoteService;
    /**
     * Used only by getTextOperationResult and submitFormRecognizerRequest.
     */
    public TextOperationsApi textService;

    /**
     * No null check is made; a null service shows up as a NullPointerException on the first call
     * routed to it.
     */
    public ChequeApiFacade(ApiService remoteService, TextOperationsApi textService) {
        this.remoteService = remoteService;
        this.textService = textService;
    }

    /**
     * The id argument becomes the first argument of ApiService.purchase.
     */
    @Override
    public Observable<PurchaseResponse> purchaseService(String id,
                                               PurchaseRequest request) {
        return remoteService.purchase(id, request);
    }

    @Override
    public Observable<BaseResponse> updateBiometric(UpdateBiometricRequest request) {
        return remoteService.updateBiometric(request);
    }

    @Override
    public Observable<LoginResponse> login(LoginRequest request) {
        return remoteService.login(request);
    }

    /**
     * Model ids come from ApiService.getBankRecModel.
     */
    @Override
    public Observable<ModelIdsListResponse> getModelIds() {
        return remoteService.getBankRecModel();
    }

    @Override
    public Observable<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest request) {
        return remoteService.saveDeviceInfo(request);
    }

    @Override
    public Observable<BaseResponse> updateSendReminder(String s, UpdateSendReminder updateSendReminder) {
        return remoteService.updateSendReminder(s, updateSendReminder);
    }

    @Override
    public Observable<BaseResponse> updateUserProfile(UpdateUserProfileRequest request) {
        return remoteService.updateUserProfile(request);
    }

    @Override
    public Observable<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest request) {
        return remoteService.checkContactExists(request);
    }

    /**
     * Goes to ApiService.addCardRecurring, not ApiService.addCard, which addPaymentCard uses.
     */
    @Override
    public Observable<AddCardResponse> addCard(String key, String value) {
        return remoteService.addCardRecurring(key, value);
    }

    /**
     * The key is fetched from AppConstants at each call rather than stored, and is sent as the
     * header; operationId becomes the request URL.
     */
    @Override
    public Observable<ResponseR> getTextOperationResult(String operationId) {
        return textService.fetchTextOperation(AppConstants.getOCPAPIMSubscriptionKey(), operationId);
    }

    @Override
    public Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatus(String transactionId, UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse) {
        return remoteService.updatePaymentStatus(transactionId, updatePaymentStatusRequestResponse);
    }

    @Override
    public Observable<GenerateOtpResponse> generateOtp(GenerateOtpRequest request) {
        return remoteService.generateOtp(request);
    }

    /**
     * Same header handling as getTextOperationResult; modelId becomes the POST URL and the reply
     * is a body-less Response.
     */
    @Override
    public Observable<Response<Void>> submitFormRecognizerRequest(String modelId, CallFormRecognizerRequest request) {
        return textService.submitFormRecognizer(AppConstants.getOCPAPIMSubscriptionKey(), modelId, request);
    }

    /**
     * Contact-us submissions reach ApiService.createCaseRequest.
     */
    @Override
    public Observable<BaseResponse> submitContactUsQuery(ContactusQuerySubmitRequest request) {
        return remoteService.createCaseRequest(request);
    }

    /**
     * History comes from ApiService.getChequeItTransactions.
     */
    @Override
    public Observable<ChequePurchaseHistory> getChequePurchaseHistory() {
        return remoteService.getChequeItTransactions();
    }

    @Override
    public Observable<FeelInquiryService> inquireFeelService(String id,
                                                    String signature,
                                                    String currentTime,
                                                    InputInquiryService request) {
        // Forwards all four arguments in order to ApiService.feeInquirySingleService.
        return remoteService.feeInquirySingleService(id, signature, currentTime, request);
    }

    @Override
    public Observable<ConfigurationsResponse> getConfigurations() {
        return remoteService.getConfigurations();
    }

    @Override
    public Observable<MakePayment6Response> makePayment(String key, String value) {
        return remoteService.makePayment(key, value);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String filePath) {
        return remoteService.downloadFile(filePath);
    }

    @Override
    public Observable<BaseResponse> updateUserProfileDetails(UpdateUserProfileRequest request) {
        // Goes to ApiService.updateUserAdvProfile, whereas updateUserProfile uses
        // ApiService.updateUserProfile.
        return remoteService.updateUserAdvProfile(request);
    }

    @Override
    public Observable<OtpVerifyResponse> verifyOtp(OtpVerifyRequest request) {
        // Goes to ApiService.verifyOtpEmail; ApiService.verifyOtp serves verifyRegistrationOtp
        // instead.
        return remoteService.verifyOtpEmail(request);
    }

    @Override
    public Observable<ContactUsQueryResponse> getContactUsQueries() {
        // Queries come from ApiService.createCaseLov.
        return remoteService.createCaseLov();
    }

    @Override
    public Observable<FetchServiceBasedOnServiceId> fetchServiceById(String serviceId, String value, String signature, String appId) {
        return remoteService.fetchServiceById(serviceId, value, signature, appId);
    }

    @Override
    public Observable<BaseResponse> resetPassword(ResetPasswordRequest request) {
        return remoteService.resetPassword(request);
    }

    @Override
    public Observable<InquiryResponse> inquire(String value, String signature, String appId, InputInquiryRequest request) {
        // ApiService.inquiry takes the same argument order as the interface.
        return remoteService.inquiry(value, signature, appId, request);
    }

    @Override
    public Observable<BaseResponse> triggerNotification(TriggerNotificationRequest request) {
        return remoteService.triggerNotification(request);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return remoteService.logout();
    }

    @Override
    public Observable<AddCardResponse> addPaymentCard(String key, String value) {
        // Goes to ApiService.addCard, while the facade's own addCard uses
        // ApiService.addCardRecurring.
        return remoteService.addCard(key, value);
    }

    @Override
    public Observable<MagnatiPurchaseResponse> magnatiPurchase(String value, MagnatiPurchaseRequest request) {
        return remoteService.magnatiPurchase(value, request);
    }

    @Override
    public Observable<GenerateOtpResponse> generateOtpAgain(GenerateOtpRequest request) {
        // Resend goes to ApiService.generateOtpEmail, not ApiService.generateOtp.
        return remoteService.generateOtpEmail(request);
    }

    @Override
    public Observable<MagnatiInquiryResponse> magnatiInquiry(String value, MagnatiInputInquiryRequest request) {
        return remoteService.magnatiInquiry(value, request);
    }

    @Override
    public Observable<SaveChequeResponse> saveCheque(BriveVik briveVik) {
        return remoteService.saveCheque(briveVik);
    }

    @Override
    public Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String pId, UpdatePaymentStatusFree updatePaymentStatusFree) {
        return remoteService.updatePaymentStatusFree(pId, updatePaymentStatusFree);
    }

    @Override
    public Observable<AddCardResponse> deletePaymentCard(String key, String value) {
        // Deletion goes to ApiService.addCardToken.
        return remoteService.addCardToken(key, value);
    }

    @Override
    public Observable<ListAllServices> listAllServices(String value, String appId, String signature) {
        // Arguments keep the order value, appId, signature, unlike fetchServiceById and inquire.
        return remoteService.listAllServices(value, appId, signature);
    }

    @Override
    public Observable<LoginResponse> register(RegisterRequest request) {
        // Registration goes to ApiService.registerNewUser.
        return remoteService.registerNewUser(request);
    }

    @Override
    public Observable<OtpVerifyResponse> verifyRegistrationOtp(OtpVerifyRequest request) {
        // Goes to ApiService.verifyOtp, the like-named method that the facade's verifyOtp does not
        // use.
        return remoteService.verifyOtp(request);
    }

    @Override
    public Observable<BankListResponse> getBankList() {
        // Bank list comes from ApiService.getBanksList.
        return remoteService.getBanksList();
    }

    @Override
    public Observable<IndicatorLevelResponse> getIndicatorLevel(String paymentId) {
        return remoteService.getIndicatorLevel(paymentId);
    }

    @Override
    public Observable<BriveVikResponse> getBriveVik(String transactionId) {
        return remoteService.getBriveVik(transactionId);
    }

    @Override
    public Observable<BaseResponse> updateTransaction(String transactionId, UpdateTransactionRequest request) {
        return remoteService.updateTransaction(transactionId, request);
    }

    @Override
    public Observable<UserProfileForEditResponse> getUserProfileForEdit() {
        // Profile for editing comes from ApiService.getUserProfile.
        return remoteService.getUserProfile();
    }

    @Override
    public Observable<BaseResponse> forgotPassword(ForgotPasswordRequest request) {
        return remoteService.forgotPassword(request);
    }

    @Override
    public Observable<NewNotification> getNewNotifications() {
        // New notifications come from ApiService.getUserAdvProfile.
        return remoteService.getUserAdvProfile();
    }

}
