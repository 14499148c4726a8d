/*
 * Holds the views of a layout whose root slot is a Toolbar, alongside a RelativeLayout, two
 * RippleLayouts, two AppCompatImageViews and a TextView. The two-argument constructor has
 * mapBindings fill a seven-slot array from the id table in the static block. The three-argument
 * constructor then casts those slots into the base class's fields and tags the root with this
 * binding. No expressions are bound, so mDirtyFlags, guarded by this object's lock, is the only
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class BackCancelToolbarBinding extends BackCancelToolbarBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps each view id to its index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public BackCancelToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the six ids at indices 1 to 6 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    static {
    	sViewsWithIds.put(R.id.parentView, 1);
    	sViewsWithIds.put(R.id.layoutBack, 2);
    	sViewsWithIds.put(R.id.btnBack, 3);
    	sViewsWithIds.put(R.id.tvText, 4);
    	sViewsWithIds.put(R.id.layoutCancel, 5);
    	sViewsWithIds.put(R.id.btnCancel, 6);
    }

    public BackCancelToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 is the local field count, so no observables are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[2]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
        );
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                // Any nonzero value counts as pending, whether it is the initial -1 or the 1 set
                // by invalidateAll.
                return true;
            }
        }
        return false;
    }

    // Marks the binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Reports success for any id and any value, null included, while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
