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
import app.data.notification.Notification2;
import app.data.response.Response;
import app.user.db.User;

import f.c.i;

import java.util.List;

import l.e0;

import p.m_2;

/**
 * Joins stored flags and tokens, cached records and remote requests; ApiErrorSubscriber reaches it
 * through App.Companion.getApi().
 */
public interface IxmeVexApi {

    /**
     * These accessors return plain values directly, unlike the i-wrapped methods below.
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
     * The only LiveData return here; every other cached read is wrapped in i.
     */
    LiveData<List<Notification2>> observeCachedItems();
    i<List<BankDetails>> getCachedBankDetails();
    i<Long>    insertLiveItem(Notification2 item);
    i<User>    getCachedItemById(String itemId);
    i<Long>    insertCacheItem(User item);
    i<Integer> updateCacheItem(User item);


    i<Long>             insertSettings(Response settings);
    /**
     * ApiErrorSubscriber calls this with type 1 and reads getSettings().getApplicationCodes() from
     * the result to map error status codes to messages.
     */
    i<Response>         getSettings(int type);
    i<User>             getCachedSettings();
    /**
     * Takes the same int type as getSettings and insertSettings, so the type values must agree
     * across all three.
     */
    f.c.b_2        observeSettings(int type);
    f.c.b_2        observeUserSession();
    i<List<User>>       getCachedItems();
    i<Long>             insertCacheEntry(int type, String value);
    i<Long>             insertSettingValue(int type, String value);
    i<Long>             insertItem(int type);
    i<Long>             insertProfileEntry(BankDetails item);
    i<Long>             insertTokenEntry(int type, String value);
    i<Long>             insertTransaction(int type, String ref, int amount);
    i<Long>             insertChequeItem(int type, String ref, int amount);
    i<Long>             insertNotificationEntry(String id, String title);
    i<Long>             insertReminder(String id, String date);
    i<Long>             insertNote(String id, String note);
    i<Long>             insertPurchaseRecord(int type);
    i<Long>             insertAttachment(String path, String ref);
    i<Long>             insertCacheRecord(int type, String value);
    boolean             isAttachmentSaved();
    boolean             isCacheValid();
    i<ChequePurchaseHistory> getPurchaseHistory();
    String              getDeviceId();
    void                setDeviceToken(String token);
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

    i<LoginResponse> login(LoginRequest req);
    i<LoginResponse> register(RegisterRequest req);
    i<OtpVerifyResponse> verifyOtp(OtpVerifyRequest req);
    /**
     * Same request and response types as verifyOtp; only the method chosen separates the two
     * flows.
     */
    i<OtpVerifyResponse> verifyResetOtp(OtpVerifyRequest req);
    i<GenerateOtpResponse> generateOtp(GenerateOtpRequest req);
    /**
     * Shares GenerateOtpRequest with generateOtp, so one request object serves both the first send
     * and a resend.
     */
    i<GenerateOtpResponse> resendOtp(GenerateOtpRequest req);
    i<BaseResponse> resetPassword(ResetPasswordRequest req);
    i<BaseResponse> forgotPassword(ForgotPasswordRequest req);
    i<BaseResponse> logout();
    i<SaveChequeResponse> saveCheque(BriveVik req);
    i<BaseResponse> submitContactQuery(ContactusQuerySubmitRequest req);
    i<BaseResponse> updateUserDetails(UpdateUserProfileRequest req);
    i<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest req);
    i<AddCardResponse> addCard(String token, String cardNum);
    i<MakePayment6Response> makePayment(String token, String req);
    i<FeelInquiryService> feelInquiry(String token, String reqid, String calltype, InputInquiryService req);
    i<FetchServiceBasedOnServiceId> fetchService(String reqid, String orgid, String size, String inqSource);
    i<BaseResponse> updateTransaction(String transid, UpdateTransactionRequest req);
    i<ModelIdsListResponse> getModelIds();

    i<BaseResponse> updateUserProfile(UpdateUserProfileRequest req);
    i<UserProfileForEditResponse> getUserProfileForEdit();
    i<NewNotification> getNotifications();

    /**
     * Same signature as addCardForPayment; the method, not the arguments, tells the two apart.
     */
    i<AddCardResponse> addCardForWallet(String card, String pin);
    i<AddCardResponse> addCardForPayment(String card, String pin);
    i<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String id, UpdatePaymentStatusFree body);
    i<UpdatePaymentStatusRequestResponse> updatePaymentFree(String id, UpdatePaymentStatusRequestResponse body);
    i<ConfigurationsResponse> getConfigurations();
    i<BriveVikResponse> getBriveVik(String chequeId);
    i<InquiryResponse> inquire(String token, String req, String accountNum, InputInquiryRequest inqReq);
    i<MagnatiPurchaseResponse> magnatiPurchase(String token, MagnatiPurchaseRequest req);
    i<MagnatiInquiryResponse> magnatiInquiry(String token, MagnatiInputInquiryRequest req);
    i<ListAllServices> listAllServices(String requestid, String token, String orgid);
    i<PurchaseResponse> purchaseService(String token, PurchaseRequest req);
    i<IndicatorLevelResponse> getIndicatorLevel(String chequeId);
    i<ContactUsQueryResponse> getContactUsQueries();
    i<BankListResponse> getBankList();
    i<BaseResponse> updateBiometric(UpdateBiometricRequest req);
    i<BaseResponse> updateSendReminder(String id, UpdateSendReminder req);
    i<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest req);
    i<BaseResponse> triggerNotification(TriggerNotificationRequest req);
    i<m_2<Void>> recognizeForm(String type, CallFormRecognizerRequest req);
    /**
     * Returns the same e0 type that ApiErrorSubscriber reads with bytes() and string().
     */
    i<e0> downloadFile(String reportId);
    i<ResponseR> getTextOperation(String typeId);
}
