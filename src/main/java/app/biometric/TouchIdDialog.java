/*
 * Shows a full-height bottom sheet that offers fingerprint login and then either opens the
 * dashboard or sends the user to the system settings screen. onCreate stores the mobile number
 * from the arguments and sets the sheet style. setupDialog inflates and binds the layout, sets the
 * text direction, wires the click listeners, expands the sheet and registers the hide callback.
 * onResume then fills the three texts, so it depends on the binding made in setupDialog. onClick
 * picks a route by view id, and navigateToDashboard passes the mobile number and a touch-ID flag
 * on to DashboardActivity through the host BaseActivity.
 */
package app.biometric;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;
import app.core.biometric.BiometricHelper;
import app.databinding.BottomActionBinding;
import app.gardavik.mvp.GardaVikContract;
import app.gardavik.mvp.GardaVikView;
import app.injection.DaggerTouchIdDialogComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.util.ScreenMetrics;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class TouchIdDialog extends BaseDialog<GardaVikView, GardaVikContract> implements GardaVikView, View.OnClickListener {
    public GardaVikContract presenter;
    public BottomActionBinding binding;
    public Context context;

    public UpdateBiometricRequest biometricRequest;
    public String mobileNo;

    /**
     * True only when BiometricHelper reports the hardware as present and also reports biometrics
     * as enabled for the application context; either check failing gives false.
     */
    public boolean isTouchIdAvailable() {
        return BiometricHelper.isHardwareAvailable() && BiometricHelper.isEnabled(App.instance.getContext());
    }

    public TouchIdDialog() {
        // Required empty public constructor
    }

    public static TouchIdDialog newInstance(Bundle bundle) {
        TouchIdDialog fragment = new TouchIdDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns a swipe to the hidden state into dismiss(), so the fragment closes rather than staying
     * alive behind an invisible sheet.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    /**
     * The sheet is built as draggable, which is what lets the user drag it to the hidden state
     * that bottomSheetCallback handles.
     */
    @Override
    public BottomSheetConfig buildRequestConfig() {
        BottomSheetConfig.Builder builder = new BottomSheetConfig.Builder();
        builder.setColor(AppConstants.THEME_COLOR);
        builder.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.setDraggable(true);
        return builder.build();
    }

    /**
     * Builds the Dagger component from the appComponent held by the base class and injects this
     * dialog, which fills the presenter field returned by getPresenter.
     */
    @Override
    public void initInjection() {
        DaggerTouchIdDialogComponent.TouchIdDialogComponentBuilder builder1 = DaggerTouchIdDialogComponent.builder();
        builder1.setAppComponent(appComponent);
        builder1.build().injectView(this);
    }

    public int getLayoutResId() {
        return R.layout.fragment_touch_id;
    }

    @NotNull
    @Override
    public GardaVikContract getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the framework creates the dialog, for the
        // bottom-sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getActivity() != null) {
            this.context = getActivity();
        }

        // If there are no arguments or no MOBILE_NO key, mobileNo stays null and
        // navigateToDashboard forwards that null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("MOBILE_NO")) {
                mobileNo = bundle.getString("MOBILE_NO");
            }
        }
        // A fresh request is made on every onCreate, with the face-ID flag starting as false.
        biometricRequest = new UpdateBiometricRequest();
        biometricRequest.setEnabledFaceID(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the texts are set again after returning from the settings
        // screen; binding must already be set by setupDialog.
        setTitleAndDescription(
                getString(R.string.txt_title_touch),
                getText(R.string.txt_desc_no_figerprint),
                getText(R.string.txt_continue_new)
        );
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), getLayoutResId(), null);

        // The binding must exist before bindClickListeners and setTitleAndDescription run, because
        // both dereference it.
        binding = (BottomActionBinding) DataBindingUtil.bind(view);
        setDialogLayoutDirection(dialog);
        bindClickListeners();
        // setContentView has to come before the lines below, because the inflated view only gets
        // its bottom-sheet parent, whose layout params and behavior are read next, once it is
        // placed in the dialog.
        dialog.setContentView(view);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        ScreenMetrics metrics = new ScreenMetrics(getActivity());
        // The peek height is set to the full screen height and the state to expanded, so the sheet
        // opens at full height. For example, on a screen 1920 px tall the peek is 1920 px.
        bottomSheetBehavior.setPeekHeight(metrics.getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // The hide callback is only registered when the parent's behavior really is a
        // BottomSheetBehavior; otherwise swiping away does not call dismiss().
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
    }

    public final void bindClickListeners() {
        binding.footerText.setOnClickListener(this);
        binding.titleView.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * The title goes into buttonText, the description into subtitleView and the action label into
     * titleView, so the names of the views do not match the roles of their texts.
     */
    public final void setTitleAndDescription(String title, CharSequence describe, CharSequence action) {
        binding.buttonText.setText(title);
        binding.subtitleView.setText(describe);
        binding.titleView.setText(action);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtTouchNoThanks:
                navigateToDashboard(false);

                break;



            case R.id.txtContinueTouch:
                // The dashboard opens with the touch-ID flag set only when both checks pass; every
                // other path opens the system settings screen, with request code 0.
                if (isTouchIdAvailable()){
                    if (BiometricHelper.isEnabled(App.instance.getContext())){

                        navigateToDashboard(true);

                    }else{
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivityForResult(intent, 0);
                    }

                }else {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 0);
                }



                // The continue path always dismisses the sheet, including after a dashboard
                // navigation; the no-thanks path does not dismiss it here.
                dismiss();
                break;
        }
    }


    /**
     * The bundle carries FOR_TOUCH_ID and MOBILE_NO to DashboardActivity. context must be a
     * BaseActivity, or the cast below throws a ClassCastException.
     */
    public void navigateToDashboard(boolean isTouchid) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FOR_TOUCH_ID", isTouchid);

        bundle.putString("MOBILE_NO", mobileNo);
        ((BaseActivity) context).openActivity(context, DashboardActivity.class, true, true, bundle);
    }

    /**
     * Only English (LTR) and Arabic (RTL) force a direction; any other language keeps the window's
     * default. For example, a default locale whose language is "ar" gives RTL. Nothing changes if
     * the window is null.
     */
    public void setDialogLayoutDirection(Dialog dialog){
        if(dialog.getWindow() != null){
            if(Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")){
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if(Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")){
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }
}
