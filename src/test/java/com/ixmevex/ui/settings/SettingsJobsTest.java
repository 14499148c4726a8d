/*
 * Walks the jobs of the settings screen as a registered user: switching language, turning
 * biometric log-in on and off, saving notification and dashboard-view settings, changing e-mail
 * and password, and the clearance reminder screen. Each test registers a new user in openSettings
 * and starts on SettingsActivity; leave closes the session and puts the default locale back.
 * Settings are checked by leaving a screen and opening it again, and where they go to the server,
 * by reading the data manager. The helpers pick, shows and description read the choice sheets and
 * settings rows by the text they show.
 */
package com.ixmevex.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.ui.AppUser;
import com.ixmevex.ui.clearancereminder.view.ClearanceReminderActivity;
import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;

import java.time.Duration;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

/**
 * The jobs of the settings menu as a user does them, from the launcher: registered and on the
 * dashboard, the user opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsJobsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own mobile and matching e-mail.
     */
    private final String mobile = AppUser.newMobile();
    private final String email = "user" + mobile.substring(5) + "@mail.example";
    private AppUser user;

    @Before
    public void openSettings() {
        user = new AppUser();
        user.register(mobile, email);
        user.tap(R.id.imageSetting);
        user.assertOn("SettingsActivity");
    }

    @After
    public void leave() {
        user.close();
        // The Arabic test changes the default locale; resetting it here keeps the English texts
        // checked by the other tests.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void languageSwitchesToArabicAndBack() {
        user.tap(R.id.languageSwitch);
        // The language switch only takes effect once the dialog is confirmed.
        user.tap(R.id.txtYes);

        user.assertOn("SettingsActivity");
        assertTrue(((Switch) user.find(R.id.languageSwitch)).isChecked());
        assertEquals("تسجيل الخروج", ((TextView) user.find(R.id.tvSignOut)).getText().toString());
        // The chosen language code is what the data manager's getUserId returns.
        assertEquals("ar", App.getInstance().getDataManager().getUserId());
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routNotification);
        assertEquals("أسبوع قبل تاريخ الاستحقاق", description(R.id.clearanceReminder));
        // Two backs return from notification settings through account settings to the settings
        // screen, where the switch is tapped again.
        user.back();
        user.back();

        user.tap(R.id.languageSwitch);
        user.tap(R.id.txtYes);

        assertFalse(((Switch) user.find(R.id.languageSwitch)).isChecked());
        assertEquals("Sign out", ((TextView) user.find(R.id.tvSignOut)).getText().toString());
    }

    @Test
    public void biometricLogInIsTurnedOnAndOffOnADeviceWithAFingerprint() {
        // The shadow makes the biometric manager report that the device can authenticate, which is
        // the case where the switch turns on without leaving the app.
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        assertFalse(((Switch) user.find(R.id.touchIDSwtich)).isChecked());

        user.tap(R.id.touchIDSwtich);
        user.tap(R.id.txtYes);
        assertTrue(((Switch) user.find(R.id.touchIDSwtich)).isChecked());

        // Leaving settings and opening them again shows the switch state is stored, not only held
        // by the view.
        user.tap(R.id.btnCancel);
        user.tap(R.id.imageSetting);
        assertTrue(((Switch) user.find(R.id.touchIDSwtich)).isChecked());

        user.tap(R.id.touchIDSwtich);
        user.tap(R.id.txtYes);
        assertFalse(((Switch) user.find(R.id.touchIDSwtich)).isChecked());
    }

    @Test
    public void biometricLogInIsTurnedOffAfterTheFingerprintIsRemoved() {
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(true);
        user.tap(R.id.touchIDSwtich);
        user.tap(R.id.txtYes);
        assertTrue(((Switch) user.find(R.id.touchIDSwtich)).isChecked());

        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(false);
        user.tap(R.id.touchIDSwtich);
        user.tap(R.id.txtYes);
        // No intent left the app: turning off does not send the user to the system settings,
        // unlike turning on without a fingerprint.
        assertNull(user.outside);
        assertFalse(((Switch) user.find(R.id.touchIDSwtich)).isChecked());
    }

    @Test
    public void notificationSettingsAreSavedOnTheServerAndShownAgain() {
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routNotification);
        user.assertOn("NotificationSettingsActivity");
        assertTrue(((Switch) user.find(R.id.pushNotification)).isChecked());
        assertEquals("1 week before the due date", description(R.id.clearanceReminder));
        // The defaults of a new user: push on, reminder one week before, deletion after one month.
        assertEquals("1 months later", description(R.id.deleteNotification));

        user.tap(R.id.pushNotification);
        user.tap(R.id.txtYes);
        user.tap(R.id.deleteNotification);
        pick("Never");
        // Saving this screen asks for confirmation; the second save, after changing only the
        // reminder, is made without one.
        user.tap(R.id.btnSave);
        user.tap(R.id.tvYes);
        user.tap(R.id.clearanceReminder);
        pick("1 day before the due date");
        user.tap(R.id.btnSave);

        // Going back and reopening makes the screen read the saved values again instead of showing
        // what was just picked.
        user.back();
        user.tap(R.id.routNotification);
        assertFalse(((Switch) user.find(R.id.pushNotification)).isChecked());
        assertEquals("Never", description(R.id.deleteNotification));
        assertEquals("1 day before the due date", description(R.id.clearanceReminder));
    }

    @Test
    public void dashboardViewSettingsAreSavedAndShownAgain() {
        user.tap(R.id.routAccountSetting);
        assertEquals("Default", ((TextView) user.find(R.id.tvSorting)).getText().toString());
        user.tap(R.id.llDashboardView);
        user.assertOn("DashboardViewSettingsActivity");
        // A new user's scan period defaults to the last 4 weeks.
        assertEquals("In the last 4 weeks", description(R.id.routChequeScan));

        user.tap(R.id.routByDueDate);
        user.tap(R.id.routChequeScan);
        pick("In the last 2 weeks");
        user.tap(R.id.btnSave);
        user.tap(R.id.tvYes);

        user.back();
        assertEquals("By Due Date", ((TextView) user.find(R.id.tvSorting)).getText().toString());
        user.tap(R.id.llDashboardView);
        assertEquals("In the last 2 weeks", description(R.id.routChequeScan));
    }

    @Test
    public void emailAndPasswordAreChangedAndTheNewPasswordLogsIn() {
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routLoginSettings);
        user.assertOn("LoginSettingsActivity");
        assertEquals(email, description(R.id.routEmail));

        user.tap(R.id.routEmail);
        user.tap(R.id.txtYes);
        user.enterOtp(mobile);
        user.assertOn("EditEmailPhoneActivity");
        // An address without an @ keeps Save disabled, and the valid one typed next enables it.
        user.type(R.id.edtEmail, "renamed.mail.example");
        assertFalse(user.find(R.id.btnSave).isEnabled());
        user.type(R.id.edtEmail, "renamed@mail.example");
        user.tap(R.id.btnSave);
        user.tap(R.id.tvYes);
        user.waitFor(Duration.ofSeconds(3));
        user.assertOn("LoginSettingsActivity");
        assertEquals("renamed@mail.example", description(R.id.routEmail));

        user.tap(R.id.routPassword);
        user.type(R.id.edtOldPwd, AppUser.PASSWORD);
        // The old password is saved first, before the new password and its confirmation are
        // entered and saved.
        user.tap(R.id.btnSave);
        user.type(R.id.edtNewPwd, "Renewed#2025");
        user.type(R.id.edtConfirmPwd, "Renewed#2025");
        user.tap(R.id.btnSave);
        user.tap(R.id.tvYes);
        user.waitFor(Duration.ofSeconds(3));

        // Logging in again with the new password and reaching the dashboard shows the change took
        // effect on the server.
        user.logInUpToThePassword(mobile);
        user.type(user.inputOf(R.id.txtInputLoutPassword), "Renewed#2025");
        user.tap(R.id.chkTickTermCondition);
        user.tap(R.id.btnContinue);
        user.tap(R.id.txtTouchNoThanks);
        user.assertOn("DashboardActivity");
    }

    @Test
    public void withoutAnEnrolledFingerprintTheUserIsSentToTheSystemSettings() {
        BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ((ShadowBiometricManager) Shadow.extract(biometrics)).setCanAuthenticate(false);
        user.tap(R.id.touchIDSwtich);
        user.tap(R.id.txtYes);

        // With no fingerprint available, turning the switch on sends the user to the system
        // settings and leaves the switch off.
        assertEquals(Settings.ACTION_SETTINGS, user.outside.getAction());
        assertFalse(((Switch) user.find(R.id.touchIDSwtich)).isChecked());
    }

    /**
     * The clearance reminder screen, which no present code opens, started as the manifest allows
     * for the result the notification settings handle (request 49, result 48).
     */
    @Test
    public void clearanceReminderDaysAreSavedOnTheServerAndReturned() {
        user.tap(R.id.routAccountSetting);
        user.tap(R.id.routNotification);
        NotificationSettingsActivity notifications = (NotificationSettingsActivity) user.top();
        // The extras carry the screen's channel spec and the current reminder days, and 49 is the
        // request code the notification settings answer to.
        notifications.startActivityForResult(new Intent(notifications, ClearanceReminderActivity.class)
                .putExtra("CLEARANCE_REMINDER", notifications.channelSpec)
                .putExtra("CHEQUE_REMINDER_DAYS", notifications.notification.getChequeRemainder()), 49);
        user.settle();
        user.assertOn("ClearanceReminderActivity");

        // Picking four days closes the reminder screen and hands the value back to the
        // notification settings.
        user.tap(R.id.tvFourDays);

        user.assertOn("NotificationSettingsActivity");
        assertEquals(4, ((NotificationSettingsActivity) user.top()).notification.getChequeRemainder());
        // Reading the data manager's notifications on the io scheduler and blocking for the first
        // value shows the server holds the new value, not only the screen.
        assertEquals(4, App.getInstance().getDataManager().getNotifications().subscribeOn(Schedulers.io())
                .blockingFirst().getData().getChequeRemainder());
    }

    /** Taps the row of the choice sheet that shows this text. */
    private void pick(String choice) {
        // Only the rows the list has laid out are searched, so a choice scrolled out of view is
        // not found.
        ViewGroup rows = (ViewGroup) user.find(R.id.rvSelectionData);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), choice)) {
                user.tap(rows.getChildAt(i).findViewById(R.id.routParent));
                return;
            }
        }
        // The failure message lists the texts on screen so a missing or renamed choice can be
        // seen.
        throw new AssertionError("no choice " + choice + " in " + user.texts());
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares with any CharSequence, so styled text in a view matches as well
        // as a plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first, so a row matches when the text is anywhere inside
            // it.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The description a settings row shows under its title. */
    private String description(int id) {
        // The row must be a CommonTitleViewer; any other view fails this cast.
        return ((CommonTitleViewer) user.find(id)).getDescription();
    }
}
