/*
 * Routes each IxmeVexApi call to a preference store, a remote ChequeApi or a LocalRepository,
 * passing arguments through unchanged. The preference-backed methods fall into groups that share
 * one stored key, so a value written through one setter is read back through getters with
 * unrelated names; for example, setUserPhone and getLanguage both use DeviceId. Several remote and
 * local methods are aliases that reach the same delegate call. The only state is the three
 * collaborator fields, and this class imposes no call order of its own.
 */
package app.data.api;

import android.text.TextUtils;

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

import app.data.repository.LocalRepository;
import app.data.bank.BankDetails;
import app.data.notification.StoredNotification;
import app.data.response.Response;
import app.user.db.User;
import app.prefs.AppPreferences;
import app.data.api2.ChequeApi;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Completable;

/**
 * Implements IxmeVexApi by forwarding each call to exactly one of three collaborators:
 * preferences, remoteApi or localDatabase. Nothing is cached, combined, retried or transformed
 * here, so each result and each error is the collaborator's own. Method names do not always match
 * the delegate they reach, so check the delegate before relying on a name.
 */
public final class CompositeRepository implements IxmeVexApi {

    /**
     * Stores the three collaborators without checks; a null one surfaces as a NullPointerException
     * only when a method that uses it is called.
     */
    public CompositeRepository(AppPreferences preferences, ChequeApi remoteApi, LocalRepository localDatabase) {
        this.preferences = preferences;
        this.remoteApi = remoteApi;
        this.localDatabase = localDatabase;
    }

    /**
     * Reads the FcmId preference, the key setAccessToken writes, so a value stored through
     * setAccessToken comes back here.
     */
    @Override
    public String getAuthToken() {
        return preferences.getFcmId();
    }

    /**
     * Reads NonPurchasedScanShowcase; setBiometricEnabled is the method that writes this key.
     */
    @Override
    public boolean isRequestGuidePending() {
        return preferences.isNonPurchasedScanShowcase();
    }

    @Override
    public Observable<PurchaseResponse> purchaseService(String customerNumber, PurchaseRequest purchaseRequest) {
        return remoteApi.purchaseService(customerNumber, purchaseRequest);
    }

    /**
     * Forwards the id to localDatabase.deleteById; the Long it emits is whatever that call
     * produces.
     */
    @Override
    public Observable<Long> insertItem(int id) {
        return localDatabase.deleteById(id);
    }

    @Override
    public Observable<BaseResponse> updateBiometric(UpdateBiometricRequest request) {
        return remoteApi.updateBiometric(request);
    }

    /**
     * Writes NonPurchasedScanShowcase, which isRequestGuidePending reads back, not
     * isBiometricEnabled, which reads AppInBackground.
     */
    @Override
    public void setBiometricEnabled(boolean value) {
        preferences.setNonPurchasedScanShowcase(value);
    }

    @NotNull
    @Override
    public Observable<LoginResponse> login(LoginRequest request) {
        // @NotNull marks the returned Observable as non-null; the value is whatever
        // remoteApi.login returns, with no check here.
        return remoteApi.login(request);
    }

    /**
     * Looks up by id through localDatabase.getChequeById and emits the app.data.response.Response
     * type, not a retrofit2 response.
     */
    @Override
    public Observable<Response> getSettings(int id) {
        return localDatabase.getChequeById(id);
    }

    /**
     * Passes id and value to localDatabase.updateStatus in the order received.
     */
    @Override
    public Observable<Long> insertSettingValue(int id, String value) {
        return localDatabase.updateStatus(id, value);
    }

    /**
     * Writes UserSession, which getUserSession and hasSession read; setSessionToken and
     * saveUserSession write the same key, so the last of these calls wins.
     */
    @Override
    public void setAuthTokenValue(String value) {
        preferences.setUserSession(value);
    }

    /**
     * Forwards to localDatabase.countPaymentsById, so the emitted Long comes from that call.
     */
    @Override
    public Observable<Long> insertPurchaseRecord(int id) {
        return localDatabase.countPaymentsById(id);
    }

    /**
     * Reads AppInBackground, the key setFirstLaunch writes.
     */
    @Override
    public boolean isBiometricEnabled() {
        return preferences.isAppInBackground();
    }

    /**
     * Same delegate as getBankDetails: both return localDatabase.getAllServices.
     */
    @Override
    public Observable<List<BankDetails>> getCachedBankDetails() {
        return localDatabase.getAllServices();
    }

    @Override
    public void setFirstLaunch(boolean value) {
        preferences.setAppInBackground(value);
    }

    @Override
    public Observable<ModelIdsListResponse> getModelIds() {
        return remoteApi.getModelIds();
    }

    /**
     * Reads ConsumerPercentage, which setUserName writes.
     */
    @Override
    public String getSessionToken() {
        return preferences.getConsumerPercentage();
    }

    @Override
    public Observable<BaseResponse> saveDeviceInfo(SaveDeviceInfoRequest request) {
        return remoteApi.saveDeviceInfo(request);
    }

    /**
     * Reads InstallSource, written by setRefreshToken.
     */
    @Override
    public String getRefreshToken() {
        return preferences.getInstallSource();
    }

    @Override
    public Observable<BaseResponse> updateSendReminder(String userId, UpdateSendReminder request) {
        return remoteApi.updateSendReminder(userId, request);
    }

    /**
     * Writes UserLoggedIn, which isRememberMe reads; isLoggedIn uses the separate DashboardView
     * key.
     */
    @Override
    public void setRememberMe(boolean value) {
        preferences.setUserLoggedIn(value);
    }

    /**
     * Shares localDatabase.saveSetting with updateUserMobile; both pass their two strings in the
     * order received.
     */
    @Override
    public Observable<Long> insertReminder(String value1, String value2) {
        return localDatabase.saveSetting(value1, value2);
    }

    /**
     * Reaches remoteApi.updateUserProfileDetails, a different remote call from the one
     * updateUserProfile uses.
     */
    @Override
    public Observable<BaseResponse> updateUserDetails(UpdateUserProfileRequest request) {
        return remoteApi.updateUserProfileDetails(request);
    }

    @Override
    public Observable<CheckExistsContactResponse> checkContactExists(CheckContactExistRequest request) {
        return remoteApi.checkContactExists(request);
    }

    /**
     * Forwards to remoteApi.deletePaymentCard; addCardForPayment and addCard reach addPaymentCard
     * and addCard instead, so the three are not interchangeable.
     */
    @Override
    public Observable<AddCardResponse> addCardForWallet(String customerNo, String token) {
        return remoteApi.deletePaymentCard(customerNo, token);
    }

    @Override
    public boolean isRememberMe() {
        return preferences.isUserLoggedIn();
    }

    /**
     * Reads DashboardView, which in this class only setLoggedIn writes.
     */
    @Override
    public boolean isLoggedIn() {
        return preferences.isDashboardView();
    }

    @Override
    public void setLoggedIn(boolean value) {
        preferences.setDashboardView(value);
    }

    /**
     * Writes AppFirstTime, which both isNotificationsEnabled and isCacheValid return.
     */
    @Override
    public void setNotificationsEnabled(boolean value) {
        preferences.setAppFirstTime(value);
    }

    /**
     * Same delegate as getAllUsers: localDatabase.getAllCheques, emitting a List<User>.
     */
    @Override
    public Observable<List<User>> getCachedItems() {
        return localDatabase.getAllCheques();
    }

    @Override
    public void setRefreshToken(String value) {
        preferences.setInstallSource(value);
    }

    /**
     * The campaign id stored here is read back through getUserName.
     */
    @Override
    public void setInstallCampaignId(String campaignId) {
        preferences.setInstallCampaignId(campaignId);
    }

    /**
     * Returns the Completable from localDatabase.deleteChequeById; deleteItem wraps the same call
     * as an Observable.
     */
    @Override
    public Completable observeSettings(int id) {
        return localDatabase.deleteChequeById(id);
    }

    /**
     * Same remote call as getAnalysisResult: remoteApi.getTextOperationResult with the id passed
     * through.
     */
    @Override
    public Observable<ResponseR> getTextOperation(String jobId) {
        return remoteApi.getTextOperationResult(jobId);
    }

    /**
     * Returns a boxed Long from OtpTime, the key getLastLoginTime also reads; callers that unbox
     * it need it to be non-null.
     */
    @Override
    public Long getLastSyncTime() {
        return preferences.getOtpTime();
    }

    @Override
    public void setLastSyncTime(Long value) {
        preferences.setOtpTime(value);
    }

    /**
     * Shares remoteApi.updatePaymentStatus with updatePaymentFree; updatePaymentStatusFree reaches
     * a separate remote method that takes an UpdatePaymentStatusFree body.
     */
    @Override
    public Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatus(String customerNo, UpdatePaymentStatusRequestResponse request) {
        return remoteApi.updatePaymentStatus(customerNo, request);
    }

    /**
     * Same delegate as updateLastLogin: localDatabase.updateNameById, with the int and the string
     * in order.
     */
    @Override
    public Observable<Long> insertPaymentStatus(int id, String value) {
        return localDatabase.updateNameById(id, value);
    }

    @Override
    public Observable<GenerateOtpResponse> generateOtp(GenerateOtpRequest request) {
        return remoteApi.generateOtp(request);
    }

    /**
     * The body type is Void, so only the status and headers of the retrofit2.Response carry
     * information; analyzeDocument reaches the same submitFormRecognizerRequest.
     */
    @Override
    public Observable<retrofit2.Response<Void>> recognizeForm(String modelId, CallFormRecognizerRequest request) {
        return remoteApi.submitFormRecognizerRequest(modelId, request);
    }

    @Override
    public Observable<Long> insertSettings(Response response) {
        return localDatabase.saveResponse(response);
    }

    /**
     * Writes AppLanguage, which setUserId, saveLoginName and saveLanguage also write and getUserId
     * and getAmountText read; the last writer wins.
     */
    @Override
    public void setDeviceToken(String value) {
        preferences.setAppLanguage(value);
    }

    @Override
    public Observable<BaseResponse> submitContactQuery(ContactusQuerySubmitRequest request) {
        return remoteApi.submitContactUsQuery(request);
    }

    /**
     * Writes ConsumerPercentage, read back by getSessionToken.
     */
    @Override
    public void setUserName(String value) {
        preferences.setConsumerPercentage(value);
    }

    @Override
    public boolean isNotificationsEnabled() {
        return preferences.isAppFirstTime();
    }

    @Override
    public String getUserId() {
        return preferences.getAppLanguage();
    }

    @Override
    public Observable<ChequePurchaseHistory> getPurchaseHistory() {
        return remoteApi.getChequePurchaseHistory();
    }

    /**
     * Writes AppFree, which isOnboardingDone, isAppFree, getFreeStatus and isOnline all return.
     */
    @Override
    public void setReminderEnabled(boolean value) {
        preferences.setAppFree(value);
    }

    @Override
    public Observable<FeelInquiryService> feelInquiry(String referenceId, String accessToken, String applicationToken, InputInquiryService inputInquiryService) {
        return remoteApi.inquireFeelService(referenceId, accessToken, applicationToken, inputInquiryService);
    }

    /**
     * Writes ReferenceId, which saveRefId also writes and getReferenceId reads.
     */
    @Override
    public void setDeviceName(String value) {
        preferences.setReferenceId(value);
    }

    @Override
    public void setUserEmail(String value) {
        // Stored under CommercialPercentage, which getRangeValue returns.
        preferences.setCommercialPercentage(value);
    }

    @Override
    public Observable<ResponseBody> downloadFile(String operationId) {
        return remoteApi.downloadFile(operationId);
    }

    /**
     * Forwards all three arguments to localDatabase.updateCheque in the same order.
     */
    @Override
    public Observable<Long> insertChequeItem(int id, String value, int count) {
        return localDatabase.updateCheque(id, value, count);
    }

    @Override
    public Observable<BaseResponse> updateUserProfile(UpdateUserProfileRequest request) {
        return remoteApi.updateUserProfile(request);
    }

    @Override
    public Observable<ConfigurationsResponse> getConfigurations() {
        return remoteApi.getConfigurations();
    }

    /**
     * Here the customer number comes second, after key, matching the parameter order of
     * remoteApi.makePayment.
     */
    @Override
    public Observable<MakePayment6Response> makePayment(String key, String customerNo) {
        return remoteApi.makePayment(key, customerNo);
    }

    @Override
    public Observable<ContactUsQueryResponse> getContactUsQueries() {
        return remoteApi.getContactUsQueries();
    }

    /**
     * Reads DeviceId, the key that getDeviceId, getLanguageCode and getLoginId also read and that
     * setUserPhone and saveDeviceId write.
     */
    @Override
    public String getLanguage() {
        return preferences.getDeviceId();
    }

    /**
     * Passes count1, value and count2 straight to localDatabase.updateByIdAndStatus.
     */
    @Override
    public Observable<Long> insertTransaction(int count1, String value, int count2) {
        return localDatabase.updateByIdAndStatus(count1, value, count2);
    }

    /**
     * Emits the single User from localDatabase.getDefaultCheque.
     */
    @Override
    public Observable<User> getCachedSettings() {
        return localDatabase.getDefaultCheque();
    }

    @Override
    public Observable<OtpVerifyResponse> verifyOtp(OtpVerifyRequest request) {
        return remoteApi.verifyOtp(request);
    }

    /**
     * One of four methods forwarding to localDatabase.getChequeByName, with getUserByMobile,
     * findUserByMobile and getUser; the argument becomes that method's lookup key.
     */
    @Override
    public Observable<User> getCachedItemById(String name) {
        return localDatabase.getChequeByName(name);
    }

    @Override
    public Observable<FetchServiceBasedOnServiceId> fetchService(String customerNo, String serviceId, String languageId, String languageCode) {
        return remoteApi.fetchServiceById(customerNo, serviceId, languageId, languageCode);
    }

    @Override
    public String getUserSession() {
        return preferences.getUserSession();
    }

    @Override
    public boolean isOnboardingDone() {
        return preferences.isAppFree();
    }

    /**
     * The only method here that returns LiveData rather than an Rx type; observers get
     * localDatabase.observeCheques' list of StoredNotification on its own terms.
     */
    @Override
    public LiveData<List<StoredNotification>> observeCachedItems() {
        return localDatabase.observeCheques();
    }

    /**
     * Forwards duration and mobileNumber to localDatabase.updateSetting; insertCacheEntry sends
     * the same pair to updateName instead.
     */
    @Override
    public Observable<Long> insertTokenEntry(int duration, String mobileNumber) {
        return localDatabase.updateSetting(duration, mobileNumber);
    }

    @Override
    public boolean isStatusGuidePending() {
        // Reads PurchasedScanShowcase, written by setBiometricLock. This is a separate key from
        // the NonPurchasedScanShowcase flag behind isRequestGuidePending.
        return preferences.isPurchasedScanShowcase();
    }

    @Override
    public void setAccessToken(String value) {
        // Writes FcmId, which getAuthToken reads.
        preferences.setFcmId(value);
    }

    @Override
    public Observable<BaseResponse> resetPassword(ResetPasswordRequest request) {
        return remoteApi.resetPassword(request);
    }

    @Override
    public Observable<InquiryResponse> inquire(String referenceId, String accessToken, String applicationToken, InputInquiryRequest request) {
        return remoteApi.inquire(referenceId, accessToken, applicationToken, request);
    }

    @Override
    public Observable<BaseResponse> triggerNotification(TriggerNotificationRequest request) {
        return remoteApi.triggerNotification(request);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return remoteApi.logout();
    }

    @Override
    public Observable<AddCardResponse> addCardForPayment(String customerNo, String token) {
        return remoteApi.addPaymentCard(customerNo, token);
    }

    @Override
    public Observable<MagnatiPurchaseResponse> magnatiPurchase(String customerNo, MagnatiPurchaseRequest request) {
        return remoteApi.magnatiPurchase(customerNo, request);
    }

    @Override
    public void setBiometricLock(boolean value) {
        preferences.setPurchasedScanShowcase(value);
    }

    @Override
    public String getReferenceId() {
        return preferences.getReferenceId();
    }

    /**
     * Reaches remoteApi.generateOtpAgain, while generateOtp reaches remoteApi.generateOtp with the
     * same request type.
     */
    @Override
    public Observable<GenerateOtpResponse> resendOtp(GenerateOtpRequest request) {
        return remoteApi.generateOtpAgain(request);
    }

    @Override
    public String getRangeValue() {
        return preferences.getCommercialPercentage();
    }

    /**
     * Writes DeviceId; getLanguage lists the other methods on this key.
     */
    @Override
    public void setUserPhone(String value) {
        preferences.setDeviceId(value);
    }

    @Override
    public Observable<MagnatiInquiryResponse> magnatiInquiry(String customerNo, MagnatiInputInquiryRequest inquiryRequest) {
        return remoteApi.magnatiInquiry(customerNo, inquiryRequest);
    }

    @Override
    public Observable<SaveChequeResponse> saveCheque(BriveVik detail) {
        return remoteApi.saveCheque(detail);
    }

    /**
     * The Completable comes from localDatabase.clearAll; no preference is touched.
     */
    @Override
    public Completable observeUserSession() {
        return localDatabase.clearAll();
    }

    @Override
    public void setUserId(String value) {
        preferences.setAppLanguage(value);
    }

    /**
     * Takes the same argument pair as insertTokenEntry but forwards it to
     * localDatabase.updateName.
     */
    @Override
    public Observable<Long> insertCacheEntry(int duration, String mobileNumber) {
        return localDatabase.updateName(duration, mobileNumber);
    }

    @Override
    public Observable<UpdatePaymentStatusRequestResponse> updatePaymentStatusFree(String customerNo, UpdatePaymentStatusFree request) {
        return remoteApi.updatePaymentStatusFree(customerNo, request);
    }

    @Override
    public Observable<Long> insertProfileEntry(BankDetails entry) {
        return localDatabase.insertBank(entry);
    }

    @Override
    public Observable<AddCardResponse> addCard(String customerNo, String token) {
        return remoteApi.addCard(customerNo, token);
    }

    @Override
    public Observable<ListAllServices> listAllServices(String customerNo, String languageId, String languageCode) {
        return remoteApi.listAllServices(customerNo, languageId, languageCode);
    }

    @Override
    public Observable<LoginResponse> register(RegisterRequest request) {
        return remoteApi.register(request);
    }

    /**
     * Shares localDatabase.deleteByKeyValue with updateUserPassword; both pass their strings in
     * order.
     */
    @Override
    public Observable<Long> insertAttachment(String value1, String value2) {
        return localDatabase.deleteByKeyValue(value1, value2);
    }

    /**
     * Same remote call as verifyDeviceOtp, remoteApi.verifyRegistrationOtp; verifyOtp uses the
     * separate remoteApi.verifyOtp.
     */
    @Override
    public Observable<OtpVerifyResponse> verifyResetOtp(OtpVerifyRequest request) {
        return remoteApi.verifyRegistrationOtp(request);
    }

    /**
     * Same delegate as insertNotification: localDatabase.insertNotification.
     */
    @Override
    public Observable<Long> insertLiveItem(StoredNotification item) {
        return localDatabase.insertNotification(item);
    }

    /**
     * Writes ScanChequeButtonShowcase, read by isCardSaved.
     */
    @Override
    public void setCardSaved(boolean value) {
        preferences.setScanChequeButtonShowcase(value);
    }

    @Override
    public Observable<BankListResponse> getBankList() {
        return remoteApi.getBankList();
    }

    @Override
    public Observable<IndicatorLevelResponse> getIndicatorLevel(String indicatorName) {
        return remoteApi.getIndicatorLevel(indicatorName);
    }

    /**
     * Shares localDatabase.saveKeyValue with updateUserEmail.
     */
    @Override
    public Observable<Long> insertNote(String value1, String value2) {
        return localDatabase.saveKeyValue(value1, value2);
    }

    /**
     * getByUrl forwards to the same remoteApi.getBriveVik, so both pass their string through
     * unchanged.
     */
    @Override
    public Observable<BriveVikResponse> getBriveVik(String id) {
        return remoteApi.getBriveVik(id);
    }

    /**
     * Emits Integer rather than Long, as localDatabase.updateUser returns; updateCacheItem makes
     * the same call.
     */
    @Override
    public Observable<Integer> insertCacheItem(User item) {
        return localDatabase.updateUser(item);
    }

    @Override
    public Observable<BaseResponse> updateTransaction(String operationId, UpdateTransactionRequest request) {
        return remoteApi.updateTransaction(operationId, request);
    }

    /**
     * Forwards to localDatabase.insertUser; the updateUser path is reached through insertCacheItem
     * and updateCacheItem instead.
     */
    @Override
    public Observable<Long> insertCacheRecord(User record) {
        return localDatabase.insertUser(record);
    }

    @Override
    public Observable<UserProfileForEditResponse> getUserProfileForEdit() {
        return remoteApi.getUserProfileForEdit();
    }

    @Override
    public Observable<BaseResponse> forgotPassword(ForgotPasswordRequest request) {
        return remoteApi.forgotPassword(request);
    }

    /**
     * Same remote call as getUserPreferences: remoteApi.getNewNotifications.
     */
    @Override
    public Observable<NewNotification> getNotifications() {
        return remoteApi.getNewNotifications();
    }

    /**
     * Shares localDatabase.insertServiceMapping with updateLastLoginByDevice.
     */
    @Override
    public Observable<Long> insertNotificationEntry(String value1, String value2) {
        return localDatabase.insertServiceMapping(value1, value2);
    }

    @Override
    public boolean isCardSaved() {
        return preferences.isScanChequeButtonShowcase();
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string as empty, so a stored session of null
     * or "" gives false, while "abc" or even " " gives true.
     */
    @Override
    public boolean hasSession() {
        return !TextUtils.isEmpty(preferences.getUserSession());
    }

    @Override
    public String getDeviceId() {
        return preferences.getDeviceId();
    }

    @Override
    public Observable<Integer> updateCacheItem(User item) {
        return localDatabase.updateUser(item);
    }

    /**
     * Same call as updatePaymentStatus, with id passed as the customer number argument.
     */
    @Override
    public Observable<UpdatePaymentStatusRequestResponse> updatePaymentFree(String id, UpdatePaymentStatusRequestResponse body) {
        return remoteApi.updatePaymentStatus(id, body);
    }

    @Override
    public String getUserName() {
        // The install campaign id, kept beside the install source that getRefreshToken reads.
        return preferences.getInstallCampaignId();
    }

    @Override
    public String getLanguageCode() {
        return preferences.getDeviceId();
    }

    @Override
    public boolean isCacheValid() {
        // True until the tutorial has been completed once (setNotificationsEnabled(false)).
        return preferences.isAppFirstTime();
    }

    @Override
    public boolean isAppFree() {
        return preferences.isAppFree();
    }

    @Override
    public boolean getFreeStatus() {
        return preferences.isAppFree();
    }

    @Override
    public boolean isOnline() {
        // Read by the cheque screens as the app-free flag.
        return preferences.isAppFree();
    }

    @Override
    public String getAmountText() {
        // The app language, which the filter compares with "en" and "ar".
        return preferences.getAppLanguage();
    }

    @Override
    public String getLoginId() {
        return preferences.getDeviceId();
    }

    /**
     * Reads the same OtpTime key as getLastSyncTime.
     */
    @Override
    public Long getLastLoginTime() {
        return preferences.getOtpTime();
    }

    /**
     * Both this method and saveLanguage call setAppLanguage with their argument, so whichever runs
     * last sets what getUserId and getAmountText return.
     */
    @Override
    public void saveLoginName(String language) {
        preferences.setAppLanguage(language);
    }

    @Override
    public void saveLanguage(String language) {
        preferences.setAppLanguage(language);
    }

    /**
     * setSessionToken and saveUserSession both call setUserSession, as setAuthTokenValue does.
     */
    @Override
    public void setSessionToken(String session) {
        preferences.setUserSession(session);
    }

    @Override
    public void saveUserSession(String session) {
        preferences.setUserSession(session);
    }

    @Override
    public void saveRefId(String refId) {
        preferences.setReferenceId(refId);
    }

    @Override
    public void saveDeviceId(String deviceId) {
        preferences.setDeviceId(deviceId);
    }

    @Override
    public Observable<List<User>> getAllUsers() {
        return localDatabase.getAllCheques();
    }

    @Override
    public Observable<User> getUserByMobile(String mobileNumber) {
        return localDatabase.getChequeByName(mobileNumber);
    }

    @Override
    public Observable<User> findUserByMobile(String mobileNumber) {
        return localDatabase.getChequeByName(mobileNumber);
    }

    @Override
    public Observable<User> getUser(String mobileNumber) {
        return localDatabase.getChequeByName(mobileNumber);
    }

    /**
     * Passes lastLogin as the int argument of localDatabase.updateNameById, the same call
     * insertPaymentStatus makes.
     */
    @Override
    public Observable<Long> updateLastLogin(int lastLogin, String mobileNumber) {
        return localDatabase.updateNameById(lastLogin, mobileNumber);
    }

    @Override
    public Observable<Long> updateLastLoginByDevice(String deviceId, String mobileNumber) {
        return localDatabase.insertServiceMapping(deviceId, mobileNumber);
    }

    @Override
    public Observable<Long> updateUserEmail(String email, String mobileNumber) {
        return localDatabase.saveKeyValue(email, mobileNumber);
    }

    /**
     * mobileNumber goes first and email second into localDatabase.saveSetting, the reverse of
     * updateUserEmail's parameter order.
     */
    @Override
    public Observable<Long> updateUserMobile(String mobileNumber, String email) {
        return localDatabase.saveSetting(mobileNumber, email);
    }

    @Override
    public Observable<Long> updateUserPassword(String password, String mobileNumber) {
        return localDatabase.deleteByKeyValue(password, mobileNumber);
    }

    @Override
    public Observable<Long> insertNotification(StoredNotification notification) {
        return localDatabase.insertNotification(notification);
    }

    /**
     * Completable.toObservable never emits items, so this Observable<Long> only completes or
     * errors; for example, a successful call gives onComplete with zero onNext calls.
     */
    @Override
    public Observable<Long> deleteItem(int id) {
        return localDatabase.deleteChequeById(id).toObservable();
    }

    @Override
    public Observable<List<BankDetails>> getBankDetails() {
        return localDatabase.getAllServices();
    }

    @Override
    public Observable<NewNotification> getUserPreferences() {
        return remoteApi.getNewNotifications();
    }

    @Override
    public Observable<OtpVerifyResponse> verifyDeviceOtp(OtpVerifyRequest request) {
        return remoteApi.verifyRegistrationOtp(request);
    }

    /**
     * Passes url where recognizeForm passes modelId; both land in the first parameter of
     * submitFormRecognizerRequest.
     */
    @Override
    public Observable<retrofit2.Response<Void>> analyzeDocument(String url, CallFormRecognizerRequest request) {
        return remoteApi.submitFormRecognizerRequest(url, request);
    }

    @Override
    public Observable<ResponseR> getAnalysisResult(String operationUrl) {
        return remoteApi.getTextOperationResult(operationUrl);
    }

    @Override
    public Observable<IndicatorLevelResponse> getIndicator(String url) {
        return remoteApi.getIndicatorLevel(url);
    }

    @Override
    public Observable<BriveVikResponse> getByUrl(String url) {
        return remoteApi.getBriveVik(url);
    }

    /**
     * The fields are public and not final, so code outside this class can replace a collaborator,
     * and every later call then forwards to the new object.
     */
    public AppPreferences preferences;
    public ChequeApi remoteApi;
    public LocalRepository localDatabase;
}
