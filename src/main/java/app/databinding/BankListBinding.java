/*
 * Binds a bank search list layout that holds no variables. A static id map tells
 * ViewDataBinding.mapBindings which array slot each view fills, and the constructor casts those
 * slots into the superclass's view arguments. A long of dirty flags, guarded by the object's
 * monitor, tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class BankListBinding extends SearchListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 come from this map, and slot 0 holds the FrameLayout the constructor casts
        // from bindings[0]. mapBindings is asked for seven slots to cover indexes 0 to 6.
        sViewsWithIds.put(R.id.extraSpace, 1);
        sViewsWithIds.put(R.id.routHearder, 2);
        sViewsWithIds.put(R.id.imageCancelSearch, 3);
        sViewsWithIds.put(R.id.edtSearchBank, 4);
        sViewsWithIds.put(R.id.routView, 5);
        sViewsWithIds.put(R.id.rvBankData, 6);
    }
    /**
     * All bits set at creation; any nonzero value means pending until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public BankListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BankListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the view ids, not slot order:
        // edtSearchBank (4), extraSpace (1), imageCancelSearch (3), the slot 0 FrameLayout,
        // routHearder (2), routView (5), rvBankData (6). If the view at any slot has another type,
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // initialize views
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }
}
