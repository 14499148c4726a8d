/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable, so a request
 * is sent only when something subscribes, and sent again on each new subscription. Fixed-path
 * calls resolve against the client's base URL. The @Url methods instead take the address from the
 * caller, which Retrofit resolves against the base URL only when it is relative. Service inquiry
 * and purchase calls take a reference-id header per call, and some also take channel and entity-id
 * headers. Several account calls instead carry a fixed refId or guid header. No call order is
 * enforced here; sequencing, such as generating and then verifying an OTP, is left to callers.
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
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Paths here begin with a slash, so Retrofit resolves them from the host root of the base URL,
 * dropping any path segment the base URL itself carries.
 */
public interface ApiService {

    @POST("/api/v1/feeInquirySingleService")
    Observable<FeelInquiryService> feeInquirySingleService(@Header("X-Api-Ref-Id") String refId,
                                                  @Header("channel") String channel,
                                                  @Header("entity-id") String entity_id,
                                                  @Body InputInquiryService inputInquiryService);

    /**
     * Takes the same three headers as feeInquirySingleService but a different request and response
     * model, so callers can reuse the header values while building an InputInquiryRequest body.
     */
    @POST("/api/v1/Inquiry")
    Observable<InquiryResponse> inquiry(@Header("X-Api-Ref-Id") String refId,
                               @Header("channel") String channel,
                               @Header("entity-id") String entity_id,
                               @Body InputInquiryRequest inputInquiryService);

    /**
     * Only the reference-id header is attached here; unlike the inquiry calls above, no channel or
     * entity-id header is sent.
     */
    @POST("/api/v1/magnatiInquiry")
    Observable<MagnatiInquiryResponse> magnatiInquiry(@Header("X-Api-Ref-Id") String refId,
                                             @Body MagnatiInputInquiryRequest inputInquiryService);

    /**
     * Like the inquiry just above, this sends only the reference-id header, with all purchase
     * details carried in the body.
     */
    @POST("/api/v1/magnatipurchase")
    Observable<MagnatiPurchaseResponse> magnatiPurchase(@Header("X-Api-Ref-Id") String refId,
                                               @Body MagnatiPurchaseRequest magnatiPurchaseRequest);

    /**
     * A GET with no body or query, so the three headers are the request's only inputs.
     */
    @GET("/api/v1/listAllServices")
    Observable<ListAllServices> listAllServices(@Header("X-Api-Ref-Id") String refId,
                                       @Header("channel") String channel,
                                       @Header("entity-id") String entity_id);

    /**
     * The service id travels in a serviceid header rather than in the path or query, so it never
     * appears in the URL, and a null serviceId drops the header entirely.
     */
    @GET("/api/v1/fetchServiceBasedonServiceID")
    Observable<FetchServiceBasedOnServiceId> fetchServiceById(@Header("X-Api-Ref-Id") String refId,
                                                     @Header("channel") String channel,
                                                     @Header("entity-id") String entity_id,
                                                     @Header("serviceid") String serviceId);

    /**
     * Takes only the reference-id header; everything else about the purchase lives in
     * PurchaseRequest.
     */
    @POST("/api/v1/purchase")
    Observable<PurchaseResponse> purchase(@Header("X-Api-Ref-Id") String refId,
                                 @Body PurchaseRequest purchaseRequest);

    /**
     * The refId:true entry is a fixed header sent on every call of this method. Other methods
     * instead take an X-Api-Ref-Id value as an argument. Login and registration both decode into
     * LoginResponse.
     */
    @Headers({"refId:true"})
    @POST("/api/v1/standard/login")
    Observable<LoginResponse> login(@Body LoginRequest request);

    @Headers({"refId:true"})
    @POST("/api/v1/standard/registernewuser")
    Observable<LoginResponse> registerNewUser(@Body RegisterRequest request);

    /**
     * Carries the fixed guid:true header rather than refId, as generateOtpEmail does. The matching
     * verifyOtp and verifyOtpEmail calls carry refId instead.
     */
    @Headers({"guid:true"})
    @POST("/api/v1/mobile/generateotp")
    Observable<GenerateOtpResponse> generateOtp(@Body GenerateOtpRequest request);

    /**
     * Posts the contact-us form as the body and returns only the common BaseResponse.
     */
    @POST("/api/v1/standard/createcasereq")
    Observable<BaseResponse> createCaseRequest(@Body ContactusQuerySubmitRequest ride);

    @POST("/api/v1/save/deviceinfo")
    Observable<BaseResponse> saveDeviceInfo(@Body SaveDeviceInfoRequest request);

    @Headers({"refId:true"})
    @POST("/api/v1/standard/forgotpassword")
    Observable<BaseResponse> forgotPassword(@Body ForgotPasswordRequest request);

    @Headers({"refId:true"})
    @POST("/api/v1/mobile/verifyotp")
    Observable<OtpVerifyResponse> verifyOtp(@Body OtpVerifyRequest request);

    /**
     * Unlike forgotPassword, this call carries no fixed header entry.
     */
    @POST("/api/v1/standard/resetpassword")
    Observable<BaseResponse> resetPassword(@Body ResetPasswordRequest request);

    @POST("/api/v1/mobile/checkexists")
    Observable<CheckExistsContactResponse> checkContactExists(@Body CheckContactExistRequest request);

    @GET("/api/v1/standard/getuserprofile")
    Observable<UserProfileForEditResponse> getUserProfile();

    @POST("/api/v1/standard/updateuserprofile")
    Observable<BaseResponse> updateUserProfile(@Body UpdateUserProfileRequest request);

    @POST("/api/v1/standard/updateuseradvprofile")
    Observable<BaseResponse> updateUserAdvProfile(@Body UpdateUserProfileRequest request);

    /**
     * Decodes the advanced profile into a NewNotification model, not the
     * UserProfileForEditResponse that getUserProfile returns.
     */
    @GET("/api/v1/standard/getuseradvprofile")
    Observable<NewNotification> getUserAdvProfile();

    @POST("/api/v1/standard/logout")
    Observable<BaseResponse> logout();

    @GET("/api/v1/configurations/getbankslist")
    Observable<BankListResponse> getBanksList();

    @GET("/api/v1/configurations/getconfigurations")
    Observable<ConfigurationsResponse> getConfigurations();

    @GET("/api/v1/standard/chequeittransactions")
    Observable<ChequePurchaseHistory> getChequeItTransactions();

    /**
     * Posts the BriveVik model and returns SaveChequeResponse. Reading goes through getBriveVik,
     * which uses a caller-supplied URL and a different response type.
     */
    @POST("/api/v1/save/cheque")
    Observable<SaveChequeResponse> saveCheque(@Body BriveVik briveVik);
    @Headers({"guid:true"})
    @POST("/api/v1/mobile/generateotpemail")
    Observable<GenerateOtpResponse> generateOtpEmail(@Body GenerateOtpRequest request);

    @GET()
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
    @Headers({"refId:true"})
    @POST("/api/v1/mobile/verifyotpemail")
    Observable<OtpVerifyResponse> verifyOtpEmail(@Body OtpVerifyRequest request);
    @POST("/api/v1/standard/triggernotification")
    Observable<BaseResponse> triggerNotification(@Body TriggerNotificationRequest request);
    /**
     * The body is a string the caller has already built, and the target URL is supplied per call.
     * addCard and addCardRecurring below have the same shape and differ only in the URL the caller
     * passes.
     */
    @POST()
    @Streaming
    Observable<AddCardResponse> addCardToken(@Url String url, @Body String request);
    @POST()
    @Streaming
    Observable<AddCardResponse> addCard(@Url String url, @Body String request);
    @POST()
    @Streaming
    Observable<AddCardResponse> addCardRecurring(@Url String url, @Body String request);


    /**
     * Takes its address from the caller; an absolute URL replaces the base URL, while a relative
     * one is resolved against it.
     */
    @POST()
    @Streaming
    Observable<BaseResponse> updateTransaction(@Url String url, @Body UpdateTransactionRequest updateTransactionRequest);


    @POST
    @Streaming
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(@Url String url, @Body UpdatePaymentStatusFree request);

    /**
     * The same model type serves as both request body and response, so fields set by the caller
     * and fields filled by the server share one class.
     */
    @POST
    @Streaming
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatus(@Url String url, @Body UpdatePaymentStatusRequestResponse updatePaymentStatusRequest);
    /**
     * As with the card calls, the payment body is a prebuilt string; the response decodes into
     * MakePayment6Response.
     */
    @POST
    @Streaming
    Observable<MakePayment6Response> makePayment(@Url String url, @Body String mPayment);
    @POST()
    @Streaming
    Observable<BaseResponse> updateSendReminder(@Url String url, @Body UpdateSendReminder updateSendReminder);
    /**
     * These GET calls take their whole address from the argument, and the body is decoded into the
     * typed model like the other calls.
     */
    @GET
    @Streaming
    Observable<BriveVikResponse> getBriveVik(@Url String url);
    @GET
    @Streaming
    Observable<IndicatorLevelResponse> getIndicatorLevel(@Url String url);

    @GET("/api/v1/standard/getBankRecModel")
    Observable<ModelIdsListResponse> getBankRecModel();

    @GET("/api/v1/standard/createcaselov")
    Observable<ContactUsQueryResponse> createCaseLov();


    @POST("/api/v1/standard/updatebiometric")
    Observable<BaseResponse> updateBiometric(@Body UpdateBiometricRequest request);

}
