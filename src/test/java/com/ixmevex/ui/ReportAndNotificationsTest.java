/*
 * Drives the app through the AppUser helper as a signed-in user and checks what the user sees and
 * what the server stores. Setup registers a fresh mobile number, saves a cheque, marks its report
 * paid through the free-payment endpoint, then launches the app and logs in. Each test then takes
 * one of two paths. Report tests open the cheque from the dashboard list and walk the fragments
 * shown in the report's flChequeDetails container. Notification tests hand push intents to
 * MyFirebaseMessagingService, then inspect the notifications the system posted and those the data
 * manager caches. With the looper paused, UI and background work only advance when user.settle()
 * runs.
 */
package com.ixmevex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.payment_method.Data;
import com.ixmevex.data.api.models.payment_method.UpdatePaymentStatusFree;
import com.ixmevex.services.MyFirebaseMessagingService;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.ui.splash.view.SplashActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.dashboard.adapter.CourtCasesAdapter;
import app.dashboard.adapter.DashboardAdapter;
import app.dashboard.adapter.NotificationAdapter;
import app.data.api.IxmeVexApi;
import app.data.notification.StoredNotification;
import app.di.bankdialog.binding.BriveVikFragment;
import app.notification.view.NotificationDialogFragment;
import app.ui.brivevik.courtcase.CourtCaseFragment;
import app.ui.brivevik.courtcases.CourtCasesListFragment;
import app.ui.brivevik.insights.ChequeIssuerInsightsFragment;
import app.ui.reminder.ReminderSettingsDialog;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import standin.server.StandInServer;

/**
 * The cheque report and the notifications as a user reaches them from the launcher, signed in
 * with a paid cheque on the stand-in server: the report of a tapped cheque with its details,
 * insights and court cases; a reminder set and one sent to the issuer; a push message stored,
 * shown and listed, then read, snoozed and deleted; and a tap on the notification that opens the
 * app at the cheque.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReportAndNotificationsTest {

    /**
     * Computed once, three days after the day the suite runs, so every expected date moves with
     * it. Push bodies and console lines use LocalDate's yyyy-MM-dd form; on-screen dates use
     * dd/MM/yyyy.
     */
    private static final LocalDate DUE = LocalDate.now().plusDays(3);

    private AppUser user;
    private IxmeVexApi api;
    private String mobile;
    /**
     * Set as a side effect of savePaidCheque, not of the constructor; the MICR assertion reads it.
     */
    private String account;
    private String transactionId;

    @Before
    public void signInWithAPaidCheque() {
        user = new AppUser();
        api = App.getInstance().getDataManager();
        mobile = AppUser.newMobile();
        // The email reuses the mobile's digits from index 5 on, so each fresh mobile gets its own
        // address; substring(5) throws if the mobile is shorter than five characters.
        user.register(mobile, "user" + mobile.substring(5) + "@mail.example");
        // Runs before launch and log-in, so the cheque and its paid report already exist on the
        // server when the app first loads.
        transactionId = savePaidCheque();
        user.launch();
        user.logIn(mobile);
        user.assertOn("DashboardActivity");
    }

    @After
    public void restore() {
        user.close();
        // The flag is static, so it is cleared here rather than left set for the next test.
        SplashActivity.fromNotification = false;
    }

    @Test
    public void tappedChequeShowsItsReportWithDetailsInsightsAndCourtCases() {
        openReport();

        BriveVikFragment card = (BriveVikFragment) shown();
        // The cheque was saved as "issuer name" and "2500.00"; the card shows "Issuer Name" and
        // "2,500", so these checks cover the app's formatting as well as the values.
        assertEquals("Issuer Name", card.binding.infoText13.getText().toString());
        assertEquals("2,500", card.binding.infoText9.getText().toString());
        assertEquals(DUE.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), card.binding.infoText12.getText().toString());

        user.tap(card.binding.topLayout);
        // The MICR line joins the cheque number, a fixed middle part and the account saved in
        // setup, separated by single spaces.
        assertEquals(List.of("Issuer Name", "2,500", "000123 803320101 " + account),
                List.of(user.text(R.id.txtIssueName), user.text(R.id.txtAmount), user.text(R.id.txtMICR)));
        // Each back() pops one fragment and returns to the card, so each of the three sections is
        // opened from a freshly shown card.
        user.back();
        user.tap(((BriveVikFragment) shown()).binding.middleLayout);
        assertEquals("0%", ((ChequeIssuerInsightsFragment) shown()).binding.bounceCount.getText().toString());
        user.back();
        user.tap(((BriveVikFragment) shown()).binding.bottomLayout);
        CourtCasesListFragment cases = (CourtCasesListFragment) shown();
        assertEquals(View.GONE, cases.binding.titleText.getVisibility());
        // The holder at position 0 is only non-null once the list has laid it out; the cast needs
        // that row to be a CourtCaseViewHolder.
        user.tap(((CourtCasesAdapter.CourtCaseViewHolder) cases.binding.listView.findViewHolderForAdapterPosition(0)).binding.rootContainer);
        assertEquals("CC-2024-0117", ((CourtCaseFragment) shown()).binding.caseIdText.getText().toString());
        user.back();
        // Two pops are needed here: one from the case back to the case list, and one from the list
        // back to the card.
        user.back();
        assertTrue(shown() instanceof BriveVikFragment);
    }

    @Test
    public void reminderIsSetFromTheReportAndOneIsSentToTheIssuer() {
        openReport();
        user.tap(((BriveVikFragment) shown()).binding.secondIconView);
        // The sheet is reached through the activity's field, because it is not a fragment in
        // flChequeDetails.
        ReminderSettingsDialog sheet = (ReminderSettingsDialog) ((PdfReportActivity) user.top()).reminderDialog;

        user.tap(sheet.binding.reminderDateLayout);
        RecyclerView days = sheet.reminderDaysDialog.binding.recyclerSelection;
        // Position 1 in the days list is the choice that the next assertions expect to read as one
        // day before the due date.
        user.tap(days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rbtnSelected));
        user.tap(R.id.txtUpdate);
        assertEquals("1 day before the due date", sheet.binding.reminderSpinner.getText().toString());
        assertEquals(Integer.valueOf(1), serverCheque().getReminderInDays());
        // With DUE three days away, the reminder date is two days from today, printed in ISO form.
        assertTrue(user.console().contains(" on " + DUE.minusDays(1) + ": cheque 000123"));

        user.tap(sheet.binding.sendReminderText);
        user.tap(R.id.txtYes);
        assertTrue(serverCheque().isSendReminderToIssuer());
        assertTrue(user.console().contains("Reminder sent to issuer name (issuer of cheque 000123"));
        // The date shown for the issuer's reminder is the same reminder date, one day before DUE,
        // in the on-screen format.
        assertEquals(DUE.minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
                sheet.binding.sendReminderDateText.getText().toString());

        user.tap(sheet.binding.clearedText);
        user.tap(R.id.btnCleared);
        assertEquals("cleared", serverCheque().getChequeStatus());
    }

    @Test
    public void pushMessageIsStoredShownAndListedThenReadSnoozedAndDeleted() {
        receivePush();
        assertEquals("Issued cheque due", systemNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, storedNotifications().size());

        NotificationAdapter.NotificationViewHolder row = openNotifications();
        assertEquals("Issued cheque due", row.binding.titleText.getText().toString());
        assertEquals(R.drawable.notification_issuer, shadowOf(row.binding.notificationImage.getDrawable()).getCreatedFromResId());
        assertEquals("1", user.text(R.id.cart_badge));

        // Ignoring snoozes rather than dismisses: the stored item stays in the list, with its
        // remind-later flag set.
        user.tap(row.binding.ignoreButton);
        assertTrue(storedNotifications().get(0).isSendReminderLater());

        // Tapping the body marks the item read and leaves the dashboard for the report, carrying
        // the push's transaction id as TRANSACTION_ID.
        user.tap(row.binding.detailLayout);
        assertTrue(storedNotifications().get(0).isRead());
        user.assertOn("PdfReportActivity");
        assertEquals(transactionId, user.top().getIntent().getStringExtra("TRANSACTION_ID"));
        user.back();

        // The sheet must be reopened after returning from the report. The cast below only works if
        // this row's holder is an RtlImageDeleteViewHolder at runtime.
        row = openNotifications();
        user.tap(((NotificationAdapter.RtlImageDeleteViewHolder) row).imageDeleteView);
        user.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(storedNotifications().isEmpty());
        // Once the last stored item is deleted, the sheet shows its empty-state view.
        assertEquals(View.VISIBLE, user.find(R.id.tvNoNotification).getVisibility());
    }

    @Test
    public void rowReusedForAnotherNotificationShowsThatOnesReadStateAndButtons() {
        receivePush();
        user.tap(openNotifications().binding.detailLayout);
        user.back();
        // The second push says the user is not the issuer and uses start id 2 on a new service
        // instance.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery("TX-OTHER", "Cheque 000456 is due on " + DUE)
                .putExtra("areYouIssuer", "no")).create().startCommand(0, 2);
        // The loop settles at most 20 times and stops early once two notifications are posted. If
        // the second one never arrives, the loop ends quietly and later assertions fail instead.
        for (int i = 0; i < 20 && systemNotifications().size() < 2; i++) {
            user.settle();
        }
        openNotifications();
        NotificationDialogFragment sheet = (NotificationDialogFragment) ((DashboardActivity) user.top()).notificationDialog;
        // The list order is not relied on. If item 0 is the read one (the push tapped above), read
        // is 0; otherwise it is 1, and the unread row is at 1 - read.
        int read = sheet.notificationAdapter.notifications.get(0).isRead() ? 0 : 1;
        NotificationAdapter.NotificationViewHolder readRow = (NotificationAdapter.NotificationViewHolder)
                sheet.binding.recyclerList.findViewHolderForAdapterPosition(read);
        NotificationAdapter.NotificationViewHolder unreadRow = (NotificationAdapter.NotificationViewHolder)
                sheet.binding.recyclerList.findViewHolderForAdapterPosition(1 - read);
        assertEquals(View.GONE, unreadRow.binding.buttonsLayout.getVisibility());

        // The list binds a row scrolled out of sight to the one scrolled in.
        sheet.notificationAdapter.onBindViewHolder(readRow, 1 - read);
        sheet.notificationAdapter.onBindViewHolder(unreadRow, read);
        assertNull(readRow.binding.detailLayout.getBackground());
        assertEquals(View.VISIBLE, unreadRow.binding.buttonsLayout.getVisibility());
    }

    @Test
    public void tappedNotificationOpensTheAppAtTheCheque() {
        receivePush();
        // Robolectric's shadow exposes the Intent wrapped in the notification's PendingIntent, so
        // the tap can be replayed without the system tray.
        Intent tapped = shadowOf(systemNotification().contentIntent).getSavedIntent();

        user.open(tapped);
        user.assertOn("DashboardActivity");
        // Opened from the notification, the app lands on the dashboard, and the report opens only
        // after this detail view is tapped.
        user.tap(R.id.routNotificationDetail);

        user.assertOn("PdfReportActivity");
        assertEquals(transactionId, user.top().getIntent().getStringExtra("TRANSACTION_ID"));
    }

    @Test
    public void eachPushNotificationOpensItsOwnCheque() {
        receivePush(transactionId, "Cheque 000123 is due on " + DUE, 1);
        // Passing nth as 2 makes this call wait until both notifications are posted, not just the
        // first.
        receivePush("TX-OTHER", "Cheque 000456 is due on " + DUE, 2);

        List<Notification> shown = systemNotifications();
        assertEquals(2, shown.size());
        for (Notification n : shown) {
            String body = n.extras.getString(Notification.EXTRA_TEXT);
            // Each notification is matched to its expected id by its body, so the order the
            // manager returns them in does not matter.
            assertEquals(body.contains("000123") ? transactionId : "TX-OTHER",
                    shadowOf(n.contentIntent).getSavedIntent().getStringExtra("transactionId"));
        }
    }

    @Test
    public void twoPushesArrivingTogetherAreEachStoredWithTheirOwnCheque() {
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class,
                delivery(transactionId, "Cheque 000123 is due on " + DUE)).create().startCommand(0, 1);
        // Both commands reach one service instance before anything settles, so the two messages
        // are handled together.
        service.withIntent(delivery("TX-OTHER", "Cheque 000456 is due on " + DUE)).startCommand(0, 2);
        for (int i = 0; i < 20 && systemNotifications().size() < 2; i++) {
            user.settle();
        }

        // A set comparison checks each id is paired with its own body, in any stored order and
        // with no extra or missing item.
        Set<String> stored = new HashSet<>();
        for (StoredNotification n : storedNotifications()) {
            stored.add(n.getTransactionId() + ": " + n.getBody());
        }
        assertEquals(Set.of(transactionId + ": Cheque 000123 is due on " + DUE, "TX-OTHER: Cheque 000456 is due on " + DUE), stored);
    }

    // The user's steps **************************************************************************

    /** Taps the cheque's row on the dashboard. */
    private void openReport() {
        RecyclerView list = ((DashboardActivity) user.top()).binding.resultList;
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled and settled before the cheque's row at position 1 is read.
        list.scrollToPosition(1);
        user.settle();
        user.tap(((DashboardAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(1)).binding.footerLayout);
        user.assertOn("PdfReportActivity");
    }

    private Fragment shown() {
        // Only valid while the top activity is PdfReportActivity; otherwise the cast throws.
        return ((PdfReportActivity) user.top()).getSupportFragmentManager().findFragmentById(R.id.flChequeDetails);
    }

    /** Opens the notifications sheet from the dashboard's bell; returns its first row. */
    private NotificationAdapter.NotificationViewHolder openNotifications() {
        user.tap(R.id.routNotification);
        NotificationDialogFragment sheet = (NotificationDialogFragment) ((DashboardActivity) user.top()).notificationDialog;
        return (NotificationAdapter.NotificationViewHolder) sheet.binding.recyclerList.findViewHolderForAdapterPosition(0);
    }

    /**
     * The reminder push the server sends for the cheque the user issued (titled as the server
     * titles it), handed to the app's messaging service.
     */
    private void receivePush() {
        receivePush(transactionId, "Cheque 000123 is due on " + DUE, 1);
    }

    /** A push for the given transaction and body; waits until the system shows the nth notification. */
    private void receivePush(String id, String body, int nth) {
        // Each call builds a new service instance with start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery(id, body)).create().startCommand(0, 1);
        // Waits only until at least nth notifications exist, so nth must count the pushes sent so
        // far.
        for (int i = 0; i < 20 && systemNotifications().size() < nth; i++) {
            user.settle();
        }
    }

    private Intent delivery(String id, String body) {
        // The action is Firebase's receive action, and the extras carry the message's data fields
        // that the service reads.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("transactionId", id).putExtra("areYouIssuer", "yes").putExtra("mobile", mobile)
                .putExtra("title", "Issued cheque due").putExtra("body", body);
    }

    private List<Notification> systemNotifications() {
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private Notification systemNotification() {
        // Fails unless exactly one notification is posted, so it suits only tests that send a
        // single push.
        assertEquals(1, systemNotifications().size());
        return systemNotifications().get(0);
    }

    private List<StoredNotification> storedNotifications() {
        List<StoredNotification> stored = new ArrayList<>();
        // The observer fills the list, and settle() lets any pending delivery run first. Because
        // the observer stays registered, later emissions would also append to this same list.
        api.observeCachedItems().observeForever(stored::addAll);
        user.settle();
        return stored;
    }

    /** The cheque as the report reads it from the server. */
    private BriveVik serverCheque() {
        // The path ends with the transaction id, hashed with AppUtils and then URL-encoded, so the
        // request asks for the same cheque the report reads.
        return call(api.getBriveVik("https://service.example" + AppConstants.APIRequest.CHEQUE_DETAIL
                + AppUtils.urlEncode(AppUtils.hashWithKeyAlt(transactionId)))).getData();
    }

    /**
     * A cheque saved as the scan screens save it, its report given free as the app's free path
     * does while the server's reports are free.
     */
    private String savePaidCheque() {
        account = "019000000001"; // its court case is in stubs/server/court-cases.tsv
        String id = AppUser.saveCheque("issuer name", "2500.00", DUE, account);
        Data data = new Data();
        data.setPaymentSource("Free");
        data.setTransactionID(id);
        UpdatePaymentStatusFree free = new UpdatePaymentStatusFree();
        free.setData(data);
        // The free flag is on only for this request. The finally block turns it off even when the
        // assertion throws, so no other test sees it set.
        StandInServer.settings().appFree = true;
        try {
            assertTrue(call(api.updatePaymentStatusFree(
                    "https://payments.chequeservice.example:8000/api/v1/standard/updatepaymentstatus4", free)).isSuccess());
        } finally {
            StandInServer.settings().appFree = false;
        }
        return id;
    }

    private static <T> T call(Observable<T> request) {
        // Subscribes on the io scheduler and blocks the test thread until the first item.
        // blockingFirst rethrows a stream error and throws if the stream completes empty.
        return request.subscribeOn(Schedulers.io()).blockingFirst();
    }
}
