/*
 * Runs the settings screen. onCreate binds the layout, sets the language switch from the default
 * locale, applies a bold font and asks the presenter to load the profile, which arrives in
 * showUser and sets the Touch ID switch. Taps go through a debounced onClick, which navigates,
 * opens a social link, or raises an ExitDialogFragment. The answer comes back in
 * handleDialogResult, where the shared flags biometricToggleInProgress and logoutPending decide
 * whether to change the biometric setting, log out, or switch the profile language between English
 * and Arabic. The presenter callbacks onProfileUpdated, onTouchIdSaved and onLoggedOut then
 * refresh the screen or redirect, and onResume completes a trip to the system settings.
 */
package com.ixmevex.ui.settings.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;
import com.ixmevex.ui.about.view.AboutActivity;
import com.ixmevex.ui.accountsettings.view.AccountSettingsActivity;
import com.ixmevex.ui.contact.view.ContactActivity;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.faqs.view.FaqsActivity;
import com.ixmevex.ui.register.view.RegisterActivity;

import app.ui.base.BaseActivity;
import app.user.db.User;
import app.databinding.SettingsBaseBinding;
import app.injection.DaggerSettingsInjector;
import core.app.security.biometric.BiometricUtils;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.profile.presenter.ProfileSettingsPresenter;
import app.profile.presenter.ProfileSettingsView;
import app.util.AppUtils;
import app.util.LocaleHelper;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class SettingsActivity extends BaseActivity<ProfileSettingsView, ProfileSettingsPresenter> implements ProfileSettingsView, View.OnClickListener {

    /**
     * Assigned in onCreate before initViews, which needs it for the status-bar padding.
     */
    public Context context;
    /**
     * Its update type is set once; the field and value are filled for each language change, and
     * onProfileUpdated reads the field back.
     */
    public UpdateUserProfileRequest profileRequest;
    public SettingsBaseBinding binding;
    public BottomSheetDialogFragment dialog;
    public ProfileSettingsPresenter presenter;
    public UpdateBiometricRequest biometricRequest;
    /**
     * The user from showUser. It is null until the profile has loaded, which the Touch ID tap
     * checks for.
     */
    public User biometricStatus;
    /**
     * elapsedRealtime, in milliseconds, of the last accepted click. Starting at 0 lets the first
     * click through once the device has been up for more than 2000 ms.
     */
    public long lastClickTime = 0;
    /**
     * Routes the next dialog result to the biometric branch; handleDialogResult checks it before
     * logoutPending and clears it when it is used.
     */
    public boolean biometricToggleInProgress = false;

    public boolean logoutPending = false;
    /**
     * Set when the system settings screen is opened for fingerprint setup; onResume reads it.
     */
    public boolean awaitingSettingsReturn = false;

    @Override
    public void injectDependencies() {
        DaggerSettingsInjector.builder().setComponent(appComponent).build().inject(this);
    }

    @NotNull
    @Override
    public ProfileSettingsPresenter getPresenter() {
        return presenter;
    }

    public final void initViews() {
        binding = DataBindingUtil.setContentView(SettingsActivity.this, getLayoutId());
        // Pads the root by the status bar height so the content starts below the status bar.
        binding.rootLayout.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
        binding.btnCancel.setOnClickListener(this);
        binding.routAbout.setOnClickListener(this);
        binding.routAccountSetting.setOnClickListener(this);
        binding.routContact.setOnClickListener(this);
        binding.routFaqs.setOnClickListener(this);
        binding.languageSwitch.setOnClickListener(this);
        binding.routLanguage.setOnClickListener(this);
        binding.imgFacebook.setOnClickListener(this);
        binding.imgYoutube.setOnClickListener(this);
        binding.touchIdSwitch.setOnClickListener(this);
        binding.imgTwitter.setOnClickListener(this);
        binding.imgLinkedin.setOnClickListener(this);
        binding.deleteAccount.setOnClickListener(this);
        binding.routLogout.setOnClickListener(this);
        profileRequest = new UpdateUserProfileRequest();
        // Fixed for every profile update sent from this screen; only the field and value change
        // later.
        profileRequest.setUpdateType(4);

        biometricRequest = new UpdateBiometricRequest();
        // The face ID flag stays false; only the Touch ID flag is set later.
        biometricRequest.setEnabledFaceID(false);

        // switches react to taps only, dragging them is swallowed
        binding.languageSwitch.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        binding.touchIdSwitch.setOnTouchListener((v, event) -> event.getActionMasked() == MotionEvent.ACTION_MOVE);
        // Displays the value returned by presenter.getDeviceId, so the presenter must already be
        // injected here.
        binding.sessionToken.setText(presenter.getDeviceId());
    }

    @Override
    public void showUser(User user) {
        biometricStatus = user;
        // Any nonzero touchId counts as enabled.
        if (user.getTouchId() == 0) {
            binding.touchIdSwitch.setChecked(false);
        } else {
            binding.touchIdSwitch.setChecked(true);
        }
    }


    @Override
    public void onProfileUpdated() {

        if (profileRequest != null) {
            // Only a language update changes the app locale and relaunches this activity, so the
            // screen is rebuilt with the new language's resources.
            if (profileRequest.getUpdateField().equalsIgnoreCase("preferredLanguage")) {
                LocaleHelper.setLocale(getApplicationContext(), profileRequest.getUpdateValue().toString());
                launchActivity(context, SettingsActivity.class, true, false, null);
            }
        }
    }

    /**
     * type selects how the link opens; an unknown type does nothing.
     */
    public final void openSocialLink(final String type, final String id) {
        switch (type) {

            case "FACEBOOK":
                try {
                    // getApplicationInfo throws when the package is missing; the catch then opens
                    // id as a plain web address.
                    getPackageManager().getApplicationInfo("com.facebook.katana", 0);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + id));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                    startActivity(webIntent);
                }

                break;

            case "YOUTUBE":
            case "LINKEDIN":
                // These links go straight to whatever app handles the URL, with no app check.
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(id));
                startActivity(intent);
                break;

            case "TWITTER":

                try {
                    // If the package is missing, or startActivity finds no handler for the app
                    // link, the catch builds a web profile address from the same id.
                    getPackageManager().getPackageInfo("com.twitter.android", 0);
                    final StringBuilder uri = new StringBuilder();
                    uri.append("twitter://user?")
                            .append("user_id=")
                            .append(id);

                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                } catch (Exception e) {
                    final StringBuilder uri = new StringBuilder();
                    uri.append("https://")
                            .append("twitter.com/")
                            .append(id);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Loads the font from assets and applies it to the section headings; onCreate calls it once.
     */
    public final void applyBoldFonts() {
        final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.tvTouchId.setTypeface(tf, Typeface.BOLD);
        binding.tvAppSetting.setTypeface(tf, Typeface.BOLD);
        binding.tvSignOut.setTypeface(tf, Typeface.BOLD);
        binding.tvAbout.setTypeface(tf, Typeface.BOLD);
        binding.tvSuggestion.setTypeface(tf, Typeface.BOLD);
        binding.tvFaq.setTypeface(tf, Typeface.BOLD);
        binding.tvSelLanguage.setTypeface(tf, Typeface.BOLD);
        binding.tvFollow.setTypeface(tf, Typeface.BOLD);
        binding.tvDeleteAccount.setTypeface(tf, Typeface.BOLD);
    }

    /**
     * Both conditions must hold: the SDK level check and fingerprint availability.
     */
    public boolean isBiometricSupported() {
        return BiometricUtils.isSdkSupported() && BiometricUtils.isFingerprintAvailable(this);
    }

    /**
     * Shows the presenter's stored biometric setting; with no presenter the switch is unchecked.
     */
    public void syncTouchIdSwitch() {
        if (presenter != null && presenter.isBiometricEnabled()) {
            binding.touchIdSwitch.setChecked(true);
        } else {
            binding.touchIdSwitch.setChecked(false);
        }
    }

    /**
     * Dismisses the dialog first. The biometric flag then takes priority over logoutPending, and
     * any other result is treated as a language change.
     */
    public void handleDialogResult(final boolean success) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (biometricToggleInProgress) {
            biometricToggleInProgress = false;
            if (success) {
                // Toggles the stored value: a touchId of 0 asks to enable, and a nonzero value
                // asks to disable. Enabling with no fingerprint available goes to the system
                // settings instead, and onResume picks it up from there.
                if (BiometricUtils.isFingerprintAvailable(this) || biometricStatus.getTouchId() != 0) {
                    int touchId = biometricStatus.getTouchId() == 0 ? 1 : 0;
                    biometricRequest.setEnabledTouchID(touchId == 1);
                    presenter.updateBiometric(biometricRequest);

                } else {
                    awaitingSettingsReturn = true;
                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 46);
                }
            } else {
                // Revert the switch state
                if (biometricStatus.getTouchId() == 0) {
                    binding.touchIdSwitch.setChecked(false);
                } else {
                    binding.touchIdSwitch.setChecked(true);
                }
            }
        } else if (logoutPending && success) {
            presenter.logout();
            logoutPending = false;
        } else {
            if (!success) {
                updateLanguageSwitch();
                return;
            }
            // presenter.getUserId is compared with language codes: "ar" requests English and
            // English requests "ar"; any other value sends no update.
            if (presenter.getUserId().equals("ar")) {
                profileRequest.setUpdateValue(Locale.ENGLISH.getLanguage());
                profileRequest.setUpdateField("preferredLanguage");
                presenter.updateProfile(profileRequest);
            } else if (presenter.getUserId().equals(Locale.ENGLISH.getLanguage())) {
                profileRequest.setUpdateValue("ar");
                profileRequest.setUpdateField("preferredLanguage");
                presenter.updateProfile(profileRequest);
            }
        }
    }

    @Override
    public void hideProgress() {
    }

    /**
     * English turns the switch off and Arabic turns it on; for any other locale the switch stays
     * as it is.
     */
    public void updateLanguageSwitch() {

        System.out.println(Locale.getDefault().getLanguage().toLowerCase());
        if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase(Locale.ENGLISH.getLanguage()))
            binding.languageSwitch.setChecked(false);
        else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar"))
            binding.languageSwitch.setChecked(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * Sets the switch from biometricStatus without changing it. onClick also calls it to undo the
     * tap's visual flip until the user confirms.
     */
    @Override
    public void onTouchIdSaved() {
        if (biometricStatus.getTouchId() == 0) {
            binding.touchIdSwitch.setChecked(false);
        } else {
            binding.touchIdSwitch.setChecked(true);
        }
    }

    @Override
    public void onLoggedOut() {
        launchActivity(context, RegisterActivity.class, true, true, null);
    }

    /**
     * Back always opens DashboardActivity instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        launchActivity(context, DashboardActivity.class, true, true, null);
    }

    /**
     * For example, an accepted click at 10000 ms ignores a tap at 11500 (1500 < 2000) but accepts
     * one at 12100. Ignored taps do not move lastClickTime.
     */
    @Override
    public void onClick(final View v) {
        // ignore repeated clicks within 2000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {

            case R.id.touchIDSwtich:

                // The profile has not loaded yet, so the tap's toggle is undone and nothing is
                // asked.
                if (biometricStatus == null) {
                    binding.touchIdSwitch.setChecked(!binding.touchIdSwitch.isChecked());
                    break;
                }
                onTouchIdSaved();
                // Set before the dialog so that handleDialogResult treats the answer as a
                // biometric change.
                biometricToggleInProgress = true;
                if (biometricStatus.getTouchId() == 0) {
                    showYesNoDialog(getString(R.string.dialog_msg_enable_touch), 34);
                } else
                    showYesNoDialog(getString(R.string.dialog_msg_desable_touch), 35);
                break;

            case R.id.languageSwitch:
                // Restores the switch to the current locale and clears both flags, so the answer
                // is handled as a language change.
                updateLanguageSwitch();
                biometricToggleInProgress = false;
                logoutPending = false;
                if (isNetworkAvailable()) {
                    // Compares the locale's display name with "English" to choose the prompt text.
                    if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English"))
                        showYesNoDialog(getString(R.string.txt_en_to_ar), 20);
                    else
                        showYesNoDialog(getString(R.string.txt_ar_to_en), 20);
                } else {
                    showNetworkError();
                }
                break;

            case R.id.btnCancel:
                onBackPressed();
                break;

            case R.id.routAccountSetting:
                if (isNetworkAvailable()) {
                    launchActivity(context, AccountSettingsActivity.class, false, false, null);
                } else {
                    showNetworkError();
                }
                break;

            case R.id.deleteAccount:
                showAgreeDialog(getString(R.string.dialog_msg_delete_account), 74);
                break;

            case R.id.routAbout:
                if (isNetworkAvailable()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FROM_ACTIVITY", 16);
                    launchActivity(context, AboutActivity.class, false, false, bundle);

                } else {
                    showNetworkError();
                }
                break;
            case R.id.routFaqs:
                if (isNetworkAvailable()) {
                    launchActivity(context, FaqsActivity.class, false, false, null);
                } else {
                    showNetworkError();
                }
                break;

            case R.id.routContact:
                if (isNetworkAvailable()) {
                    launchActivity(context, ContactActivity.class, false, false, null);
                } else {
                    showNetworkError();
                }
                break;

            case R.id.imgFacebook:
                openSocialLink("FACEBOOK", "https://www.facebook.com/examplepage");
                break;

            case R.id.imgLinkedin:
                openSocialLink("LINKEDIN", "https://www.linkedin.com/company/example-company");
                break;

            case R.id.imgTwiter:
                openSocialLink("TWITTER", "ExampleHandle");
                break;

            case R.id.imgYoutube:
                openSocialLink("YOUTUBE", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
                break;

            case R.id.routLogout:
                if (isNetworkAvailable()) {
                    // Set before the dialog so that a confirmed answer logs out.
                    logoutPending = true;
                    showYesNoDialog(getString(R.string.are_you_sure_sign_out), 60);
                } else {
                    showNetworkError();
                }
                break;
        }
    }

    /**
     * Both dialog helpers keep the fragment in dialog so that handleDialogResult can dismiss it,
     * and pass requestSource as FROM_ACTIVITY.
     */
    public void showYesNoDialog(final String subTitle, final int requestSource) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", requestSource);
        bundle.putString("SUB_TITLE_TEXT", subTitle);
        bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
        dialog = ExitDialogFragment.newInstance(bundle);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }


    public void showAgreeDialog(final String subTitle, final int requestSource) {
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", requestSource);
        bundle.putString("SUB_TITLE_TEXT", subTitle);
        bundle.putString("POSITIVE_TEXT", getString(R.string.i_Agree));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.txt_cancel_new));
        dialog = ExitDialogFragment.newInstance(bundle);
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * The context must be set before initViews, and loadProfile runs last because showUser writes
     * to the binding.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        initViews();
        updateLanguageSwitch();
        applyBoldFonts();
        presenter.loadProfile();
    }


    /**
     * After a trip to the system settings, a newly available fingerprint enables Touch ID. While
     * biometrics stay unsupported, the switch is resynced and the wait goes on; otherwise the flag
     * is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (awaitingSettingsReturn && BiometricUtils.isFingerprintAvailable(this)) {
            biometricRequest.setEnabledTouchID(true);
            presenter.updateBiometric(biometricRequest);

        }
        if (!isBiometricSupported() && awaitingSettingsReturn) {
            syncTouchIdSwitch();
            awaitingSettingsReturn = true;
        } else {
            awaitingSettingsReturn = false;
        }
    }
}
