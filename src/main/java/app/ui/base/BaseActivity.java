package app.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmevex.App;
import com.ixmevex.app.R;

import app.core.listener.AlertDialogListener;
import app.dialog.DialogCallback;
import app.injection.AppComponentDeps;
import app.network.NetworkUtils;
import app.util.LocaleHelper;
import app.util.ToastUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the screens. It injects the screen and attaches it to its presenter when created,
 * calls the screen's set-up hooks once its content is set, detaches it when destroyed, and gives
 * the screens the navigation, network and dialog helpers and the {@link BaseView} feedback.
 *
 * <p>The session-expired and maintenance screens are opened by class name, so this base does not
 * depend on the screens that extend it.
 */
public abstract class BaseActivity<V, P extends Presenter<V>> extends AppCompatActivity implements BaseView {

    private static final String REGISTER_SCREEN = "com.ixmevex.ui.register.view.RegisterActivity";
    private static final String MAINTENANCE_SCREEN = "com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity";

    /**
     * The application graph the screen components are built on, under the names the screens use.
     */
    public AppComponentDeps appComponent;
    public AppComponentDeps applicationComponent;
    public AppComponentDeps appModule;
    public AppComponentDeps activityModule;

    /**
     * The progress dialog shown by {@link #showSuccess(String)}.
     */
    public Dialog dialog;

    /**
     * The screen's presenter.
     */
    @NotNull
    public abstract P getPresenter();

    /**
     * Builds the screen's component and injects the screen.
     */
    public void injectDependencies() {
    }

    /**
     * Same as {@link #injectDependencies()}, for the screens that use this name.
     */
    public void inject() {
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * Sets up the toolbar once the content view is set.
     */
    public void setupToolbar() {
    }

    public void initToolbar() {
    }

    public void initUi() {
    }

    public void onViewReady() {
    }

    /**
     * Reads the extras of a launch from a notification.
     */
    public void checkNotificationExtras() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleHelper.applyLocale(newBase)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent = App.getInstance().getAppComponent();
        applicationComponent = appComponent;
        appModule = appComponent;
        activityModule = appComponent;
        injectDependencies();
        inject();
        attachPresenter();
        checkNotificationExtras();
    }

    @SuppressWarnings("unchecked")
    private void attachPresenter() {
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupToolbar();
        initToolbar();
        initUi();
        onViewReady();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    // Navigation *********************************************************************************

    /**
     * Opens the screen with the extras; optionally finishes this one and clears the task.
     */
    public void launchActivity(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras) {
        startActivity(screenIntent(new Intent(context, screen), clearTask, extras));
        if (finishCurrent) {
            finish();
        }
    }

    public void navigateTo(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras) {
        launchActivity(context, screen, finishCurrent, clearTask, extras);
    }

    public void openActivity(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras) {
        launchActivity(context, screen, finishCurrent, clearTask, extras);
    }

    public void openScreen(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras) {
        launchActivity(context, screen, finishCurrent, clearTask, extras);
    }

    /**
     * Opens the screen for a result under the request code.
     */
    public void navigateForResult(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras, int requestCode) {
        startActivityForResult(screenIntent(new Intent(context, screen), clearTask, extras), requestCode);
        if (finishCurrent) {
            finish();
        }
    }

    public void openActivity(Context context, Class<?> screen, boolean finishCurrent, boolean clearTask, Bundle extras, int requestCode) {
        navigateForResult(context, screen, finishCurrent, clearTask, extras, requestCode);
    }

    private Intent screenIntent(Intent intent, boolean clearTask, Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    private void launchByName(String screen) {
        startActivity(screenIntent(new Intent().setClassName(this, screen), true, null));
        finish();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // Network ************************************************************************************

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public boolean isConnected() {
        return isNetworkConnected();
    }

    /**
     * Tells the user there is no network.
     */
    public void showNoInternetError() {
        showErrorDialog(getString(R.string.networkError));
    }

    public void showNoInternetScreen() {
        showNoInternetError();
    }

    public void openNoInternetScreen() {
        showNoInternetError();
    }

    public void showNoConnection() {
        showNoInternetError();
    }

    public void showNoNetworkMessage() {
        showNoInternetError();
    }

    public void showNetworkError() {
        showNoInternetError();
    }

    // Progress and dialogs ***********************************************************************

    /**
     * Shows the progress dialog until {@link #dismissDialog()}; the message may be null.
     */
    @Override
    public void showSuccess(String message) {
        if (elsewhere(() -> showSuccess(message)) || isFinishing() || isDestroyed()) {
            return;
        }
        if (dialog == null || !dialog.isShowing()) {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(message);
            progress.setCancelable(false);
            progress.show();
            dialog = progress;
        }
    }

    /**
     * Hands the call to the main thread when made from another one (the gallery's worker thread
     * loads a picked image and shows the progress and errors from there); true if it was handed on.
     */
    private boolean elsewhere(Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return false;
        }
        runOnUiThread(call);
        return true;
    }

    @Override
    public void dismissDialog() {
        if (elsewhere(this::dismissDialog)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void hideDialog() {
        dismissDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void hideProgress() {
        dismissDialog();
    }

    /**
     * Shows a short message.
     */
    public void showMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Shows a dialog with a title, a message and one or two buttons. Without a negative label only
     * the positive button shows; without a callback the buttons just close the dialog.
     */
    @Override
    public void showDialog(String title, String msg, String positive, String negative, DialogCallback callback) {
        showMessageBox(title, msg, positive, negative, callback == null ? null : callback::onPositive,
                callback == null ? null : callback::onNegative);
    }

    /**
     * Same as {@link #showDialog(String, String, String, String, DialogCallback)} with an alert
     * listener.
     */
    public void showDialog(String title, String msg, String positive, String negative, AlertDialogListener listener) {
        showMessageBox(title, msg, positive, negative, listener == null ? null : listener::onPositiveClick,
                listener == null ? null : listener::onNegativeClick);
    }

    private void showMessageBox(String title, String msg, String positive, String negative, Runnable onPositive, Runnable onNegative) {
        if (elsewhere(() -> showMessageBox(title, msg, positive, negative, onPositive, onNegative)) || isFinishing()
                || isDestroyed()) {
            return;
        }
        Dialog box = new Dialog(this);
        box.requestWindowFeature(Window.FEATURE_NO_TITLE);
        box.setContentView(R.layout.custom_dailog);
        box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        box.getWindow().setBackgroundDrawableResource(R.drawable.dialog_main_bg);
        box.setCancelable(false);
        TextView tvTitle = box.findViewById(R.id.tvTitle);
        TextView tvDesc = box.findViewById(R.id.tvDesc);
        TextView tvYes = box.findViewById(R.id.tvYes);
        TextView tvNo = box.findViewById(R.id.tvNo);
        tvTitle.setText(title);
        tvDesc.setText(msg);
        tvYes.setText(positive);
        tvNo.setText(negative);
        if (title == null || title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        }
        if (negative == null) {
            tvNo.setVisibility(View.GONE);
        }
        tvYes.setOnClickListener(view -> {
            box.dismiss();
            if (onPositive != null) {
                onPositive.run();
            }
        });
        tvNo.setOnClickListener(view -> {
            box.dismiss();
            if (onNegative != null) {
                onNegative.run();
            }
        });
        box.show();
        box.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the message with an OK button.
     */
    public void showMessageDialog(String title, String message) {
        showMessageBox(title, message, getString(R.string.txt_ok), null, null, null);
    }

    /**
     * Shows an error message with an OK button.
     */
    @Override
    public void showErrorDialog(String error) {
        showMessageBox(getString(R.string.error), error, getString(R.string.txt_ok), null, null, null);
    }

    /**
     * Shows an error with its own title.
     */
    public void showErrorDialog(String title, String error) {
        showMessageBox(title, error, getString(R.string.txt_ok), null, null, null);
    }

    public void showErrorAlert(String title, String error) {
        showErrorDialog(title, error);
    }

    @Override
    public void showError(String error) {
        showErrorDialog(error);
    }

    public void showError(String title, String error) {
        showErrorDialog(title, error);
    }

    /**
     * Tells the user the form is not complete yet.
     */
    public void showProceedError() {
        showErrorDialog(getString(R.string.please_proceed_to_continue));
    }

    /**
     * Shows the server's message of a reply; the second and third values (its status and the
     * caller's tag) are for the screens that act on them.
     */
    @Override
    public void showAlertDialog(String message, String status, String tag) {
        showMessageBox(null, message, getString(R.string.txt_ok), null, null, null);
    }

    /**
     * Shows a title and a message with an OK button.
     */
    public void showAlertDialog(String title, String message) {
        showMessageDialog(title, message);
    }

    /**
     * Same as {@link #showAlertDialog(String, String, String)}.
     */
    @Override
    public void showConfirmDialog(String message, String status, String tag) {
        showAlertDialog(message, status, tag);
    }

    /**
     * Shows the message of a finished request; the code is for the screens that act on it.
     */
    public void showResultDialog(String message, String status, String tag, int code) {
        showAlertDialog(message, status, tag);
    }

    @Override
    public void showWarning(String desc) {
        showMessageBox(null, desc, getString(R.string.txt_ok), null, null, null);
    }

    @Override
    public void showTimeoutError() {
        showErrorDialog(getString(R.string.timeoutError));
    }

    /**
     * Tells the user a request failed: no network, or no connection to the server.
     */
    @Override
    public void showRequestError(String error) {
        if (!isNetworkConnected()) {
            showErrorDialog(getString(R.string.networkError));
        } else {
            showErrorDialog(getString(R.string.connectionError));
        }
    }

    @Override
    public void showErrorMessage(String error) {
        if (!isNetworkConnected()) {
            showErrorDialog(getString(R.string.networkError));
        } else {
            showErrorDialog(error);
        }
    }

    /**
     * Tells the user the session has expired and opens the login hub.
     */
    @Override
    public void showSessionExpired() {
        showDialog(getString(R.string.session_expired), getString(R.string.please_login_again),
                getString(R.string.txt_ok), null, new DialogCallback() {
                    @Override
                    public void onPositive() {
                        launchByName(REGISTER_SCREEN);
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /**
     * Opens the maintenance screen.
     */
    @Override
    public void navigateToMaintenance() {
        launchByName(MAINTENANCE_SCREEN);
    }
}
