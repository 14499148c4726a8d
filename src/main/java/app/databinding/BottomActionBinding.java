/*
 * Binds a bottom-action layout and keeps four of its text views as fields. The constructor
 * receives every view in the layout but stores only the four TextView arguments, in order, as
 * title, subtitle, button text and footer text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class BottomActionBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView buttonText;
    public final TextView footerText;

    public BottomActionBinding(Object object, View view, int n, RippleLayout rippleLayout, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(object, view, n);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.buttonText = textView3;
        this.footerText = textView4;
    }
}
