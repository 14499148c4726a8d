/*
 * Exposes every view of the payment-methods screen through PaymentMethodsBaseBinding and keeps one
 * flag word recording whether a rebind is pending. Construction maps the layout into a 37-slot
 * array. Slots 1 to 36 are placed by id from sViewsWithIds, and slot 0 is found by its binding
 * tag. Slots 1 to 36 go to the base constructor, and slot 0 becomes rootLayout. After setRootTag
 * links the binding to its root, invalidateAll marks it dirty. executeBindings later clears the
 * flag without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import androidx.databinding.DataBindingComponent;

public class PaymentMethodsBinding extends PaymentMethodsBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots are numbered 1 to 36 in declaration order, and each value indexes the array from
     * mapBindings. A further view would need slot 37 and a matching increase of the 37 passed to
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.parentView, 2);
        sViewsWithIds.put(R.id.llOtherPaymentMethod, 3);
        sViewsWithIds.put(R.id.ivOtherPaymentLogo, 4);
        sViewsWithIds.put(R.id.tvDefaultOtherPayment, 5);
        sViewsWithIds.put(R.id.ivThreeDotsOtherPayment, 6);
        sViewsWithIds.put(R.id.llIxdaNia, 7);
        sViewsWithIds.put(R.id.ivIxdaNiaLogo, 8);
        sViewsWithIds.put(R.id.tvIxdaNia, 9);
        sViewsWithIds.put(R.id.tvIxdaNiaDefault, 10);
        sViewsWithIds.put(R.id.tvCardIsDefault, 11);
        sViewsWithIds.put(R.id.ivThreeDotsIxdaNia, 12);
        sViewsWithIds.put(R.id.cvOtherPaymentOption, 13);
        sViewsWithIds.put(R.id.llOtherPaymentM, 14);
        sViewsWithIds.put(R.id.tv_payment_mode, 15);
        sViewsWithIds.put(R.id.rbOtherPaySelected, 16);
        sViewsWithIds.put(R.id.rbOtherPayUnselectedDef, 17);
        sViewsWithIds.put(R.id.tv_payment_items, 18);
        sViewsWithIds.put(R.id.ivotherpayImage, 19);
        sViewsWithIds.put(R.id.rlDefaultViewOtherPay, 20);
        sViewsWithIds.put(R.id.ivDefOtherPaymentssss, 21);
        sViewsWithIds.put(R.id.tvDefaultOtherPaymentSet, 22);
        sViewsWithIds.put(R.id.cvNewIxdaNia, 23);
        sViewsWithIds.put(R.id.llEdhiram, 24);
        sViewsWithIds.put(R.id.tv_payment_mode_Edhiram, 25);
        sViewsWithIds.put(R.id.rbIxdaniaSelected, 26);
        sViewsWithIds.put(R.id.rbIxdaniaUnselectedDef, 27);
        sViewsWithIds.put(R.id.tv_payment_items_Edhiram, 28);
        sViewsWithIds.put(R.id.ivNewIxdaNiaLogo, 29);
        sViewsWithIds.put(R.id.rlDefaultViewEdhiram, 30);
        sViewsWithIds.put(R.id.ivDefOtherPaymentEdhiram, 31);
        sViewsWithIds.put(R.id.textviewed, 32);
        sViewsWithIds.put(R.id.bottomView, 33);
        sViewsWithIds.put(R.id.rlPayment, 34);
        sViewsWithIds.put(R.id.btnC, 35);
        sViewsWithIds.put(R.id.viewLine, 36);
    }
    // views
    public final LinearLayout rootLayout;

    public PaymentMethodsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 37-slot array. A slot whose view is not found keeps the array's
        // default null, which the casts in the next constructor pass through unchanged.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    public PaymentMethodsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot numbers. For
        // example, slot 33 (bottomView) comes first and slot 1 (the toolbar) falls near the end.
        // Two swapped entries of the same view type would still compile but wire the wrong view.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[33]
            , (TextView) bindings[35]
            , (CardView) bindings[23]
            , (CardView) bindings[13]
            , (ImageView) bindings[31]
            , (ImageView) bindings[21]
            , (ImageView) bindings[8]
            , (ImageView) bindings[29]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (RelativeLayout) bindings[30]
            , (RelativeLayout) bindings[20]
            , (RippleLayout) bindings[34]
            , (TextView) bindings[32]
            , (SettingsToolbarView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[22]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[18]
            , (TextView) bindings[28]
            , (TextView) bindings[15]
            , (TextView) bindings[25]
            , (View) bindings[36]
            );
        // Slot 0 is absent from sViewsWithIds, so it is the view matched by its binding tag. The
        // cast requires that view to be a LinearLayout or a subclass of it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root's tag so it can be looked up from the view. The binding tags
        // used during mapping have already been cleared by this point.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Only the flag is reset here; no view is written. hasPendingBindings stays false
                // until the next invalidateAll.
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Tests only for non-zero, so the all-ones start value and 0x1 both report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This assigns 0x1 rather than OR-ing it in, so any other bits already set are dropped. requestRebind() is
     * called only after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id but keeps no reference to the value and sets no dirty
        // bit.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false and a change never schedules
        // a rebind.
        return false;
    }
}
