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
            , android.widget.ImageView ivManualArrow, android.widget.ImageView ivScanArrow, android.widget.ImageView ivUploadArrow
            , android.widget.LinearLayout llEnterManually, android.widget.LinearLayout llScanCheque, android.widget.LinearLayout llUploadCheque
            , android.widget.LinearLayout routContentView, android.widget.RelativeLayout topView, android.widget.TextView tvTitle
            , android.view.View separatorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The options run scan, upload, manual from top to bottom; the parameters come in the
        // alphabetical order of their ids (manual, scan, upload).
        this.imageFirst = ivScanArrow;
        this.imageSecond = ivUploadArrow;
        this.imageThird = ivManualArrow;
        this.layoutFirst = llScanCheque;
        this.layoutSecond = llUploadCheque;
        this.layoutThird = llEnterManually;
        this.titleText = tvTitle;
    }
}
