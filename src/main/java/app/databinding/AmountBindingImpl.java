/*
 * Concrete binding for the amount layout. The two-argument constructor has mapBindings fill a
 * ten-slot view array from sViewsWithIds. The array constructor then casts each slot into
 * AmountBinding's parameters, so a slot number in the table and the index read there must agree.
 * No variable or observable is bound and executeBindings() writes no view; mDirtyFlags only
 * records that a pass was requested.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class AmountBindingImpl extends AmountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is not listed because the constructor reads it as rootLayout, and slots 1 to 9
        // follow the ids below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.facebook.R.id.scrollView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.lblAmount, 3);
        sViewsWithIds.put(R.id.txtAED, 4);
        sViewsWithIds.put(R.id.edtAmount, 5);
        sViewsWithIds.put(R.id.viewLineTwo, 6);
        sViewsWithIds.put(R.id.bottomView, 7);
        sViewsWithIds.put(R.id.btnProceed, 8);
        sViewsWithIds.put(R.id.btnVerify, 9);
    }

    public AmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one past the highest slot, 9, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public AmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (com.ixmevex.presentation.customviews.ToolbarView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            );
        // With the views mapped, the tag on the root layout is cleared, and setRootTag links this
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to -1 by this point, and
        // invalidateAll() replaces it with 0x2 and requests the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This uses bit 0x2 where the other simple bindings use 0x1. Neither hasPendingBindings() nor executeBindings() looks
            // at which bit is set, only whether any is.
            mDirtyFlags = 0x2L;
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

    /**
     * Stores nothing and reports every variableId as set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field is observed, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
