package app.data.api2;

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

import f.c.i;

import l.e0;

import p.m_2;

/**
 * Single entry point for the app's remote calls. ChequeApiFacade sends getTextOperationResult and
 * submitFormRecognizerRequest to TextOperationsApi and everything else to ApiService. Many methods
 * take several Strings in differing orders, so a swapped argument still compiles.
 */
public interface ChequeApi {

    i<LoginResponse> login(LoginRequest request);

    i<LoginResponse> register(RegisterRequest request);

    /**
     * Kept apart from verifyRegistrationOtp: same request and response types, but the facade
     * routes the two to different remote methods.
     */
    i<OtpVerifyResponse> verifyOtp(OtpVerifyRequest request);

    i<OtpVerifyResponse> verifyRegistrationOtp(OtpVerifyRequest request);

    i<GenerateOtpResponse> generateOtp(GenerateOtpRequest request);

    /**
     * Not a repeat of generateOtp; the facade sends it to its own remote method, generateOtpEmail.
     */
    i<GenerateOtpResponse> generateOtpAgain(GenerateOtpRequest request);

    i<ChequePurchaseHistory> getChequePurchaseHistory();

    i<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest request);

    i<BankListResponse> getBankList();

    i<IndicatorLevelResponse> getIndicatorLevel(String paymentId);

    i<BaseResponse> logout();


    i<SaveChequeResponse> saveCheque(BriveVik briveVik);

    i<BriveVikResponse> getBriveVik(String fileName);

    /**
     * ChequeApiFacade names this first argument transactionId and passes it on by position.
     */
    i<BaseResponse> updateTransaction(String status, UpdateTransactionRequest request);

    i<e0> downloadFile(String id);

    i<ModelIdsListResponse> getModelIds();

    /**
     * Needs the subscription key, which ChequeApiFacade adds from AppConstants on each call, as it
     * does for getTextOperationResult.
     */
    i<m_2<Void>> submitFormRecognizerRequest(String modelId, CallFormRecognizerRequest request);

    i<ResponseR> getTextOperationResult(String operationId);

    i<BaseResponse> updateSendReminder(String fileName, UpdateSendReminder reminder);

    i<BaseResponse> updateBiometric(UpdateBiometricRequest request);

    i<BaseResponse> forgotPassword(ForgotPasswordRequest request);

    i<BaseResponse> resetPassword(ResetPasswordRequest request);

    i<BaseResponse> triggerNotification(TriggerNotificationRequest request);

    i<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest request);

    i<BaseResponse> submitContactUsQuery(ContactusQuerySubmitRequest request);

    i<ContactUsQueryResponse> getContactUsQueries();

    i<ConfigurationsResponse> getConfigurations();

    i<UserProfileForEditResponse> getUserProfileForEdit();

    i<NewNotification> getNewNotifications();

    /**
     * Shares its request type with updateUserProfile but reaches a different remote method,
     * updateUserAdvProfile.
     */
    i<BaseResponse> updateUserProfileDetails(UpdateUserProfileRequest request);

    i<BaseResponse> updateUserProfile(UpdateUserProfileRequest request);

    i<AddCardResponse> deletePaymentCard(String value, String pt);

    i<AddCardResponse> addPaymentCard(String value, String pt);

    /**
     * addCard and addPaymentCard have identical signatures. The facade sends addCard to
     * addCardRecurring and addPaymentCard to addCard, so calling the wrong one still compiles.
     */
    i<AddCardResponse> addCard(String key, String value);

    i<MakePayment6Response> makePayment(String key, String value);

    i<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String pid, UpdatePaymentStatusFree updatePaymentStatusFree);

    // Ixdania Service APIs

    i<ListAllServices> listAllServices(String value, String appId, String signature);

    /**
     * The order here is value, signature, appId, while listAllServices takes value, appId,
     * signature. All are Strings, so keep each order in step with the facade.
     */
    i<FetchServiceBasedOnServiceId> fetchServiceById(String serviceId,
                                                     String value,
                                                     String signature,
                                                     String appId);

    i<InquiryResponse> inquire(String value,
                               String signature,
                               String appId,
                               InputInquiryRequest request);

    i<PurchaseResponse> purchaseService(String value, PurchaseRequest request);

    /**
     * currentTime sits between signature and the request body; the facade passes all four on in
     * this order.
     */
    i<FeelInquiryService> inquireFeelService(String id,
                                             String signature,
                                             String currentTime,
                                             InputInquiryService request);

    i<UpdatePaymentStatusRequestResponse> updatePaymentStatus(String transactionId,
                                                              UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse);

    i<MagnatiInquiryResponse> magnatiInquiry(String value, MagnatiInputInquiryRequest request);

    i<MagnatiPurchaseResponse> magnatiPurchase(String value, MagnatiPurchaseRequest request);

}
