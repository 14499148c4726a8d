package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.anastr.speedviewlib.TubeSpeedometer;

/**
 * Holds the speedometer card's views. A subclass passes 47 views by position, and 33 of them are
 * kept as fields.
 */
public abstract class SpeedometerBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueText3;

    @NonNull
    public final View secondDividerView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final TubeSpeedometer speedometer;

    @NonNull
    public final TextView valueText1;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout customContentLayout;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText6;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final AppCompatImageView subHeaderIconView;

    @NonNull
    public final AppCompatImageView firstIconView;

    @NonNull
    public final LinearLayout fourthContainer;

    @NonNull
    public final LinearLayout firstContainer;

    @NonNull
    public final TextView infoText13;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final TextView infoText7;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView infoText5;

    @NonNull
    public final LinearLayout secondContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView utilizationText;

    @NonNull
    public final TextView rateText1;

    @NonNull
    public final TextView rateText2;

    @NonNull
    public final TextView rateText3;

    @NonNull
    public final View lastDividerView;


    /**
     * Parameter and field names cross: contentLyt becomes middleLayout, while twoLyt becomes
     * contentLayout. The long TextView run from txtToggleAvailable to viewLineinTwoLyt lets a
     * misordered call compile.
     */
    public SpeedometerBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.LinearLayout bottomLyt
        , @NonNull android.widget.LinearLayout contentLyt
        , @NonNull android.widget.LinearLayout customContentLyt
        , @NonNull android.widget.ImageView dashIncludedBottom
        , @NonNull androidx.appcompat.widget.AppCompatImageView dashSubHeaderIcon
        , @NonNull androidx.appcompat.widget.AppCompatImageView firstIcon
        , @NonNull android.widget.ImageView imageView8
        , @NonNull android.widget.ImageView imgView
        , @NonNull android.widget.ImageView secondIcon
        , @NonNull android.widget.ImageView thirdIcon
        , @NonNull android.view.View View2
        , @NonNull android.view.View dashIncludedDivider2
        , @NonNull android.widget.LinearLayout dashLinToOne
        , @NonNull android.widget.LinearLayout dashLinToThree
        , @NonNull android.widget.LinearLayout dashLinToTwo
        , @NonNull android.widget.LinearLayout fourLyt
        , @NonNull android.widget.LinearLayout layLyt
        , @NonNull android.widget.LinearLayout linOnePointFive
        , @NonNull android.widget.LinearLayout oneLyt
        , @NonNull android.widget.LinearLayout threeLyt
        , @NonNull android.widget.TextView tvAmount
        , @NonNull android.widget.TextView tvLimit
        , @NonNull android.widget.TextView tvUtilization
        , @NonNull com.github.anastr.speedviewlib.TubeSpeedometer tubeSpeedometer
        , @NonNull android.widget.RelativeLayout twoLyt
        , @NonNull android.widget.ToggleButton txtToggle
        , @NonNull android.widget.TextView txtToggleAvailable
        , @NonNull android.widget.TextView txtToggleCurrentSpend
        , @NonNull android.widget.TextView txtToggleMonth
        , @NonNull android.widget.TextView txtToggleMonthPayment
        , @NonNull android.widget.TextView txtToggleMonthPaymentVal
        , @NonNull android.widget.TextView txtToggleNextMonth
        , @NonNull android.widget.TextView txt_toggle_off
        , @NonNull android.widget.TextView txt_toggle_on
        , @NonNull android.widget.TextView txtnext12monthlyRate
        , @NonNull android.widget.TextView txtnext3monthlyRate
        , @NonNull android.widget.TextView txtnext6monthlyRate
        , @NonNull android.widget.TextView viewLineinTwoLyt
        , @NonNull android.widget.TextView txtRate1
        , @NonNull android.widget.TextView txtRate2
        , @NonNull android.widget.TextView txtRate3
        , @NonNull android.view.View viewLinetwo
        , @NonNull android.view.View viewOfHorizontalFour
        , @NonNull android.view.View viewOfHorizontalThree
        , @NonNull android.view.View viewOfHorizontalTwo
        , @NonNull android.view.View viewOneLyt3
        , @NonNull android.view.View viewThreeLyt1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // valueText3 is txtToggleMonth, not one of the monthly rate views.
        this.valueText3 = txtToggleMonth;
        this.secondDividerView = viewLinetwo;
        this.contentLayout = twoLyt;
        this.infoText3 = txtToggleNextMonth;
        this.infoText2 = txtToggleCurrentSpend;
        this.infoText1 = tvAmount;
        this.middleLayout = contentLyt;
        this.speedometer = tubeSpeedometer;
        // valueText1 holds the 12-month rate and valueText2 the 6-month one. The 3-month rate view
        // is not kept.
        this.valueText1 = txtnext12monthlyRate;
        // topLayout is oneLyt. fourthContainer below is linOnePointFive.
        this.topLayout = oneLyt;
        this.customContentLayout = customContentLyt;
        this.infoText4 = txt_toggle_on;
        this.infoText6 = txtToggleMonthPayment;
        this.dividerTwo = dashIncludedDivider2;
        this.subHeaderIconView = dashSubHeaderIcon;
        this.firstIconView = firstIcon;
        this.fourthContainer = linOnePointFive;
        this.firstContainer = dashLinToOne;
        // infoText13 holds txtToggleMonthPaymentVal. There are no infoText8 to infoText12 fields.
        this.infoText13 = txtToggleMonthPaymentVal;
        this.toggleButton = txtToggle;
        this.infoText7 = txtToggleAvailable;
        // dividerOne is View2 and dividerTwo is dashIncludedDivider2.
        this.dividerOne = View2;
        this.iconImageView = imageView8;
        this.valueText2 = txtnext6monthlyRate;
        // infoText5 is the TextView passed as viewLineinTwoLyt.
        this.infoText5 = viewLineinTwoLyt;
        this.secondContainer = dashLinToTwo;
        this.bottomLayout = bottomLyt;
        this.limitText = tvLimit;
        this.utilizationText = tvUtilization;
        this.rateText1 = txtRate1;
        this.rateText2 = txtRate2;
        this.rateText3 = txtRate3;
        // lastDividerView is viewThreeLyt1. secondDividerView is viewLinetwo.
        this.lastDividerView = viewThreeLyt1;
    }
}
