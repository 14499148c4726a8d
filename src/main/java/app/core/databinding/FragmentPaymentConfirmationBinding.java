/*
 * Keeps typed references to the views of the payment confirmation sheet, so callers use fields
 * instead of id look-ups. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding, then stores each of its sixteen views in a public final field. Nothing
 * else happens here.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the payment confirmation sheet binding: the price breakdown (amount, VAT, total) and the
 * confirm and cancel buttons.
 */
public abstract class FragmentPaymentConfirmationBinding extends ViewDataBinding {
    /**
     * The confirm control is typed as RippleLayout rather than Button; txtConfirmPayment is a
     * separate TextView field.
     */
    public final com.ixmevex.presentation.custom.RippleLayout btnConfirmPayment;
    public final android.widget.ImageView imageCart;
    public final android.widget.RelativeLayout routPaymentDetail;
    public final android.widget.RelativeLayout routTouchId;
    public final android.widget.RelativeLayout topView;
    public final android.widget.TextView txtAmount;
    public final android.widget.TextView txtBasePdfReport;
    public final android.widget.TextView txtCancel;
    public final android.widget.TextView txtConfirmPayment;
    public final android.widget.TextView txtTotalLabel;
    public final android.widget.TextView txtHeader;
    public final android.widget.TextView txtTotalAmount;
    public final android.widget.TextView txtVatLabel;
    public final android.widget.TextView txtVatAmount;
    public final android.view.View viewLine;
    public final android.view.View viewLineOne;

    /**
     * Arguments bind by position, and nine TextViews run back to back, so a swapped pair compiles
     * but puts an amount or label in the wrong place.
     */
    public FragmentPaymentConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixmevex.presentation.custom.RippleLayout btnConfirmPayment
        , android.widget.ImageView imageCart
        , android.widget.RelativeLayout routPaymentDetail
        , android.widget.RelativeLayout routTouchId
        , android.widget.RelativeLayout topView
        , android.widget.TextView txtAmount
        , android.widget.TextView txtBasePdfReport
        , android.widget.TextView txtCancel
        , android.widget.TextView txtConfirmPayment
        , android.widget.TextView txtTotalLabel
        , android.widget.TextView txtHeader
        , android.widget.TextView txtTotalAmount
        , android.widget.TextView txtVatLabel
        , android.widget.TextView txtVatAmount
        , android.view.View viewLine
        , android.view.View viewLineOne
    ) {
        // Types are written fully qualified, so only View and ViewDataBinding need imports;
        // changing a field's type means editing both the field and its parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmPayment = btnConfirmPayment;
        this.imageCart = imageCart;
        this.routPaymentDetail = routPaymentDetail;
        this.routTouchId = routTouchId;
        this.topView = topView;
        this.txtAmount = txtAmount;
        this.txtBasePdfReport = txtBasePdfReport;
        this.txtCancel = txtCancel;
        this.txtConfirmPayment = txtConfirmPayment;
        this.txtTotalLabel = txtTotalLabel;
        this.txtHeader = txtHeader;
        this.txtTotalAmount = txtTotalAmount;
        this.txtVatLabel = txtVatLabel;
        this.txtVatAmount = txtVatAmount;
        this.viewLine = viewLine;
        this.viewLineOne = viewLineOne;
    }
}
