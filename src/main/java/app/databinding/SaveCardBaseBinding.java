/*
 * Abstract binding for a saved-card row that keeps the card layout and title views and exposes a
 * mutable SaveCardData field.
 */
package app.databinding;

public abstract class SaveCardBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until it is assigned elsewhere.
     */
    public com.ixmevex.data.api.models.payment_method.SaveCardData mSaveCardData;

    public final android.widget.RelativeLayout cardLayout;

    public final android.widget.TextView cardTitle;

    public SaveCardBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView arrow, android.widget.RelativeLayout cardLayout, android.widget.TextView carId
            , android.widget.TextView cardNumber, android.widget.TextView cardTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.cardTitle = cardTitle;
    }
}
