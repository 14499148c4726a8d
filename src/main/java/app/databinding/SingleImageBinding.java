/*
 * Binds a layout whose root is a single ImageView and which has no variables. mapBindings fills
 * one slot with the root. The constructor passes that view to ImageBaseBinding, clears its tag and
 * calls invalidateAll, and each bind pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SingleImageBinding extends ImageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root, which needs no id lookup.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1;

    public SingleImageBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public SingleImageBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 0 is the root view, and it is the ImageView handed to the base.
        super(dataBindingComponent, view, 0, (ImageView) objects[0]);
        imageView.setTag(null);
        setRootTag(view);
        // Sets bit 1, so hasPendingBindings stays true until the first pass runs.
        invalidateAll();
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
