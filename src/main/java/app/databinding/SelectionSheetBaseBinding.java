package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.MyNestedScrollView;

/**
 * Base for selection sheets; SelectionSheetBinding passes its root, slot 0, as contentLayout.
 */
public abstract class SelectionSheetBaseBinding extends ViewDataBinding {

    public final RippleLayout rippleFirst;
    public final RippleLayout rippleSecond;
    public final RippleLayout rippleThird;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView actionTextOne;
    public final TextView actionTextTwo;

    /**
     * Callers pass views by position. Five TextView parameters sit in a row, so swapping any two
     * still compiles and silently binds the wrong view.
     */
    public SelectionSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomView
        , RippleLayout rippleFirst
        , RippleLayout rippleSecond
        , RippleLayout rippleThird
        , RelativeLayout contentLayout
        , RecyclerView recyclerView
        , MyNestedScrollView scrollView
        , TextView actionTextOne //cancel
        , TextView actionTextTwo //save
        , TextView subtitleView
        , TextView titleView
        , TextView descriptionView
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rippleFirst = rippleFirst;
        this.rippleSecond = rippleSecond;
        this.rippleThird = rippleThird;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.actionTextOne = actionTextOne;
        this.actionTextTwo = actionTextTwo;
    }

}
