/*
 * Binds the cheque action layout's views to the action-buttons base class without binding any
 * data. A static id-to-slot table lets the library's mapBindings fill a 17-slot array, and the
 * second constructor passes those slots to the base in the base's parameter order. mDirtyFlags
 * only records whether a pass is pending, because executeBindings writes nothing to the views and
 * setVariable stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class ChequeActionBinding extends AbstractActionButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. For example, btnBounced
     * lands in slot 3 and becomes the first Button passed to the base constructor. No id maps to
     * slot 0; that slot reaches the base as a LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_msg, 1);
        sViewsWithIds.put(R.id.btnCleared, 2);
        sViewsWithIds.put(R.id.btnBounced, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
        sViewsWithIds.put(R.id.topView1, 5);
        sViewsWithIds.put(R.id.viewLine, 6);
        sViewsWithIds.put(R.id.routContentViewNew, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.txt_Balance_Amount, 9);
        sViewsWithIds.put(R.id.txt_Edit_Balance_Amount, 10);
        sViewsWithIds.put(R.id.edit_balance_amount, 11);
        sViewsWithIds.put(R.id.txt_new_cheque_reference_number, 12);
        sViewsWithIds.put(R.id.txt_Edit_new_cheque_reference_number, 13);
        sViewsWithIds.put(R.id.edit_new_cheque_reference_number, 14);
        sViewsWithIds.put(R.id.btn_submit_partial, 15);
        sViewsWithIds.put(R.id.btn_cancel_partial, 16);
    }

    // Fields
    public long mDirtyFlags = -1L;

    public ChequeActionBinding(DataBindingComponent bindingComponent, View view) {
        // The count of 17 is one more than the highest slot in sViewsWithIds, which is 16 for
        // btn_cancel_partial.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    public ChequeActionBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root, 0
                , (android.widget.Button) data[3]
                , (android.widget.Button) data[15]
                , (android.widget.Button) data[2]
                , (android.widget.Button) data[16]
                , (android.widget.Button) data[4]
                , (android.widget.EditText) data[11]
                , (android.widget.EditText) data[14]
                , (android.widget.LinearLayout) data[7]
                , (android.widget.LinearLayout) data[0]
                , (android.widget.RelativeLayout) data[5]
                , (android.widget.TextView) data[8]
                , (android.widget.TextView) data[9]
                , (android.widget.TextView) data[10]
                , (android.widget.TextView) data[13]
                , (android.widget.TextView) data[1]
                , (android.widget.TextView) data[12]
                , (android.view.View) data[6]
        );
        // Clears the binding marker tag left on the container during inflation, so the view's tag
        // is free for other use.
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is pending. The field starts at -1L, so the binding
            // counts as dirty even before this runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables or expressions, a pass has nothing to write and only clears the
            // pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and keeps none of them, so a caller setting data sees success
        // but no view changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so no change triggers a rebind.
        return false;
    }
}
