/*
 * Shows user feedback for a BaseView from a bottom-sheet fragment: error text goes through
 * ExitDialogFragment, a custom dialog is built in showDialog, and a progress dialog is kept in the
 * dialog field until dismissDialog. Session expiry and maintenance leave the screen through the
 * host's launchActivity, which requires the host to be a BaseActivity. On attach, the context is
 * wrapped for locale and ViewPump. In onCreate, the window is marked secure and setupViews runs.
 * In onPause, pending handler work is cleared.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixmevex.App;
import com.ixmevex.app.R;
import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;
import com.ixmevex.ui.register.view.RegisterActivity;

import app.dialog.DialogCallback;
import app.injection.AppComponentDeps;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.network.NetworkUtils;
import app.util.LocaleHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Objects;

import timber.log.Timber;

/**
 * Base fragment that implements BaseView's feedback: errors, dialogs, progress and maintenance.
 * Subclasses supply setupViews.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends Presenter<V>> extends BottomSheetDialogFragment
        implements BaseView {

    /**
     * Read from the App singleton when the fragment is constructed, so App must already hold its
     * component by then.
     */
    public AppComponentDeps appComponent = App.getInstance().getAppComponent();
    /**
     * Created with the constructing thread's Looper; onPause removes everything posted to it.
     */
    public Handler handler = new Handler();
    /**
     * The progress dialog of showSuccess, closed by dismissDialog. showDialog declares its own
     * local Dialog, so dialogs it opens are not tracked here.
     */
    public Dialog dialog;

    /**
     * Called from both onAttach(Activity) and onCreate, so an implementation has to cope with
     * running more than once.
     */
    public abstract void setupViews();

    @Override
    public void showTimeoutError() {
        showErrorDialog(getString(R.string.timeoutError));
    }

    @Override
    public void showError(String error) {
        showErrorDialog(error);
    }

    @Override
    public void showSessionExpired() {
        // A single-button dialog: a null negative hides the No button, and OK opens
        // RegisterActivity through the host, which must be a BaseActivity.
        showDialog(getString(R.string.session_expired), getString(R.string.please_login_again),
                getString(R.string.txt_ok), null, new DialogCallback() {
                    @Override
                    public void onPositive() {
                        ((BaseActivity) getActivity()).launchActivity(getActivity(),
                                RegisterActivity.class, true, true, null);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
    }

    @Override
    public void showRequestError(String error) {
        // A null context means the fragment is detached, and getString would fail then, so nothing
        // is shown.
        if (getContext() != null) {
            Timber.e(error);
            // The raw error is only logged; the user sees either the offline text or a generic
            // connection text.
            if (!isNetworkConnected()) showErrorDialog(getString(R.string.networkError));
            else showErrorDialog(getString(R.string.connectionError));
        }
    }

    @Override
    public void showDialog(String title, String msg, String positive, String negative,
                           DialogCallback callback) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_main_bg);
        // Not cancelable, so only the buttons close it.
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

        TextView tvDesc = dialog.findViewById(R.id.tvDesc);
        TextView tvYes = dialog.findViewById(R.id.tvYes);
        TextView tvNo = dialog.findViewById(R.id.tvNo);
        tvTitle.setText(title);
        tvDesc.setText(msg);
        tvYes.setText(positive);
        tvNo.setText(negative);

        // With no negative text, the No button is removed and Yes just closes the dialog, unless a
        // callback below replaces that listener.
        if (negative == null) {
            tvNo.setVisibility(View.GONE);
            tvYes.setOnClickListener(view -> dialog.dismiss());
        }

        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        }

        // These listeners override the plain dismiss set above. The dialog is closed before the
        // callback runs, so the callback can open another dialog.
        if (callback != null) {
            tvYes.setOnClickListener(view -> {
                dialog.dismiss();
                callback.onPositive();
            });
            tvNo.setOnClickListener(view -> {
                dialog.dismiss();
                callback.onNegative();
            });

        }
        dialog.show();
        // The layout is applied after show, giving full screen width and a height that wraps the
        // content.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismissDialog() {
        // Any exception from dismissing goes to the crash reporter and is not rethrown.
        try {
            // Clearing the field lets the next showSuccess create a fresh progress dialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public final boolean isNetworkConnected() {
        // Uses getContext, which is null once detached; the callers here check for that first.
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    @Override
    public void showErrorMessage(String error) {
        if (getContext() != null) {
            // Same as showRequestError, except that when online the caller's own text is shown.
            if (!isNetworkConnected()) showErrorDialog(getString(R.string.networkError));
            else showErrorDialog(error);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Passes the locale-applied context, wrapped by ViewPump, up instead of the raw one.
        super.onAttach(ViewPumpContextWrapper.wrap(LocaleHelper.applyLocale(context)));
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before the superclass attach, so views are set up before the framework continues.
        setupViews();
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Blocks screenshots and screen recording of the hosting window
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Runs before super.onCreate, matching the order used in onAttach(Activity).
        setupViews();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping queued callbacks keeps posted work from running after the fragment pauses.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showErrorDialog(String error) {
        // These keys are what ExitDialogFragment reads to build its title, message and OK button.
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", 53);
        bundle.putString("TITLE_TEXT", getString(R.string.error));
        bundle.putString("SUB_TITLE_TEXT", error);
        bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));

        ExitDialogFragment exitDialogFragment = ExitDialogFragment.newInstance(bundle);
        exitDialogFragment.setCancelable(false);
        // A new fragment has no tag yet, so it is shown without one.
        exitDialogFragment.show(getFragmentManager(), exitDialogFragment.getTag());
    }

    @Override
    public void navigateToMaintenance() {
        ((BaseActivity) Objects.requireNonNull(getActivity())).launchActivity(getActivity(),
                AppUnderMaintenanceActivity.class, true, true, null);
    }

    /**
     * Shows a progress dialog until {@link #dismissDialog()}; the message may be null.
     */
    @Override
    public void showSuccess(String message) {
        if (getActivity() == null) {
            return;
        }
        // Only one progress dialog exists at a time; a call while one is showing keeps the earlier
        // message.
        if (dialog == null || !dialog.isShowing()) {
            ProgressDialog progress = new ProgressDialog(getActivity());
            progress.setMessage(message);
            progress.setCancelable(false);
            progress.show();
            // Stored so that dismissDialog can close it later.
            dialog = progress;
        }
    }

    /**
     * Shows the server's message of a reply; its status and the caller's tag are for the
     * fragments that act on them.
     */
    @Override
    public void showConfirmDialog(String message, String status, String tag) {
        showDialog(null, message, getString(R.string.txt_ok), null, null);
    }

    @Override
    public void showAlertDialog(String message, String status, String tag) {
        // Like showConfirmDialog, this opens an untitled OK-only dialog, and status and tag are
        // not used.
        showDialog(null, message, getString(R.string.txt_ok), null, null);
    }

    @Override
    public void showWarning(String desc) {
        // Same untitled single-button dialog, with no callback, so OK only dismisses it.
        showDialog(null, desc, getString(R.string.txt_ok), null, null);
    }

}
