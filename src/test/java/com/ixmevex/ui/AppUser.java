package com.ixmevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.services.MyFirebaseMessagingService;
import com.ixmevex.ui.payment.PaymentPages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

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
    /** Told after every step of the app's run while a screen is shown, e.g. to record each screen reached. */
    private Runnable watcher = () -> { };
    /** The app's last request to another app: a picker, the system settings, a web page. */
    public Intent outside;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final PrintStream systemOut;
    /** The surface holder callbacks told that their surface is up. */
    private final Set<SurfaceHolder.Callback> surfaced = Collections.newSetFromMap(new IdentityHashMap<>());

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
            if (!stack.isEmpty()) {
                watcher.run();
            }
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

    // The device's part: the system, other apps, the push service and the user's finger ********

    /** The system answers the permission request of the screen on top, as the user allowed or denied it. */
    public void answerPermissions(boolean allowed) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        assertNotNull("no permission request on " + top().getClass().getSimpleName(), request);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** The picker the app opened (the gallery or the files) hands back this file. */
    public void pick(File file) {
        Gallery.picked = file.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
    }

    /**
     * Makes the camera a phone's: besides Robolectric's 4:3 sizes it offers 16:9 preview and
     * picture sizes. Surfaces come up with {@link #bringUpSurfaces()}, and pictures are taken by
     * {@link PictureCamera}.
     */
    public static void phoneCamera() {
        cameraSizes("1920x1080,1280x720,640x480", "4000x2250,1920x1080,4000x3000,1280x960");
    }

    /** Makes the camera offer these preview and picture sizes (comma-separated, as "640x480"). */
    public static void cameraSizes(String previewSizes, String pictureSizes) {
        Camera camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        camera.getParameters().set("preview-size-values", previewSizes);
        camera.getParameters().set("picture-size-values", pictureSizes);
        camera.release();
    }

    /** Brings up the surface of each shown surface view of the screen on top, once for each holder callback. */
    public void bringUpSurfaces() {
        for (View view : shown(top().getWindow().getDecorView(), SurfaceView.class::isInstance)) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (view.getWidth() > 0 && surfaced.add(callback)) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
                }
            }
        }
    }

    /**
     * Presses the button (by its text) on the page the app's web view shows: the page's form is
     * sent to the server, and the page it redirects to is handed back to the web view.
     */
    public void page(String button) throws Exception {
        WebView view = (WebView) shown(WebView.class::isInstance).get(0);
        String url = shadowOf(view).getLastLoadedUrl();
        String end = PaymentPages.press(url, url != null ? null : shadowOf(view).getLastLoadDataWithBaseURL().data, button);
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(view, end)) {
            client.onPageStarted(view, end, null);
            client.onLoadResource(view, end);
            client.onPageFinished(view, end);
        }
        settle();
    }

    /** The push service hands the server's latest push for this device to the app's messaging service. */
    public void push() {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Matcher push = Pattern.compile("Push data to device " + Pattern.quote(token) + ": (\\{.*})")
                .matcher(console());
        String data = null;
        while (push.find()) {
            data = push.group(1);
        }
        assertNotNull("no push for this device on the server's console", data);
        Intent delivery = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, JsonElement> value : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
            delivery.putExtra(value.getKey(), value.getValue().getAsString());
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        settle();
    }

    /** The newest notification the app posted. */
    public static Notification newestNotification() {
        List<Notification> posted = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertTrue("no notification", !posted.isEmpty());
        return Collections.max(posted, Comparator.comparingLong(notification -> notification.when));
    }

    /** Taps the newest notification. */
    public void tapNotification() throws PendingIntent.CanceledException {
        newestNotification().contentIntent.send();
        settle();
    }

    /** A finger goes down and up on the middle of the view, and the window hands the touch on. */
    public void press(View view) {
        touch(view, Duration.ofMillis(150));
    }

    /** A finger rests on the middle of the view for a second. */
    public void longPress(View view) {
        touch(view, Duration.ofSeconds(1));
    }

    private void touch(View view, Duration hold) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(hold);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + hold.toMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Presses row n (from 1) of the list (a recycler or list view), scrolled to it. */
    public void row(int listId, int n) {
        View list = find(listId);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(n - 1);
        } else {
            ((AbsListView) list).setSelection(n - 1);
        }
        settle();
        press(list instanceof RecyclerView ? ((RecyclerView) list).findViewHolderForAdapterPosition(n - 1).itemView
                : ((AbsListView) list).getChildAt(n - 1 - ((AbsListView) list).getFirstVisiblePosition()));
    }

    /** Presses the text shown on the screen, in the topmost window that shows it. */
    public void pressText(String text) {
        List<View> views = shown(view -> view instanceof TextView && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().toString().trim().equals(text));
        assertTrue("no text " + text + " on " + top().getClass().getSimpleName() + " " + texts(), !views.isEmpty());
        press(views.get(0));
    }

    /** The shown text field with this hint, in the topmost window that shows one. */
    public TextView hinted(String hint) {
        List<View> fields = shown(view -> view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint())));
        assertTrue("no field " + hint + " on " + top().getClass().getSimpleName(), !fields.isEmpty());
        return (TextView) fields.get(0);
    }

    /** Sets the date picker shown to that day. */
    public void pickDate(LocalDate day) {
        DatePicker picker = (DatePicker) shown(DatePicker.class::isInstance).get(0);
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        settle();
    }

    /** The back key: it closes the dialog or sheet on top of the screen first. */
    public void backKey() {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root == top().getWindow().getDecorView()) {
                break;
            }
            if (activityOf(root.getContext()) == top()) {
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle();
                return;
            }
        }
        back();
    }

    /** The activity a window's context stands on, or null. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The shown views that match, in the shown windows from the top one down. */
    private List<View> shown(Predicate<View> which) {
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            found.addAll(shown(roots.get(i), which));
        }
        return found;
    }

    /** The shown views that match, in this view and below it. */
    public static List<View> shown(View view, Predicate<View> which) {
        List<View> found = new ArrayList<>();
        if (view.isShown()) {
            if (which.test(view)) {
                found.add(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) view).getChildAt(i), which));
            }
        }
        return found;
    }

    /** The gallery's media store: the picked image's row, with the file it is stored in. */
    public static class Gallery extends ContentProvider {
        static String picked;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picked});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(picked), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Robolectric's camera, whose pictures are a real JPEG, as a device's are. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(640, 280, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.LTGRAY);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), null);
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
