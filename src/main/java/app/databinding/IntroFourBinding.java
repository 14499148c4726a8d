/*
 * Receives eighteen views grouped by type: three ImageViews, six LinearLayouts, two
 * RelativeLayouts and seven TextViews. It discards twelve of them after the ViewDataBinding
 * constructor runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that keeps six views, all chosen by parameter position.
 */
public abstract class IntroFourBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout firstOptionLayout;
    public final LinearLayout layoutRoot;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;

    /**
     * Within each type group, position alone decides the field. A view moved inside its group
     * lands in the wrong field with no compile error.
     */
    public IntroFourBinding(Object object, View view, int n, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(object, view, n);
        // The second ImageView, the fourth LinearLayout, the root (the sixth) and textView2 to
        // textView4 are kept.
        this.imageView = imageView2;
        this.firstOptionLayout = linearLayout4;
        this.layoutRoot = linearLayout6;
        this.titleView = textView2;
        this.subtitleView = textView3;
        // textView, textView5, textView6 and textView7 are accepted but never stored.
        this.descriptionView = textView4;
    }
}
