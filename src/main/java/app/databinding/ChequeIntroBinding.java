/*
 * Binds a cheque intro layout that takes no variables. The static table gives each of ten child
 * views a slot in an 11-slot array. The constructor hands those views to the base class, clears
 * the root's tag and attaches the binding to the root. The dirty flag only records that a rebind
 * is pending: invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ChequeIntroBinding extends ChequeIntroBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings(); slot 0 is not listed and
     * is read as the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGif, 1);
        sViewsWithIds.put(R.id.ivCheque, 2);
        sViewsWithIds.put(R.id.ivChequeWithMobile, 3);
        sViewsWithIds.put(R.id.ivChequeWithMobileEffect, 4);
        sViewsWithIds.put(R.id.ivTap, 5);
        sViewsWithIds.put(R.id.llTopItems, 6);
        sViewsWithIds.put(R.id.llTopView, 7);
        sViewsWithIds.put(R.id.tvMainTitleOne, 8);
        sViewsWithIds.put(R.id.tvMainTitleTwo, 9);
        sViewsWithIds.put(R.id.tvMainDesc, 10);
    }

    public ChequeIntroBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers the highest slot, 10, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ChequeIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Java runs the field initializer, which sets mDirtyFlags to -1, after super() and before
        // this body, so this call leaves the flag at 0x1.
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
            // No variable is read here, so a rebind only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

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
