package com.ixmevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.textfield.TextInputLayout;
import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;

/**
 * A user of the app on the simulated device, against the stand-in server: starts it from the
 * launcher intent, lets it run as it navigates (main looper, network threads, the activities it
 * starts), and taps and types on the screen shown on top. The server's console, where it prints
 * the OTPs that stand for SMS, is kept to read them.
 */
public final class AppUser {

    public static final String PASSWORD = "Cheque@2024";
    private static int nextMobile = (int) (System.nanoTime() % 1_000_000);

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Told after every step of the app's run, e.g. to record each screen reached. */
    private Runnable watcher = () -> { };
    /** The app's last request to another app: a picker, the system settings, a web page. */
    public Intent outside;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream systemOut;

    /**
     * Starts the server and puts the user on a release build with Google Play services, as on a
     * device that is not rooted. {@link #close()} gives the console back.
     */
    public AppUser() {
        StandInServer.start();
        ShadowBuild.setTags("release-keys");
        installGooglePlayServices();
        systemOut = System.out;
        System.setOut(new PrintStream(new Tee(systemOut, console), true));
    }

    public void close() {
        System.setOut(systemOut);
    }

    // The user's steps **************************************************************************

    /**
     * From the launcher on a first run: intro, Register, mobile number, the OTP printed on the
     * server's console, the sign-up form with the terms, and "No thanks" to the fingerprint.
     */
    public void register(String mobile, String email) {
        launch();
        tap(R.id.tvSkip);
        tap(R.id.txtRegister);
        assertOn("ContactNumberActivity");
        type(R.id.edtPhone, displayed(mobile));
        tap(R.id.btnContinue);
        enterOtp(mobile);
        assertOn("SignUpActivity");
        type(inputOf(R.id.txtInputLoutEmail), email);
        type(inputOf(R.id.txtInputLoutPassword), PASSWORD);
        type(inputOf(R.id.txtInputLoutConfirmPassword), PASSWORD);
        tap(R.id.chkTickTermCondition);
        tap(R.id.btnContinue);
        tap(R.id.txtTouchNoThanks);
    }

    /** From the welcome screen: Login, the mobile number and its OTP, up to the password. */
    public void logInUpToThePassword(String mobile) {
        tap(R.id.txtLogin);
        assertOn("ContactNumberActivity");
        type(R.id.edtPhone, displayed(mobile));
        tap(R.id.btnContinue);
        enterOtp(mobile);
        assertOn("SignUpActivity");
    }

    /** From the welcome screen to the dashboard, with the password. */
    public void logIn(String mobile) {
        logInUpToThePassword(mobile);
        type(inputOf(R.id.txtInputLoutPassword), PASSWORD);
        tap(R.id.chkTickTermCondition);
        tap(R.id.btnContinue);
        tap(R.id.txtTouchNoThanks);
    }

    public void enterOtp(String mobile) {
        typeOtp(lastOtp(mobile));
        tap(R.id.btnContinue);
    }

    public void typeOtp(String otp) {
        int[] boxes = {R.id.edtOtpOne, R.id.edtOtpTwo, R.id.edtOtpThree, R.id.edtOtpFour, R.id.edtOtpFive, R.id.edtOtpSix};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) find(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        }
        settle();
    }

    public String lastOtp(String mobile) {
        Matcher otp = Pattern.compile("OTP for " + Pattern.quote(mobile) + ": (\\d{6})")
                .matcher(console.toString(StandardCharsets.UTF_8));
        String last = null;
        while (otp.find()) {
            last = otp.group(1);
        }
        assertNotNull("no OTP for " + mobile + " on the server's console", last);
        return last;
    }

    /** The server's console since the user started. */
    public String console() {
        return console.toString(StandardCharsets.UTF_8);
    }

    /**
     * A cheque saved on the server through the app's repository, as the hand entry saves it, with
     * no image (or another of the user's devices); returns its transaction id.
     */
    public static String saveCheque(String issuer, String amount, LocalDate due, String account) {
        BriveVik cheque = new BriveVik();
        cheque.setOperation("new");
        cheque.setTransactionId("");
        cheque.setChequenumber("000123");
        cheque.setStrAmount(amount);
        cheque.setChqAmount(Double.parseDouble(amount));
        cheque.setCheDueDate(due.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        cheque.setIssuerName(issuer);
        cheque.setIssuerBankName("Bank 033");
        cheque.setReceiverName("Receiver Name");
        cheque.setChequeAccountNumber(account);
        cheque.setRoutingNumber("803320101");
        cheque.setAreYouIssuer("no");
        cheque.setTandCAcceptedVersion("1");
        return App.getInstance().getDataManager().saveCheque(cheque)
                .subscribeOn(Schedulers.io()).blockingFirst().getData().getTransactionID();
    }

    public static String newMobile() {
        return String.format("+9715%08d", nextMobile++ % 100_000_000);
    }

    /** As typed in the mobile field: the "+971 5" prefix it starts with, then the digits. */
    public static String displayed(String mobile) {
        return "+971 5" + mobile.substring(5);
    }

    /**
     * Puts Google Play services and the Play Store on the simulated device, signed with Google's
     * certificate as the served client library carries it for its own signature check.
     */
    private static void installGooglePlayServices() {
        Signature google;
        try {
            Field certificates = Class.forName("com.google.android.gms.common.zzl").getDeclaredField("zza");
            certificates.setAccessible(true);
            Object certificate = ((Object[]) certificates.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zzi").getDeclaredMethod("zzf");
            bytes.setAccessible(true);
            google = new Signature((byte[]) bytes.invoke(certificate));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    // Driving the app ***************************************************************************

    /** Starts the app afresh from the launcher intent. */
    public void launch() {
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Starts the app afresh with this intent, as the system does for a notification or the launcher. */
    public void open(Intent intent) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        stack.clear();
        start(intent);
        settle();
    }

    private void start(Intent intent) {
        try {
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app run (main looper, network threads) until nothing is left to do for a while. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 400 && quiet < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))) {
                outside = next;
            }
            boolean busy = next != null || !shadowOf(Looper.getMainLooper()).isIdle();
            if (next != null && next != outside) {
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    for (ActivityController<? extends Activity> old : stack) {
                        old.get().finish();
                    }
                }
                start(next);
            }
            busy |= dropFinished();
            watcher.run();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    private boolean dropFinished() {
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                if (i == stack.size() - 1 && i > 0) {
                    controller.pause().stop();
                    returnResult(controller.get(), stack.get(i - 1).get());
                    stack.get(i - 1).restart().resume();
                }
                controller.destroy();
                stack.remove(i);
                dropped = true;
            }
        }
        return dropped;
    }

    /** Hands the result a closing screen set to the screen below, if that one started it for a result. */
    private static void returnResult(Activity closing, Activity below) {
        ShadowActivity closed = shadowOf(closing);
        if (closed.getResultCode() == Activity.RESULT_CANCELED && closed.getResultIntent() == null) {
            return;
        }
        try {
            shadowOf(below).receiveResult(closing.getIntent(), closed.getResultCode(), closed.getResultIntent());
        } catch (RuntimeException startedWithoutAskingForAResult) {
            // nothing to hand back
        }
    }

    /** Another app answers the app's last request to it (a picker, the system settings). */
    public void answer(int resultCode, Intent data) {
        shadowOf(top()).receiveResult(outside, resultCode, data);
        settle();
    }

    /** The user waits this long before the next step. */
    public void waitFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /** The screen on top. */
    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public void assertOn(String screen) {
        assertEquals(screen, top().getClass().getSimpleName());
    }

    public void tap(int id) {
        tap(find(id));
    }

    public void tap(View view) {
        assertTrue(view + " is not enabled", view.isEnabled());
        view.performClick();
        settle();
    }

    /** The user's back key. */
    public void back() {
        top().onBackPressed();
        settle();
    }

    public void type(int id, String text) {
        type((TextView) find(id), text);
    }

    public void type(TextView field, String text) {
        field.setText(text);
        settle();
    }

    public EditText inputOf(int layoutId) {
        return ((TextInputLayout) find(layoutId)).getEditText();
    }

    /** The shown view with this id in the topmost window that has one. */
    public View find(int id) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                + " on " + top().getClass().getSimpleName() + " " + texts());
    }

    /** The text of the shown text view with this id. */
    public String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The message of the dialog on top. */
    public String dialogText() {
        return text(R.id.tvDesc);
    }

    /** Tells the watcher after every step of the app's run. */
    public void watch(Runnable watcher) {
        this.watcher = watcher;
    }

    /** The shown windows, bottom first. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts shown on the screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes to the console and keeps a copy, where the server's OTPs are read. */
    private static final class Tee extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        Tee(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws java.io.IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }
    }
}
