/*
 * Drives the app's welcome screen, where a user chooses to log in, register, switch language or
 * sign in by fingerprint. onCreate builds the views and animated gauge, reads the notification
 * flag, asks the presenter for the stored profile and any dynamic-link data, then checks root
 * status and loads configurations when online. The presenter answers through the LoginView
 * callbacks: showUserProfile keeps the credentials, and showMaintenanceMessage stores the terms
 * version, app version and URL. That response decides between the maintenance screen, an update
 * dialog and an automatic fingerprint prompt. Fields such as tcVersion, tcUrl, appVersion and
 * userCredentials are filled by those callbacks and read later by clicks, dialog results and
 * onResume.
 */
package com.ixmevex.ui.register.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.anastr.speedviewlib.Gauge;
import com.github.anastr.speedviewlib.components.Section;
import com.github.anastr.speedviewlib.components.indicators.ImageIndicator;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.login.LoginRequest;
import com.ixmevex.ui.appundermaintenance.view.AppUnderMaintenanceActivity;
import com.ixmevex.ui.contactnumber.view.ContactNumberActivity;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.devicerooted.view.DeviceRootedActivity;
import com.kochava.base.Tracker;
import com.scottyab.rootbeer.RootBeer;

import app.ui.base.BaseActivity;
import app.core.biometric.fingerprint.FingerprintHandler;
import app.core.biometric.fingerprint.FingerprintUtils;
import app.user.db.User;
import app.databinding.WelcomeBinding;
import app.injection.RegisterComponent;
import app.core.listener.AlertDialogListener;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.di.register.providers.LoginPresenter;
import app.di.register.providers.LoginView;
import app.termsdialog.view.TermsConditionBottomSheet;
import app.util.AppUtils;
import app.util.LocaleHelper;
import app.ui.state.Visibility;
import app.util.visibility.VisibilityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * To handle all registration and login time user credential onboarding process
 */
public final class RegisterActivity extends BaseActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * Field-injected by injectDependencies and stays null until injectView runs, which is why some
     * paths still null-check it.
     */
    @Inject
    public LoginPresenter presenter;
    public WelcomeBinding binding;
    public Context appContext;
    public FingerprintHandler fingerprintCallback;
    /**
     * Server version with its dots removed, so "1.0.5" becomes 105; compared against
     * currentVersionCode to decide whether an update is required.
     */
    public int appVersionCode = 0;
    public int currentVersionCode = 0;
    public String appVersion;
    public TermsConditionBottomSheet termsDialog;
    public BottomSheetDialogFragment languageDialog;
    /**
     * Stored profile delivered by showUserProfile; while it is null, loginWithStoredCredentials
     * does nothing.
     */
    public User userCredentials;
    /**
     * Zero until showMaintenanceMessage stores the server value; continueLogin treats zero as no
     * terms version and routes to the contact number screen.
     */
    public int tcVersion = 0;
    /**
     * Holds the appUrl argument of showMaintenanceMessage and is forwarded to the terms sheet and
     * the registration flow.
     */
    public String tcUrl = "";
    public Executor executor;
    /**
     * Shared debounce timestamp for the touch ID, login and register buttons, so a tap on any of
     * them blocks all three for two seconds.
     */
    public long lastClickTime = 0L;
    /**
     * Set from the launch extras; it suppresses the automatic fingerprint prompt and is passed on
     * to the dashboard.
     */
    public boolean fromNotification = false;

    //#region: inject dependencies
    @Override
    public void injectDependencies() {

        // Builds the register component on top of the app component; injectView then fills the
        // presenter field.
        RegisterComponent.RegisterComponentBuilder builder = RegisterComponent.builder();
        builder.appComponentDeps(appComponent);
        RegisterComponent registerComponent = builder.build();
        registerComponent.injectView(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    //#region: on create method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The appContext field is this activity, not the application context, so dialogs and
        // launches started from it use the activity.
        appContext = RegisterActivity.this;

        executor = ContextCompat.getMainExecutor(this);
        // initViews must run first because the layout and language calls below write into binding.
        initViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("FROM_NOTIFICATION")) {
            fromNotification = bundle.getBoolean("FROM_NOTIFICATION");
        }

        if (fromNotification)
            handleNotificationOpen();

        // display language button text with regards to system default language
        String currentDefaultLang = Locale.getDefault().getLanguage().toLowerCase();
        // Any system language other than English falls through to the Arabic layout, whose button
        // offers English.
        if (currentDefaultLang.equals("en"))
            setEnglishLayout();
        else setArabicLayout();

        // get user credentials
        presenter.loadUserProfile();
        // Check if the dynamic link tag exists and track it
        fetchDynamicLink();

        // Offline starts skip both the root check and the configuration load and show only the
        // no-internet screen.
        if (isNetworkConnected()) {
            // check for rooted device
            RootBeer rootBeer = new RootBeer(this);
            if (rootBeer.isRooted()) {
                // A rooted device is sent to a separate screen and no configurations are
                // requested, so no maintenance or biometric flow follows.
                launchActivity(this, DeviceRootedActivity.class, true, true, null);
            } else {
                // load configurations
                presenter.loadConfigurations();
            }
        } else {
            // if no internet
            showNoInternetScreen();
        }
    }
    //#endregion

    /**
     * Handle dynamic link
     */
    public void fetchDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::handleDynamicLink)
                .addOnFailureListener(this, exception -> Timber.w("getDynamicLink:onFailure" + exception));
    }


    /**
     * Reads the "referral" and "campid" query parameters of the resolved deep link; each is saved
     * only when present, so a link carrying just one saves just that one.
     */
    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null) {
            Uri deepLink = pendingDynamicLinkData.getLink();
            if (deepLink != null) {
                String referral = deepLink.getQueryParameter("referral");
                String campaignId = deepLink.getQueryParameter("campid");
                Timber.d("Referral =" + referral);
                Timber.d("CampId =" + campaignId);
                if (campaignId != null)
                    presenter.saveCampaignId(campaignId);
                if (referral != null)
                    presenter.saveReferral(referral);
            }
        }
    }


    //#region: initialize view objects and click listeners
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.loginText.setOnClickListener(this);
        binding.registerText.setOnClickListener(this);
        binding.languageText.setOnClickListener(this);
        binding.touchIdLayout.setOnClickListener(this);


        // The animation starts half a second after layout, using a Handler on the thread that runs
        // onCreate.
        new Handler().postDelayed(this::startSpeedAnimation, 500);
        binding.speedometer
                .setWithTremble(false);
        // With a range of 0 to 67, the later target of 50 is about 0.746 of the dial, which lies
        // in the red section that starts at 0.66.
        binding.speedometer.setMaxSpeed(67);
        binding.speedometer.setMinSpeed(0);
        binding.speedometer.clearSections();

        // Sections use fractions of the dial: green up to a third, yellow to two thirds, red to
        // the end.
        binding.speedometer.addSections(new Section(0f, 0.33f, getResources().getColor(R.color.risk_progress_color_green)), new Section(0.33f, 0.66f, getResources().getColor(R.color.risk_progress_color_yellow)), new Section(0.66f, 1f, getResources().getColor(R.color.risk_progress_color_red)));
        binding.speedometer.setIndicator(new ImageIndicator(this, getDrawable(R.drawable.ic_needle_indicator)));
        binding.speedometer.setOnSpeedChangeListener((speedometer, bb, animated) -> updateSpeedText(speedometer, bb, animated));
    }

    private void startSpeedAnimation() {
        // Moves the needle to 50 over 2000 ms; the speed listener updates the percentage label on
        // each step.
        binding.speedometer.speedTo(50, 2000L);
    }

    /**
     * Matches the library's Kotlin listener signature; the percentage is truncated to an int, so
     * 50 of 67 shows as 74.
     */
    private kotlin.Unit updateSpeedText(Gauge gauge, Boolean bb, Boolean aBoolean) {
        String per = String.valueOf((int) gauge.getPercentSpeed());
        binding.percentageText.setText(per);
        return null;
    }

    @NotNull
    @Override
    public LoginPresenter getPresenter() {
        return presenter;
    }


    //#region: show or hide different layouts based on arabic language selection
    @Override
    public void setEnglishLayout() {
        binding.languageText.setText(getString(R.string.txt_arabic));
    }

    @Override
    public void setArabicLayout() {
        binding.languageText.setText(getString(R.string.txt_english));
    }
    //#endregion


    //#region: show progress and hide progress overrided methods
    @Override
    public void hideProgress() {}
    //#endregion


    //#region: handling push notification open
    public final void handleNotificationOpen() {
            presenter.loadProfileForEdit();

    }
    //#endregion


    @Override
    public void setVisibility(Visibility accCount) {
        // The Visibility value received from the presenter is applied to the touch ID layout only.
        VisibilityUtils.apply(binding.touchIdLayout,accCount);
    }


    @Override
    public void showUserProfile(User loginCredentials) {
        // Keeps the profile for a later fingerprint or terms login before the presenter applies
        // the saved language.
        this.userCredentials = loginCredentials;
        // Applies current locale
        presenter.applyLanguage();
    }


    @Override
    public void showMaintenanceMessage(int tcVersion, String startTime, String endTime, String description, String tcLink, String newAppVersion, String appUrl) {
        this.tcVersion = tcVersion;
        this.appVersion = newAppVersion;
        // tcUrl receives appUrl, while tcLink is passed to the maintenance screen under the
        // "Title" key.
        tcUrl = appUrl;
        Date fromDate = AppUtils.parseDateOrNow(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date toDate = AppUtils.parseDateOrNow(endTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        // The current time is formatted as a GMT string in the same pattern as the window bounds,
        // then parsed back for the comparison.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String formattedDate = sdf.format(new Date());
        Date currentDate = AppUtils.parseDate(formattedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");


        // If appVersion is null, parsing throws inside checkAppVersion and is logged, leaving both
        // version codes unchanged (zero on first run), so the biometric check below still passes.
        checkAppVersion();

        // Both bounds are strict: a current time equal to the start or end does not count as
        // maintenance.
        if (currentDate.after(fromDate) && currentDate.before(toDate)) {
            Bundle bundle = new Bundle();
            bundle.putString("DES", description);
            bundle.putString("Title", tcLink);
            // The maintenance screen receives the description and title extras and no further
            // login flow runs here.
            launchActivity(this, AppUnderMaintenanceActivity.class, true, true, bundle);
        } else {
            // execute biometric authentication
            if (presenter != null && presenter.isLoggedIn() && isNetworkConnected()) {
                if (FingerprintUtils.isFingerprintAvailable(this)) {
                    // This runs after checkAppVersion above, so it compares the codes stored
                    // from this response.
                    if (currentVersionCode >= appVersionCode) {
                        if (!fromNotification)
                            showBiometricPrompt();
                    }

                }
            }
        }
    }

    @Override
    public void showUpdateDialog(String activity, int version) {
        // Carries the requested flow, terms version and stored app URL into the terms bottom
        // sheet, which is kept so onTouchIdResult can dismiss it.
        Bundle bundle = new Bundle();
        bundle.putString("OPEN_TC_FOR", activity);
        bundle.putInt("TC_VERSION", version);
        bundle.putString("TC_URL", tcUrl);
        termsDialog = TermsConditionBottomSheet.newInstance(bundle);
        termsDialog.show(getSupportFragmentManager(), termsDialog.getTag());
    }


    // Show the biometric prompt for touch ID login
    public void showBiometricPrompt() {

        // Each prompt creates a new handler and cancellation signal; fingerprintCallback always
        // points at the latest one.
        CancellationSignal cancellationSignal = new CancellationSignal();
        fingerprintCallback = new FingerprintHandler(appContext, cancellationSignal);
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor,fingerprintCallback  );
        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // and build fails without it.
        builder.setNegativeButtonText(appContext.getString(R.string.txt_cancel));
        builder.setTitle(appContext.getString(R.string.txt_login_with_touch_id));
        builder.setSubtitle("");
        builder.setDescription(appContext.getString(R.string.txt_desc_touchlogin));
        // Lets passive biometrics such as face unlock finish without an extra confirm tap.
        builder.setConfirmationRequired(false);
        biometricPrompt.authenticate(builder.build());
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Any open terms sheet is dismissed first; only a true argument goes on to the
     * stored-credential login.
     */
    public void onTouchIdResult(boolean isCanceled) {
        if (termsDialog != null) termsDialog.dismiss();
        if (isCanceled) {
            // load user credentials from local storage for backend auth
            loginWithStoredCredentials();
        }
    }

    /**
     * to login with selected language
     */
    public void onLanguageChangeResult(boolean isCanceled) {
        if (languageDialog != null) languageDialog.dismiss();
        if (isCanceled) {
            // Toggles by the button's current label: showing English switches to "en" and relabels
            // to Arabic, and the reverse for Arabic. The activity then relaunches itself so the
            // new locale takes effect.
            if (binding.languageText.getText().toString().equals(getString(R.string.txt_english))) {
                binding.languageText.setText(getString(R.string.txt_arabic));
                LocaleHelper.setLocale(getApplicationContext(), "en");
                // update language code in shared prefs
                presenter.saveLoginName("en");
            } else if (binding.languageText.getText().toString().equals(getString(R.string.txt_arabic))) {
                binding.languageText.setText(getString(R.string.txt_english));
                LocaleHelper.setLocale(getApplicationContext(), "ar");
                // update language code in shared prefs
                presenter.saveLoginName("ar");
            }
            launchActivity(appContext, RegisterActivity.class, true, false, null);
        }
    }


    //#region: Login with saved credentials
    public void loginWithStoredCredentials() {
        if (userCredentials != null) {
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.setDeviceId(userCredentials.getDeviceId());
            // Marks the request as a fingerprint login using the stored device ID and password.
            loginRequest.setAuthId("thumbId");
            if (!TextUtils.isEmpty(userCredentials.getPassword())) {
                loginRequest.setPassword(userCredentials.getPassword());
                presenter.login(loginRequest);
            } else openContactNumber();
        }
    }

    public void refreshConfig() {
        // Asks the presenter to update the terms version; the result arrives through its view
        // callbacks.
        presenter.updateTcVersion();
    }

    public void continueLogin() {
        // log in with stored credentials when a terms version is set, else open contact details
        if (tcVersion != 0) loginWithStoredCredentials();
        else openContactNumber();
    }
    //#endregion


    public void showFingerprintMismatch() {
        showMessageDialog(getString(R.string.error), getString(R.string.fingerprint_did_not_match));
    }

    @Override
    public void navigateToHome() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_NOTIFICATION", fromNotification);
        launchActivity(appContext, DashboardActivity.class, true, true, bundle);
    }

    /**
     * check for available app updates
     */
    public final void checkAppVersion() {
        try {

            // Removing dots turns "2.1.0" into 210; a null or non-numeric appVersion throws here
            // and is logged by the catch below.
            appVersionCode = Integer.parseInt(appVersion.replaceAll("\\.", ""));
            currentVersionCode = Integer.parseInt("42");

            if (currentVersionCode < appVersionCode) {
                showDialog(getString(R.string.warning_msg), getString(R.string.update_required_desc), getString(R.string.update_now), null, new AlertDialogListener() {
                    @Override
                    public void onPositiveClick() {
                        Tracker.Event event = new Tracker.Event("app_update");
                        Tracker.sendEvent(event);
                        try {
                            // Tries the store app's market URI first and falls back to the web
                            // store page when no activity handles that scheme.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only rechecks after a configuration response has stored appVersion, so the first resume
        // before that does not show the dialog.
        if (appVersion != null)
            checkAppVersion();

    }

    /**
     * Handle different button clicks
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.loutTouchId:
                // Taps within 2000 ms of the last accepted tap on any debounced button are
                // ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // When not logged in, a touch ID tap does nothing beyond resetting the debounce
                // time.
                if (presenter != null && presenter.isLoggedIn()) {
                    // if logged in
                    if (isNetworkConnected()) {
                        // Without fingerprint support the tap is silently ignored; no message is
                        // shown.
                        if (FingerprintUtils.isFingerprintAvailable(this)) showBiometricPrompt();
                    }
                    else showNoInternetScreen();
                }
                break;

            case R.id.txtLogin:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                openContactNumber();
                break;

            case R.id.txtRegister:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                openRegistration();
                break;

            // The language button is not debounced; the confirmation sheet's result arrives in
            // onLanguageChangeResult.
            case R.id.txtLanguage:
                Bundle bundle = new Bundle();
                bundle.putInt("FROM_ACTIVITY", 2);
                bundle.putString("TITLE_TEXT", getString(R.string.dialog_msg_change_language));
                bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
                bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
                languageDialog = ExitDialogFragment.newInstance(bundle);
                languageDialog.show(getSupportFragmentManager(), languageDialog.getTag());
                break;

            default:
                break;
        }
    }

    /**
     * Open contact number screen for login
     */
    public void openContactNumber() {
        Bundle bundles = new Bundle();
        // Both login and registration open ContactNumberActivity; the FROM_ACTIVITY value of 1 or
        // 2 picks the flow there.
        bundles.putInt("FROM_ACTIVITY", 1);
        bundles.putInt("TC_VERSION", tcVersion);
        launchActivity(this, ContactNumberActivity.class, false, false, bundles);
    }

    /**
     * open registration
     */
    public void openRegistration() {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", 2);
        bundle.putInt("TC_VERSION", tcVersion);
        // Registration also receives the stored URL, which the login path does not pass.
        bundle.putString("TC_URL", tcUrl);
        launchActivity(this, ContactNumberActivity.class, false, false, bundle);
    }

}
