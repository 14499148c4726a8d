/*
 * Bottom sheet dialog offering three options, each forwarded to the hosting DashboardActivity.
 * onCreate secures the host window, applies the sheet theme and keeps the activity as context.
 * setupDialog then inflates and binds the layout, sets the layout direction from the device
 * locale, and opens the sheet fully expanded at screen height. It also wires the three rows to
 * onClick and rotates their images when the presenter reports "ar". Dragging the sheet to hidden
 * dismisses the dialog. Dagger fills presenter through injectDependencies, and setupDialog needs
 * it already set.
 */
package app.synotro.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;


import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.AsyncPolicies;
import app.anim.RequestConfig;
import app.databinding.ChequeOptionsBaseBinding;
import app.injection.DaggerFragmentComponent;
import app.synotro.presenter.SynoTroContract;
import app.ui.base.BaseDialog;
import app.ui.base.BaseView;
import app.util.ScreenMetrics;

import java.util.Locale;
import androidx.databinding.DataBindingUtil;

public class GetSynoTroDialog extends BaseDialog<Object, SynoTroContract> implements BaseView, View.OnClickListener {

    /**
     * Set by GetSynoTroDialog_MembersInjector; getPresenter returns it and setupDialog reads its
     * language.
     */
    public SynoTroContract presenter;

    public ChequeOptionsBaseBinding binding;
    /**
     * Host activity captured in onCreate; setupDialog uses it for screen size and fonts, so it
     * must be set by then.
     */
    public Context context;

    public static GetSynoTroDialog newInstance(Bundle params) {
        GetSynoTroDialog fragment = new GetSynoTroDialog();
        // Arguments are attached only when params is non-null; otherwise the fragment has none.
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }


    @Override
    public SynoTroContract getPresenter() {
        return presenter;
    }

    @Override
    public void injectDependencies() {
        DaggerFragmentComponent.Builder builder = DaggerFragmentComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectView(this);
    }

    public void setDialogDirection(Dialog dialog) {
        if (dialog.getWindow() != null) {
            // Only English and Arabic change the direction, to LTR and RTL; other languages, or a
            // dialog without a window, keep the existing direction.
            if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_get_score_options;
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when the context is a DashboardActivity; otherwise the click does
        // nothing.
        switch (v.getId()) {
            case R.id.llScanCheque:
                if (getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getContext()).onNotificationDialogClosed();
                }
                break;
            case R.id.llEnterManually:
                // Only this option dismisses the sheet, before the activity opens manual entry;
                // the other two leave it showing.
                dismiss();
                if (getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getContext()).openManualEntry();
                }
                break;
            case R.id.llUploadCheque:
                if (getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getContext()).requestStoragePermission();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE goes on the host activity's window, which blocks screenshots and non-secure
        // displays while it is set.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getActivity() != null) {
            context = getActivity();
        }
    }

    @Override
    public RequestConfig getRequestConfig() {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.multiplier(AppConstants.BASE_MULTIPLIER);
        builder.asyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        builder.enabled(true);
        return builder.build();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), getLayoutId(), null);
        binding = (ChequeOptionsBaseBinding) DataBindingUtil.bind(contentView);
        setDialogDirection(dialog);

        dialog.setContentView(contentView);
        // The sheet container is the content view's parent, which exists only after
        // setContentView, so these lookups must follow it.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        ScreenMetrics screenMetrics = new ScreenMetrics(context);
        // Peek height equals the screen height, so even the collapsed state shows the whole sheet;
        // it also starts expanded.
        bottomSheetBehavior.setPeekHeight(screenMetrics.getHeight());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The hide-to-dismiss callback is attached only when the container's behavior really is a
        // BottomSheetBehavior.
        if (behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        // The font asset is loaded again on every setupDialog call.
        Typeface monsRegularFace = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Bold.ttf");
        binding.titleText.setTypeface(monsRegularFace);
        binding.layoutSecond.setOnClickListener(this);
        binding.layoutThird.setOnClickListener(this);
        binding.layoutFirst.setOnClickListener(this);

        // Rotated 180 degrees for "ar", compared case-insensitively; presenter must be injected
        // before this runs.
        if (presenter.getLanguage().equalsIgnoreCase("ar")) {
            binding.imageSecond.setRotation(180);
            binding.imageThird.setRotation(180);
            binding.imageFirst.setRotation(180);
        }
    }

    /**
     * Built as a field initializer at construction, so it exists before setupDialog registers it.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float v) {

        }

        @Override
        public void onStateChanged(@NonNull View view, int state) {
            switch (state) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                case BottomSheetBehavior.STATE_DRAGGING:
                case BottomSheetBehavior.STATE_EXPANDED:
                    break;
                // Only the hidden state acts, dismissing the dialog; every other state is ignored.
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
                case BottomSheetBehavior.STATE_SETTLING:
                    break;
            }
        }
    };

}
