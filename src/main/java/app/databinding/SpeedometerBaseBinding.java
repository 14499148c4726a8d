/*
 * Abstract binding base that receives 47 views through one constructor and stores each in the
 * final field of the same name, in the same order. It adds no logic, locking or flags of its own.
 * A concrete binding must pass the views by position, and since many neighbouring parameters share
 * a type, a slip in order compiles and stores the wrong view. The fields carry no nullability
 * annotation and the constructor checks nothing, so a null argument is stored as is.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the cheque report card binding: the score gauge with its labels, the issuer, amount and
 * due date, the status row with its toggle, the status choices and the status after clearing,
 * the disclaimer and the three buttons to the cheque details, issuer insights and court cases.
 */
public abstract class SpeedometerBaseBinding extends ViewDataBinding {
    /**
     * topLayout, middleLayout and bottomLayout are the first three view parameters; the base
     * ViewDataBinding gets only the component, root and field count.
     */
    public final android.widget.LinearLayout topLayout;
    public final android.widget.LinearLayout middleLayout;
    public final android.widget.LinearLayout bottomLayout;
    public final android.widget.ImageView disclaimerImageView;
    /**
     * firstIconView and secondIconView require an AppCompatImageView, while thirdIconView accepts
     * any ImageView, AppCompat ones included.
     */
    public final androidx.appcompat.widget.AppCompatImageView firstIconView;
    public final androidx.appcompat.widget.AppCompatImageView secondIconView;
    public final android.widget.ImageView thirdIconView;
    public final android.widget.ImageView ivChequeDetails;
    public final android.widget.ImageView ivChequeIssuerInsights;
    public final android.widget.ImageView ivCourtCases;
    /**
     * Typed as plain View, so any view at all passes here, and type checking cannot catch an order
     * mistake among the eight View parameters.
     */
    public final android.view.View firstDividerView;
    public final android.view.View secondDividerView;
    /**
     * Eight LinearLayouts run in a row from firstContainer to llValue; only their position tells
     * them apart for a caller.
     */
    public final android.widget.LinearLayout firstContainer;
    public final android.widget.LinearLayout llDueDate;
    public final android.widget.LinearLayout secondContainer;
    public final android.widget.LinearLayout llIssuerName;
    public final android.widget.LinearLayout llNavigating;
    public final android.widget.LinearLayout fourthContainer;
    public final android.widget.LinearLayout thirdContainer;
    public final android.widget.LinearLayout llValue;
    /**
     * valueText1 to valueText3 sit in numeric order, unlike the infoText fields below.
     */
    public final android.widget.TextView valueText1;
    public final android.widget.TextView valueText2;
    public final android.widget.TextView valueText3;
    /**
     * The only view from the speedviewlib gauge library; this class only stores it.
     */
    public final com.github.anastr.speedviewlib.TubeSpeedometer speedometer;
    public final android.widget.RelativeLayout contentLayout;
    /**
     * The only ToggleButton; it and contentLayout above are the sole views of their types here.
     */
    public final android.widget.ToggleButton toggleButton;
    public final android.widget.TextView tvAED;
    /**
     * The infoText fields are declared and passed in the order 2, 4, 6, 5, 3, then 7, 10, 1, 9, 8,
     * 11, 12, 13, with tvMessage between 3 and 7 and tvAED before them all; a caller must follow
     * this order, not the numbers.
     */
    public final android.widget.TextView infoText2;
    public final android.widget.TextView infoText4;
    public final android.widget.TextView infoText6;
    public final android.widget.TextView infoText5;
    public final android.widget.TextView infoText3;
    public final android.widget.TextView tvMessage;
    public final android.widget.TextView infoText7;
    public final android.widget.TextView infoText10;
    public final android.widget.TextView infoText1;
    public final android.widget.TextView infoText9;
    public final android.widget.TextView infoText8;
    public final android.widget.TextView infoText11;
    public final android.widget.TextView infoText12;
    public final android.widget.TextView infoText13;
    /**
     * dividerOne and dividerTwo bracket four vLine views ordered eight, seven, six, three.
     */
    public final android.view.View dividerOne;
    public final android.view.View vLineEight;
    public final android.view.View vLineSeven;
    public final android.view.View vLineSix;
    public final android.view.View vLineThree;
    public final android.view.View dividerTwo;

    /**
     * Takes the component, root and local field count for ViewDataBinding, then the 47 views in
     * field declaration order.
     */
    public SpeedometerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout topLayout
        , android.widget.LinearLayout middleLayout
        , android.widget.LinearLayout bottomLayout
        , android.widget.ImageView disclaimerImageView
        , androidx.appcompat.widget.AppCompatImageView firstIconView
        , androidx.appcompat.widget.AppCompatImageView secondIconView
        , android.widget.ImageView thirdIconView
        , android.widget.ImageView ivChequeDetails
        , android.widget.ImageView ivChequeIssuerInsights
        , android.widget.ImageView ivCourtCases
        , android.view.View firstDividerView
        , android.view.View secondDividerView
        , android.widget.LinearLayout firstContainer
        , android.widget.LinearLayout llDueDate
        , android.widget.LinearLayout secondContainer
        , android.widget.LinearLayout llIssuerName
        , android.widget.LinearLayout llNavigating
        , android.widget.LinearLayout fourthContainer
        , android.widget.LinearLayout thirdContainer
        , android.widget.LinearLayout llValue
        , android.widget.TextView valueText1
        , android.widget.TextView valueText2
        , android.widget.TextView valueText3
        , com.github.anastr.speedviewlib.TubeSpeedometer speedometer
        , android.widget.RelativeLayout contentLayout
        , android.widget.ToggleButton toggleButton
        , android.widget.TextView tvAED
        , android.widget.TextView infoText2
        , android.widget.TextView infoText4
        , android.widget.TextView infoText6
        , android.widget.TextView infoText5
        , android.widget.TextView infoText3
        , android.widget.TextView tvMessage
        , android.widget.TextView infoText7
        , android.widget.TextView infoText10
        , android.widget.TextView infoText1
        , android.widget.TextView infoText9
        , android.widget.TextView infoText8
        , android.widget.TextView infoText11
        , android.widget.TextView infoText12
        , android.widget.TextView infoText13
        , android.view.View dividerOne
        , android.view.View vLineEight
        , android.view.View vLineSeven
        , android.view.View vLineSix
        , android.view.View vLineThree
        , android.view.View dividerTwo
    ) {
        // Each field below takes the parameter of the same name, in parameter order, with no
        // renaming, so the field list and the parameter list can be checked against each other
        // line by line.
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.disclaimerImageView = disclaimerImageView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.ivChequeDetails = ivChequeDetails;
        this.ivChequeIssuerInsights = ivChequeIssuerInsights;
        this.ivCourtCases = ivCourtCases;
        this.firstDividerView = firstDividerView;
        this.secondDividerView = secondDividerView;
        this.firstContainer = firstContainer;
        this.llDueDate = llDueDate;
        this.secondContainer = secondContainer;
        this.llIssuerName = llIssuerName;
        this.llNavigating = llNavigating;
        this.fourthContainer = fourthContainer;
        this.thirdContainer = thirdContainer;
        this.llValue = llValue;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.speedometer = speedometer;
        this.contentLayout = contentLayout;
        this.toggleButton = toggleButton;
        this.tvAED = tvAED;
        this.infoText2 = infoText2;
        this.infoText4 = infoText4;
        this.infoText6 = infoText6;
        this.infoText5 = infoText5;
        this.infoText3 = infoText3;
        this.tvMessage = tvMessage;
        this.infoText7 = infoText7;
        this.infoText10 = infoText10;
        this.infoText1 = infoText1;
        this.infoText9 = infoText9;
        this.infoText8 = infoText8;
        this.infoText11 = infoText11;
        this.infoText12 = infoText12;
        this.infoText13 = infoText13;
        this.dividerOne = dividerOne;
        this.vLineEight = vLineEight;
        this.vLineSeven = vLineSeven;
        this.vLineSix = vLineSix;
        this.vLineThree = vLineThree;
        this.dividerTwo = dividerTwo;
    }
}
