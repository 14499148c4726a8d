/*
 * Declares every remote call the app's data layer makes: sign-in, OTP and password flows, cheque
 * records, form recognition, profile, notification and card calls, and the Ixdania service inquiry
 * and purchase calls. Each method returns an RxJava Observable of a response model.
 * ChequeApiFacade implements it by passing each call straight to ApiService, except the two
 * text-operation calls, which go to TextOperationsApi with a subscription key header. The
 * Observable comes back unwrapped, so subscribing, choosing threads and handling errors are left
 * to the caller.
 */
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

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface ChequeApi {

    /**
     * The facade sends this to ApiService.login; register below yields the same LoginResponse type
     * through ApiService.registerNewUser.
     */
    Observable<LoginResponse> login(LoginRequest request);

    Observable<LoginResponse> register(RegisterRequest request);

    /**
     * The facade sends this to ApiService.verifyOtpEmail, while verifyRegistrationOtp goes to
     * ApiService.verifyOtp; both share request and response types, so calling the wrong one still
     * compiles.
     */
    Observable<OtpVerifyResponse> verifyOtp(OtpVerifyRequest request);

    Observable<OtpVerifyResponse> verifyRegistrationOtp(OtpVerifyRequest request);

    /**
     * generateOtp goes to ApiService.generateOtp and generateOtpAgain to
     * ApiService.generateOtpEmail, both with the same request type.
     */
    Observable<GenerateOtpResponse> generateOtp(GenerateOtpRequest request);

    Observable<GenerateOtpResponse> generateOtpAgain(GenerateOtpRequest request);

    /**
     * Served by ApiService.getChequeItTransactions and takes no arguments.
     */
    Observable<ChequePurchaseHistory> getChequePurchaseHistory();

    Observable<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest request);

    Observable<BankListResponse> getBankList();

    Observable<IndicatorLevelResponse> getIndicatorLevel(String paymentId);

    Observable<BaseResponse> logout();


    /**
     * Sends a BriveVik model and yields a SaveChequeResponse; getBriveVik below fetches a
     * BriveVikResponse by a single string key.
     */
    Observable<SaveChequeResponse> saveCheque(BriveVik briveVik);

    Observable<BriveVikResponse> getBriveVik(String fileName);

    /**
     * The first string is forwarded unchanged as the first argument of
     * ApiService.updateTransaction.
     */
    Observable<BaseResponse> updateTransaction(String status, UpdateTransactionRequest request);

    /**
     * Emits the raw OkHttp ResponseBody with no model conversion, so the subscriber must read and
     * close it to release the connection.
     */
    Observable<ResponseBody> downloadFile(String id);

    /**
     * The facade reads these from ApiService.getBankRecModel.
     */
    Observable<ModelIdsListResponse> getModelIds();

    /**
     * Routed to TextOperationsApi with modelId used as the request URL. Emitting Response<Void>
     * instead of a body model lets the caller read the status code and headers; with Retrofit's
     * RxJava adapter a non-2xx status arrives as a Response, not as an error.
     */
    Observable<Response<Void>> submitFormRecognizerRequest(String modelId, CallFormRecognizerRequest request);

    /**
     * operationId is also used as the request URL, so it must be absolute or relative to that
     * Retrofit client's base URL.
     */
    Observable<ResponseR> getTextOperationResult(String operationId);

    Observable<BaseResponse> updateSendReminder(String fileName, UpdateSendReminder reminder);

    Observable<BaseResponse> updateBiometric(UpdateBiometricRequest request);

    Observable<BaseResponse> forgotPassword(ForgotPasswordRequest request);

    Observable<BaseResponse> resetPassword(ResetPasswordRequest request);

    Observable<BaseResponse> triggerNotification(TriggerNotificationRequest request);

    Observable<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest request);

    /**
     * submitContactUsQuery maps to ApiService.createCaseRequest and getContactUsQueries to
     * ApiService.createCaseLov.
     */
    Observable<BaseResponse> submitContactUsQuery(ContactusQuerySubmitRequest request);

    Observable<ContactUsQueryResponse> getContactUsQueries();

    Observable<ConfigurationsResponse> getConfigurations();

    Observable<UserProfileForEditResponse> getUserProfileForEdit();

    /**
     * The facade serves this from ApiService.getUserAdvProfile.
     */
    Observable<NewNotification> getNewNotifications();

    /**
     * updateUserProfileDetails goes to ApiService.updateUserAdvProfile and updateUserProfile to
     * ApiService.updateUserProfile, with the same request type.
     */
    Observable<BaseResponse> updateUserProfileDetails(UpdateUserProfileRequest request);

    Observable<BaseResponse> updateUserProfile(UpdateUserProfileRequest request);

    /**
     * The three card calls share AddCardResponse: deletePaymentCard goes to
     * ApiService.addCardToken, addPaymentCard to ApiService.addCard and addCard to
     * ApiService.addCardRecurring, each forwarding its two strings in order.
     */
    Observable<AddCardResponse> deletePaymentCard(String value, String pt);

    Observable<AddCardResponse> addPaymentCard(String value, String pt);

    Observable<AddCardResponse> addCard(String key, String value);

    Observable<MakePayment6Response> makePayment(String key, String value);

    /**
     * Sends an UpdatePaymentStatusFree body but returns the same type as updatePaymentStatus
     * below.
     */
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String pid, UpdatePaymentStatusFree updatePaymentStatusFree);

    // Ixdania Service APIs

    Observable<ListAllServices> listAllServices(String value, String appId, String signature);

    /**
     * The Ixdania calls take their strings in differing orders (listAllServices: value, appId,
     * signature; this one: serviceId, value, signature, appId; inquire: value, signature, appId),
     * and the facade forwards each in declared order, so callers must match each signature
     * exactly.
     */
    Observable<FetchServiceBasedOnServiceId> fetchServiceById(String serviceId,
                                                     String value,
                                                     String signature,
                                                     String appId);

    Observable<InquiryResponse> inquire(String value,
                               String signature,
                               String appId,
                               InputInquiryRequest request);

    Observable<PurchaseResponse> purchaseService(String value, PurchaseRequest request);

    /**
     * Goes to ApiService.feeInquirySingleService with id, signature and currentTime forwarded in
     * that order.
     */
    Observable<FeelInquiryService> inquireFeelService(String id,
                                             String signature,
                                             String currentTime,
                                             InputInquiryService request);

    /**
     * The same UpdatePaymentStatusRequestResponse type is both sent as the body and returned.
     */
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatus(String transactionId,
                                                              UpdatePaymentStatusRequestResponse updatePaymentStatusRequestResponse);

    /**
     * magnatiInquiry and magnatiPurchase each forward one string and a request model to the
     * like-named ApiService methods.
     */
    Observable<MagnatiInquiryResponse> magnatiInquiry(String value, MagnatiInputInquiryRequest request);

    Observable<MagnatiPurchaseResponse> magnatiPurchase(String value, MagnatiPurchaseRequest request);

}
