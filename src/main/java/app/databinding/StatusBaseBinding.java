package app.databinding;

/**
 * Base for a status layout. It holds the first, third and fourth status images and layouts, plus
 * the status text.
 */
public abstract class StatusBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView firstStatusImage;

    public final android.widget.ImageView fourthStatusImage;

    public final android.widget.ImageView thirdStatusImage;

    public final android.widget.LinearLayout firstStatusLayout;

    public final android.widget.LinearLayout fourthStatusLayout;

    public final android.widget.LinearLayout thirdStatusLayout;

    public final android.widget.TextView statusText;

    /**
     * Subclasses must pass the views in this exact order: images, then layouts, then the remaining
     * views. Swapping two views of the same type compiles but binds the wrong view.
     */
    public StatusBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView firstStatusImage, android.widget.ImageView fourthStatusImage, android.widget.ImageView thirdStatusImage
            , android.widget.LinearLayout firstStatusLayout, android.widget.LinearLayout fourthStatusLayout, android.widget.LinearLayout thirdStatusLayout
            , android.widget.LinearLayout parentLayout, android.widget.RelativeLayout rlKnownFaster, android.widget.TextView statusText
            , android.view.View separatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstStatusImage = firstStatusImage;
        this.fourthStatusImage = fourthStatusImage;
        this.thirdStatusImage = thirdStatusImage;
        this.firstStatusLayout = firstStatusLayout;
        this.fourthStatusLayout = fourthStatusLayout;
        this.thirdStatusLayout = thirdStatusLayout;
        this.statusText = statusText;
    }
}
