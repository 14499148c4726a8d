package com.ixmevex.ui.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.ixmevex.App;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.response.GenerateOtpResponse;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.data.api.models.response.OtpVerifyResponse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.api.IxmeVexApi;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;

/**
 * A user of the stand-in server signed in on this device, and the wait for the screens' replies.
 */
final class SignedInUser {

    static final String PASSWORD = "Passw0rd@";

    static String mobile;
    static String email;

    private SignedInUser() {
    }

    /**
     * Registers a new user through the OTP (read from the server's console) and keeps the
     * session the way the sign-in screens do.
     */
    static void register() {
        StandInServer.start();
        IxmeVexApi api = App.getInstance().getDataManager();
        String number = String.format("%08d", new Random().nextInt(100_000_000));
        mobile = "+97150" + number;
        email = "user" + number + "@mail.example";

        GenerateOtpRequest otpRequest = new GenerateOtpRequest();
        otpRequest.setMobile(mobile);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        GenerateOtpResponse sent;
        try {
            sent = call(api.generateOtp(otpRequest));
        } finally {
            System.setOut(console);
        }
        api.saveRefId(sent.getData().getRefId());
        Matcher otp = Pattern.compile("OTP for " + Pattern.quote(mobile) + ": (\\d{6})")
                .matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(otp.find());

        OtpVerifyRequest verify = new OtpVerifyRequest();
        verify.setOtpToken(sent.getData().getOtpToken());
        verify.setOtpValue(otp.group(1));
        OtpVerifyResponse verified = call(api.verifyOtp(verify));
        api.saveRefId(verified.getData().getRefId());

        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobile(mobile);
        registerRequest.setEmail(email);
        registerRequest.setPassword(AppUtils.hashWithKeyAlt(PASSWORD));
        registerRequest.setPreferredlanguage("en");
        registerRequest.setTcVersionNumber("1");
        LoginResponse registered = call(api.register(registerRequest));
        assertTrue(registered.getMessage(), registered.isSuccess());

        UserSession session = new UserSession();
        session.setSessionId(registered.getData().getSessionId());
        session.setDeviceId(registered.getData().getDeviceId());
        api.setUserPhone(registered.getData().getDeviceId());
        api.setAuthTokenValue(new Gson().toJson(session));
    }

    static <T> T call(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).blockingFirst();
    }

    /**
     * The user's pause between two taps: the screens ignore a tap that follows another within two
     * seconds.
     */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Runs the main looper until the condition holds, as the replies of the server arrive.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not get its reply", condition.getAsBoolean());
    }
}
