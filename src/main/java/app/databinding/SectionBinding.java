/*
 * Accepts nine views of a section layout but keeps none of them: the constructor only forwards the
 * binding component, root and local field count, so callers can reach the views only from the root
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SectionBinding extends ViewDataBinding {

    public SectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerView, LinearLayout contentView, LinearLayout footerView, RelativeLayout parentView, ImageView iconImage, TextView subtitle, TextView titleText, TextView viewAll, View viewDubbel) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
