/*
 * Stores a recycler section's views for subclasses. Of the eleven constructor arguments, six are
 * kept in public final fields: a ripple layout, the header text, the icon, the recycler list and
 * two footer texts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.custom.RippleLayout;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public final RippleLayout rippleLayout;
    public final TextView headerText;
    public final ImageView iconView;
    public final RecyclerView recyclerList;
    public final TextView footerOne;
    public final TextView footerTwo;
    /**
     * Arguments are positional. headerText, footerOne and footerTwo share the TextView type, so a
     * swap among them compiles and points a field at the wrong view.
     */
    public RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout headerLayout
        , RippleLayout rippleLayout
        , TextView headerText
        , ImageView iconView
        , RelativeLayout containerLayout
        , RelativeLayout deletedLayout
        , RelativeLayout footerLayout
        , RecyclerView recyclerList
        , TextView footerOne
        , TextView footerTwo
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rippleLayout = rippleLayout;
        this.headerText = headerText;
        this.iconView = iconView;
        this.recyclerList = recyclerList;
        this.footerOne = footerOne;
        this.footerTwo = footerTwo;
    }
}
