package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon, title and subtitle card. The subclass supplies the casts in parameter order.
 */
public abstract class ActionCardBase extends ViewDataBinding {

    public ActionCardBase(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView, LinearLayout contentLayout, TextView titleView
            , TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
    }
}
