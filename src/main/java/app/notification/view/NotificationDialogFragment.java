/*
 * Shows stored notifications in a bottom-sheet dialog and forwards user actions to
 * NotificationPresenter. setupDialog binds the layout and wires the close and delete-all controls.
 * onViewCreated reads the day count from the arguments and calls presenter.initialize, after which
 * the presenter calls back showUnreadCount and showNotifications. Each new list rebuilds the
 * adapter and the swipe helper. Tapping an item marks it read and loads its details; showBriveVik
 * then opens either the PDF report or the details activity through a DashboardActivity host.
 */
package app.notification.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.dashboard.adapter.NotificationAdapter;
import app.databinding.RecyclerBaseBinding;
import app.injection.DaggerFragmentComponent;
import app.listener.NotificationActions;
import app.listener.NotificationCallbacks;
import app.listener.NotificationDeleter;
import app.notification.presenter.NotificationPresenter;
import app.notification.presenter.NotificationView;
import app.swipe.SwipeActionCallback;
import app.swipe.SwipeListener;
import app.ui.base.BaseDialog;
import app.util.AppUtils;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.notification.NotificationData;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.ixmevex.util.focus.TouchActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class NotificationDialogFragment extends BaseDialog<NotificationView, NotificationPresenter> implements NotificationView {

    /**
     * Assigned through NotificationPresenterInjector.injectPresenter. Every listener below calls
     * it, so they depend on injection having happened.
     */
    public NotificationPresenter presenter;
    /**
     * Dragging the sheet fully away dismisses the fragment too. setupDialog registers this
     * callback only when the parent's behavior is a BottomSheetBehavior.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    };
    public RecyclerBaseBinding binding;
    public NotificationAdapter notificationAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Stays 0 when the fragment has no arguments; otherwise onViewCreated parses it from the
     * NOTIFICATION_DAYS string.
     */
    public int days = 0;
    public SwipeListener.Callback swipeHelperCallback;
    public SwipeListener swipeHelper;
    /**
     * Deleting asks for confirmation first. The id arrives as a String and is parsed on confirm,
     * so a non-numeric id throws NumberFormatException there.
     */
    public NotificationActions swipeActionListener = new NotificationActions() {
        @Override
        public void onDeleteClicked(String id) {
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            dialogBuilder.setMessage(R.string.message_delete_notification);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> confirmDelete(id, dialog, which));
            dialogBuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.cancel());

            Dialog alert = dialogBuilder.create();
            alert.show();
        }

        private void confirmDelete(String id, DialogInterface dialog, int which) {
            presenter.deleteNotification(Integer.parseInt(id));
            dialog.cancel();
        }
    };
    /**
     * Item taps go to onItemClicked.
     */
    public NotificationDeleter itemClickListener = this::onItemClicked;
    /**
     * Reminder buttons map straight to the presenter's snooze, ignore and send-to-issuer actions.
     */
    public NotificationCallbacks reminderActionListener = new NotificationCallbacks() {
        @Override
        public void onRemindLater(int id, String transactionID) {
            presenter.snoozeReminder(id, transactionID);
        }

        @Override
        public void onIgnore(int id, String transactionID) {
            presenter.ignoreReminder(id, transactionID);
        }

        @Override
        public void onSendReminder(int id,String transactionID) {
            presenter.sendReminderToIssuer(id,transactionID);
        }
    };

    /**
     * Dismisses first, then notifies a DashboardActivity host; any other host gets only the
     * dismiss.
     */
    private void onCloseClicked(View view) {
        dismiss();
        if (getContext() instanceof DashboardActivity) {
            ((DashboardActivity) getContext()).onNotificationDialogClosed();
        }
    }

    private void onDeleteAllClicked(View view) {
        // No confirmation is shown when there is no adapter yet or the list is empty.
        if (notificationAdapter == null || notificationAdapter.getItemCount() == 0) {
            return;
        }
        confirmDeleteAll();
    }

    /**
     * Both presenter calls start asynchronous work and neither waits for the other.
     */
    private void onItemClicked(NotificationData item) {
        presenter.markRead(item.getId());
        presenter.loadBriveVik(item);
    }

    public static NotificationDialogFragment newInstance(Bundle data) {
        NotificationDialogFragment dialogFragment = new NotificationDialogFragment();
        dialogFragment.setArguments(data);
        return dialogFragment;
    }

    @Override
    public void showBriveVik(BriveVik briveVik, NotificationData notification) {
        // The due date is parsed up front as yyyy-MM-dd and is only used when the PDF report is
        // opened.
        Date dueDate = AppUtils.parseDate(briveVik.getDuedate(), "yyyy-MM-dd");

        // If the issuer name, image, receiver name or issuer bank is missing, the details are
        // treated as unavailable.
        if (briveVik.getIssuerName() == null || briveVik.getImageContent() == null || briveVik.getReceiverName() == null || briveVik.getIssuerBankName() == null) {
            showBriveVikUnavailable();
            return;
        }

        // A null payment status, or any status other than Paid or Free (ignoring case), opens the
        // details activity. For Paid or Free, areYouIssuer "no" opens the PDF report with
        // OPEN_REMINDER true, "yes" opens it with false, and any other value falls back to the
        // details activity.
        if (briveVik.getPaymentStatus() == null) {
            openBriveVikActivity(briveVik.getTransactionID());
        } else if (briveVik.getPaymentStatus().equalsIgnoreCase("Paid") || briveVik.getPaymentStatus().equalsIgnoreCase("Free")) {
            if (notification.getAreYouIssuer().equalsIgnoreCase("no")) {
                openPdfReport(briveVik.getTransactionID(), briveVik.getChequeStatus(), dueDate, true);
            } else if (notification.getAreYouIssuer().equalsIgnoreCase("yes")) {
                openPdfReport(briveVik.getTransactionID(), briveVik.getChequeStatus(), dueDate, false);
            } else {
                openBriveVikActivity(briveVik.getTransactionID());
            }
        } else {
            openBriveVikActivity(briveVik.getTransactionID());
        }
    }

    @Override
    public void showBriveVikUnavailable() {
        showErrorDialog(getString(R.string.cheque_detail_not_available));
    }

    /**
     * Reached when all requested permissions were granted. It launches TouchActivity only from a
     * DashboardActivity host, with FROM_ACTIVITY set to 3.
     */
    public void openTouchActivity() {
        Bundle extras = new Bundle();
        extras.putInt("FROM_ACTIVITY", 3);
        if (getContext() instanceof DashboardActivity) {
            ((DashboardActivity) getContext()).launchActivity(getContext(), TouchActivity.class, false, false, extras);
        }
    }

    @NotNull
    @Override
    public NotificationPresenter getPresenter() {
        return presenter;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void showNotifications(List<NotificationData> notifications) {
        try{
            // Reverses the list in place, so the caller's list object changes too. For example,
            // built order A, B, C is shown as C, B, A. The catch only logs, for example when the
            // list cannot be modified.
            Collections.reverse(notifications);
        }catch (@SuppressWarnings("CatchMayIgnoreException") Exception e){
            Timber.e(e.getMessage());
        }
        // The previous swipe helper is detached from the RecyclerView before a fresh one is
        // attached, so a new list does not leave the old helper attached.
        if (swipeHelper != null) {
            swipeHelper.attachToRecyclerView(null);
        }
        swipeHelperCallback = new SwipeActionCallback();
        swipeHelper = new SwipeListener(swipeHelperCallback);
        swipeHelper.attachToRecyclerView(binding.recyclerList);

        // A new adapter is created for every list rather than updating the old one, and the
        // adapter receives the new swipe helper through setListener.
        notificationAdapter = new NotificationAdapter(notifications, swipeActionListener, itemClickListener, reminderActionListener, getContext());
        notificationAdapter.setListener(swipeHelper);
        binding.recyclerList.setAdapter(notificationAdapter);

        // An empty list hides the RecyclerView and shows footerTwo in its place.
        if (notifications.isEmpty()) {
            binding.recyclerList.setVisibility(View.GONE);
            binding.footerTwo.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerList.setVisibility(View.VISIBLE);
            binding.footerTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the host is a DashboardActivity. The host's canNavigate decides
     * between launching and reporting the block.
     */
    @SuppressWarnings("SameParameterValue")
    public final void openBriveVikActivity(String transactionID) {
        if (getContext() instanceof DashboardActivity) {
            if (((DashboardActivity) getContext()).canNavigate()) {
                Bundle extras = new Bundle();
                extras.putBoolean("NEW_SCAN", false);
                extras.putString("TRANSACTION_ID", transactionID);
                ((DashboardActivity) getContext()).launchActivity(getContext(), BriveVikActivityStep2.class, false, false, extras);
            } else {
                ((DashboardActivity) getContext()).onNavigationUnavailable();
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public final void openPdfReport(String transactionID, String chequeReport, Date dueDate, boolean isIssuer) {
        if (getContext() instanceof DashboardActivity) {
            if (((DashboardActivity) getContext()).canNavigate()) {
                Bundle extras = new Bundle();
                extras.putString("TRANSACTION_ID", transactionID);
                extras.putString("CHEQUE_STATUS", chequeReport);
                extras.putBoolean("OPEN_REMINDER", isIssuer);
                extras.putString("DATE", AppUtils.formatDate(dueDate, "yyyy-MM-dd"));
                ((DashboardActivity) getContext()).launchActivity(getContext(), PdfReportActivity.class, false, false, extras);
            } else {
                ((DashboardActivity) getContext()).onNavigationUnavailable();
            }
        }
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NotificationPermissionHelper acts only on request code 4, so other codes end with the
        // framework call.
        NotificationPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Shows an OK-only message for a denial while the system may still show a rationale.
     */
    public void showStoragePermissionDenied() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.permission_storage_denied)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();

    }

    /**
     * Shows an OK-only message for a denial after which the system will no longer show a
     * rationale.
     */
    public void showStoragePermanentlyDenied() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.permission_storage_permanent_denial)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the bottom-sheet theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);


    }

    /**
     * The prompt is not cancelable, so only its buttons close it. Only the positive button calls
     * deleteAllNotifications.
     */
    public final void confirmDeleteAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.message_delete_all_notification)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        presenter.deleteAllNotifications();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // With arguments present, a missing or non-numeric NOTIFICATION_DAYS makes
            // Integer.parseInt throw. Without arguments, days stays 0.
            days = Integer.parseInt(bundle.getString("NOTIFICATION_DAYS"));
        }
        presenter.initialize(days);
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        // Zero hides the badge text and icon with INVISIBLE, which keeps their layout space. For
        // example, 3 shows the text "3".
        if(unreadCount!=0){
            binding.headerText.setVisibility(View.VISIBLE);
            binding.headerText.setText(String.valueOf(unreadCount));
            binding.iconView.setVisibility(View.VISIBLE);
        }else{
            binding.headerText.setVisibility(View.INVISIBLE);
            binding.iconView.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated and bound here, so binding exists before showNotifications and
        // showUnreadCount use it.
        View contentView = View.inflate(getContext(), getLayoutId(), null);

        binding = (RecyclerBaseBinding) DataBindingUtil.bind(contentView);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(layoutManager);



        binding.rippleLayout.setOnClickListener(this::onCloseClicked);
        binding.footerOne.setOnClickListener(this::onDeleteAllClicked);

        dialog.setContentView(contentView);

        // The behavior is read from the content view's parent after setContentView has placed the
        // view in the dialog. The callback is added only if that behavior is a
        // BottomSheetBehavior.
        CoordinatorLayout.Behavior layoutParams = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (layoutParams instanceof BottomSheetBehavior) ((BottomSheetBehavior) layoutParams).addBottomSheetCallback(sheetCallback);
    }

    @Override
    public void injectDependencies() {
        // Builds the fragment component from the shared appComponent and injects this fragment.
        DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.appComponent(appComponent);
        builder.build().inject(this);
    }

    public int getLayoutId() {
        return R.layout.fragment_notification;
    }
}
