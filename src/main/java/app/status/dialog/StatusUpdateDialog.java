/*
 * Bottom-sheet dialog offering status actions, whose choice is sent back to the hosting activity.
 * newInstance stores the arguments, onCreate applies the sheet style, and setupDialog inflates and
 * binds the layout and expands the sheet. onViewCreated wires the buttons and hides some of them
 * according to the IS_NEW argument. onClick calls DashboardActivity or PdfReportActivity with a
 * fixed code for each button. The partial-clear submit first checks the typed amount and notes
 * against BALANCE_AMOUNT in validateAmount, which reports problems through showDialog.
 */
package app.status.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.dashboard.view.DashboardActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.base.BaseDialog;
import app.ui.base.BaseView;
import app.databinding.AbstractActionButtonsBinding;
import app.dialog.DialogCallback;
import app.injection.StatusUpdateComponent;
import app.core.ui.status.presenter.StatusPresenter;
import app.util.ScreenMetrics;
import app.anim.AsyncPolicies;
import app.anim.BottomSheetConfig;

import java.util.Locale;
import androidx.databinding.DataBindingUtil;

public class StatusUpdateDialog extends BaseDialog<Object, StatusPresenter> implements BaseView, View.OnClickListener {

    /**
     * Public so StatusDialogInjector can assign it; getPresenter returns it.
     */
    public StatusPresenter presenter;
    /**
     * Raw balance text from the BALANCE_AMOUNT argument, commas allowed; it stays null when the
     * argument is absent, and the partial submit then does nothing.
     */
    public String balanceAmount;

    /**
     * Set in setupDialog; bindClickListeners, onViewCreated, onClick and validateAmount read it,
     * so they depend on setupDialog having run.
     */
    public AbstractActionButtonsBinding binding;
    /**
     * Only the hidden state acts: when the sheet becomes hidden the dialog fragment is dismissed
     * too; every other state change is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {}

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            dismiss();
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            break;
                    }
                }
            };

    /**
     * The bundle should carry IS_NEW, and also BALANCE_AMOUNT for the partial-clear form;
     * onViewCreated reads both.
     */
    public static StatusUpdateDialog newInstance(Bundle bundle) {

        StatusUpdateDialog actionDialog = new StatusUpdateDialog();
        actionDialog.setArguments(bundle);

        return actionDialog;
    }

    public int getLayoutResId() {
        return R.layout.fragment_status_update;
    }
    /*
     * Injection
     * */
    @Override
    public void injectDependencies() {
        // Builds a StatusUpdateComponent on top of the shared appComponent and injects this
        // dialog's members from it.
        StatusUpdateComponent.StatusUpdateBuilder componentBuilder = StatusUpdateComponent.builder();
        componentBuilder.setComponent(appComponent);
        componentBuilder.build().injectMembers(this);
    }

    @Override
    public StatusPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Setting the style in onCreate, before the dialog itself is created, lets
        // CustomBottomSheetDialogTheme take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public BottomSheetConfig getBottomSheetConfig() {
        BottomSheetConfig.Builder bsb = new BottomSheetConfig.Builder();

        bsb.setTag(AppConstants.SHEET_TAG);
        bsb.setAsyncPolicy(AsyncPolicies.INSTANCE.smartAsyncPolicy());
        bsb.setEnabled(true);

        return bsb.build();
    }


    @Override
        public void showDialog(String title, String msg, String yesTxt, String noTxt, DialogCallback listener) {

        // Builds a plain, non-cancelable Dialog from custom_dailog rather than a bottom sheet,
        // full width and as tall as its content.
        Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(R.drawable.dialog_main_bg);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        // set the custom dialog components - text and buttons
        TextView tvTitle = (TextView)dialog.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView)dialog.findViewById(R.id.tvDesc);
        TextView tvYes = (TextView)dialog.findViewById(R.id.tvYes);
        TextView tvNo = (TextView)dialog.findViewById(R.id.tvNo);

        tvTitle.setText(title);
        tvDesc.setText(msg);
        tvYes.setText(yesTxt);
        tvNo.setText(noTxt);

        // With no No text the second button is hidden. If there is also no listener, Yes only
        // closes the dialog, which is how validateAmount's single-OK error messages close.
        if(noTxt == null)
        {
            tvNo.setVisibility(View.GONE);

            if(listener == null) {
                tvYes.setOnClickListener((v)->{
                    dialog.dismiss();
                });
            }
        }

        if(title == null)
        {
            tvTitle.setVisibility(View.GONE);

        }

        // A listener replaces any Yes handler set above; both buttons close the dialog before
        // calling back, so the callback runs after the dialog is gone.
        if(listener != null) {
            tvYes.setOnClickListener((v)->{
                dialog.dismiss();
                listener.onPositive();

            });

            tvNo.setOnClickListener((v)->{
                dialog.dismiss();
                listener.onNegative();


            });
        }

        dialog.show();
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflates getLayoutResId's layout and binds it with data binding; the cast assumes that
        // layout generates AbstractActionButtonsBinding.
        View sheetView = View.inflate(getContext(), getLayoutResId(), null);




       binding = (AbstractActionButtonsBinding) DataBindingUtil.bind(sheetView);

        dialog.setContentView(sheetView);
        // The parent exists only once setContentView has placed sheetView in the dialog's
        // container, so these lookups must come after it.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from((View)sheetView.getParent());


        // A peek height equal to the height ScreenMetrics reports, together with the expanded
        // state, makes the sheet open fully at once instead of stopping partway.
        sheetBehavior.setPeekHeight(new ScreenMetrics(getActivity()).getHeight());
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);


        // bottomSheetCallback is attached only when the parent's behavior is a
        // BottomSheetBehavior; otherwise hiding the sheet would not dismiss the fragment.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);

        }


    }
    /**
     * Routes all five action buttons to onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {


        binding.button2.setOnClickListener(this);
        binding.button1.setOnClickListener(this);
        binding.button4.setOnClickListener(this);
        binding.button5.setOnClickListener(this);
        binding.button3.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();

        // Without arguments every button stays visible and balanceAmount stays null.
        Bundle args = getArguments();
        if (args != null) {

            // IS_NEW is matched case-insensitively; a value outside the four branches below leaves
            // the layout unchanged.
            String isNew = args.getString("IS_NEW");

            if(args.containsKey("BALANCE_AMOUNT")){
                balanceAmount = args.getString("BALANCE_AMOUNT");
            }
            // Each of these three branches hides the header and two of button1, button2 and
            // button4, keeping the third; for example, bounced keeps button4.
            if (isNew.equalsIgnoreCase("cleared")) {
                binding.button4.setVisibility(View.GONE);
                binding.button2.setVisibility(View.GONE);
                binding.layoutHeader.setVisibility(View.GONE);
            } else if (isNew.equalsIgnoreCase("bounced")) {
                binding.button1.setVisibility(View.GONE);
                binding.button2.setVisibility(View.GONE);
                binding.layoutHeader.setVisibility(View.GONE);
            }else if (isNew.equalsIgnoreCase("CANCELLED")) {
                binding.button1.setVisibility(View.GONE);
                binding.button4.setVisibility(View.GONE);
                binding.layoutHeader.setVisibility(View.GONE);
            }else  if (isNew.equalsIgnoreCase("Partiallycleared")||isNew.equalsIgnoreCase("partially cleared")) {
                binding.button1.setVisibility(View.GONE);
                binding.button4.setVisibility(View.GONE);
                binding.button2.setVisibility(View.GONE);
                binding.textLabel2.setVisibility(View.GONE);
                binding.layoutContainer.setBackgroundColor(Color.TRANSPARENT);
                Typeface tf=Typeface.createFromAsset(getContext().getAssets(), "fonts/Helvetica-Bold.ttf");
                binding.textLabel1.setTypeface(tf,Typeface.BOLD);
                binding.button5.setTypeface(tf,Typeface.BOLD);
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // getDisplayLanguage names the language in the default display locale, so only a
                // locale shown as English gets left padding; a French device, for example, yields
                // français and takes the right-padding branch.
                if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")){
                    // At density 2 a 17dp resource gives 34 from getDimension, which is already
                    // the padding in px.
                    int padding_in_px = Math.round(getContext().getResources().getDimension(R.dimen.dp_17));
                    binding.editField1.setPadding(padding_in_px,0,0,0);
                }
                else {
                    // getDimension already scales by density; Math.round then turns a value such
                    // as 60.0 into 60 px for the right padding.
                    int padding_in_px = Math.round(getContext().getResources().getDimension(R.dimen.dp_40));
                    binding.editField1.setPadding(0,0,padding_in_px,0);
                }


            }




        }


    }

    @Override
    public void onClick(View v) {
        // Cleared, bounced and cancel each dismiss first and then pass a fixed code to the
        // attached host: updateStatusByCode for DashboardActivity, updateStatus with true for
        // PdfReportActivity. With neither host the sheet just closes.
        switch (v.getId()) {
            case R.id.btnCleared:
                dismiss();
                if (getContext() != null && getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getActivity()).updateStatusByCode(23);
                } else if(getContext() != null && getContext() instanceof PdfReportActivity)
                {

                    ((PdfReportActivity) getActivity()).updateStatus(42,true);
                }
                break;
            case R.id.btnBounced:
                dismiss();
                if (getContext() != null && getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getActivity()).updateStatusByCode(24);
                } else if(getContext() != null && getContext() instanceof PdfReportActivity)
                {

                    ((PdfReportActivity) getActivity()).updateStatus(41,true);
                }
                break;
            case R.id.btnCancel:
                dismiss();
                if (getContext() != null && getContext() instanceof DashboardActivity) {
                    ((DashboardActivity) getActivity()).updateStatusByCode(67);
                } else  if(getContext() != null && getContext() instanceof PdfReportActivity)
                {

                    ((PdfReportActivity) getActivity()).updateStatus(69,true);
                }
                break;
            case R.id.btn_submit_partial:
                // The partial submit needs a balance of at least two trimmed characters, so a
                // balance of "5" makes the button do nothing, with no message.
                if(balanceAmount != null && balanceAmount.trim().length() > 1){
                    if(validateAmount()){
                    String amount=binding.editField1.getText().toString().trim();
                    String notes=binding.editField2.getText().toString().trim();
                    // Here the sheet is dismissed only inside a host branch, so with neither host
                    // the form stays open after passing validation.
                    if (getContext() != null && getContext() instanceof DashboardActivity) {
                        dismiss();

                    ((DashboardActivity) getActivity()).updateStatusPartially(68,amount, notes);
                    }
                    if(getContext() != null && getContext() instanceof PdfReportActivity)
                    {
                        dismiss();

                        ((PdfReportActivity) getActivity()).submitPartialClear(70,true,amount, notes);
                    }}
                }


                break;
            case R.id.btn_cancel_partial:
                // Closes the partial-clear form without reporting anything to the host.
                dismiss();

                break;
            default:
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one error with a single OK
     * button: empty amount, then a bad amount, then empty notes.
     */
    public final boolean validateAmount()
    {
        String amount=binding.editField1.getText().toString().trim();
        String notes=binding.editField2.getText().toString().trim();
        System.out.println("BALANCE "+amount);
        System.out.println("Actual AMOUNT "+balanceAmount);
        if(amount.isEmpty())
        {
            showDialog(getString(R.string.error),getString(R.string.msg_enter_valid_amount),getString(R.string.txt_ok),null,null);
            return false;
        }else  if(!isParsable(amount)||Double.parseDouble(amount)>=Double.parseDouble(balanceAmount.replaceAll(",",""))||Double.parseDouble(amount)<1)
        {
            // Reached for an unparsable amount, one not below the balance, or one under 1.
            // isParsable is checked first, so parseDouble on the amount only sees text it accepts.
            // The balance has its commas removed: "1,500.00" becomes 1500.0, so 1499.99 passes
            // while 1500 and 0.5 fail.
            showDialog(getString(R.string.error),getString(R.string.msg_amount_minus_one),getString(R.string.txt_ok),null,null);
            return false;
        }
        else if(notes.isEmpty())
        {
            showDialog(getString(R.string.error),getString(R.string.msg_enter_cheque_ref_number),getString(R.string.txt_ok),null,null);
            return false;
        }else
        return true;
    }

    /**
     * Reports whether Double.parseDouble accepts the text, turning its NumberFormatException into
     * false.
     */
    private static boolean isParsable(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
