/*
 * Data binding for the status summary layout with no bound expressions. It maps six view ids to
 * slots 1 to 6 and hands the views, together with the root at slot 0, to StatusSummaryBase. It
 * keeps one dirty flag, which invalidateAll() sets and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class StatusSummaryBinding extends StatusSummaryBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long dirtyFlags = -1;

    public StatusSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    static {

        sViewsWithIds.put(R.id.imageStatusGraph, 1);
        sViewsWithIds.put(R.id.llTopItems, 2);
        sViewsWithIds.put(R.id.llTopView, 3);
        sViewsWithIds.put(R.id.tvMainTitleOne, 4);
        sViewsWithIds.put(R.id.tvMainTitleTwo, 5);
        sViewsWithIds.put(R.id.tvMainDesc, 6);
    }

    public StatusSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed as llMainView, which the base stores as topItems. The other
        // views follow the base's parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);


        // topItems is the root view here, so this clears the root's binding tag.
        this.topItems.setTag(null);


        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * There is nothing to bind, so executeBindings() only clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with a single bit. Any nonzero value makes hasPendingBindings() return
            // true.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }
}
