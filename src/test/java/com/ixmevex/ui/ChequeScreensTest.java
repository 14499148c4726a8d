/*
 * Robolectric tests drive the dashboard, the cheque entry, review, filter, delete and status
 * screens, the gallery and camera scan paths, and CameraHandler on its own. Before each test,
 * signIn starts StandInServer and registers a new user through the OTP calls, storing the session
 * on api. Screens are walked through with a few helpers. click first lets the main looper clock
 * run, start builds the screen the previous one asked for from its intent, and settle polls the
 * looper until the screens have caught up with the server. Cheques are written to the server with
 * AppUser.saveCheque and read back through call, which blocks on each request.
 */
package com.ixmevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import com.ixmevex.data.api.models.notification.UserSession;
import com.ixmevex.data.api.models.request.GenerateOtpRequest;
import com.ixmevex.data.api.models.request.OtpVerifyRequest;
import com.ixmevex.data.api.models.request.RegisterRequest;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.data.api.models.response.LoginResponse;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep3;
import com.ixmevex.ui.cameratilt.view.CameraTiltActivity;
import com.ixmevex.ui.dalnevio.view.DalneVioActivity;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.gardavik.view.GardaVikActivity;
import com.ixmevex.ui.payment.view.PaymentMethodActivity;
import com.ixmevex.util.focus.TouchActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import app.amount.di.FilterDialog;
import app.ui.base.BaseActivity;
import app.dashboard.adapter.BankSearchAdapter;
import app.dashboard.adapter.DashboardAdapter;
import app.data.api.IxmeVexApi;
import app.selectbank.ui.SelectBankDialog;
import app.status.dialog.StatusUpdateDialog;
import app.util.AppUtils;
import belvira.LeadSize;
import belvira.demos.CameraHandler;
import belvira.ocr.DefineConstants;
import belvira.ocr.ErrorHelper;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import me.toptas.fancyshowcase.FancyShowCaseView;
import standin.server.StandInServer;

/**
 * The dashboard and the cheque screens as a signed-in user drives them, against the stand-in
 * server: the list of the server's cheques, manual entry, filter, reorder, delete and status, the
 * gallery upload up to the imaging SDK's licence refusal, and the camera up to the crop screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, shadows = AppUser.PictureCamera.class)
public class ChequeScreensTest {

    /**
     * The App's data manager. The tests call the server through it directly, and register stores
     * the ref id, phone and auth token on it.
     */
    private IxmeVexApi api;
    /**
     * Random for each test, so each test registers a new user. substring(6) drops the six
     * characters of "+97150" and keeps the eight random digits, so "+9715012345678" gives the
     * drawer number "019012345678".
     */
    private String mobile;

    @Before
    public void signIn() {
        // The server must be running before register makes its OTP and sign-up calls.
        StandInServer.start();
        api = App.getInstance().getDataManager();
        // %08d zero-pads the number, so 42 becomes "00000042" and the mobile always has 14
        // characters.
        String number = String.format("%08d", new Random().nextInt(100_000_000));
        mobile = "+97150" + number;
        register("user" + number + "@mail.example");
    }

    @Test
    public void dashboardListsTheChequesTheServerHoldsInTheChosenOrder() {
        AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(3), "0190" + mobile.substring(6));
        AppUser.saveCheque("Issuer Two", "2750.00", LocalDate.now().plusDays(20), "0190" + mobile.substring(6));
        AppUser.saveCheque("Issuer Today", "900.00", LocalDate.now(), "0190" + mobile.substring(6));

        DashboardActivity dashboard = dashboard(3);

        // Before setLoggedIn(true) the list comes back as Two, One, Today, which is not the order
        // of the due dates.
        assertEquals(List.of("Issuer Two", "Issuer One", "Issuer Today"), issuers(dashboard.adapter.getItems()));
        for (String[] shown : new String[][]{{"Issuer One", "1,500"}, {"Issuer Two", "2,750"}, {"Issuer Today", "900"}}) {
            DashboardAdapter.ItemViewHolder card = card(dashboard, shown[0]);
            // The cards show the amount with a grouping separator and no decimals, so "1500.00" is
            // shown as "1,500" and "900.00" as "900".
            assertEquals(shown[1], card.binding.amountText.getText().toString());
            assertTrue(card.binding.amountText.isShown());
            assertFalse(card.binding.titleText.isShown());
        }
        api.setLoggedIn(true);
        // A second dashboard opened after setLoggedIn(true) lists by due date, earliest first:
        // today, then 3 days, then 20 days.
        DashboardActivity byDueDate = dashboard(3);
        assertEquals(List.of("Issuer Today", "Issuer One", "Issuer Two"), issuers(byDueDate.adapter.getItems()));

        // The tutorial only appears after hideEmptyState and some looper time. The idle periods
        // before and after the wait give it time to be posted and laid out, so its focus size can
        // be compared with the scan button.
        byDueDate.hideEmptyState();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle(() -> !tutorials(byDueDate).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View scan = byDueDate.findViewById(R.id.routScanCheque);
        FancyShowCaseView tutorial = tutorials(byDueDate).get(0);
        assertEquals(List.of(scan.getWidth(), scan.getHeight()), List.of(tutorial.getFocusWidth(), tutorial.getFocusHeight()));
        // Skip must take the tutorial off the decor view, leaving none.
        click(tutorial.findViewById(R.id.tvSkip));
        assertEquals(List.of(), tutorials(byDueDate));
    }

    /** The tutorials shown over the screen. */
    private static List<FancyShowCaseView> tutorials(Activity screen) {
        // Only direct children of the decor view are checked, so a tutorial nested deeper would
        // not be counted. The result is empty when none is shown.
        ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
        List<FancyShowCaseView> shown = new ArrayList<>();
        for (int i = 0; i < window.getChildCount(); i++) {
            if (window.getChildAt(i) instanceof FancyShowCaseView) {
                shown.add((FancyShowCaseView) window.getChildAt(i));
            }
        }
        return shown;
    }

    @Test
    public void chequeEnteredByHandIsRefusedWithAFieldEmptyThenSubmittedAndListed() {
        DashboardActivity dashboard = dashboard(0);
        click(dashboard.findViewById(R.id.routScanCheque));
        click(sheet(dashboard.scanOptionsDialog).findViewById(R.id.llEnterManually));
        DalneVioActivity entry = start(dashboard, DalneVioActivity.class);

        // Proceeding with every field empty is refused, and the first message is the one about the
        // bank name.
        click(entry.findViewById(R.id.txtProceed));
        assertEquals(entry.getString(R.string.please_enter_bank_name), lastMessage());

        click(entry.findViewById(R.id.routBankData));
        // This takes the first fragment, relying on the bank dialog being the only fragment on the
        // entry screen.
        SelectBankDialog banks = (SelectBankDialog) entry.getSupportFragmentManager().getFragments().get(0);
        sheet(banks);
        RecyclerView bankList = banks.binding.listView;
        // The bank list is filled asynchronously, so the test waits for at least one row before
        // tapping the first.
        settle(() -> bankList.getChildCount() > 0);
        click(((BankSearchAdapter.BankViewHolder) bankList.findViewHolderForAdapterPosition(0)).binding.layoutParent);
        entry.binding.inputMemo.setText("Hand Issuer");
        click(entry.findViewById(R.id.edtDate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate due = LocalDate.now().plusDays(4);
        // DatePicker months start at 0, so a due date in April is set as month 3.
        picker.getDatePicker().updateDate(due.getYear(), due.getMonthValue() - 1, due.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("en", Locale.getDefault().getLanguage());
        // The binding names don't match what each field carries here. The value typed into
        // inputBankName comes back as the cheque amount 3200.0, and inputMemo's text comes back as
        // the issuer name.
        entry.binding.inputBankName.setText("3200");
        entry.binding.inputNotes.setText("Receiver Name");
        entry.binding.inputAmount.setText("000456");
        entry.binding.inputDate.setText("803320101");
        entry.binding.inputDrawerName.setText("0190" + mobile.substring(6));
        click(entry.findViewById(R.id.txtSaveScan));

        // Saving ends when the entry screen starts its next screen. A fresh dashboard then reloads
        // from the server and must find the one new cheque.
        settle(() -> shadowOf(entry).peekNextStartedActivity() != null);
        DashboardActivity updated = dashboard(1);
        assertEquals("Hand Issuer", updated.adapter.getItems().get(0).getIssuerName());
        assertEquals(3200.0, updated.adapter.getItems().get(0).getChequeAmount(), 0.001);
    }

    @Test
    public void savedChequeReviewedInBothStepsGoesOnToPayment() {
        AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(5), "0190" + mobile.substring(6));
        DashboardActivity dashboard = dashboard(1);
        click(card(dashboard, "Issuer One").binding.footerLayout);
        BriveVikActivityStep2 bankDetails = start(dashboard, BriveVikActivityStep2.class);
        // The step 2 screen loads the cheque asynchronously, so proceeding is only safe once
        // briveVik holds the saved issuer.
        settle(() -> bankDetails.briveVik != null && "Issuer One".equals(bankDetails.briveVik.getIssuerName()));

        click(bankDetails.findViewById(R.id.txtProceed));
        BriveVikActivityStep3 chequeDetails = start(bankDetails, BriveVikActivityStep3.class);
        // Step 3 shows the amount with separator and two decimals, 1500.00 as "1,500.00", once the
        // screen has filled it in.
        settle(() -> chequeDetails.binding.edtAmount.getText().toString().equals("1,500.00"));
        click(chequeDetails.findViewById(R.id.txtProceed));

        settle(() -> shadowOf(chequeDetails).peekNextStartedActivity() != null);
        assertEquals(PaymentMethodActivity.class.getName(),
                shadowOf(chequeDetails).getNextStartedActivity().getComponent().getClassName());
        // Going on to payment also marks the server's transaction as Submitted, the first entry of
        // the purchase history.
        assertEquals("Submitted", call(api.getPurchaseHistory()).getData().getHistory().get(0).getTransactionStatus());
    }

    @Test
    public void leavingTheBankDetailsBeforeTheAnalysisAnswersDropsItsTimeout() {
        AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(5), "0190" + mobile.substring(6));
        DashboardActivity dashboard = dashboard(1);
        click(card(dashboard, "Issuer One").binding.footerLayout);
        ActivityController<BriveVikActivityStep2> bankDetails = Robolectric.buildActivity(BriveVikActivityStep2.class,
                shadowOf(dashboard).getNextStartedActivity()).setup();
        // disableEditing is called so the screen is waiting on the analysis when it is torn down.
        bankDetails.get().disableEditing();

        bankDetails.pause().stop().destroy();
        // No assertion follows. The test passes if running the clock 91 seconds past the destroy
        // raises nothing from work the screen left posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
    }

    @Test
    public void progressReportedToAScreenThatARotationDestroyedShowsNoDialog() {
        ActivityController<DashboardActivity> rotated = Robolectric.buildActivity(DashboardActivity.class).setup();
        rotated.pause().stop().destroy();

        // This mimics a progress callback arriving after the activity was destroyed, as after a
        // rotation. The screen must not create its dialog.
        rotated.get().showSuccess(null);

        assertNull(rotated.get().dialog);
    }

    @Test
    public void filterKeepsTheIssuersChequesReorderedByAmount() {
        AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(5), "0190" + mobile.substring(6));
        AppUser.saveCheque("Other Two", "2750.00", LocalDate.now().plusDays(6), "0190" + mobile.substring(6));
        AppUser.saveCheque("Issuer Three", "900.00", LocalDate.now().plusDays(7), "0190" + mobile.substring(6));
        DashboardActivity dashboard = dashboard(3);

        click(header(dashboard).binding.imageFilter);
        FilterDialog filter = (FilterDialog) dashboard.filterDialog;
        sheet(filter);
        // The lowercase text "issuer" must match both "Issuer One" and "Issuer Three" but not
        // "Other Two", so the issuer match ignores case.
        filter.binding.edtIssuerName.setText("issuer");
        click(filter.binding.rbAmtByHighLow);
        click(filter.binding.txtApply);

        // High to low puts 1500 before 900. "Other Two" stays filtered out.
        assertEquals(List.of("Issuer One", "Issuer Three"), issuers(dashboard.adapter.getItems()));
        click(header(dashboard).binding.imageFilter);
        // The dialog is read again from the dashboard after reopening, in case a new instance was
        // made.
        filter = (FilterDialog) dashboard.filterDialog;
        sheet(filter);
        click(filter.binding.rbAmtLowHigh);
        click(filter.binding.txtApply);
        assertEquals(List.of("Issuer Three", "Issuer One"), issuers(dashboard.adapter.getItems()));
    }

    @Test
    public void partiallyClearedStatusInTheFilterIsTurnedOffByASecondTap() {
        DashboardActivity dashboard = dashboard(0);
        click(header(dashboard).binding.imageFilter);
        FilterDialog filter = (FilterDialog) dashboard.filterDialog;
        sheet(filter);

        click(filter.binding.txtPartiallyCleared);
        // The second tap on the same status must clear the selection to an empty string, not leave
        // "partially cleared".
        click(filter.binding.txtPartiallyCleared);

        assertEquals("", filter.filterData.getChequeStatus());
    }

    @Test
    public void selectedChequesAreDeletedOnceConfirmed() {
        AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(5), "0190" + mobile.substring(6));
        AppUser.saveCheque("Issuer Two", "2750.00", LocalDate.now().plusDays(6), "0190" + mobile.substring(6));
        DashboardActivity dashboard = dashboard(2);

        // Neither the remove nor the clear-all action is shown until a card is selected.
        assertFalse(header(dashboard).binding.removeText.isShown() || header(dashboard).binding.clearAllText.isShown());
        View card = card(dashboard, "Issuer One").binding.footerLayout;
        // The clock is moved past the click guards before the long press selects the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        card.performLongClick();
        assertTrue(header(dashboard).binding.clearAllText.isShown());
        click(header(dashboard).binding.removeText);
        click(sheet(dashboard.confirmDialog).findViewById(R.id.txtYes));

        // Deleting is asynchronous. The test waits for the list to drop to one card and then
        // checks the server also holds one transaction.
        settle(() -> dashboard.adapter.getItems().size() == 1);
        assertEquals(List.of("Issuer Two"), issuers(dashboard.adapter.getItems()));
        assertEquals(1, call(api.getPurchaseHistory()).getData().getHistory().size());
    }

    @Test
    public void statusSetOnAnOverdueChequeReachesTheServerAndAPartlyClearedOneGetsTheSubmitSheet() {
        // A due date three days back makes the cheque overdue, so its card offers the status
        // switch.
        String id = AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(-3), "0190" + mobile.substring(6));
        DashboardActivity dashboard = dashboard(1);

        click(statusSheet(dashboard).findViewById(R.id.btnCleared));

        // Status text may differ in case between the screen and the server, so both checks compare
        // ignoring or lowering case.
        settle(() -> "cleared".equalsIgnoreCase(dashboard.adapter.getItems().get(0).getChequeStatus()));
        assertEquals("cleared", call(api.getPurchaseHistory()).getData().getHistory().get(0).getChequeStatus().toLowerCase());

        // The partly cleared status is set on the server directly. The id returned by saveCheque
        // is appended to the transaction path to address this cheque.
        UpdateTransactionRequest partly = new UpdateTransactionRequest();
        partly.setUpdateField("chequeStatus");
        partly.setUpdateValue("partially cleared");
        call(api.updateTransaction("https://portal.example" + AppConstants.Endpoints.TRANSACTION_PATH + id, partly));
        // A fresh dashboard is needed so the card reflects the server's new status. Its sheet then
        // offers partial submission instead of cancel.
        View sheet = statusSheet(dashboard(1));
        assertTrue(sheet.findViewById(R.id.btn_submit_partial).isShown());
        assertFalse(sheet.findViewById(R.id.btnCancel).isShown());
    }

    @Test
    public void partlyClearedAmountWrittenWithASeparatorIsRefusedWithTheAmountMessage() {
        String id = AppUser.saveCheque("Issuer One", "1500.00", LocalDate.now().plusDays(-3), "0190" + mobile.substring(6));
        UpdateTransactionRequest partly = new UpdateTransactionRequest();
        partly.setUpdateField("chequeStatus");
        partly.setUpdateValue("partially cleared");
        call(api.updateTransaction("https://portal.example" + AppConstants.Endpoints.TRANSACTION_PATH + id, partly));
        DashboardActivity dashboard = dashboard(1);
        View sheet = statusSheet(dashboard);

        ((EditText) sheet.findViewById(R.id.edit_balance_amount)).setText("1,000");
        ((EditText) sheet.findViewById(R.id.edit_new_cheque_reference_number)).setText("000789");
        // "1,000" contains a grouping comma, and the sheet refuses it with the amount message
        // instead of submitting.
        click(sheet.findViewById(R.id.btn_submit_partial));

        assertEquals(dashboard.getString(R.string.msg_amount_minus_one), lastMessage());
    }

    @Test
    public void galleryImageReachesTheImagingLicenceRefusal() throws Exception {
        // The upload path needs camera and storage permissions. Granting them up front lets the
        // gallery intent start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = dashboard(0);
        click(dashboard.findViewById(R.id.routScanCheque));
        click(sheet(dashboard.scanOptionsDialog).findViewById(R.id.llUploadCheque));

        // The licence refusal is shown as soon as upload is chosen, alongside the pick intent that
        // is checked next.
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ErrorHelper.getString(DefineConstants.ERROR_OCR_NOT_ENABLED),
                ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        Intent pick = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(dashboard.getCacheDir(), "cheque.png");
        // A 600 by 260 bitmap is written as PNG so that its size can be recognised in the screen's
        // copy.
        Bitmap cheque = Bitmap.createBitmap(600, 260, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            cheque.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // AppUser.Gallery is registered under the "media" authority, so the picked content URI
        // resolves to the file path set in picked.
        Robolectric.setupContentProvider(AppUser.Gallery.class, "media");
        AppUser.Gallery.picked = photo.getPath();
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));

        // The screen copies the image to imageFile in the background. decode returns null until
        // the copy ends with its IEND chunk, so settle waits for a complete file.
        settle(() -> decode(dashboard.imageFile) != null);
        Bitmap copied = decode(dashboard.imageFile);
        assertEquals(600, copied.getWidth());
        assertEquals(260, copied.getHeight());
        // The OCR result arrives later as a message box. The wait is for a dialog that has a
        // tvDesc before its text is read.
        settle(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDesc) != null);
        assertEquals(dashboard.getString(R.string.err_no_micr), lastMessage());
    }

    @Test
    public void photoTakenOnTheCameraScreenReachesTheCropScreen() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashboardActivity dashboard = dashboard(0);
        click(dashboard.findViewById(R.id.routScanCheque));
        click(sheet(dashboard.scanOptionsDialog).findViewById(R.id.llScanCheque));
        // The tilt screen starts only after the scan option's work runs, so the test waits for the
        // started intent.
        settle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        CameraTiltActivity tilt = start(dashboard, CameraTiltActivity.class);
        click(tilt.findViewById(R.id.imageDone));
        TouchActivity camera = start(tilt, TouchActivity.class);

        // The surface has to be created and sized before capture, because the screen only opens
        // the preview then.
        showPreview(camera, 1280, 720);
        click(camera.captureButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The captured photo reaches GardaVikActivity as a file path in the image_file_name extra,
        // and the image is 640 pixels wide.
        Intent crop = shadowOf(camera).getNextStartedActivity();
        assertEquals(GardaVikActivity.class.getName(), crop.getComponent().getClassName());
        File photo = new File(crop.getStringExtra("image_file_name"));
        assertTrue(photo.length() > 0);
        assertEquals(640, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        // The file holds the one JPEG, its end-of-image marker last.
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        // ISO-8859-1 maps each byte to one char of the same value, so indexOf returns the byte
        // offset of the FF D9 pair.
        assertEquals(jpeg.length - 2, new String(jpeg, StandardCharsets.ISO_8859_1).indexOf("\u00ff\u00d9"));
    }

    @Test
    public void focusAndFlashTappedAfterTheShutterLeaveTheReleasedCameraAlone() {
        TouchActivity camera = cameraScreen();
        showPreview(camera, 720, 1280);
        // The camera is taken before the shutter, so the later checks look at the device the
        // screen used even if the controller lets it go.
        Camera device = camera.cameraController.camera;
        click(camera.captureButton);

        // A touch at (100, 100) on the preview and a flash tap after capture must not request
        // autofocus or turn on the torch on that device.
        camera.previewSurface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        click(camera.flashButton);

        assertFalse(shadowOf(device).hasRequestedAutoFocus());
        assertNotEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getParameters().getFlashMode());
    }

    @Test
    public void cameraWithoutAPreviewOfTheScreensShapeStillOpensOnTheCameraScreen() {
        // Only square 640x640 sizes are offered, so nothing matches the 720x1280 portrait surface,
        // yet the camera must still be opened.
        AppUser.cameraSizes("640x640", "640x640");
        TouchActivity camera = cameraScreen();
        showPreview(camera, 720, 1280);

        assertNotNull(camera.cameraController.camera);
    }

    /** Opens the camera screen on its own, with the camera permission granted. */
    private static TouchActivity cameraScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FROM_ACTIVITY set to 0 starts the camera screen directly, with no tilt screen before it.
        return Robolectric.buildActivity(TouchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TouchActivity.class).putExtra("FROM_ACTIVITY", 0)).setup().get();
    }

    /** Creates the camera screen's preview surface and sizes it. */
    private static void showPreview(TouchActivity camera, int width, int height) {
        SurfaceHolder surface = shadowOf(camera.previewSurface).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks during the
        // loop can't break the iteration. Each one gets surfaceCreated and then surfaceChanged
        // with the given size.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(camera.previewSurface)
                .getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(surface);
            callback.surfaceChanged(surface, 0, width, height);
        }
    }

    /** Opens the dashboard and waits for the server's list. */
    private DashboardActivity dashboard(int cheques) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The count excludes the header row. settle fails the test if the adapter never appears or
        // never reaches that count.
        settle(() -> dashboard.adapter != null && dashboard.adapter.getItems().size() == cheques);
        return dashboard;
    }

    private static DashboardAdapter.HeaderViewHolder header(DashboardActivity dashboard) {
        // Adapter position 0 is the header with the filter, remove and clear-all controls.
        return (DashboardAdapter.HeaderViewHolder) row(dashboard, 0);
    }

    /** The card of the issuer's cheque. */
    private static DashboardAdapter.ItemViewHolder card(DashboardActivity dashboard, String issuer) {
        // Cards follow the header, so the issuer's index is shifted by one. A missing issuer gives
        // index -1 and position 0, whose header holder fails the cast.
        return (DashboardAdapter.ItemViewHolder) row(dashboard, issuers(dashboard.adapter.getItems()).indexOf(issuer) + 1);
    }

    /** A row of the list, scrolled to and laid out. */
    private static RecyclerView.ViewHolder row(DashboardActivity dashboard, int position) {
        dashboard.binding.resultList.scrollToPosition(position);
        // After the scroll, the list needs a short idle to lay out and bind the row. Without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dashboard.binding.resultList.findViewHolderForAdapterPosition(position);
    }

    /** Taps the status switch of the dashboard's one cheque; returns the status sheet it opens. */
    private static View statusSheet(DashboardActivity dashboard) {
        ToggleButton toggle = card(dashboard, "Issuer One").binding.toggleButton;
        // The clock is moved past the click guards. setPressed is set before performClick, since a
        // tap leaves the toggle pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        toggle.setPressed(true);
        toggle.performClick();
        return sheet((StatusUpdateDialog) dashboard.chequeStatusDialog);
    }

    /** A tap, after the click guards' two seconds have passed. */
    private static void click(View view) {
        // Three seconds covers the two-second guard. performClick returns false when no click
        // listener is set, so the assertion catches a dead view. The final idle runs whatever the
        // click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of a bottom sheet once it is shown. */
    private static View sheet(DialogFragment sheet) {
        // The DialogFragment creates its dialog when the pending transaction runs, so getDialog
        // would be null without the idle.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** Starts the screen that the given one asked for, as the system would. */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, unlike peekNextStartedActivity. The same
        // intent is passed on so the new screen receives its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The message of the last message box the screens showed. */
    private static String lastMessage() {
        // This assumes the latest dialog is the app's message box. Any other dialog has no tvDesc,
        // and reading it fails with a NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDesc)).getText().toString();
    }

    // --- user state and server data --------------------------------------------------------

    /** Registers through OTP and keeps the session and the user as the sign-up screens do. */
    private void register(String email) {
        // The server prints the OTP to standard output, not in the response. Output is captured
        // only during generateOtp and restored in finally even if the call fails.
        GenerateOtpRequest otpRequest = new GenerateOtpRequest();
        otpRequest.setMobile(mobile);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        String otpToken;
        try {
            otpToken = call(api.generateOtp(otpRequest)).getData().getOtpToken();
        } finally {
            System.setOut(console);
        }
        // Pattern.quote keeps the "+" in the mobile literal, and the six-digit group is the code
        // to send back with the token.
        Matcher otp = Pattern.compile("OTP for " + Pattern.quote(mobile) + ": (\\d{6})")
                .matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(otp.find());
        OtpVerifyRequest verify = new OtpVerifyRequest();
        verify.setOtpToken(otpToken);
        verify.setOtpValue(otp.group(1));
        api.saveRefId(call(api.verifyOtp(verify)).getData().getRefId());

        RegisterRequest request = new RegisterRequest();
        request.setMobile(mobile);
        request.setEmail(email);
        // The password is hashed with AppUtils.hashWithKeyAlt before sending.
        request.setPassword(AppUtils.hashWithKeyAlt("Passw0rd@"));
        request.setPreferredlanguage("en");
        request.setTcVersionNumber("1");
        LoginResponse registered = call(api.register(request));
        assertTrue(registered.getMessage(), registered.isSuccess());
        // The session id and device id from the sign-up response are stored as JSON in the auth
        // token value. The device id is also passed to setUserPhone.
        UserSession session = new UserSession();
        session.setSessionId(registered.getData().getSessionId());
        session.setDeviceId(registered.getData().getDeviceId());
        api.setUserPhone(registered.getData().getDeviceId());
        api.setAuthTokenValue(new Gson().toJson(session));
    }

    private static <T> T call(Observable<T> request) {
        // The request runs on an io thread while the test thread blocks for the first item. An
        // error from the request is thrown here instead.
        return request.subscribeOn(Schedulers.io()).blockingFirst();
    }

    // --- the host's part: time passes, the server answers -----------------------------------

    /** Lets the main looper run, with the clock moving, until the condition holds. */
    private static void settle(BooleanSupplier done) {
        // There are at most 400 rounds, each moving the looper clock 100 ms, so up to 40 seconds
        // of screen time. The 20 ms real sleep gives background threads, such as the io requests,
        // time to answer.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so a condition met on the last round still passes.
        assertTrue("the screen did not settle", done.getAsBoolean());
    }

    /** The PNG in the file once it is written to its end chunk, else null. */
    private static Bitmap decode(File file) {
        try {
            byte[] png = Files.readAllBytes(file.toPath());
            // A finished PNG ends with the IEND chunk: its 4-byte length, the 4 bytes "IEND" and a
            // 4-byte CRC. So "IEND" starts 8 bytes before the end of the file.
            boolean complete = png.length > 8
                    && new String(png, png.length - 8, 4, StandardCharsets.ISO_8859_1).equals("IEND");
            return complete ? BitmapFactory.decodeFile(file.getPath()) : null;
        } catch (IOException | NullPointerException notYet) {
            return null;
        }
    }

    private static List<String> issuers(List<DashboardData> cheques) {
        // Names keep the adapter's order, so the tests compare both which cheques are shown and
        // their order.
        List<String> names = new ArrayList<>();
        for (DashboardData cheque : cheques) {
            names.add(cheque.getIssuerName());
        }
        return names;
    }

    @Test
    public void galleryImageWithoutAFilePathEndsAtTheLoadErrorOnBothScanScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(AppUser.Gallery.class, "media");
        // With no path set, the gallery provider gives no file for the picked image, and both scan
        // screens must end at the same load error.
        AppUser.Gallery.picked = null;
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        DashboardActivity dashboard = dashboard(0);
        click(dashboard.findViewById(R.id.routScanCheque));
        click(sheet(dashboard.scanOptionsDialog).findViewById(R.id.llUploadCheque));
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK, picked);

        // The dashboard's upload path must close its loading dialog and show the load error.
        settle(() -> loadErrorShown(dashboard));

        click(dashboard.findViewById(R.id.routScanCheque));
        click(sheet(dashboard.scanOptionsDialog).findViewById(R.id.llScanCheque));
        settle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        CameraTiltActivity tilt = start(dashboard, CameraTiltActivity.class);
        // The tilt screen has its own upload button. The same picked intent is fed to it and must
        // end at the same error.
        click(tilt.findViewById(R.id.loutUpload));
        shadowOf(tilt).receiveResult(shadowOf(tilt).getNextStartedActivity(), Activity.RESULT_OK, picked);

        settle(() -> loadErrorShown(tilt));
    }

    @Test
    public void flashTappedOnACameraWithoutFlashLeavesTheCameraScreenOpen() {
        TouchActivity camera = cameraScreen();
        SurfaceHolder surface = shadowOf(camera.previewSurface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(camera.previewSurface)
                .getFakeSurfaceHolder().getCallbacks())) {
            // Only surfaceCreated is sent, so the preview is never sized before the flash settings
            // are removed.
            callback.surfaceCreated(surface);
        }
        // Removing both flash keys makes the camera report no flash support when the flash button
        // is tapped.
        camera.cameraController.parameters.remove("flash-mode");
        camera.cameraController.parameters.remove("flash-mode-values");

        click(camera.flashButton);

        assertFalse(camera.isFinishing());
    }

    @Test
    public void aCameraHandlerWhoseCameraWasStoppedLeavesItAloneWhenTheLayoutChanges() {
        // Registering camera 0 lets Camera.open succeed under Robolectric.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SurfaceView preview = new SurfaceView(RuntimeEnvironment.getApplication());
        parent.addView(preview);
        CameraHandler handler = new CameraHandler(preview, previewListener());
        // Aspect-ratio repair works through the parent's layout, so the later layout pass is what
        // could touch the stopped camera.
        handler.setRepairSurfaceAspectRatio(true, parent);
        handler.startPreview();
        handler.surfaceCreated(preview.getHolder());

        handler.stopCamera();
        // The parent is laid out after stopCamera, and the handler must not reopen or use the
        // camera.
        parent.layout(0, 0, 1280, 720);

        assertTrue(handler.cameraReleased());
    }

    @Test
    public void aCameraHandlerWithAForcedPreviewSizeTakesThePictureSizeFromThePictureSizes() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // AppUser.phoneCamera sets the sizes the shadow camera reports.
        AppUser.phoneCamera();
        SurfaceView preview = new SurfaceView(RuntimeEnvironment.getApplication());
        CameraHandler handler = new CameraHandler(preview, previewListener());
        // The forced 1280x720 preview must become the preview size. The expected picture size,
        // 4000x2250, has the same 16:9 shape.
        handler.forcePreviewSize(LeadSize.create(1280, 720));
        handler.startPreview();
        handler.surfaceCreated(preview.getHolder());
        handler.surfaceChanged(preview.getHolder(), 0, 1280, 720);

        Camera.Parameters parameters = Camera.open(0).getParameters();
        assertEquals("1280x720", parameters.get("preview-size"));
        assertEquals("4000x2250", parameters.get("picture-size"));
    }

    @Test
    public void framesTakenByTheCameraHandlerLeaveNoTimerThreadsRunning() throws Exception {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SurfaceView preview = new SurfaceView(RuntimeEnvironment.getApplication());
        CameraHandler handler = new CameraHandler(preview, previewListener());
        // A delay of 0 processes every frame as it arrives, so each of the three frames goes
        // through the handler's processing.
        handler.setImageProcessDelay(0);
        handler.startPreview();
        handler.surfaceCreated(preview.getHolder());
        handler.surfaceChanged(preview.getHolder(), 0, 1280, 720);
        // The handler's camera is read by reflection, to feed frames through its shadow.
        Field opened = CameraHandler.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        long before = timerThreads();

        for (int frame = 0; frame < 3; frame++) {
            // 1280 * 720 * 3 / 2 = 1,382,400 bytes, the size of one YUV 4:2:0 frame at 1280x720.
            // The 200 ms sleep gives each frame's work time to finish.
            shadowOf((Camera) opened.get(handler)).invokePreviewCallback(new byte[1280 * 720 * 3 / 2]);
            Thread.sleep(200);
        }

        assertTrue(timerThreads() <= before);
    }

    private static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number by default, so this
        // counts the live timer threads.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    /** A preview listener that takes every frame and fails the test on a preview error. */
    private static CameraHandler.CameraPreviewListener previewListener() {
        // Returning true from onPreviewFrameData accepts every frame. onPreviewError throws so any
        // preview error fails the test.
        return new CameraHandler.CameraPreviewListener() {
            public void onStartCapture(int previewFormat, LeadSize surfaceSize, LeadSize size) { }
            public boolean onPreviewFrameData(byte[] previewBuffer, LeadSize size, int previewFormat) { return true; }
            public boolean onStopCapture() { return true; }
            public void onPreviewError(Exception error) { throw new AssertionError(error); }
        };
    }

    /** True once the screen's loading dialog is gone and the file load error is shown. */
    private static boolean loadErrorShown(BaseActivity<?, ?> screen) {
        // A null screen.dialog means the loading dialog is gone. The title is compared with
        // err_loading_file from the belvira.demos resources, not the app's own.
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView title = latest.findViewById(androidx.appcompat.R.id.alertTitle);
        return screen.dialog == null && latest.isShowing() && title != null
                && screen.getString(belvira.demos.R.string.err_loading_file).equals(title.getText().toString());
    }
}
