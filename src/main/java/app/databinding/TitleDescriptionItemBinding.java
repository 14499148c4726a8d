/*
 * Binds a two-text item layout, a title and a description, that holds no variables. mapBindings
 * fills a three-slot array, the two text views go to the superclass, and slot 0 becomes
 * rootLayout. A dirty flag guarded by the object's monitor tracks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class TitleDescriptionItemBinding extends TextPairBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvDescription, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set. invalidateAll at the end of the constructor leaves it at
     * 0x1, and only executeBindings() brings it to zero.
     */
    public long mDirtyFlags = -1;

    public TitleDescriptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TitleDescriptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvDescription (slot 2) is passed before tvTitle (slot 1), so the argument order is not
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // initialize views
        this.rootLayout = (android.widget.LinearLayout) bindings[0]; rootLayout.setTag(null);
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
        // With 0 local fields passed to the superclass, nothing observed can change, and returning
        // false requests no rebind.
        return false;
    }
}
