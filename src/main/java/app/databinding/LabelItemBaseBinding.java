/*
 * Base for a label row. Of the five views the constructor takes, only the root container, the
 * label text and the divider are kept in public fields for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelItemBaseBinding extends ViewDataBinding {

    public final LinearLayout rootContainer;
    public final TextView labelText;
    public final View dividerView;

    /**
     * parentLayout and rootContainer are both LinearLayout, so swapping them in a call still
     * compiles.
     */
    public LabelItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout parentLayout
        , ImageView arrowImageView
        , LinearLayout rootContainer
        , TextView labelText
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootContainer = rootContainer;
        this.labelText = labelText;
        this.dividerView = dividerView;
    }
}
