/*
 * Concrete binding for the seventeen-view layout with a LinearLayout root. mapBindings fills an
 * eighteen-slot array from the id table, and the second constructor casts each slot to its view
 * type and passes the slots to the superclass in parameter order. invalidateAll then marks the
 * binding dirty. hasPendingBindings reports the lock-guarded mDirtyFlags while it is nonzero, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import androidx.databinding.DataBindingComponent;

public class ChequeDashboardBindingImpl extends ChequeDashboardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so ids run from 1 to 17; each number must match the
        // bindings[] index read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlScroll, 1);
        sViewsWithIds.put(R.id.loutWelcomeView, 2);
        sViewsWithIds.put(R.id.tvText, 3);
        sViewsWithIds.put(R.id.loutBottomCountView, 4);
        sViewsWithIds.put(R.id.loutChequeScenDetail, 5);
        sViewsWithIds.put(R.id.txtTotalScanCheques, 6);
        sViewsWithIds.put(R.id.txtTitleScanCheque, 7);
        sViewsWithIds.put(R.id.txtTimeChequeScanned, 8);
        sViewsWithIds.put(R.id.txtTotalDueCheque, 9);
        sViewsWithIds.put(R.id.txtTitleChequeDue, 10);
        sViewsWithIds.put(R.id.txtTimeChequeDue, 11);
        sViewsWithIds.put(R.id.routFilterView, 12);
        sViewsWithIds.put(R.id.txtRemove, 13);
        sViewsWithIds.put(R.id.txtClearAll, 14);
        sViewsWithIds.put(R.id.btnFilter, 15);
        sViewsWithIds.put(R.id.imageFilter, 16);
        sViewsWithIds.put(R.id.txtFilter, 17);
    }
    // views
    public final LinearLayout rootLayout;

    public ChequeDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is one slot for the root plus the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ChequeDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the superclass parameters: btnFilter sits in slot
        // 15 but is the first argument, and imageFilter in slot 16 is the second.
        super(bindingComponent, root, 0
            , (RippleLayout) bindings[15]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        // This cast must match the root element of the layout, which here is a LinearLayout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Set to all ones when fields initialize after super(...), before the constructor's invalidateAll()
     * replaces it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
                // This binding uses 0x2 where the others use 0x1. Both values are nonzero, so hasPendingBindings()
                // stays true until executeBindings() runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A true result requires only a nonzero value, and executeBindings() is the only method here that sets
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing to 0 ends the pending state; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got 0 local fields, so no observable is registered and this callback
        // never has a change to report.
        return false;
    }
}
