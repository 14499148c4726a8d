/*
 * Binds a selection sheet layout that takes no variables. The static id table puts twelve child
 * views in slots 1 to 12 of a 13-slot array, and slot 0 is the RelativeLayout root, passed on as
 * contentLayout. The constructor hands all thirteen to SelectionSheetBaseBinding in that class's
 * parameter order. The dirty flag only marks a pending rebind: invalidateAll() sets it and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.MyNestedScrollView;
import com.facebook.R;
import androidx.databinding.DataBindingComponent;

public class SelectionSheetBinding extends SelectionSheetBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only this id is read through the imported R class; the other eleven name their R class
        // in full.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.ixmevex.app.R.id.viewLine, 2);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtTitle, 3);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtSubTitle, 4);
        sViewsWithIds.put(com.ixmevex.app.R.id.rvSelectionData, 5);
        sViewsWithIds.put(com.ixmevex.app.R.id.bottomView, 6);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnScan, 7);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtCancel, 8);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnProceed, 9);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtUpdate, 10);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnSave, 11);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtSave, 12);
    }

    public SelectionSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SelectionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Through the base's assignments, slot 7 becomes btnCancel, slot 11 btnSave, slot 9 the
        // dashboard actions, slot 10 btnApply and slot 8 btnClear.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (RippleLayout) bindings[9]
            , (RippleLayout) bindings[11]
            , (RippleLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (MyNestedScrollView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (View) bindings[2]
            );
        // contentLayout is slot 0, the root, so this clears the root view's tag.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
