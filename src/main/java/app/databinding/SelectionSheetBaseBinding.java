/*
 * Stores a selection sheet's views for subclasses. The constructor takes thirteen views and keeps
 * eleven of them under role names that differ from the parameter names. The assignments, not the
 * parameter names, decide which view each field refers to.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.MyNestedScrollView;

public abstract class SelectionSheetBaseBinding extends ViewDataBinding {

    public final RippleLayout btnCancel;
    public final RippleLayout btnSave;
    public final TextView btnApply;
    public final TextView btnClear;
    public final LinearLayout layoutDefaultActions;
    public final RippleLayout layoutDashboardActions;
    public final View dividerDefaultActions;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerSelection;
    public final TextView txtTitle;
    public final TextView txtDeleteInfo;

    public SelectionSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomView
        , RippleLayout rippleFirst
        , RippleLayout rippleSecond
        , RippleLayout rippleThird
        , RelativeLayout contentLayout
        , RecyclerView recyclerView
        , MyNestedScrollView scrollView
        , TextView actionTextOne
        , TextView actionTextTwo
        , TextView subtitleView
        , TextView titleView
        , TextView descriptionView
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The default actions (cancel, save) sit in bottomView; the dashboard actions (apply,
        // clear) are the two texts in rippleFirst, which is shown in their place.
        this.layoutDefaultActions = bottomView;
        // btnCancel takes the third ripple argument and btnSave takes the second.
        this.btnCancel = rippleThird;
        this.btnSave = rippleSecond;
        this.layoutDashboardActions = rippleFirst;
        // btnApply takes descriptionView, the twelfth argument, and btnClear takes actionTextOne,
        // the eighth.
        this.btnApply = descriptionView;
        this.btnClear = actionTextOne;
        // viewLine becomes the divider field.
        this.dividerDefaultActions = viewLine;
        this.contentLayout = contentLayout;
        this.recyclerSelection = recyclerView;
        this.txtTitle = titleView;
        // txtDeleteInfo is the subtitleView argument.
        this.txtDeleteInfo = subtitleView;
    }

}
