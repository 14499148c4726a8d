package app.databinding;

/**
 * Base for the get-score options sheet: the title and the three options (scan, upload, enter
 * manually), each a row with an arrow image.
 */
public abstract class ChequeOptionsBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageFirst;
    public final android.widget.ImageView imageSecond;
    public final android.widget.ImageView imageThird;
    public final android.widget.LinearLayout layoutFirst;
    public final android.widget.LinearLayout layoutSecond;
    public final android.widget.LinearLayout layoutThird;
    public final android.widget.TextView titleText;

    /**
     * Subclasses must pass the views in this exact order: images, then layouts, then the remaining
     * views. Swapping two views of the same type compiles but binds the wrong view.
     */
    public ChequeOptionsBaseBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , android.widget.ImageView firstStatusImage, android.widget.ImageView fourthStatusImage, android.widget.ImageView thirdStatusImage
            , android.widget.LinearLayout firstStatusLayout, android.widget.LinearLayout fourthStatusLayout, android.widget.LinearLayout thirdStatusLayout
            , android.widget.LinearLayout parentLayout, android.widget.RelativeLayout rlKnownFaster, android.widget.TextView statusText
            , android.view.View separatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The options run scan, upload, manual from top to bottom; the parameters come in the
        // alphabetical order of their ids (manual, scan, upload).
        this.imageFirst = fourthStatusImage;
        this.imageSecond = thirdStatusImage;
        this.imageThird = firstStatusImage;
        this.layoutFirst = fourthStatusLayout;
        this.layoutSecond = thirdStatusLayout;
        this.layoutThird = firstStatusLayout;
        this.titleText = statusText;
    }
}
