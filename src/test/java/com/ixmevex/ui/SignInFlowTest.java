/*
 * Drives the app's start and sign-in screens through an AppUser helper, which launches the app,
 * taps and types by view id, reads dialogs and asserts which activity is on top. Meanwhile the
 * tests change the server's Settings object to switch the terms, maintenance and update gates.
 * Each test gets a fresh AppUser. Several tests first register a new mobile and then walk the
 * log-in screens again with it. Settings is shared by every test, so each field a test changes is
 * put back in the after-method.
 */
package com.ixmevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.TriggerNotificationRequest;
import com.ixmevex.ui.splash.view.SplashActivity;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;

import app.network.ApiErrorSubscriber;
import app.ui.base.BaseView;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import standin.server.Settings;
import standin.server.StandInServer;

/**
 * The start and sign-in jobs as a user does them, from the launcher intent against the stand-in
 * server: first run through the intro, registration with the OTP from the server's console, log-in
 * with the password, forgotten password, refusals of a wrong OTP, an empty or wrong password and a
 * number already registered, the root, maintenance and forced-update gates, and a server error that
 * is not maintenance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInFlowTest {

    /** The form of the server's times. */
    private static final DateTimeFormatter SERVER_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /**
     * A new helper for each test, closed in the after-method before the settings are restored.
     */
    private AppUser user;
    /**
     * The server's settings: tests change its public fields and expect the app to see the new
     * values on its next launch or log-in.
     */
    private Settings settings;

    @Before
    public void startServer() {
        user = new AppUser();
        settings = StandInServer.settings();
    }

    /**
     * Puts back the values the tests assume: a maintenance window whose start equals its end in
     * the past, so none is open; minimum version 4.2; and terms version 1. Left changed, any of
     * these would switch a gate on for the tests after it.
     */
    @After
    public void restore() {
        user.close();
        settings.maintenanceStart = "2000-01-01T00:00:00.000Z";
        settings.maintenanceEnd = "2000-01-01T00:00:00.000Z";
        settings.minAndroidAppVersion = "4.2";
        settings.termsVersion = 1;
    }

    @Test
    public void firstRunGoesThroughTheSplashAndTheIntroToTheWelcomeScreen() {
        // launch() returns with the intro already on top, so the splash image can only be sampled
        // by the watcher while the launch runs. A list is kept because the watcher may fire
        // several times, and one GifDrawable among the samples is enough.
        List<Drawable> splash = new ArrayList<>();
        user.watch(() -> {
            if (user.top() instanceof SplashActivity) {
                splash.add(((SplashActivity) user.top()).binding.imageView.getDrawable());
            }
        });
        user.launch();
        assertTrue(splash.stream().anyMatch(GifDrawable.class::isInstance));
        user.assertOn("IntroActivity");

        // Skipping the intro leads straight to the registration screen, which is the welcome
        // screen of the test's name.
        user.tap(R.id.tvSkip);

        user.assertOn("RegisterActivity");
    }

    @Test
    public void newUserRegistersWithTheOtpAndLandsOnTheDashboard() {
        // register() ends with the user signed in, so nothing else is needed before the check.
        user.register(AppUser.newMobile(), "new.user@mail.example");

        user.assertOn("DashboardActivity");
    }

    @Test
    public void newUsersPhoneGetsThePushOfAReminder() {
        user.register(AppUser.newMobile(), "pushed@mail.example");
        // Asks the server for a reminder one day ahead of a cheque due in five days. blockingFirst
        // on the io scheduler waits for the server's answer, so the push exists before push()
        // delivers it.
        TriggerNotificationRequest reminder = new TriggerNotificationRequest();
        reminder.setTransactionId(AppUser.saveCheque("Issuer One", "1500", LocalDate.now().plusDays(5), "019012345678"));
        reminder.setReminderInDays(1);
        App.getInstance().getDataManager().triggerNotification(reminder).subscribeOn(Schedulers.io()).blockingFirst();

        user.push();

        // The newest notification the app posted must carry the reminder's title.
        assertEquals("Received cheque due", AppUser.newestNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void registeredUserLogsOutAndLogsInAgainWithThePassword() {
        String mobile = AppUser.newMobile();
        user.register(mobile, "returning@mail.example");
        // Logging out goes through settings, the logout row and the confirming yes, and returns to
        // the registration screen.
        user.tap(R.id.imageSetting);
        user.tap(R.id.routLogout);
        user.tap(R.id.txtYes);
        user.assertOn("RegisterActivity");

        // The password typed at registration signs in again; the terms box is ticked as on every
        // log-in here, and txtTouchNoThanks is tapped before the dashboard appears.
        user.logInUpToThePassword(mobile);
        user.type(user.inputOf(R.id.txtInputLoutPassword), AppUser.PASSWORD);
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        user.tap(R.id.txtTouchNoThanks);

        user.assertOn("DashboardActivity");
    }

    @Test
    public void newerTermsAreAcceptedBeforeTheDashboard() {
        String mobile = AppUser.newMobile();
        user.register(mobile, "terms@mail.example");
        // Raising the terms version after registration makes the server's terms newer than the
        // ones this account accepted. The next log-in therefore shows them in a web view and needs
        // the box ticked and continue tapped a second time.
        settings.termsVersion = 2;

        user.launch();
        user.logInUpToThePassword(mobile);
        user.type(user.inputOf(R.id.txtInputLoutPassword), AppUser.PASSWORD);
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        assertTrue(user.find(R.id.webView).isShown());
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        user.tap(R.id.txtTouchNoThanks);

        user.assertOn("DashboardActivity");
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        String mobile = AppUser.newMobile();
        user.register(mobile, "forgetful@mail.example");

        // Relaunching puts the user back on the start screens before logging in with the saved
        // mobile.
        user.launch();
        user.logInUpToThePassword(mobile);
        // The reset is asked for by email and confirmed with the OTP the server sent to the
        // mobile. Updating the password returns to registration, and only the new password is used
        // after that.
        user.tap(R.id.txtForgotPwd);
        user.assertOn("ForgotPasswordActivity");
        user.type(R.id.edtEmail, "forgetful@mail.example");
        user.tap(R.id.btnSendResetLink);
        user.enterOtp(mobile);
        user.assertOn("ResetPasswordActivity");
        user.type(R.id.edtNewPassword, "Renewed#2025");
        user.type(R.id.edtConfirmPassword, "Renewed#2025");
        user.tap(R.id.btnUpdatePassword);
        user.assertOn("RegisterActivity");

        user.logInUpToThePassword(mobile);
        user.type(user.inputOf(R.id.txtInputLoutPassword), "Renewed#2025");
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        user.tap(R.id.txtTouchNoThanks);
        user.assertOn("DashboardActivity");
    }

    @Test
    public void wrongOtpAndEmptyOrWrongPasswordAreRefusedWithTheirMessages() {
        String mobile = AppUser.newMobile();
        user.register(mobile, "careful@mail.example");

        user.launch();
        user.tap(R.id.txtLogin);
        user.type(R.id.edtPhone, AppUser.displayed(mobile));
        user.tap(R.id.btnContinue);
        String otp = user.lastOtp(mobile);
        // Any code but the real one will do. If the real OTP is 000000 the wrong one is 111111,
        // otherwise it is 000000, so the two never match.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        user.typeOtp(wrong);
        user.tap(R.id.btnContinue);
        assertEquals("Invalid OTP. Please try again.", user.dialogText());
        // Closing the error dialog with tvYes leaves the OTP screen in place, so the right code
        // can be typed into it.
        user.tap(R.id.tvYes);

        user.typeOtp(otp);
        user.tap(R.id.btnContinue);
        user.assertOn("SignUpActivity");
        // Continuing with the password field empty shows the app's own invalid-password text from
        // its resources.
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        assertEquals(user.top().getString(R.string.invalid_password_error_msgs), user.dialogText());
        user.tap(R.id.tvYes);

        // A non-empty wrong password is refused with the log-in error, and the user stays on the
        // sign-up screen.
        user.type(user.inputOf(R.id.txtInputLoutPassword), "Wr0ngPass@");
        user.tap(R.id.btnContinue);
        assertEquals("Invalid username/password.", user.dialogText());
        user.assertOn("SignUpActivity");
    }

    @Test
    public void registeringANumberAgainSendsTheUserToLogIn() {
        String mobile = AppUser.newMobile();
        user.register(mobile, "twice@mail.example");

        user.launch();
        user.tap(R.id.txtRegister);
        user.type(R.id.edtPhone, AppUser.displayed(mobile));
        // With an already registered mobile, the subtitle ends with the account's email domain and
        // the prompt to log in.
        user.tap(R.id.btnContinue);

        assertTrue(user.text(R.id.txtSubTitle).endsWith("@mail.example Please log in to continue."));
    }

    @Test
    public void serverErrorOtherThanMaintenanceShowsItsMessage() {
        user.launch();
        user.tap(R.id.tvSkip);

        // The subscriber is built by hand on the current activity, which must be a BaseView, and
        // fed an HTTP 500 whose JSON body carries a message. The app shows that message and, since
        // this is not maintenance, stays on the registration screen.
        new ApiErrorSubscriber<Object>((BaseView) user.top()) {
            @Override
            public void onResult(Object result) {
            }
        }.onError(new HttpException(Response.error(500, ResponseBody.create(null,
                "{\"success\":false,\"status\":\"500\",\"message\":\"Internal error\"}"))));
        // The error arrives outside a helper action, so its dialog is let through before it is
        // read.
        user.settle();

        user.assertOn("RegisterActivity");
        assertEquals("Internal error", user.dialogText());
    }

    @Test
    public void serverErrorWithoutABodyStillShowsAnError() {
        user.launch();
        user.tap(R.id.tvSkip);

        // An empty body leaves no message to parse, yet a dialog still appears. Its text contains
        // the "HTTP 503" that Retrofit's HttpException puts in its own message.
        new ApiErrorSubscriber<Object>((BaseView) user.top()) {
            @Override
            public void onResult(Object result) {
            }
        }.onError(new HttpException(Response.error(503, ResponseBody.create(null, ""))));
        user.settle();

        user.assertOn("RegisterActivity");
        assertTrue(user.dialogText().contains("HTTP 503"));
    }

    @Test
    public void rootedDeviceIsStoppedAtTheWelcomeScreen() {
        // With the build tags set to test-keys, the app sends the device to the rooted screen once
        // the intro is skipped.
        ShadowBuild.setTags("test-keys");
        user.launch();
        user.tap(R.id.tvSkip);

        user.assertOn("DeviceRootedActivity");
    }

    @Test
    public void serverConfigurationShowsTheMaintenanceAndUpdateGates() {
        // The window is one hour either side of now in the server's form. For example, if now is
        // 10:00:00.000 UTC, it runs from 09:00:00.000Z to 11:00:00.000Z.
        settings.maintenanceStart = SERVER_TIME.format(Instant.now().minusSeconds(3600));
        settings.maintenanceEnd = SERVER_TIME.format(Instant.now().plusSeconds(3600));
        user.launch();
        user.tap(R.id.tvSkip);
        user.assertOn("AppUnderMaintenanceActivity");
        assertEquals("Under maintenance", user.text(R.id.tvTitle));

        // An end equal to the start leaves no window, so maintenance is off. Raising the minimum
        // to 4.3 then makes the relaunch stop on the registration screen with the update-required
        // dialog from the app's resources.
        settings.maintenanceEnd = settings.maintenanceStart;
        settings.minAndroidAppVersion = "4.3";
        user.launch();
        user.assertOn("RegisterActivity");
        assertEquals(user.top().getString(R.string.update_required_desc), user.dialogText());
    }
}
