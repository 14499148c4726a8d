/*
 * Holds a typed reference to each view of the payment method screen, so callers can reach the
 * views as fields instead of looking them up by id. A caller passes every view to the constructor.
 * The constructor hands the binding component, root view and local field count up to
 * ViewDataBinding, then stores each view in a public final field. The class sets no text,
 * visibility or listener; it only keeps the references.
 */
package app.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the payment method screen binding: the price summary (amount, VAT, total), the two
 * payment options (e-Dirham and card) with their selected and default marks, and the continue
 * button.
 */
public abstract class ActivityPaymentMethodBinding extends ViewDataBinding {
    public final Button btnContinue;
    public final TextView titleText;
    public final CardView layoutIxdania;
    public final CardView layoutOtherPayment;
    public final LinearLayout layoutIxdaniaOption;
    public final LinearLayout layoutOtherPaymentOption;
    public final LinearLayout layoutSummary;
    public final LinearLayout layoutAmountDetails;
    public final ImageView ivIxdania;
    public final ImageView ivOtherPayment;
    public final ImageView ivIxdaniaDefault;
    public final ImageView ivCardDefault;
    /**
     * Each payment option has two ImageViews, one for the selected mark and one for the unselected
     * mark; this binding keeps both and does not choose which one shows.
     */
    public final ImageView rbIxdaniaSelected;
    public final ImageView rbIxdaniaUnselected;
    public final ImageView rbOtherPaySelected;
    public final ImageView rbOtherPayUnselected;
    /**
     * Despite the tv prefix, these two are RelativeLayout containers, so code that expects a
     * TextView here must not cast them to one.
     */
    public final RelativeLayout tvIxdaniaInfo;
    public final RelativeLayout tvCardInfo;
    public final TextView tvSummaryTitle;
    public final TextView tvAmountLabel;
    public final TextView tvAmount;
    public final TextView tvVat;
    public final TextView tvVatAmount;
    public final TextView tvTotalLabel;
    public final TextView tvTotalAmount;

    /**
     * Views arrive by position in the same order as the fields. Many neighbours share a type, such
     * as the seven TextViews at the end, so swapping two arguments still compiles but wires text
     * to the wrong view.
     */
    public ActivityPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnContinue
        , TextView titleText
        , CardView layoutIxdania
        , CardView layoutOtherPayment
        , LinearLayout layoutIxdaniaOption
        , LinearLayout layoutOtherPaymentOption
        , LinearLayout layoutSummary
        , LinearLayout layoutAmountDetails
        , ImageView ivIxdania
        , ImageView ivOtherPayment
        , ImageView ivIxdaniaDefault
        , ImageView ivCardDefault
        , ImageView rbIxdaniaSelected
        , ImageView rbIxdaniaUnselected
        , ImageView rbOtherPaySelected
        , ImageView rbOtherPayUnselected
        , RelativeLayout tvIxdaniaInfo
        , RelativeLayout tvCardInfo
        , TextView tvSummaryTitle
        , TextView tvAmountLabel
        , TextView tvAmount
        , TextView tvVat
        , TextView tvVatAmount
        , TextView tvTotalLabel
        , TextView tvTotalAmount
    ) {
        // ViewDataBinding receives the root view here; every view stored below is one the caller
        // already found, and none is looked up in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.titleText = titleText;
        this.layoutIxdania = layoutIxdania;
        this.layoutOtherPayment = layoutOtherPayment;
        this.layoutIxdaniaOption = layoutIxdaniaOption;
        this.layoutOtherPaymentOption = layoutOtherPaymentOption;
        this.layoutSummary = layoutSummary;
        this.layoutAmountDetails = layoutAmountDetails;
        this.ivIxdania = ivIxdania;
        this.ivOtherPayment = ivOtherPayment;
        this.ivIxdaniaDefault = ivIxdaniaDefault;
        this.ivCardDefault = ivCardDefault;
        this.rbIxdaniaSelected = rbIxdaniaSelected;
        this.rbIxdaniaUnselected = rbIxdaniaUnselected;
        this.rbOtherPaySelected = rbOtherPaySelected;
        this.rbOtherPayUnselected = rbOtherPayUnselected;
        this.tvIxdaniaInfo = tvIxdaniaInfo;
        this.tvCardInfo = tvCardInfo;
        this.tvSummaryTitle = tvSummaryTitle;
        this.tvAmountLabel = tvAmountLabel;
        this.tvAmount = tvAmount;
        this.tvVat = tvVat;
        this.tvVatAmount = tvVatAmount;
        this.tvTotalLabel = tvTotalLabel;
        this.tvTotalAmount = tvTotalAmount;
    }
}
