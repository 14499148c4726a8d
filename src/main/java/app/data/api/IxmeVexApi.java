/*
 * Declares one contract that covers three kinds of work. Plain getters and setters take or return
 * values at once on the calling thread. Observable and Completable methods handle User,
 * StoredNotification, BankDetails and Response values. Further Observable methods take request
 * models or raw string parameters and emit response models. Results and failures of the stream
 * methods reach subscribers through onNext and onError. ApiErrorSubscriber is one such subscriber,
 * and its error path calls getSettings(1) on this same contract to turn server status codes into
 * messages.
 */
package app.data.api;

import androidx.lifecycle.LiveData;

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

import app.data.bank.BankDetails;
import app.data.notification.StoredNotification;
import app.data.response.Response;
import app.user.db.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import io.reactivex.Completable;

public interface IxmeVexApi {

    /**
     * These accessors return plain values directly, unlike the Observable-wrapped methods below.
     */
    boolean    isLoggedIn();
    void       setLoggedIn(boolean value);
    boolean    isRememberMe();
    void       setRememberMe(boolean value);
    boolean    isOnboardingDone();
    void       setFirstLaunch(boolean value);
    void       setBiometricEnabled(boolean value);
    boolean    isBiometricEnabled();
    void       setBiometricLock(boolean value);
    String     getRefreshToken();
    void       setRefreshToken(String token);
    void       setInstallCampaignId(String campaignId);
    /**
     * Token values are read and written through several distinct methods here (getRefreshToken,
     * getAuthToken, getSessionToken, getUserSession, and setRefreshToken, setAuthTokenValue,
     * setAccessToken, setSessionToken, saveUserSession). Nothing in the interface ties a given
     * setter to a given getter, so check the implementing class before replacing one token call
     * with another.
     */
    String     getAuthToken();
    void       setAuthTokenValue(String token);
    void       setAccessToken(String token);
    boolean    hasSession();
    String     getSessionToken();
    String     getLanguage();
    void       setCardSaved(boolean value);
    void       setNotificationsEnabled(boolean value);
    boolean    isNotificationsEnabled();
    void       setReminderEnabled(boolean value);
    /**
     * The only LiveData return here; every other cached read is wrapped in an Observable.
     */
    LiveData<List<StoredNotification>> observeCachedItems();
    /**
     * Emits the same List<BankDetails> type as getBankDetails further down, so an observer written
     * for one fits the other; which data each reads is left to the implementation.
     */
    Observable<List<BankDetails>> getCachedBankDetails();
    /**
     * Takes the same StoredNotification type as insertNotification and emits the same
     * Observable<Long>, so the two match at the type level only.
     */
    Observable<Long>    insertLiveItem(StoredNotification item);
    Observable<User>    getCachedItemById(String itemId);
    /**
     * These two emit Integer while the other insert methods emit Long, so an observer typed for
     * one family does not compile against the other.
     */
    Observable<Integer> insertCacheItem(User item);
    Observable<Integer> updateCacheItem(User item);


    /**
     * Stores a Response, the same type getSettings(int) emits.
     * ApiErrorSubscriber.findApplicationCode reads getSettings(1) and walks its
     * getSettings().getApplicationCodes(), so the Response kept for type 1 decides which dialog
     * text an error status code maps to.
     */
    Observable<Long>             insertSettings(Response settings);
    /**
     * ApiErrorSubscriber calls this with type 1 through blockingSubscribe, which holds the thread
     * running onError until the stream terminates. A stream here that never completes or errors
     * would therefore stall every API error report.
     */
    Observable<Response>         getSettings(int type);
    Observable<User>             getCachedSettings();
    /**
     * Completable streams carry no item, only completion or an error, so callers observe them
     * through onComplete and onError rather than onNext.
     */
    Completable        observeSettings(int type);
    Completable        observeUserSession();
    Observable<List<User>>       getCachedItems();
    /**
     * The int type parameter on these insert methods passes through the interface unchanged; its
     * allowed values are defined by the implementation, not here.
     */
    Observable<Long>             insertCacheEntry(int type, String value);
    Observable<Long>             insertSettingValue(int type, String value);
    Observable<Long>             insertItem(int type);
    Observable<Long>             insertProfileEntry(BankDetails item);
    Observable<Long>             insertTokenEntry(int type, String value);
    /**
     * insertTransaction and insertChequeItem share the (int, String, int) shape, so arguments
     * passed in the wrong order still compile; keep the declared order of type, ref, amount.
     */
    Observable<Long>             insertTransaction(int type, String ref, int amount);
    Observable<Long>             insertChequeItem(int type, String ref, int amount);
    Observable<Long>             insertNotificationEntry(String id, String title);
    Observable<Long>             insertReminder(String id, String date);
    Observable<Long>             insertNote(String id, String note);
    Observable<Long>             insertPurchaseRecord(int type);
    Observable<Long>             insertAttachment(String path, String ref);
    Observable<Long>             insertCacheRecord(User item);
    boolean             isStatusGuidePending();
    boolean             isCacheValid();
    Observable<ChequePurchaseHistory> getPurchaseHistory();
    String              getDeviceId();
    void                setDeviceToken(String token);
    /**
     * Returns a boxed Long, which the type allows to be null, and unboxing a null into a long
     * throws NullPointerException, so check it before doing arithmetic. getLastLoginTime has the
     * same boxed type.
     */
    Long                getLastSyncTime();
    void                setLastSyncTime(Long time);
    void                setUserId(String id);
    void                setUserName(String name);
    String              getUserName();
    void                setUserEmail(String email);
    void                setUserPhone(String phone);
    void                setDeviceName(String name);
    String              getLanguageCode();
    String              getUserId();

    /**
     * login and register both emit LoginResponse, so one response handler can serve either call.
     */
    Observable<LoginResponse> login(LoginRequest req);
    Observable<LoginResponse> register(RegisterRequest req);
    /**
     * verifyOtp, verifyResetOtp and verifyDeviceOtp all take OtpVerifyRequest and emit
     * OtpVerifyResponse. The compiler cannot catch a call to the wrong one, so only the method
     * chosen tells them apart.
     */
    Observable<OtpVerifyResponse> verifyOtp(OtpVerifyRequest req);
    Observable<OtpVerifyResponse> verifyResetOtp(OtpVerifyRequest req);
    /**
     * generateOtp and resendOtp share GenerateOtpRequest and GenerateOtpResponse, so a resend can
     * be built the same way as the first request.
     */
    Observable<GenerateOtpResponse> generateOtp(GenerateOtpRequest req);
    Observable<GenerateOtpResponse> resendOtp(GenerateOtpRequest req);
    Observable<BaseResponse> resetPassword(ResetPasswordRequest req);
    Observable<BaseResponse> forgotPassword(ForgotPasswordRequest req);
    Observable<BaseResponse> logout();
    Observable<SaveChequeResponse> saveCheque(BriveVik req);
    Observable<BaseResponse> submitContactQuery(ContactusQuerySubmitRequest req);
    Observable<BaseResponse> updateUserDetails(UpdateUserProfileRequest req);
    Observable<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest req);
    /**
     * Both parameters are plain Strings, token first and card number second. The same token-first
     * order holds for makePayment, feelInquiry, inquire, magnatiPurchase, magnatiInquiry and
     * purchaseService.
     */
    Observable<AddCardResponse> addCard(String token, String cardNum);
    Observable<MakePayment6Response> makePayment(String token, String req);
    Observable<FeelInquiryService> feelInquiry(String token, String reqid, String calltype, InputInquiryService req);
    /**
     * All four arguments, including size, are Strings and there is no token parameter, so a
     * numeric size must be turned into text by the caller.
     */
    Observable<FetchServiceBasedOnServiceId> fetchService(String reqid, String orgid, String size, String inqSource);
    Observable<BaseResponse> updateTransaction(String transid, UpdateTransactionRequest req);
    Observable<ModelIdsListResponse> getModelIds();

    Observable<BaseResponse> updateUserProfile(UpdateUserProfileRequest req);
    Observable<UserProfileForEditResponse> getUserProfileForEdit();
    Observable<NewNotification> getNotifications();

    Observable<AddCardResponse> addCardForWallet(String card, String pin);
    Observable<AddCardResponse> addCardForPayment(String card, String pin);
    /**
     * updatePaymentStatusFree sends an UpdatePaymentStatusFree body, while updatePaymentFree and
     * updatePaymentStatus send an UpdatePaymentStatusRequestResponse. All three take the id first
     * and emit UpdatePaymentStatusRequestResponse.
     */
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String id, UpdatePaymentStatusFree body);
    Observable<UpdatePaymentStatusRequestResponse> updatePaymentFree(String id, UpdatePaymentStatusRequestResponse body);
    Observable<ConfigurationsResponse> getConfigurations();
    Observable<BriveVikResponse> getBriveVik(String chequeId);
    /**
     * Three String arguments precede the model: token, req, then accountNum. Nothing type-checks
     * them against each other, so keep this order.
     */
    Observable<InquiryResponse> inquire(String token, String req, String accountNum, InputInquiryRequest inqReq);
    Observable<MagnatiPurchaseResponse> magnatiPurchase(String token, MagnatiPurchaseRequest req);
    Observable<MagnatiInquiryResponse> magnatiInquiry(String token, MagnatiInputInquiryRequest req);
    /**
     * Here the token is the second argument, after requestid, unlike the token-first calls above.
     * All three are Strings, so a misordered call still compiles.
     */
    Observable<ListAllServices> listAllServices(String requestid, String token, String orgid);
    Observable<PurchaseResponse> purchaseService(String token, PurchaseRequest req);
    Observable<IndicatorLevelResponse> getIndicatorLevel(String chequeId);
    Observable<ContactUsQueryResponse> getContactUsQueries();
    Observable<BankListResponse> getBankList();
    Observable<BaseResponse> updateBiometric(UpdateBiometricRequest req);
    Observable<BaseResponse> updateSendReminder(String id, UpdateSendReminder req);
    Observable<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest req);
    Observable<BaseResponse> triggerNotification(TriggerNotificationRequest req);
    /**
     * Emits Retrofit's Response<Void>, which exposes the status code and headers but no body to
     * read; analyzeDocument has the same return type. ResponseR results come instead from
     * getTextOperation and getAnalysisResult.
     */
    Observable<retrofit2.Response<Void>> recognizeForm(String type, CallFormRecognizerRequest req);
    /**
     * Returns the same ResponseBody type that ApiErrorSubscriber reads with bytes() and string().
     */
    Observable<ResponseBody> downloadFile(String reportId);
    Observable<ResponseR> getTextOperation(String typeId);

    Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatus(String id, UpdatePaymentStatusRequestResponse body);
    /**
     * Takes the same (int, String) arguments as updateLastLogin. Unlike the boxed Long of
     * getLastLoginTime it is an int, so it cannot carry values above 2147483647.
     */
    Observable<Long>    insertPaymentStatus(int lastLogin, String mobileNumber);
    String              getUserSession();
    String              getReferenceId();
    boolean             isCardSaved();
    boolean             isRequestGuidePending();
    String              getRangeValue();

    /*
     * Local reads and writes under the names the presenters, screens and services use.
     */
    boolean             isAppFree();
    /**
     * isAppFree and getFreeStatus both return a plain boolean with no arguments; whether they read
     * the same value is left to the implementation.
     */
    boolean             getFreeStatus();
    boolean             isOnline();
    String              getAmountText();
    String              getLoginId();
    Long                getLastLoginTime();
    void                saveLoginName(String language);
    void                saveLanguage(String language);
    void                setSessionToken(String session);
    void                saveUserSession(String session);
    void                saveRefId(String refId);
    void                saveDeviceId(String deviceId);
    /**
     * Emits the same List<User> type as getCachedItems.
     */
    Observable<List<User>> getAllUsers();
    /**
     * getUserByMobile, findUserByMobile and getUser all take a mobile number and emit one User; in
     * this interface they differ only in name.
     */
    Observable<User>    getUserByMobile(String mobileNumber);
    Observable<User>    findUserByMobile(String mobileNumber);
    Observable<User>    getUser(String mobileNumber);
    Observable<Long>    updateLastLogin(int lastLogin, String mobileNumber);
    Observable<Long>    updateLastLoginByDevice(String deviceId, String mobileNumber);
    /**
     * updateUserEmail takes (email, mobileNumber) but updateUserMobile takes (mobileNumber,
     * email). Both are Strings, so swapping them compiles silently.
     */
    Observable<Long>    updateUserEmail(String email, String mobileNumber);
    Observable<Long>    updateUserMobile(String mobileNumber, String email);
    Observable<Long>    updateUserPassword(String password, String mobileNumber);
    Observable<Long>    insertNotification(StoredNotification notification);
    /**
     * Marks the notification deleted; the returned stream completes without an item.
     */
    Observable<Long>    deleteItem(int id);
    Observable<List<BankDetails>> getBankDetails();

    /*
     * Remote calls under the names the presenters use.
     */
    Observable<NewNotification> getUserPreferences();
    Observable<OtpVerifyResponse> verifyDeviceOtp(OtpVerifyRequest req);
    Observable<retrofit2.Response<Void>> analyzeDocument(String url, CallFormRecognizerRequest req);
    /**
     * These calls take a complete URL string rather than an id, so the caller supplies the full
     * address to read.
     */
    Observable<ResponseR> getAnalysisResult(String operationUrl);
    Observable<IndicatorLevelResponse> getIndicator(String url);
    Observable<BriveVikResponse> getByUrl(String url);
}
