/*
 * Concrete binding for that toolbar-and-list layout. The short constructor has mapBindings fill a
 * three-slot array from the id table, and the long one casts the slots into the superclass fields
 * and the root field before calling invalidateAll. After that, executeBindings only moves the
 * dirty flags from 0x1 to 0 and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import androidx.databinding.DataBindingComponent;

public class AboutBindingImpl extends AboutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root, so the toolbar lands in
        // bindings[1] and R.id.rvAbout in bindings[2].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvAbout, 2);
    }
    // views
    public final RelativeLayout rootLayout;

    public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SettingsToolbarView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's plain tag, then setRootTag stores this binding on the root under the
        // library's own tag key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field initializers run after super(...), so the constructor's invalidateAll() then lowers this to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The value stays true until executeBindings() clears mDirtyFlags, and both methods hold this instance's
        // lock.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Passing 0 as the local field count registers no observables, so no field change can
        // arrive and the answer is false.
        return false;
    }
}
