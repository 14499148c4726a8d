/*
 * Abstract data-binding base for a card layout with an icon, a title, a progress bar and a web
 * view. The constructor forwards the binding component, root and field count to ViewDataBinding
 * and keeps six of its view arguments as public final fields. The wrapper layout and separator
 * view are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.util.inflatelayout.LollipopFixedWebView;

public abstract class WebCardBase extends ViewDataBinding {
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final ProgressBar progressBar;
    public final RelativeLayout contentLayout;
    public final TextView titleView;
    public final LollipopFixedWebView webView;

    public WebCardBase(Object bindingComponent, View root, int localFieldCount
            , CardView cardView, AppCompatImageView iconView, LinearLayout wrapperLayout
            , ProgressBar progressBar, RelativeLayout contentLayout, TextView titleView
            , View separatorView, LollipopFixedWebView webView) {
        // Must run first, as Java requires, before the view fields below are assigned.
        super(bindingComponent, root, localFieldCount);

        this.cardView = cardView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.webView = webView;
    }
}
