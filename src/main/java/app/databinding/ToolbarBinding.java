/*
 * Binds a toolbar layout with back and cancel controls and no variables. Seven mapped slots, six
 * from the id table plus the Toolbar root at slot 0, go to ToolbarBaseBinding in its parameter
 * order. The remaining methods keep a single pending flag, which the constructor sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixmevex.app.R;

public class ToolbarBinding extends ToolbarBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.parentView, 1);
        viewsWithIds.put(R.id.layoutBack, 2);
        viewsWithIds.put(R.id.btnBack, 3);
        viewsWithIds.put(R.id.tvText, 4);
        viewsWithIds.put(R.id.layoutCancel, 5);
        viewsWithIds.put(R.id.btnCancel, 6);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the Toolbar root plus six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Slot order here is 3, 6, 2, 5, 0, 1, 4: the back and cancel images first, then their
        // RippleLayout wrappers, the root Toolbar, parentView and tvText.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) isnull[3]
                , (androidx.appcompat.widget.AppCompatImageView) isnull[6]
                , (com.ixmevex.presentation.custom.RippleLayout) isnull[2]
                , (com.ixmevex.presentation.custom.RippleLayout) isnull[5]
                , (androidx.appcompat.widget.Toolbar) isnull[0]
                , (android.widget.RelativeLayout) isnull[1]
                , (android.widget.TextView) isnull[4]
                );
        // toolbar is the base's field for slot 0, the root; its layout tag is cleared before
        // setRootTag.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 marks one pending pass, which executeBindings clears.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id counts as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
