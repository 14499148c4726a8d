/*
 * Shows one cheque's risk card: a bounce-rate gauge, the issuer, amount and due date, a
 * disclaimer, and controls for recording the cheque's clearance status. When the view is created,
 * initViews takes the cheque and score range from the hosting PdfReportActivity, readArguments
 * copies flags and the range string from the fragment arguments, and bindBriveVik fills the layout
 * from both. The gauge animation runs through delayed Handler posts and a speed-change listener,
 * which share the animateSpeed and speedometerColorSet flags across callbacks. Status choices,
 * reminder requests and detail screens are handed back to the hosting activity, which the code
 * casts to PdfReportActivity wherever it needs it.
 */
package app.di.bankdialog.binding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseFragment;
import app.databinding.SpeedometerBaseBinding;
import app.injection.BriveVikFragmentComponent;
import app.ui.brivevik.courtcases.CourtCasesListFragment;
import app.ui.brivevik.details.ChequeDetailsFragment;
import app.ui.brivevik.insights.ChequeIssuerInsightsFragment;
import app.di.bankdialog.BankDialogPresenter;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.other.ScoreRange;
import com.ixmevex.data.api.models.response.IndicatorLevelResponse;
import com.ixmevex.ui.introscreen.intromain.view.IntroActivity;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;
import com.github.anastr.speedviewlib.Gauge;
import com.github.anastr.speedviewlib.components.Section;
import com.github.anastr.speedviewlib.components.indicators.ImageIndicator;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Also the click listener for the three row layouts registered in initViews. getPresenter returns
 * the injected presenter field to the BaseFragment contract.
 */
public class BriveVikFragment extends BaseFragment<Object, BankDialogPresenter> implements View.OnClickListener {

    /**
     * Assigned in onCreateView before any other method touches views; every later method reads it,
     * so calling them before the view exists throws NullPointerException.
     */
    public SpeedometerBaseBinding binding;

    @Inject
    public BankDialogPresenter presenter;

    /**
     * The object returned by the activity's getBriveVik in initViews. The mark-status handlers
     * change its status in place before reporting to the activity.
     */
    public BriveVik briveVik;
    /**
     * dueDateText holds the due date as dd/MM/yyyy for display. displayDueDate holds it as dd MMM
     * yyyy and is parsed back to decide whether the mark-status options appear. Both stay empty if
     * formatting fails on the first bind.
     */
    public String dueDateText = "", displayDueDate = "";
    /**
     * Read from IS_ACCOUNT_CLOSED; true draws the full red gauge and skips bounce-rate parsing
     * entirely.
     */
    public boolean isAccountClosed = false;
    /**
     * Read from OPEN_REMINDER; when true and the due date has not passed, binding opens the
     * reminder dialog right away.
     */
    public boolean openReminder = false;
    /**
     * A bracketed list of three integers such as [30, 70, 100]: the last green value, the last
     * yellow value and the top of the scale.
     */
    public String percentageRange = "";
    /**
     * Read from CHEQUE_STATUS and matched without regard to case against cleared, bounced,
     * Cancelled and Partiallycleared; null means no status has been recorded.
     */
    public String chequeStatus = "";
    /**
     * The bounce rate as text, possibly with a percent sign such as 45.6%, rounded to a whole
     * number for the needle. Null hides the content and asks the activity to show the score as
     * unavailable.
     */
    public String actualBounceRate = "";
    /**
     * Supplies the status GIF resource. Set from the activity in initViews and then replaced by
     * the scoreRange argument, which leaves it null when that key is absent.
     */
    public ScoreRange scoreRange;
    /**
     * The hosting activity captured in initViews; every PdfReportActivity cast below relies on the
     * fragment living in that activity.
     */
    public Context context;
    /**
     * Set by the apply*Speedometer methods once the final zone colour is applied;
     * updateSpeedometer then ignores any further speed changes.
     */
    public boolean speedometerColorSet = false;
    /**
     * False while the needle climbs to 99 and true once it starts back toward the real rate.
     * updateSpeedometer only settles the final colour when it is true, so passing the real value
     * on the way up does not end the animation.
     */
    public boolean animateSpeed = false;

    /**
     * One Bundle reused by all three detail buttons; each click writes the current cheque under
     * the briveVik key before the bundle is attached.
     */
    public Bundle detailArguments = new Bundle();
    /**
     * The detail screens are created once with this fragment and reused on every click.
     */
    public ChequeDetailsFragment chequeDetailsFragment = new ChequeDetailsFragment();
    public ChequeIssuerInsightsFragment issuerInsightsFragment = new ChequeIssuerInsightsFragment();
    public CourtCasesListFragment courtCasesFragment = new CourtCasesListFragment();

    /**
     * The inflated layout must produce a SpeedometerBaseBinding, since onCreateView assigns the
     * DataBindingUtil result to that type.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_p_d_f_report;
    }

    @Override
    public BankDialogPresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds the fragment's component on top of appComponent and injects the presenter field,
     * which stays null until this runs.
     */
    @Override
    public void injectDependencies() {
        BriveVikFragmentComponent.Builder builder = BriveVikFragmentComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectMembers(this);
    }

    /**
     * Each handled id stores the cheque in the shared bundle and swaps the matching detail
     * fragment into flChequeDetails. The court-cases path also sets pendingDetailView and
     * pendingFlag on the activity first; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btnChequeDetails:
                detailArguments.putSerializable("briveVik", briveVik);
                showFragment(chequeDetailsFragment, detailArguments);
                break;
            case R.id.btnChequeIssuerInsights:
                detailArguments.putSerializable("briveVik", briveVik);
                showFragment(issuerInsightsFragment, detailArguments);
                break;
            case R.id.btnCourtCases:
                ((PdfReportActivity)context).pendingDetailView = true;
                ((PdfReportActivity)context).pendingFlag = true;
                detailArguments.putSerializable("briveVik", briveVik);
                showFragment(courtCasesFragment, detailArguments);
                break;
            default:
                break;
        }
    }

    /**
     * Clears the activity's pendingDashboardReturn, attaches the arguments and replaces whatever
     * sits in flChequeDetails, using the activity's fragment manager rather than this fragment's
     * child manager. commit() is asynchronous, so the new screen appears once the current message
     * has finished.
     */
    public final void showFragment(Fragment fragment, Bundle args){
        ((PdfReportActivity)context).pendingDashboardReturn = false;
        fragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flChequeDetails, fragment);
        transaction.commit();
    }

    /**
     * Starts IntroActivity, marking the launch with a CALLED_FROM_PDF_REPORT string extra; nothing
     * happens when the context is null or is some other activity.
     */
    private void openIntroScreen(View v) {
        if (this.context != null && this.context instanceof PdfReportActivity) {
            Bundle bundle = new Bundle();
            bundle.putString("CALLED_FROM_PDF_REPORT", "CALLED_FROM_PDF_REPORT");
            Intent intent = new Intent(this.context, IntroActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        View view = binding.getRoot();
        // The order matters: binding must exist before initViews wires listeners, and initViews
        // must set context and briveVik before readArguments ends in bindBriveVik.
        initViews();
        // Without arguments readArguments returns early, so the card keeps the layout defaults and
        // no gauge is drawn.
        readArguments();
        return view;
    }

    /**
     * Registers the three row layouts with onClick, captures the activity as context and pulls the
     * cheque and score range from it when it is a PdfReportActivity; otherwise briveVik and
     * scoreRange stay null.
     */
    public final void initViews() {
        binding.topLayout.setOnClickListener(this);
        binding.middleLayout.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);

        FragmentActivity activity = getActivity();
        this.context = activity;
        if (activity != null && activity instanceof PdfReportActivity) {
            this.briveVik = ((PdfReportActivity) activity).getBriveVik();
            this.scoreRange = ((PdfReportActivity) this.context).getScoreRange();
        }

        // For Arabic the info texts align right, two containers switch to right-to-left, the first
        // icon aligns to its end and valueText2 takes the place of valueText1.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            binding.infoText3.setGravity(Gravity.RIGHT);
            binding.infoText6.setGravity(Gravity.RIGHT);
            binding.infoText4.setGravity(Gravity.RIGHT);

            binding.secondContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.thirdContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.firstIconView.setScaleType(ImageView.ScaleType.FIT_END);
            binding.valueText1.setVisibility(View.GONE);
            binding.valueText2.setVisibility(View.VISIBLE);
            binding.infoText1.setPadding(0, 6, 0, 0);
        }
    }

    /**
     * Copies the values the card needs into fields and then binds. Absent keys give null strings
     * and false booleans, so a missing IS_ACCOUNT_CLOSED means an open account and a missing
     * actualBounceRate leads to the score-unavailable path.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        ArrayList courtCasesList = (ArrayList) bundle.getSerializable("courtCasesList");

        IndicatorLevelResponse indicatorLevelResponse = (IndicatorLevelResponse) bundle.getSerializable("indicatorLevelResponse");

        double percentageBouncedChequeAmount = bundle.getDouble("percentageBouncedChequeAmount");
        double percentageBouncedCheque = bundle.getDouble("percentageBouncedCheque");

        // The status shown on the card comes from the arguments, whereas onStatusToggled later
        // reports the cheque object's own status.
        chequeStatus = bundle.getString("CHEQUE_STATUS");
        String transactionId = bundle.getString("TRANSACTION_ID");

        boolean isDisplayCircleLoading = bundle.getBoolean("isDisplayCircleLoading");
        // Overwrites the range taken from the activity in initViews.
        this.scoreRange = (ScoreRange) bundle.getSerializable("scoreRange");
        this.percentageRange = bundle.getString("percentageRange");
        String message = bundle.getString("message");
        this.actualBounceRate = bundle.getString("actualBounceRate");
        String message2 = bundle.getString("scoreErrorDescription");
        this.openReminder = bundle.getBoolean("OPEN_REMINDER");
        this.isAccountClosed = bundle.getBoolean("IS_ACCOUNT_CLOSED");

        // Binds the cheque taken from the activity, not anything from the bundle.
        bindBriveVik(this.briveVik, this.chequeStatus);
    }

    /**
     * Fills the card in a fixed order: status GIF, gauge, reminder check, amount and dates,
     * disclaimer, status controls, then listeners. Most parsing steps sit in their own try blocks,
     * so a bad date or range string skips or hides only its own part of the card.
     */
    public final void bindBriveVik(BriveVik briveVik, final String chequeStatus) {
        // Set cheque RISK status icon in the card.
        if (this.scoreRange != null) {
            // A status image of -1 means no GIF; otherwise the image is loaded as an animated GIF
            // whose loop count glideListener limits to one.
            if (this.scoreRange.getStatusImage() != -1) {
                RequestBuilder<GifDrawable> requestBuilder = Glide.with(this.context).asGif().load(this.scoreRange.getStatusImage());
                requestBuilder.listener(this.glideListener);
                requestBuilder.into(binding.thirdIconView);
            }
        }

        // A closed account gets the full red gauge; any other state hides infoText2, which only
        // the closed case shows.
        if (this.isAccountClosed == true) {
            // Closed account: show the gauge at its maximum
            showMaxSpeedometer(binding);
        } else {
            binding.infoText2.setVisibility(View.GONE);
        }

        // The label lets the null-rate checks below leave the gauge setup with break and go on to
        // the due-date logic. Closed accounts change nothing here; a payment screen that is not
        // loading uses the climb-and-return animation; every other case moves the needle straight
        // to the rate.
        speedometerSetup:
        if (this.isAccountClosed) {
            // The closed-account gauge set above stays as it is.
        } else if ((((PdfReportActivity) this.context).hasScreenPayment() && !((PdfReportActivity) this.context).isCircleLoading())) {
            try {
                binding.infoText10.setVisibility(View.GONE);
                // Brackets and braces are stripped and the rest split on commas, so [30, 70, 100]
                // gives 30, 70 and 100 after trimming. Fewer than three parts, a non-number or a
                // null percentageRange throws, the catch only prints it, and the gauge is left as
                // it was.
                String[] circleColorArr = this.percentageRange.replaceAll("[\\[\\](){}]", "").split(",");
                if (this.actualBounceRate == null) {
                    binding.contentLayout.setVisibility(View.GONE);
                    ((PdfReportActivity) this.context).showScoreUnavailable();
                    break speedometerSetup;
                }
                binding.contentLayout.setVisibility(View.VISIBLE);
                // 45.6% becomes 45.6 and rounds to 46; text that is still not numeric after
                // removing % throws into the catch.
                int actualBounceRateNumericValue = (int) Math.round(Double.parseDouble(this.actualBounceRate.replaceAll("%", "")));
                // With [30, 70, 100]: value1 is 30 (green ends), value2 is 31 (yellow starts),
                // value3 is 71 (red starts), value4 is 70 (yellow ends) and the maximum is 100.
                int mysterCircleValue1 = Integer.parseInt(circleColorArr[0].trim());
                int mysterCircleValue2 = (Integer.parseInt(circleColorArr[0].trim()) + 1);
                int mysterCircleValue3 = (Integer.parseInt(circleColorArr[1].trim()) + 1);
                int mysterCircleValue4 = Integer.parseInt(circleColorArr[1].trim());
                int mysterCircleMaxValue = Integer.parseInt(circleColorArr[2].trim());

                // Section bounds are fractions of the dial: 30/100 gives 0.3 and 70/100 gives 0.7,
                // so green covers 0 to 0.3, yellow 0.3 to 0.7 and red 0.7 to 1. This branch always
                // divides by 100, whereas the other branch divides by the third number.
                double speedAngle1 = (double) mysterCircleValue1 / 100;
                double speedAngle2 = (double) mysterCircleValue4 / 100;

                int finalActualBounceRateNumericValue = actualBounceRateNumericValue;
                int finalMysterCircleValue2 = mysterCircleValue2;
                // After half a second the needle climbs to 99; updateSpeedometer sees 99 and sends
                // it back down to the real rate, which is when animateSpeed turns true.
                new Handler().postDelayed(()->{
                    animateNeedleToMax();
                }, 500);

                binding.speedometer.setWithTremble(false);
                // With a 0 to 100 range, the percent speed the listeners read equals the needle
                // value.
                binding.speedometer.setMaxSpeed(100);
                binding.speedometer.setMinSpeed(0);
                // Sections are cleared first so a repeated bind does not stack a second set.
                binding.speedometer.clearSections();


                binding.speedometer.addSections(new Section(0, (float) speedAngle1, context.getResources().getColor(R.color.risk_progress_color_green)));
                binding.speedometer.addSections(new Section((float) speedAngle1, (float) speedAngle2, context.getResources().getColor(R.color.risk_progress_color_yellow)));

                binding.speedometer.addSections(new Section((float) speedAngle2, 1, context.getResources().getColor(R.color.risk_progress_color_red)));

                // Needle image indicator
                binding.speedometer.setIndicator(new ImageIndicator(context,
                        context.getDrawable(R.drawable.ic_needle_indicator)));

                // Maps the zones onto updateSpeedometer's parameters: red 71 to 100, yellow 31 to
                // 70, green 0 to 30, plus the rounded rate that marks the end of the return trip.
                binding.speedometer.setOnSpeedChangeListener((speedometer, fromUser, unit) ->
                        updateSpeedometer(mysterCircleMaxValue, mysterCircleValue3, finalMysterCircleValue2, mysterCircleValue4, 0, mysterCircleValue1, finalActualBounceRateNumericValue, speedometer, fromUser, unit));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Same parsing and null-rate handling as the payment branch, but infoText10 keeps
                // its visibility here.
                String[] circleColorArr = this.percentageRange.replaceAll("[\\[\\](){}]", "").split(",");
                if (this.actualBounceRate == null) {
                    binding.contentLayout.setVisibility(View.GONE);
                    ((PdfReportActivity) this.context).showScoreUnavailable();
                    break speedometerSetup;
                }
                binding.contentLayout.setVisibility(View.VISIBLE);
                int actualBounceRateNumericValue = (int) Math.round(Double.parseDouble(this.actualBounceRate.replaceAll("%", "")));
                int mysterCircleValue1 = Integer.parseInt(circleColorArr[0].trim());
                int finalMysterCircleValue1 = mysterCircleValue1;
                int mysterCircleValue2 = (Integer.parseInt(circleColorArr[0].trim()) + 1);
                int finalMysterCircleValue = mysterCircleValue2;
                int mysterCircleValue3 = (Integer.parseInt(circleColorArr[1].trim()) + 1);
                int finalMysterCircleValue2 = mysterCircleValue3;
                int mysterCircleValue4 = Integer.parseInt(circleColorArr[1].trim());
                int mysterCircleValue5 = Integer.parseInt(circleColorArr[2].trim());

                // Here the fractions use the third number, so [30, 70, 200] gives 0.15 and 0.35,
                // while the needle still runs on the fixed 0 to 100 scale.
                double speedAngle1 = (double) mysterCircleValue1 / mysterCircleValue5;
                double speedAngle2 = (double) mysterCircleValue4 / mysterCircleValue5;

                int finalActualBounceRateNumericValue = actualBounceRateNumericValue;
                // The needle goes straight to the rounded rate, and setSpeedColorZones recolours
                // the dial at every step along the way.
                new Handler().postDelayed(()->{
                    animateNeedle(finalActualBounceRateNumericValue);
                }, 500);

                binding.speedometer.setWithTremble(false);
                binding.speedometer.setMaxSpeed(100);
                binding.speedometer.setMinSpeed(0);
                binding.speedometer.clearSections();
                binding.speedometer.addSections(new Section(0, (float) speedAngle1, context.getResources().getColor(R.color.risk_progress_color_green)),
                        new Section((float) speedAngle1, (float) speedAngle2, context.getResources().getColor(R.color.risk_progress_color_yellow)),
                        new Section((float) speedAngle2, 1, context.getResources().getColor((R.color.risk_progress_color_red))));

                // Needle image indicator
                binding.speedometer.setIndicator(new ImageIndicator(context,
                        context.getDrawable(R.drawable.ic_needle_indicator)));

                // Zones are passed in order: green 0 to 30, yellow 31 to 70, red 71 up to the
                // third number.
                binding.speedometer.setOnSpeedChangeListener((speedometer, fromUser, unit) ->
                        setSpeedColorZones(mysterCircleValue5, 0, finalMysterCircleValue1, finalMysterCircleValue, mysterCircleValue4, finalMysterCircleValue2, speedometer, fromUser, unit));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Formatting today and parsing it back drops the time of day, so the comparison is
            // against midnight and a due date of today does not count as passed.
            String currentDateStr = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            Date currentDate = new SimpleDateFormat("dd/MM/yyyy").parse(currentDateStr);
            // A null cheque or due date throws NullPointerException and an unparsable one
            // ParseException; both are printed and the reminder check is skipped.
            Date dueDate1 = new SimpleDateFormat("yyyy-MM-dd").parse(briveVik.getDuedate());
            // A passed due date hides the reminder icon; otherwise the reminder dialog opens
            // immediately when OPEN_REMINDER was set.
            if (dueDate1.before(currentDate)) {
                binding.secondIconView.setVisibility(View.INVISIBLE);
            } else {
                if (this.openReminder) {
                    ((PdfReportActivity) this.context).showReminderDialog();
                }
            }
        } catch (ParseException | NullPointerException e2) {
            e2.printStackTrace();
        }

        // Everything in this block needs the cheque; with a null briveVik only the listeners at
        // the end are registered.
        if (briveVik != null) {

            binding.infoText13.setText(AppUtils.toTitleCase(briveVik.getIssuerName()));


            // The amount is formatted and its digits converted by AppUtils; a result without a dot
            // gets .0 so that both halves below exist.
            String chequeAmount = AppUtils.convertArabicDigits(AppUtils.formatPlainNumber(briveVik.getChequeAmout()));
            if (chequeAmount != null && !chequeAmount.isEmpty()) {
                if (!chequeAmount.contains(".")){
                    chequeAmount = chequeAmount + ".0";
                }
                // The decimal part is taken after the last dot but the whole part before the
                // first, so the string is expected to hold at most one dot.
                String decimalNumber = chequeAmount.substring(chequeAmount.lastIndexOf(".") + 1);
                String wholeNumber = chequeAmount.substring(0, chequeAmount.indexOf("."));

                //for whole number format
                DecimalFormat wholeNumberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
                // The whole part is regrouped with US separators, so 1234567 becomes 1,234,567; it
                // must fit in an int, since Integer.parseInt throws on anything larger or
                // non-numeric.
                wholeNumberFormat.applyPattern("#,###,###");
                //setstring with formatted number
                String formattedNum = wholeNumberFormat.format(Integer.parseInt(wholeNumber));
                //Append decimal number after formatted whole number
                if (decimalNumber.length() > 1 && !decimalNumber.equalsIgnoreCase("00")) {
                    formattedNum = formattedNum + "." + decimalNumber;
                }else if(!decimalNumber.equalsIgnoreCase("0")){
                    formattedNum = formattedNum + "." + decimalNumber + "0";
                }

                binding.infoText9.setText(formattedNum);
                binding.infoText9.setTypeface(null, Typeface.BOLD);

            }

            binding.infoText13.setTypeface(null, Typeface.BOLD);

            binding.infoText1.setTypeface(null, Typeface.BOLD);

            binding.infoText12.setTypeface(null, Typeface.BOLD);
            binding.infoText10.setTypeface(null, Typeface.ITALIC);
            // A present clearance date is reformatted from yyyy-MM-dd to dd/MM/yyyy and appended
            // after the text already in infoText10; a date that cannot be formatted ends in the
            // catch and leaves the text as it was.
            if (briveVik.getChequeClearanceStatusDate() != null && !briveVik.getChequeClearanceStatusDate().isEmpty()) {
                Date date = AppUtils.parseDate(briveVik.getChequeClearanceStatusDate(), "yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");

                try {
                    String currencyDate = targetFormat.format(date);
                    if (currencyDate != null) {
                        String actualDate = binding.infoText10.getText().toString() + " " + AppUtils.convertArabicDigits(targetFormat.format(date));
                        binding.infoText10.setText(actualDate);
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
            }

            // Both due-date strings come from one parse; if formatting fails they keep their
            // previous values and infoText12 is not updated.
            Date date = AppUtils.parseDate(briveVik.getDuedate(), "yyyy-MM-dd");
            DateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
            DateFormat targetFormat1 = new SimpleDateFormat("dd MMM yyyy");
            try {
                dueDateText = targetFormat.format(date);
                displayDueDate = targetFormat1.format(date);

                String dueDateStr = dueDateText;
                if (dueDateStr != null) {
                    binding.infoText12.setText(AppUtils.convertArabicDigits(dueDateStr));
                }
            } catch (Exception e) {
                Timber.e(e.getMessage());
            }

            // The status rows start hidden; the branches below show only the one they need.
            binding.firstDividerView.setVisibility(View.GONE);
            binding.secondDividerView.setVisibility(View.GONE);
            binding.fourthContainer.setVisibility(View.GONE);

            // Without an issuer type the disclaimer is left unset, and a closed account also hides
            // the first container and its divider. Any issuer type other than Individual, compared
            // without case, gets the company disclaimer.
            if (briveVik.getChequeIssuerType() == null) {
                if (isAccountClosed) {
                    binding.firstContainer.setVisibility(View.GONE);
                    binding.dividerTwo.setVisibility(View.GONE);
                }
            } else {
                if (briveVik.getChequeIssuerType() != null) {
                    if (briveVik.getChequeIssuerType().equalsIgnoreCase("Individual")) {
                        // With English as the display language the styled resource text is used;
                        // other languages pass the string through Html.fromHtml so its markup
                        // renders.
                        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                            binding.infoText11.setText(this.context.getText(R.string.txt_new_disclaimer_indiviual));
                        }else {
                            binding.infoText11.setText(Html.fromHtml(this.context.getString(R.string.txt_new_disclaimer_indiviual)));
                        }
                    } else {
                        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
                            binding.infoText11.setText(this.context.getText(R.string.txt_new_disclaimer_company));
                        }else {
                            binding.infoText11.setText(Html.fromHtml(this.context.getString(R.string.txt_new_disclaimer_company)));
                        }
                    }
                }
            }

            // A recorded status enables the toggle and sets it: unchecked only for cleared,
            // checked for bounced, Cancelled and Partiallycleared. Any other string enables the
            // toggle but changes nothing else.
            if (chequeStatus != null) {
                binding.toggleButton.setEnabled(true);
                if (chequeStatus.equalsIgnoreCase("cleared")) {
                    binding.toggleButton.setChecked(false);
                    binding.toggleButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.toggle_cleared));
                    binding.infoText5.setText(this.context.getString(R.string.txt_cleared));
                    showClearedStatus(binding);

                } else if (chequeStatus.equalsIgnoreCase("bounced")) {
                    binding.toggleButton.setChecked(true);
                    binding.toggleButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.toggle_cancelled));
                    binding.infoText5.setText(this.context.getString(R.string.txt_bounced));
                    showBouncedStatus(binding);

                } else if (chequeStatus.equalsIgnoreCase("Cancelled")) {
                    binding.toggleButton.setChecked(true);
                    binding.toggleButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.toggle_cancelled));
                    binding.infoText5.setText(this.context.getString(R.string.txt_cancel));
                    showCancelledStatus(binding);

                } else if (chequeStatus.equalsIgnoreCase("Partiallycleared")) {
                    binding.toggleButton.setChecked(true);
                    binding.toggleButton.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.toggle_cancelled));
                    binding.infoText5.setText(this.context.getString(R.string.txt_partially_cleared));
                    showPartiallyClearedStatus(binding);
                }
            } else {
                // With no status, the due date is parsed back from displayDueDate and compared
                // with the current instant rather than midnight, so a due date of today already
                // counts as passed here. Any failure, such as an empty displayDueDate, is
                // swallowed and leaves the status rows hidden.
                try {

                    Date dueDueDate = new SimpleDateFormat("dd MMM yyyy").parse(displayDueDate);
                    Date currentDate = new Date();

                    // Hiding STATUS TEXT for cheques with DueDate greater that current date
                    if (dueDueDate.before(currentDate)) {
                        showMarkStatusOptions(binding);
                    }else {
                        binding.dividerOne.setVisibility(View.GONE);
                        binding.infoText8.setVisibility(View.GONE);
                        binding.fourthContainer.setVisibility(View.GONE);
                        binding.infoText10.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        }

        // Registered after the initial setChecked calls above, so setting the stored state does
        // not report a change to the activity.
        binding.toggleButton.setOnCheckedChangeListener((button, isChecked) -> {
            onStatusToggled(briveVik, button, isChecked);
        });

        // The reminder icon reopens the reminder dialog and the first icon opens the intro screen;
        // both first check that the host is a PdfReportActivity.
        binding.secondIconView.setOnClickListener(v -> onNextClick(v));

        binding.firstIconView.setOnClickListener(v -> openIntroScreen(v));
    }

    /**
     * Undoes the user's flip so the toggle keeps showing the stored state, then passes the
     * cheque's own status to the activity, or IS_NEW when none is set. The nested setChecked does
     * not re-enter this listener, because CompoundButton skips its listeners while it is already
     * broadcasting.
     */
    private void onStatusToggled(BriveVik briveVik, CompoundButton button, boolean isChecked) {
        boolean checked = !isChecked;
        binding.toggleButton.setChecked(checked);
        if (briveVik.getChequeStatus() != null) {
            ((PdfReportActivity) context).onStatusSelected(briveVik.getChequeStatus());
        } else {
            ((PdfReportActivity) context).onStatusSelected("IS_NEW");
        }
    }

    /**
     * Does nothing unless the host is a PdfReportActivity.
     */
    private void onNextClick(View v) {
        if (this.context != null && this.context instanceof PdfReportActivity) {
            ((PdfReportActivity) this.context).showReminderDialog();
        }
    }

    /**
     * The closed-account look: the value label reads 100, the whole dial is one red section, and
     * after half a second the needle sweeps to 100 over two seconds. This path sets no speed
     * listener, so nothing recolours the dial afterwards.
     */
    public final void showMaxSpeedometer(SpeedometerBaseBinding binding) {
        binding.infoText2.setVisibility(View.VISIBLE);

        binding.infoText7.setText("100");
        // Arabic shows valueText3 in place of the other two value labels.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            binding.valueText3.setVisibility(View.VISIBLE);
            binding.valueText2.setVisibility(View.GONE);
            binding.valueText1.setVisibility(View.GONE);
        } else {
            binding.valueText1.setPadding(0, 8, 0, 0);
        }

        new Handler().postDelayed(()->binding.speedometer.speedTo(100, 2000), 500);

        binding.speedometer.setWithTremble(false);

        binding.speedometer.setIndicator(new ImageIndicator(context,
                context.getDrawable(R.drawable.ic_needle_indicator)));

        binding.speedometer.clearSections();

        // Create color section
        binding.speedometer.addSections(new Section( 0, 1, context.getResources().getColor((R.color.risk_progress_color_red))));
    }

    /**
     * Starts the return trip from 99 to the real rate and sets animateSpeed so updateSpeedometer
     * can settle the final colour when the needle arrives.
     */
    public final void animateSpeedometer(SpeedometerBaseBinding binding, int actualBounceRateNumericValue){
        binding.speedometer.speedTo(actualBounceRateNumericValue, 2000);
        animateSpeed = true;
    }

    /**
     * Called on every speed change in the direct-animation path. Shows the needle value as a whole
     * number and colours the dial by the zone that holds it; zones include both ends, so with 30,
     * 31, 70 and 71 a value of 30 is green and 31 yellow. A value above the red limit only gets
     * the green background. Returns null to satisfy the Kotlin Unit result of the listener type.
     */
    private Unit setSpeedColorZones(int speedArcEndAngle, int newSpeedArcStartAngle, int newSpeedArcEndAngle, int newHalfWaySpeedArcStartAngle, int newHalfWaySpeedArcEndAngle, int newHalfWaySpeedArcEndAngle2, Gauge speedometer,
                                    Boolean fromUser, Boolean unit) {

        double clearanceValueMiliseconds = Math.floor(speedometer.getPercentSpeed());

        // Multiplying and dividing by the same limit leaves the floored percentage as it is, so
        // clearance equals the needle value rounded down; a limit of 0 gives NaN instead, which
        // casts to 0.
        double clearanceValue =  (clearanceValueMiliseconds * speedArcEndAngle) / speedArcEndAngle;

        int clearance = (int) Math.ceil(clearanceValue);

        binding.infoText7.setText(String.valueOf((int) Math.ceil(clearanceValue)));
        if (clearance >= newSpeedArcStartAngle && clearance <= newSpeedArcEndAngle) {
            binding.speedometer.setSpeedometerBackColor(context.getResources()
                    .getColor(R.color.risk_progress_color_unfilled_green));
            binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_green)));
        } else if (clearance >= newHalfWaySpeedArcStartAngle && clearance <= newHalfWaySpeedArcEndAngle) {
            binding.speedometer.setSpeedometerBackColor(context.getResources().getColor(R.color.risk_progress_color_unfilled_yellow));
            binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_yellow)));
        }else if (clearance >= newHalfWaySpeedArcEndAngle2 && clearance <= speedArcEndAngle) {
            binding.speedometer.setSpeedometerBackColor(context.getResources()
                    .getColor(R.color.risk_progress_color_unfilled_red));
            binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_red)));
        } else {
            binding.speedometer.setSpeedometerBackColor(context.getResources()
                    .getColor(R.color.risk_progress_color_unfilled_green));
        }
        return null;
    }

    private void animateNeedle(int actualBounceRateNumericValue){
        binding.speedometer.speedTo(actualBounceRateNumericValue, 2000);
    }

    private void animateNeedleToMax(){
        binding.speedometer.speedTo(99, 2000);
    }

    private void applyRedState() {
        applyRedSpeedometer(binding);
    }

    private void applyYellowState() {
        applyYellowSpeedometer(binding);
    }

    private void applyGreenState() {
        applyGreenSpeedometer(binding);
    }

    /**
     * Listener for the climb-and-return path; does nothing once speedometerColorSet is true. The
     * parameter names do not follow the zones: red is newSpeedArcStartAngle to speedArcEndAngle,
     * yellow newSpeedArcEndAngle to newHalfWaySpeedArcStartAngle, and green
     * newHalfWaySpeedArcEndAngle to newHalfWaySpeedArcEndAngle2.
     */
    Unit updateSpeedometer(int speedArcEndAngle, int newSpeedArcStartAngle, int newSpeedArcEndAngle,
                                   int newHalfWaySpeedArcStartAngle, int newHalfWaySpeedArcEndAngle,
                                   int newHalfWaySpeedArcEndAngle2, int actualBounceRateNumericValue,
                                   Gauge speedometer, Boolean fromUser, Boolean unit) {
        if (!speedometerColorSet) {
            double clearanceValueMiliseconds = Math.floor(speedometer.getPercentSpeed());

            double clearanceValue = (clearanceValueMiliseconds * speedArcEndAngle) / speedArcEndAngle;

            int clearance = (int) Math.ceil(clearanceValue);

            binding.infoText7.setText(String.valueOf((int) Math.ceil(clearanceValue)));

            // Red is tested first: with red 71 to 100, yellow 31 to 70 and green 0 to 30, a value
            // of 80 is red, 50 yellow and 20 green.
            if (clearance >= newSpeedArcStartAngle && clearance <= speedArcEndAngle) {
                binding.speedometer.setSpeedometerBackColor(context.getResources()
                        .getColor(R.color.risk_progress_color_unfilled_red));
                binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_red)));
            } else if (clearance >= newSpeedArcEndAngle && clearance <= newHalfWaySpeedArcStartAngle) {
                binding.speedometer.setSpeedometerBackColor(context.getResources().getColor(R.color.risk_progress_color_unfilled_yellow));
                binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_yellow)));
            } else if (clearance >= newHalfWaySpeedArcEndAngle && clearance <= newHalfWaySpeedArcEndAngle2) {
                binding.speedometer.setSpeedometerBackColor(context.getResources()
                        .getColor(R.color.risk_progress_color_unfilled_green));
                binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_green)));
            }
            System.out.println(clearance+"*********"+ String.valueOf((int) Math.ceil(clearanceValue)));

            // On the return trip, reaching exactly the rounded rate removes the listener and,
            // after a short delay, fixes the colour for that zone: with a rate of 46 and green
            // ending at 30, 46 settles on yellow. The test needs the listener to report that exact
            // whole value.
            if (animateSpeed && actualBounceRateNumericValue == clearance && clearance <= newHalfWaySpeedArcEndAngle2) {
                binding.speedometer.setOnSpeedChangeListener(null);
                new Handler().postDelayed(() -> {
                    applyGreenState();
                }, 200);
            } else if (animateSpeed && actualBounceRateNumericValue == clearance && clearance > newHalfWaySpeedArcEndAngle2 && clearance <= newHalfWaySpeedArcStartAngle) {
                binding.speedometer.setOnSpeedChangeListener(null);
                new Handler().postDelayed(() -> {
                    applyYellowState();
                }, 300);
            } else if (animateSpeed && actualBounceRateNumericValue == clearance && clearance > newHalfWaySpeedArcStartAngle && clearance <= speedArcEndAngle) {
                binding.speedometer.setOnSpeedChangeListener(null);
                new Handler().postDelayed(() -> {
                    applyRedState();
                }, 300);
            }

            // Reaching 99 on the climb starts the return to the real rate half a second later.
            if (clearance == 99) {
                new Handler().postDelayed(() -> {
                    animateSpeedometer(binding, actualBounceRateNumericValue);
                }, 500);
            }
        }
        return null;
    }

    /**
     * Sets the green background and section colour and marks the colour as settled, which makes
     * later updateSpeedometer calls do nothing.
     */
    public final void applyGreenSpeedometer(SpeedometerBaseBinding binding) {
        binding.speedometer.setSpeedometerBackColor(context.getResources()
                .getColor(R.color.risk_progress_color_unfilled_green));
        binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_green)));
        speedometerColorSet = true;
    }

    /**
     * Same as the green variant, using the yellow colours.
     */
    public final void applyYellowSpeedometer(SpeedometerBaseBinding binding) {
        binding.speedometer.setSpeedometerBackColor(context.getResources()
                .getColor(R.color.risk_progress_color_unfilled_yellow));
        binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_yellow)));
        speedometerColorSet = true;
    }

    /**
     * Same as the green variant, using the red colours.
     */
    public final void applyRedSpeedometer(SpeedometerBaseBinding binding) {
        binding.speedometer.setSpeedometerBackColor(context.getResources()
                .getColor(R.color.risk_progress_color_unfilled_red));
        binding.speedometer.getCurrentSection().setColor(context.getResources().getColor((R.color.risk_progress_color_red)));
        speedometerColorSet = true;
    }
    /**
     * Replaces the mark-status row with the recorded-status row, showing the bounced label and
     * icon. Text goes left and the icon right for English display language, mirrored for any
     * other. Tapping the icon returns to the mark-status options so the status can be changed.
     */
    public void showBouncedStatus(SpeedometerBaseBinding fragmentMainBinding) {
        fragmentMainBinding.infoText10.setVisibility(View.GONE);
        fragmentMainBinding.firstDividerView.setVisibility(View.GONE);
        fragmentMainBinding.secondDividerView.setVisibility(View.VISIBLE);
        TextView status = fragmentMainBinding.secondDividerView.findViewById(R.id.txt_post_cheque_status);
        status.setText(this.context.getString(R.string.txt_bounced));
        ImageView customImage = fragmentMainBinding.secondDividerView.findViewById(R.id.image_post_cheque_status);
        customImage.setImageResource(R.drawable.ic_bounced);
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        customImage.setOnClickListener((view) -> {
            this.onBouncedStatusClick(fragmentMainBinding, view);
        });
    }
    /**
     * Same layout as the bounced row, with the cancelled label and icon.
     */
    public final void showCancelledStatus(SpeedometerBaseBinding fragmentMainBinding) {
        fragmentMainBinding.infoText10.setVisibility(View.GONE);
        fragmentMainBinding.firstDividerView.setVisibility(View.GONE);
        fragmentMainBinding.secondDividerView.setVisibility(View.VISIBLE);
        TextView status = fragmentMainBinding.secondDividerView.findViewById(R.id.txt_post_cheque_status);
        status.setText(this.context.getString(R.string.txt_status_cancelled));
        ImageView customImage = fragmentMainBinding.secondDividerView.findViewById(R.id.image_post_cheque_status);
        customImage.setImageResource(R.drawable.ic_no);
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        customImage.setOnClickListener((view) -> {
            this.onCancelledStatusClick(fragmentMainBinding, view);
        });
    }

    /**
     * Same layout as the bounced row, with the cleared label and icon.
     */
    public void showClearedStatus(SpeedometerBaseBinding fragmentMainBinding) {
        fragmentMainBinding.infoText10.setVisibility(View.GONE);
        fragmentMainBinding.firstDividerView.setVisibility(View.GONE);
        fragmentMainBinding.secondDividerView.setVisibility(View.VISIBLE);
        TextView status = fragmentMainBinding.secondDividerView.findViewById(R.id.txt_post_cheque_status);
        status.setText(this.context.getString(R.string.txt_cleared));
        ImageView customImage = fragmentMainBinding.secondDividerView.findViewById(R.id.image_post_cheque_status);
        customImage.setImageResource(R.drawable.ic_yes);

        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        customImage.setOnClickListener((view) -> {
            this.onClearedStatusClick(fragmentMainBinding, view);
        });
    }

    /**
     * Same layout as the bounced row, with the partially cleared label and icon.
     */
    public void showPartiallyClearedStatus(SpeedometerBaseBinding fragmentMainBinding) {
        fragmentMainBinding.infoText10.setVisibility(View.GONE);
        fragmentMainBinding.firstDividerView.setVisibility(View.GONE);
        fragmentMainBinding.secondDividerView.setVisibility(View.VISIBLE);
        TextView status = fragmentMainBinding.secondDividerView.findViewById(R.id.txt_post_cheque_status);
        status.setText(this.context.getString(R.string.txt_status_partially_cleared));
        ImageView customImage = fragmentMainBinding.secondDividerView.findViewById(R.id.image_post_cheque_status);
        customImage.setImageResource(R.drawable.ic_partially);
        if (Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("English")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }else{
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) customImage.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        customImage.setOnClickListener((view) -> {
            this.onPartiallyClearedStatusClick(fragmentMainBinding, view);
        });
    }


    /**
     * Shows the prompt in infoText10 and the row of four grey options, hiding the recorded-status
     * row; each option records its status on the cheque and reports it to the activity.
     */
    public void showMarkStatusOptions(SpeedometerBaseBinding binding) {
        binding.infoText10.setVisibility(View.VISIBLE);

        binding.infoText10.setText(this.context.getString(R.string.mark_Cheque_status_pdf));

        binding.secondDividerView.setVisibility(View.GONE);
        binding.firstDividerView.setVisibility(View.VISIBLE);
        ImageView imageClearedOption = binding.firstDividerView.findViewById(R.id.img_Cleared_Grey);
        imageClearedOption.setOnClickListener((view) -> {
            this.onMarkClearedClick(view);
        });

        ImageView imgPartiallyClearedOption = binding.firstDividerView.findViewById(R.id.img_Partially_Cleared_Grey);
        imgPartiallyClearedOption.setOnClickListener((view) -> {
            this.onMarkPartiallyClearedClick(view);
        });

        ImageView imgBouncedOption = binding.firstDividerView.findViewById(R.id.img_Bounced_Grey);
        imgBouncedOption.setOnClickListener((view) -> {
            this.onMarkBouncedClick(view);
        });

        ImageView imgCancelledOption = binding.firstDividerView.findViewById(R.id.img_Cancelled_Grey);
        imgCancelledOption.setOnClickListener((view) -> {
            this.onMarkCancelledClick(view);
        });
    }

    /**
     * All four recorded-status icons lead back to the same options row.
     */
    private void onBouncedStatusClick(SpeedometerBaseBinding fragmentMainBinding, View view) {
        fragmentMainBinding.secondDividerView.setVisibility(View.GONE);
        showMarkStatusOptions(fragmentMainBinding);
    }
    private void onCancelledStatusClick(SpeedometerBaseBinding fragmentMainBinding, View view) {
        fragmentMainBinding.secondDividerView.setVisibility(View.GONE);
        showMarkStatusOptions(fragmentMainBinding);
    }
    private void onClearedStatusClick(SpeedometerBaseBinding fragmentMainBinding, View view) {
        fragmentMainBinding.secondDividerView.setVisibility(View.GONE);
        showMarkStatusOptions(fragmentMainBinding);
    }
    private void onPartiallyClearedStatusClick(SpeedometerBaseBinding fragmentMainBinding, View view) {
        fragmentMainBinding.secondDividerView.setVisibility(View.GONE);
        showMarkStatusOptions(fragmentMainBinding);
    }


    /**
     * Writes the chosen status onto the cheque object before reporting it, so later reads of
     * briveVik see the new value.
     */
    private void onMarkClearedClick(View view) {
        briveVik.setChequeStatus("cleared");
        ((PdfReportActivity)context).onStatusSelected(briveVik.getChequeStatus());
    }
    private void onMarkPartiallyClearedClick(View view) {
        briveVik.setChequeStatus("partially cleared");
        ((PdfReportActivity)context).onStatusSelected(briveVik.getChequeStatus());
    }
    private void onMarkBouncedClick(View view) {
        briveVik.setChequeStatus("bounced");
        ((PdfReportActivity)context).onStatusSelected(briveVik.getChequeStatus());
    }
    private void onMarkCancelledClick(View view) {
        briveVik.setChequeStatus("cancelled");
        ((PdfReportActivity)context).onStatusSelected(briveVik.getChequeStatus());
    }

    /**
     * Makes the status GIF play only once.
     */
    public RequestListener<GifDrawable> glideListener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onResourceReady(GifDrawable resource, Object o, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            // Limits playback to one run, so the status animation does not loop.
            if (resource instanceof GifDrawable) {
                resource.setLoopCount(1);
            }
            // Returning false lets Glide go on to set the drawable into the target.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object o, Target<GifDrawable> target, boolean isFirstResource) {
            // Returning true marks the failure as handled, so the target's own failure handling
            // does not run and the icon keeps its current image.
            return true;
        }
    };
}
