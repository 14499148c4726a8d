/*
 * Base binding for a card list item that takes eight views from a subclass and stores six of them
 * under generic names, leaving out ivLogo and layoutContainer.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final android.widget.ImageView logoImage;
    public final android.widget.LinearLayout detailsLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView statusText;
    public CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnChequeDetails
        , android.widget.ImageView ivChequeDetails
        , android.widget.ImageView ivLogo
        , android.widget.LinearLayout layoutChequeDetails
        , android.widget.LinearLayout layoutContainer
        , android.widget.TextView tvChequeDetails
        , android.widget.TextView txtAccountNumberDummy
        , android.widget.TextView tvDate
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled from differently named parameters: for example, logoImage gets the
        // view passed as ivChequeDetails and statusText the one passed as tvDate. Callers must
        // therefore pass views in parameter order, not by field name.
        this.actionButton = btnChequeDetails;
        this.logoImage = ivChequeDetails;
        this.detailsLayout = layoutChequeDetails;
        this.titleText = tvChequeDetails;
        this.subtitleText = txtAccountNumberDummy;
        this.statusText = tvDate;
    }
}
