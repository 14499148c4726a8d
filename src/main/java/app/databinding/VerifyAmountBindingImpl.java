/*
 * Concrete binding that maps nine slots with mapBindings, passes slots 1 to 8 to
 * VerifyAmountBinding and keeps only slot 0, the root, in its own rootLayout field. Nothing is
 * bound: invalidateAll() sets a dirty bit and requests a rebind, and executeBindings() just clears
 * it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class VerifyAmountBindingImpl extends VerifyAmountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are listed here, and slot 0 is left for the root, which is read into
        // rootLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.routContentView, 3);
        sViewsWithIds.put(R.id.txtTitleAddCard, 4);
        sViewsWithIds.put(R.id.lblAmount, 5);
        sViewsWithIds.put(R.id.edtAmount, 6);
        sViewsWithIds.put(R.id.viewLineTwo, 7);
        sViewsWithIds.put(R.id.btnProceed, 8);
    }
    /**
     * Kept here because VerifyAmountBinding stores none of its views.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    public VerifyAmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public VerifyAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must still match its parameter type, or the constructor throws
        // ClassCastException, even though the base stores none of these views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        // The root comes from slot 0 and must be assigned here, before its tag is cleared on the
        // next line.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 field initializer value with 0x1 and requests the first pass.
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
            mDirtyFlags = 0;
        }
    }

    // non-zero while bindings are pending; -1 marks everything dirty
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Accepts any variableId and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observed field exists, so nothing here triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
