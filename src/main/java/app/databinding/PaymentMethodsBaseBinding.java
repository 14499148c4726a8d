/*
 * Holds views of the payment-method choice layout as public final handles for screen code. A
 * subclass passes thirty-six views in a fixed order after the three ViewDataBinding arguments. The
 * constructor copies twenty-two of them into fields whose names often differ from the parameter
 * names. After construction nothing here changes, so each field always refers to the view passed
 * at its parameter position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

/**
 * Holds the payment-choice views. A subclass passes every view by position, and only the arguments
 * assigned below become fields.
 */
public abstract class PaymentMethodsBaseBinding extends ViewDataBinding {
    /**
     * Set from ivSecond, the ninth view argument.
     */
    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final CardView firstCardView;

    @NonNull
    public final ImageView fifthImageView;

    /**
     * Set from rbEdhiramUnselected.
     */
    @NonNull
    public final ImageView edhiramUnselectedView;

    /**
     * Set from ivEdhiramDefault, not from any of the rb radio images.
     */
    @NonNull
    public final ImageView edhiramDefaultView;

    /**
     * Set from tvPaymentMode, which sits between tvInfo1 and tvInfo2 in the parameter list.
     */
    @NonNull
    public final TextView paymentModeText;

    /**
     * Set from llPaymentMethods, not from contentLayout.
     */
    @NonNull
    public final LinearLayout paymentMethodsLayout;

    /**
     * Set from llEdhiram.
     */
    @NonNull
    public final LinearLayout edhiramLayout;

    /**
     * Set from rlDefaultViewOtherPay, the last RelativeLayout argument.
     */
    @NonNull
    public final RelativeLayout defaultViewOtherPayLayout;

    @NonNull
    public final CardView secondCardView;

    /**
     * Set from tvTitle, the second view argument, not from tvSubtitle.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final SettingsToolbarView toolbar;

    /**
     * Set from ivEdhiramLogo.
     */
    @NonNull
    public final ImageView edhiramLogoView;

    /**
     * Set from tvPaymentItems, between tvInfo3 and tvInfo4.
     */
    @NonNull
    public final TextView paymentItemsText;

    /**
     * Set from llOtherPayDefault; otherPaymentLayout is the separate llOtherPayment argument.
     */
    @NonNull
    public final LinearLayout defaultOtherPaymentLayout;

    @NonNull
    public final ImageView firstImageView;

    /**
     * Set from rbEdhiramSelected.
     */
    @NonNull
    public final ImageView edhiramSelectedView;

    /**
     * Set from rlDefaultViewEdhiram.
     */
    @NonNull
    public final RelativeLayout defaultViewEdhiramLayout;

    /**
     * Set from llOtherPayment.
     */
    @NonNull
    public final LinearLayout otherPaymentLayout;

    @NonNull
    public final RippleLayout rippleButton;

    /**
     * Set from ivThird, so firstImageView to thirdImageView follow ivFirst to ivThird.
     */
    @NonNull
    public final ImageView thirdImageView;

    @NonNull
    public final ImageView fourthImageView;


    /**
     * Neighbouring parameters often share a type: eight ImageViews run in a row, and nine
     * TextViews follow toolbar. An argument out of order compiles and wires the wrong view to a
     * field.
     */
    public PaymentMethodsBaseBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.LinearLayout contentLayout
        , @NonNull android.widget.TextView tvTitle
        , @NonNull androidx.cardview.widget.CardView cvFirst
        , @NonNull androidx.cardview.widget.CardView cvSecond
        , @NonNull android.widget.ImageView ivExtraOne
        , @NonNull android.widget.ImageView ivExtraTwo
        , @NonNull android.widget.ImageView ivExtraThree
        , @NonNull android.widget.ImageView ivFirst
        , @NonNull android.widget.ImageView ivSecond
        , @NonNull android.widget.ImageView ivThird
        , @NonNull android.widget.ImageView ivEdhiramDefault
        , @NonNull android.widget.ImageView ivEdhiramLogo
        , @NonNull android.widget.LinearLayout llEdhiram
        , @NonNull android.widget.LinearLayout llOtherPayDefault
        , @NonNull android.widget.LinearLayout llOtherPayment
        , @NonNull android.widget.LinearLayout llPaymentMethods
        , @NonNull android.widget.RelativeLayout parentLayout
        , @NonNull android.widget.ImageView rbEdhiramSelected
        , @NonNull android.widget.ImageView rbEdhiramUnselected
        , @NonNull android.widget.ImageView rbOtherPaySelected
        , @NonNull android.widget.ImageView rbOtherPayUnselected
        , @NonNull android.widget.RelativeLayout rlDefaultViewEdhiram
        , @NonNull android.widget.RelativeLayout rlDefaultViewOtherPay
        , @NonNull com.ixmevex.presentation.custom.RippleLayout btnContinue
        , @NonNull android.widget.TextView tvSubtitle
        , @NonNull com.ixmevex.presentation.customviews.SettingsToolbarView toolbar
        , @NonNull android.widget.TextView tvInfo1
        , @NonNull android.widget.TextView tvPaymentMode
        , @NonNull android.widget.TextView tvInfo2
        , @NonNull android.widget.TextView tvInfo3
        , @NonNull android.widget.TextView tvPaymentItems
        , @NonNull android.widget.TextView tvInfo4
        , @NonNull android.widget.TextView tvInfo5
        , @NonNull android.widget.TextView tvInfo6
        , @NonNull android.widget.TextView tvInfo7
        , @NonNull android.view.View viewLine
    ) {
        // The three leading arguments go to ViewDataBinding before any field is set. Only the view
        // arguments after them feed the fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.secondImageView = ivSecond;
        // firstCardView and secondCardView come from cvFirst and cvSecond.
        this.firstCardView = cvFirst;
        // fifthImageView holds the unselected other-pay radio image and fourthImageView the
        // selected one. The numbers do not follow parameter order.
        this.fifthImageView = rbOtherPayUnselected;
        this.edhiramUnselectedView = rbEdhiramUnselected;
        this.edhiramDefaultView = ivEdhiramDefault;
        this.paymentModeText = tvPaymentMode;
        this.paymentMethodsLayout = llPaymentMethods;
        this.edhiramLayout = llEdhiram;
        this.defaultViewOtherPayLayout = rlDefaultViewOtherPay;
        this.secondCardView = cvSecond;
        this.titleView = tvTitle;
        this.toolbar = toolbar;
        this.edhiramLogoView = ivEdhiramLogo;
        this.paymentItemsText = tvPaymentItems;
        this.defaultOtherPaymentLayout = llOtherPayDefault;
        // firstImageView to thirdImageView come from ivFirst to ivThird. The ivExtra images are
        // not kept as fields.
        this.firstImageView = ivFirst;
        this.edhiramSelectedView = rbEdhiramSelected;
        this.defaultViewEdhiramLayout = rlDefaultViewEdhiram;
        this.otherPaymentLayout = llOtherPayment;
        // rippleButton is the btnContinue argument.
        this.rippleButton = btnContinue;
        this.thirdImageView = ivThird;
        this.fourthImageView = rbOtherPaySelected;
    }
}
