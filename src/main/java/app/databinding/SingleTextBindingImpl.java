/*
 * Concrete binding for a layout made of one text view that is also its root, read from the single
 * slot mapBindings fills. The dirty-flag methods only track a requested pass, because nothing is
 * bound.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SingleTextBindingImpl extends SingleTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which takes slot 0 without an id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // labelText is the root view itself, so clearing its tag clears the root's.
        this.labelText.setTag(null);
        setRootTag(root);
        // Overwrites the -1 initial flags with 0x1 and requests the first pass, which
        // executeBindings() answers by clearing the flags.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings() report pending work.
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

    // non-zero while bindings are pending; -1 marks everything dirty
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
