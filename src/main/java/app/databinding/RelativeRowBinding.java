/*
 * Abstract base that stores thirteen of a row's nineteen constructor views in final fields: an
 * AppCompatImageView, an ImageView, a RelativeLayout and ten TextViews. A concrete binding
 * supplies them by position through the single constructor, and nothing in this class reads or
 * changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a row's views for subclasses. nameText and numberText differ from their parameter names, so
 * trace which view they hold through the assignments below.
 */
public abstract class RelativeRowBinding extends ViewDataBinding {
    /**
     * The only AppCompatImageView, taken from the first view argument.
     */
    @NonNull
    public final AppCompatImageView imageOption;

    @NonNull
    public final TextView txtHintIban;

    @NonNull
    public final TextView txtIban;

    @NonNull
    public final TextView txtReciever;

    /**
     * txtDueDate comes from the last argument and txtAmount from the one before it; both are
     * TextViews, so swapping them in a caller compiles and silently swaps the fields.
     */
    @NonNull
    public final TextView txtDueDate;

    @NonNull
    public final TextView txtScanDate;

    @NonNull
    public final ImageView imgScanCheque;

    /**
     * Comes from the third view argument; routOptView, the fourth and the only other
     * RelativeLayout, is not stored.
     */
    @NonNull
    public final RelativeLayout routChequeImage;

    @NonNull
    public final TextView txtChequeDetailsHeading;

    /**
     * Set from txtIssueName, the fifteenth view argument.
     */
    @NonNull
    public final TextView nameText;

    /**
     * Set from txtMICR, the fifth view argument, which sits between routOptView and txtScanDate.
     */
    @NonNull
    public final TextView numberText;

    @NonNull
    public final TextView txtHintReciever;

    @NonNull
    public final TextView txtAmount;


    /**
     * Fifteen TextViews run in a row, and only their position decides which field each lands in.
     * Of the seven txtHint labels, only txtHintIban and txtHintReciever are kept.
     */
    public RelativeRowBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.appcompat.widget.AppCompatImageView imageOption
        , @NonNull android.widget.ImageView imgScanCheque
        , @NonNull android.widget.RelativeLayout routChequeImage
        , @NonNull android.widget.RelativeLayout routOptView
        , @NonNull android.widget.TextView txtMICR
        , @NonNull android.widget.TextView txtScanDate
        , @NonNull android.widget.TextView txtChequeDetailsHeading
        , @NonNull android.widget.TextView txtHintAmount
        , @NonNull android.widget.TextView txtHintDueDate
        , @NonNull android.widget.TextView txtHintReciever
        , @NonNull android.widget.TextView txtHintIssueName
        , @NonNull android.widget.TextView txtHintMICR
        , @NonNull android.widget.TextView txtHintIban
        , @NonNull android.widget.TextView txtHintScanDate
        , @NonNull android.widget.TextView txtIssueName
        , @NonNull android.widget.TextView txtIban
        , @NonNull android.widget.TextView txtReciever
        , @NonNull android.widget.TextView txtAmount
        , @NonNull android.widget.TextView txtDueDate
    ) {
        // The stores run in a different order from the parameters; since each is an independent
        // final assignment, the order has no effect.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOption = imageOption;
        this.txtHintIban = txtHintIban;
        this.txtIban = txtIban;
        this.txtReciever = txtReciever;
        this.txtDueDate = txtDueDate;
        this.txtScanDate = txtScanDate;
        this.imgScanCheque = imgScanCheque;
        this.routChequeImage = routChequeImage;
        this.txtChequeDetailsHeading = txtChequeDetailsHeading;
        this.nameText = txtIssueName;
        this.numberText = txtMICR;
        this.txtHintReciever = txtHintReciever;
        this.txtAmount = txtAmount;
    }
}
