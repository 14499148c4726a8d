/*
 * Maps the views of a layout that has no data variables into an IntroFourBinding. The constructor
 * fills an 18-slot array from the id table and hands all 18 views to the superclass. It then
 * clears the root's tag, tags the root with this binding and schedules one pass. executeBindings
 * only clears the dirty flag, because there is no data to copy.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class IntroFourBindingImpl extends IntroFourBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seventeen ids fill slots 1 to 17, and slot 0 is the root, so mapBindings is asked for 18
     * slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivGif, 1);
        sViewsWithIds.put(R.id.reltvBg, 2);
        sViewsWithIds.put(R.id.ivTap, 3);
        sViewsWithIds.put(R.id.imageStatusGraph, 4);
        sViewsWithIds.put(R.id.llIssuerName, 5);
        sViewsWithIds.put(R.id.txtIssuerName, 6);
        sViewsWithIds.put(R.id.llValue, 7);
        sViewsWithIds.put(R.id.txtAmount, 8);
        sViewsWithIds.put(R.id.tvAED, 9);
        sViewsWithIds.put(R.id.llDueDate, 10);
        sViewsWithIds.put(R.id.txtDueDate, 11);
        sViewsWithIds.put(R.id.rlSettingsBg, 12);
        sViewsWithIds.put(R.id.llTopItems, 13);
        sViewsWithIds.put(R.id.llTopView, 14);
        sViewsWithIds.put(R.id.tvMainTitleOne, 15);
        sViewsWithIds.put(R.id.tvMainTitleTwo, 16);
        sViewsWithIds.put(R.id.tvMainDesc, 17);
    }

    public IntroFourBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public IntroFourBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the superclass as a LinearLayout along with the rest, so this
        // class keeps no view field of its own. Casts follow the superclass's parameter order, not
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // layoutRoot is a superclass field. It must already be set by the super call for this line
        // to run without a NullPointerException.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. With no variables, setting it just marks one pass as
                // pending, which hasPendingBindings then reports.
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
            // Clearing the flag is the whole pass, since no view takes data from this binding.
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
        // No variables exist, yet every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
