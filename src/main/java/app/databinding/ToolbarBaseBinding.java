/*
 * Base for a toolbar layout. It takes seven views, keeps only the Toolbar in a public field, and
 * passes the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    /**
     * Each view is chosen by position. The two AppCompatImageViews and the two RippleLayouts must
     * each keep their order, since a swap would still compile.
     */
    public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backArrowIv
        , AppCompatImageView closeIconIv
        , RippleLayout backArrowLayout
        , RippleLayout closeIconLayout
        , Toolbar toolbar
        , RelativeLayout topLayout
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
