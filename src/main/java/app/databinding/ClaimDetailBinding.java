/*
 * Holds eighteen TextView references for a detail layout. A subclass passes them in a fixed order,
 * and the constructor stores each in the field of the same name after the ViewDataBinding
 * constructor runs. There is no variable, setter or binding logic, so this class never sets the
 * text of these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the court-case detail binding: the title, the eight labels and the case values.
 */
public abstract class ClaimDetailBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView txt1;
    public final android.widget.TextView txt2;
    public final android.widget.TextView txt3;
    public final android.widget.TextView txt4;
    public final android.widget.TextView txt5;
    public final android.widget.TextView txt6;
    public final android.widget.TextView txt7;
    public final android.widget.TextView txt8;
    public final android.widget.TextView caseIdText;
    public final android.widget.TextView claimAmountText;
    public final android.widget.TextView closeDateText;
    /**
     * Sits among the value fields in both declaration and parameter order, as the thirteenth view
     * argument.
     */
    public final android.widget.TextView txtHintReciever;
    public final android.widget.TextView startDateText;
    public final android.widget.TextView providerText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView referenceDateText;
    public final android.widget.TextView typeText;

    /**
     * Every view parameter is a TextView, so the compiler cannot catch two swapped arguments. The
     * order is titleText, then txt1 to txt8, then the value views, and the subclass call must
     * match it.
     */
    public ClaimDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView txt1
        , android.widget.TextView txt2
        , android.widget.TextView txt3
        , android.widget.TextView txt4
        , android.widget.TextView txt5
        , android.widget.TextView txt6
        , android.widget.TextView txt7
        , android.widget.TextView txt8
        , android.widget.TextView caseIdText
        , android.widget.TextView claimAmountText
        , android.widget.TextView closeDateText
        , android.widget.TextView txtHintReciever
        , android.widget.TextView startDateText
        , android.widget.TextView providerText
        , android.widget.TextView statusText
        , android.widget.TextView referenceDateText
        , android.widget.TextView typeText
    ) {
        // Runs first, as Java requires. _localFieldCount is passed straight through.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt5 = txt5;
        this.txt6 = txt6;
        this.txt7 = txt7;
        this.txt8 = txt8;
        this.caseIdText = caseIdText;
        this.claimAmountText = claimAmountText;
        this.closeDateText = closeDateText;
        this.txtHintReciever = txtHintReciever;
        this.startDateText = startDateText;
        this.providerText = providerText;
        this.statusText = statusText;
        this.referenceDateText = referenceDateText;
        this.typeText = typeText;
    }
}
