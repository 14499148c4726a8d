package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a row's views for subclasses. Field names differ from parameter names, so trace which view
 * a field holds through the assignments below.
 */
public abstract class RelativeRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backImageView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView titleText;


    /**
     * Fifteen TextViews run in a row, and only their position decides which field each lands in.
     * Of tvNameCreditCard through tvNameCreditCard10, only 1 to 6 are kept.
     */
    public RelativeRowBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageView backImgView
        , @NonNull android.widget.ImageView cardImageView
        , @NonNull android.widget.RelativeLayout detailsLayout
        , @NonNull android.widget.RelativeLayout doubleTextLayout
        , @NonNull android.widget.TextView tvCreditCardNumber
        , @NonNull android.widget.TextView tvCreditCardNumber1
        , @NonNull android.widget.TextView tvNameCreditCard1
        , @NonNull android.widget.TextView tvNameCreditCard
        , @NonNull android.widget.TextView tvNameCreditCard7
        , @NonNull android.widget.TextView tvNameCreditCard2
        , @NonNull android.widget.TextView tvNameCreditCard8
        , @NonNull android.widget.TextView tvNameCreditCard9
        , @NonNull android.widget.TextView tvNameCreditCard3
        , @NonNull android.widget.TextView tvNameCreditCard10
        , @NonNull android.widget.TextView tvNameCreditCard4
        , @NonNull android.widget.TextView tvNameCreditCard5
        , @NonNull android.widget.TextView tvNameCreditCard6
        , @NonNull android.widget.TextView txtTitle
        , @NonNull android.widget.TextView txtView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImageView = backImgView;
        // Amount, name, status and expiry come from tvNameCreditCard3, 4, 5 and 6. Subtitle and
        // date come from 1 and 2.
        this.amountText = tvNameCreditCard3;
        this.statusText = tvNameCreditCard5;
        this.expiryText = tvNameCreditCard6;
        this.descriptionText = txtView;
        this.typeText = tvCreditCardNumber1;
        this.logoImageView = cardImageView;
        // rootLayout is the detailsLayout argument, not doubleTextLayout.
        this.rootLayout = detailsLayout;
        this.subtitleText = tvNameCreditCard1;
        this.nameText = tvNameCreditCard4;
        this.numberText = tvCreditCardNumber;
        this.dateText = tvNameCreditCard2;
        this.titleText = txtTitle;
    }
}
