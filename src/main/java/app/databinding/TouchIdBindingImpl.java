/*
 * Maps the views of a layout with no data variables into a BottomActionBinding. Ten slots are
 * filled: slot 0 is the root and slots 1 to 9 come from the id table. The views are passed to the
 * superclass in its parameter order, and the root is kept here as rootLayout. The single dirty bit
 * set by invalidateAll is cleared by executeBindings without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class TouchIdBindingImpl extends BottomActionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids take slots 1 to 9, and slot 0 is the root, which gives the 10 slots requested from
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.routTouchId, 3);
        sViewsWithIds.put(R.id.imgTouch, 4);
        sViewsWithIds.put(R.id.txtTitleTouchId, 5);
        sViewsWithIds.put(R.id.txtDescTouchId, 6);
        sViewsWithIds.put(R.id.btnContinueTouch, 7);
        sViewsWithIds.put(R.id.txtContinueTouch, 8);
        sViewsWithIds.put(R.id.txtTouchNoThanks, 9);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public TouchIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TouchIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 comes first and slot 2 last, so the argument order follows the superclass
        // signature, not the slot numbers.
        super(bindingComponent, root, 0
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's mapping tag before setRootTag lets this binding be stored as the
        // root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind. Here it only marks a pass as
                // pending.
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
        // There is nothing to bind, so clearing the flag ends the pass that invalidateAll
        // scheduled.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns true, though no value is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
