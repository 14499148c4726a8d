/*
 * Concrete binding for a sixteen-view layout with a RelativeLayout root, built on
 * FragmentPaymentConfirmationBinding from another package. mapBindings fills a seventeen-slot
 * array using the id table, and the second constructor casts each slot to the type the superclass
 * constructor expects and passes the slots in its order. invalidateAll then marks the binding
 * dirty. executeBindings only clears the lock-guarded flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

import app.core.databinding.FragmentPaymentConfirmationBinding;
import com.ixmevex.presentation.custom.RippleLayout;
import androidx.databinding.DataBindingComponent;

public class PaymentConfirmBindingImpl extends FragmentPaymentConfirmationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids fill slots 1 to 16; R.id.btnConfirmPayment takes slot 14,
        // which is read back as the first superclass argument.
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.routTouchId, 3);
        sViewsWithIds.put(R.id.txtTitleConfirmedPayment, 4);
        sViewsWithIds.put(R.id.routPaymentDetail, 5);
        sViewsWithIds.put(R.id.txtTitlePurchaseReport, 6);
        sViewsWithIds.put(R.id.imageCart, 7);
        sViewsWithIds.put(R.id.txtBasePdfReport, 8);
        sViewsWithIds.put(R.id.txtBaseFareVal, 9);
        sViewsWithIds.put(R.id.txtVat, 10);
        sViewsWithIds.put(R.id.txtVatVal, 11);
        sViewsWithIds.put(R.id.viewLineOne, 12);
        sViewsWithIds.put(R.id.txtTotal, 13);
        sViewsWithIds.put(R.id.btnConfirmPayment, 14);
        sViewsWithIds.put(R.id.txtConfirmPayment, 15);
        sViewsWithIds.put(R.id.txtCancel, 16);
    }
    // views
    public final RelativeLayout rootLayout;

    public PaymentConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the root's slot plus the sixteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public PaymentConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: bindings[14] is cast to RippleLayout first,
        // three RelativeLayout and nine TextView slots follow, and bindings[2] and bindings[12] go
        // last as plain View.
        super(bindingComponent, root, 0
            , (RippleLayout) bindings[14]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[2]
            , (View) bindings[12]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field initializers run after super(...), so invalidateAll() in the constructor sees this all-ones value
     * and lowers it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks ViewDataBinding to schedule executeBindings, the only step that
        // clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value reads as true, and only executeBindings() returns it to 0. Every access to
        // mDirtyFlags holds this instance's lock.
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
        // Returns true for any id and value and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass got 0 local fields, so no observable is registered and this callback has
        // no change to report.
        return false;
    }
}
