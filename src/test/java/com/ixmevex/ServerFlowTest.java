package com.ixmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixmevex.data.api.models.adcb.MakePayment6Response;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.FeelInquiryService;
import com.ixmevex.data.api.models.ixdania.inputInquiryService.InputInquiryService;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InputInquiryRequest;
import com.ixmevex.data.api.models.ixdania.inquiryapi.InquiryResponse;
import com.ixmevex.data.api.models.ixdania.listAllServices.Service;
import com.ixmevex.data.api.models.ixdania.purchaseServiceApi.PurchaseRequest;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.payment_method.ActivateCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardRequestBody;
import com.ixmevex.data.api.models.payment_method.AddCardResponse;
import com.ixmevex.data.api.models.payment_method.CreditCardList;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import com.ixmevex.data.api.models.request.CheckContactExistRequest;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.response.BriveVikResponse;
import com.ixmevex.data.api.models.response.CheckExistsContactResponse;
import com.ixmevex.data.api.models.response.GenerateOtpResponse;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.response.OtpVerifyResponse;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusItem;
import com.ixmevex.data.api.models.updatepaymentstatus.UpdatePaymentStatusRequestResponse;
import com.ixmevex.ui.AppUser;
import com.ixmevex.ui.payment.PaymentPages;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.data.api.IxmeVexApi;
import app.util.AppUtils;
import app.util.CryptoUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The app's own requests, through the repository the application builds (App, its component,
 * the pinned HTTPS client and the auth interceptor), against the stand-in server: each step sends
 * what the presenters send, keeps what they keep in the preferences, and is checked against what
 * the earlier steps stored on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ServerFlowTest {

    private static final String PASSWORD = "Passw0rd@";

    private IxmeVexApi api;
    private String mobile;
    private String email;

    private AppUser user;

    @Before
    public void setUp() {
        user = new AppUser();
        api = App.getInstance().getDataManager();
        String number = String.format("%08d", new Random().nextInt(100_000_000));
        mobile = "+97150" + number;
        email = "user" + number + "@mail.example";
    }

    @After
    public void tearDown() {
        user.close();
    }

    @Test
    public void newUserRegistersThroughOtpLogsInAndSavesACard() throws Exception {
        CheckContactExistRequest check = new CheckContactExistRequest();
        check.setMobile(mobile);
        CheckExistsContactResponse unknown = call(api.checkContactExists(check));
        assertFalse(unknown.isSuccess());
        assertEquals("209", unknown.getStatus());

        String registrationSession = register();

        CheckExistsContactResponse known = call(api.checkContactExists(check));
        assertTrue(known.isSuccess());
        assertEquals(email, AppUtils.INSTANCE.hashWithKey(known.getData().getEmailData()));

        // the password screen's login: the stored device id, the verified reference as the token
        LoginRequest wrong = new LoginRequest();
        wrong.setDeviceId(api.getLanguage());
        wrong.setAuthId("credlogin");
        wrong.setPassword(AppUtils.hashWithKeyAlt("Wr0ngPass@"));
        LoginResponse refused = call(api.login(wrong));
        assertFalse(refused.isSuccess());
        assertEquals("Invalid username/password.", refused.getMessage());
        assertEquals("4", refused.getFailedLoginAttempts());

        LoginRequest right = new LoginRequest();
        right.setDeviceId(api.getLanguage());
        right.setAuthId("credlogin");
        right.setPassword(AppUtils.hashWithKeyAlt(PASSWORD));
        LoginResponse login = call(api.login(right));
        assertTrue(login.getMessage(), login.isSuccess());
        assertEquals(api.getLanguage(), login.getData().getDeviceId());
        assertNotEquals(registrationSession, login.getData().getSessionId());
        saveSession(login.getData().getSessionId(), login.getData().getDeviceId());
        assertEquals(email, call(api.getUserProfileForEdit()).getData().getEmail());

        // add a card: the card service's 3-D page, then the activation of what it checked
        AddCardRequestBody card = new AddCardRequestBody();
        card.setOperationType("confignewcard");
        card.setCardNumber("4111111111111111");
        card.setAmount("1");
        card.setExpiry(YearMonth.now().plusYears(2).toString());
        card.setCvv("123");
        card.setCardholderName("Card Holder");
        card.setTransactionID(AppUtils.randomAlphanumeric());
        card.setConsent("Yes");
        card.setPymtCardIsDefault("Yes");
        MakePayment6Response added = call(api.makePayment(
                "https://api.service.example:8000/api/v1/payments/makepayment6", encrypt(card.toString())));
        assertTrue(added.getMessage(), added.isSuccess());
        String authenticated = PaymentPages.answer(added.getData().getJsonMember3DSecure().getAuthenticationRedirect()
                .getSimple().getHtmlBodyContent(), "");
        assertTrue(authenticated, authenticated.startsWith("https://portal.example/payment/mobileedirham"));

        ActivateCardRequestBody activation = new ActivateCardRequestBody();
        activation.setAmount("1019");
        activation.setConsent("Yes");
        activation.setOperationType("activatecard");
        activation.setTransactionID(added.getTransactionID());
        AddCardResponse activated = call(api.addCardForWallet(
                "https://api.service.example:8000/api/v1/payments/managecards6", encrypt(activation.toString())));
        assertTrue(activated.getMessage(), activated.isSuccess());
        assertEquals("user successfully authorized ", activated.getMessage());

        // read in the chain, as the payment presenter's map does: the body streams
        byte[] cipher = call(api.downloadFile("https://payments.example:8000/api/v1/payments/getcards6")
                .map(ResponseBody::bytes));
        CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
        CryptoUtils.decrypt(new String(cipher, StandardCharsets.UTF_8));
        List<SaveCardData> cards = new Gson().fromJson(CryptoUtils.getDecryptedText(), CreditCardList.class)
                .getcreditCardDataList();
        assertEquals(1, cards.size());
        assertEquals("4111111111111111", cards.get(0).getCardnumber());
        assertEquals("Card Holder", cards.get(0).getCardholdername());
        assertEquals("Yes", cards.get(0).getPymtCardIsDefault());
    }

    @Test
    public void savedChequeIsListedAndItsReportShowsTheScoreOncePaid() throws Exception {
        register();

        String transactionId = AppUser.saveCheque("Issuer Name", "2500.00", LocalDate.now().plusDays(3), "0190" + mobile.substring(6));
        assertNotNull(transactionId);

        List<DashboardData> history = call(api.getPurchaseHistory()).getData().getHistory();
        assertEquals(1, history.size());
        assertEquals(transactionId, history.get(0).getTransactionID());
        assertEquals("000123", history.get(0).getChequeNumber());
        assertEquals(2500.0, history.get(0).getChequeAmount(), 0.001);
        assertEquals("Unpaid", history.get(0).getPaymentStatus());

        // the report before payment: the cheque, and no score
        String detailUrl = "https://api.chequeservice.example" + AppConstants.apiPaths.briveVikPath
                + AppUtils.urlEncode(AppUtils.hashWithKeyAlt(transactionId));
        String indicatorUrl = "https://api.chequeservice.example" + AppConstants.apiPaths.indicatorPath + transactionId;
        BriveVikResponse unpaid = call(api.getBriveVik(detailUrl));
        assertEquals(transactionId, unpaid.getData().getTransactionID());
        assertEquals("Issuer Name", unpaid.getData().getIssuerName());
        assertNull(unpaid.getData().getPdf());
        IndicatorLevelResponse locked = call(api.getIndicatorLevel(indicatorUrl));
        assertEquals("Available", locked.getData().getIsScoreAvailable());
        assertEquals("", locked.getData().getIndicator());

        // the payment screen: services, the cheque score service, its fee
        Service service = null;
        for (Service listed : call(api.listAllServices(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID()))
                .getData().getServiceList()) {
            service = "Cheque Score".equals(listed.getServiceName()) ? listed : service;
        }
        assertNotNull(service);
        assertTrue(call(api.fetchService(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID(),
                service.getServiceId())).getSuccess());
        InputInquiryService feeRequest = new InputInquiryService();
        feeRequest.setServiceId(service.getServiceId());
        feeRequest.setQuantity("1");
        feeRequest.setUniqueId(AppConstants.generateUniqueId(15));
        FeelInquiryService fee = call(api.feelInquiry(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID(),
                feeRequest));
        assertEquals(105.0, fee.getFeelInquiryServiceData().getFinalAmount(), 0.001);

        PurchaseRequest purchase = new PurchaseRequest();
        purchase.setAmt(fee.getFeelInquiryServiceData().getFinalAmount());
        purchase.setUdf10(fee.getFeelInquiryServiceData().getCatalogueTransactionId());
        purchase.setTransactionID(transactionId);
        purchase.setResponseURL("https://portal.example/payment/mobile-ixdania");
        purchase.setErrorURL("https://portal.example/payment/mobile-ixdania");
        purchase.setVersion("1.0.1");
        purchase.setCurrencyCode("784");
        purchase.setAction(1);
        purchase.setCorrelationid(fee.getFeelInquiryServiceData().getUniqueId());
        String[] token = call(api.purchaseService(AppConstants.getPurchaseUrl(), purchase))
                .getPurchaseResponseData().getTokenid().split(":");

        // the payment page, as the web view opens it, paid
        String page = PaymentPages.open(token[1].trim() + ":" + token[2].trim() + "?PaymentID=" + token[0].trim(), null);
        assertTrue(page, page.contains("AED 105.00"));
        String result = PaymentPages.answer(page, "action=pay");
        assertTrue(result, result.startsWith("https://portal.example/payment/mobile-ixdania?isSuccess=1"));
        Matcher paymentId = Pattern.compile("[?&]paymentId=([^&]+)").matcher(result);
        assertTrue(paymentId.find());

        InputInquiryRequest inquiryRequest = new InputInquiryRequest();
        inquiryRequest.setAction("8");
        inquiryRequest.setTransid(paymentId.group(1));
        inquiryRequest.setVersion("1.0.1");
        inquiryRequest.setUdf5("PaymentID");
        inquiryRequest.setInqType("FIRST_APPROVED");
        inquiryRequest.setUniqueId(fee.getFeelInquiryServiceData().getUniqueId());
        inquiryRequest.setCatalogueTransactionId(fee.getFeelInquiryServiceData().getCatalogueTransactionId());
        inquiryRequest.setTransactionID(transactionId);
        InquiryResponse inquiry = call(api.inquire(AppConstants.getAuthToken(), "ECOM", AppConstants.getEntityID(),
                inquiryRequest));
        assertTrue(inquiry.getMessage(), inquiry.getSuccess());
        assertEquals(transactionId, inquiry.getInquiryResponseData().getTransactionID());

        UpdatePaymentStatusItem paid = new UpdatePaymentStatusItem();
        paid.setTransactionID(inquiry.getInquiryResponseData().getTransactionID());
        paid.setPaymentdate(inquiry.getInquiryResponseData().getPaymentdate());
        paid.setPaymentRef(inquiry.getInquiryResponseData().getPaymentRef());
        paid.setPaymentSource(inquiry.getInquiryResponseData().getPaymentSource());
        paid.setResultMessage(inquiry.getInquiryResponseData().getResultMessage());
        paid.setResultCode(inquiry.getInquiryResponseData().getResultCode());
        UpdatePaymentStatusRequestResponse status = new UpdatePaymentStatusRequestResponse();
        status.setMessage(inquiry.getMessage());
        status.setRefid(inquiry.getRefId());
        status.setStatus(inquiry.getStatus());
        status.setSuccess(inquiry.getSuccess());
        status.setData(paid);
        UpdatePaymentStatusRequestResponse updated = call(api.updatePaymentStatus(
                "https://payments.example:8000/api/v1/standard/updatepaymentstatus4", status));
        assertTrue(updated.getMessage(), updated.isSuccess());

        // the report after payment: the score, and the report document
        IndicatorLevelResponse score = call(api.getIndicatorLevel(indicatorUrl));
        assertEquals("47-53", score.getData().getIndicator());
        BriveVikResponse report = call(api.getBriveVik(detailUrl));
        assertEquals("Paid", report.getData().getPaymentStatus());
        assertEquals(score.getData().getIndicator(), report.getData().getScoreRange());
        assertNotNull(report.getData().getPdf());
        assertEquals("Paid", call(api.getPurchaseHistory()).getData().getHistory().get(0).getPaymentStatus());
    }

    /**
     * Registration as the screens make it: an OTP (read from the server's console, where it stands
     * for the SMS), its verification, then the account; keeps the reference ids, device id and
     * session the way the presenters do. Returns the session id.
     */
    private String register() {
        GenerateOtpRequest otpRequest = new GenerateOtpRequest();
        otpRequest.setMobile(mobile);
        GenerateOtpResponse sent = call(api.generateOtp(otpRequest));
        assertTrue(sent.getMessage(), sent.isSuccess());
        api.saveRefId(sent.getData().getRefId());
        String otp = user.lastOtp(mobile);

        OtpVerifyRequest wrongCode = new OtpVerifyRequest();
        wrongCode.setOtpToken(sent.getData().getOtpToken());
        wrongCode.setOtpValue(otp.equals("000000") ? "111111" : "000000");
        OtpVerifyResponse refused = call(api.verifyOtp(wrongCode));
        assertFalse(refused.isSuccess());
        assertEquals(2, refused.getData().getRemainingAttempts());

        OtpVerifyRequest verify = new OtpVerifyRequest();
        verify.setOtpToken(sent.getData().getOtpToken());
        verify.setOtpValue(otp);
        OtpVerifyResponse verified = call(api.verifyOtp(verify));
        assertTrue(verified.getMessage(), verified.isSuccess());
        api.saveRefId(verified.getData().getRefId());

        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobile(mobile);
        registerRequest.setEmail(email);
        registerRequest.setPassword(AppUtils.hashWithKeyAlt(PASSWORD));
        registerRequest.setPreferredlanguage("en");
        registerRequest.setTcVersionNumber("1");
        LoginResponse registered = call(api.register(registerRequest));
        assertTrue(registered.getMessage(), registered.isSuccess());
        assertEquals(verified.getData().getDeviceId(), registered.getData().getDeviceId());
        saveSession(registered.getData().getSessionId(), registered.getData().getDeviceId());
        return registered.getData().getSessionId();
    }

    /** Keeps the device id and the session as the sign-up and login presenters do. */
    private void saveSession(String sessionId, String deviceId) {
        UserSession session = new UserSession();
        session.setSessionId(sessionId);
        session.setDeviceId(deviceId);
        api.setUserPhone(deviceId);
        api.setAuthTokenValue(new Gson().toJson(session));
    }

    private static <T> T call(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** A card body encrypted with the app's key, as the card presenters send it. */
    private static String encrypt(String body) {
        CryptoUtils.deriveKeyFromSeed(AppUtils.getConstantString());
        CryptoUtils.encrypt(body);
        return CryptoUtils.getEncryptedText().replaceAll("\\s", "");
    }
}
