/*
 * Concrete binding for the twelve-view layout with a LinearLayout root. mapBindings fills a
 * thirteen-slot array from the id table, and the second constructor casts the slots and hands them
 * to the superclass in its parameter order. invalidateAll then sets the dirty flag and requests a
 * rebind. hasPendingBindings reports the flag while it is nonzero, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import androidx.databinding.DataBindingComponent;

public class ChequeReportBindingImpl extends ChequeReportBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so R.id.llReportView takes slot 1 and R.id.tvDescription slot 12;
        // each number must match a bindings[] index in the constructor.
        sViewsWithIds.put(R.id.llReportView, 1);
        sViewsWithIds.put(R.id.routToolbar, 2);
        sViewsWithIds.put(R.id.ivLogo, 3);
        sViewsWithIds.put(R.id.layoutCancel, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.cvFrag, 6);
        sViewsWithIds.put(R.id.llFL, 7);
        sViewsWithIds.put(R.id.flChequeDetails, 8);
        sViewsWithIds.put(R.id.txtFooterNote, 9);
        sViewsWithIds.put(R.id.llEmptyView, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvDescription, 12);
    }
    // views
    public final LinearLayout rootLayout;

    public ChequeReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the root's slot plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ChequeReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots: bindings[5] (btnCancel) is first
        // and becomes cancelButton, while bindings[1] (llReportView) is eighth and becomes
        // reportView.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[5]
            , (CardView) bindings[6]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[3]
            , (RippleLayout) bindings[4]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        // This cast must match the root element of the layout, a LinearLayout here.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * All 64 bits are set when field initializers run after super(...). invalidateAll() at the end
     * of the constructor narrows this to the single bit 0x1, and executeBindings() clears it.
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
        // The value stays true from construction until executeBindings() clears mDirtyFlags under the same lock.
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
            // Clearing to 0 ends the pending state; no view is written.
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
        // With 0 local fields given to the superclass, no observable is tracked, so there is never
        // a change to report.
        return false;
    }
}
