/*
 * Binds a BankDetail to the row's bank name text view, with mDirtyFlags as the state shared by all
 * calls. The constructor maps the inflated views and marks everything dirty. setBankDetail, or
 * setVariable with id 1, stores a value and sets bit 0x1. executeBindings later takes and clears
 * the bits under the object's lock, then copies the bank name into the view when any bit in 0x3 is
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BankDetailBindingImpl extends BankDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to array slots 2 and 3. Slot 0 is the root, and slot 1, not listed, is the
     * bank name view found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.routParent, 2);
        sViewsWithIds.put(R.id.viewLineOne, 3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public BankDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root, the tagged text view and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BankDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // This clears the tags the layout used for mapping. setRootTag then stores this binding on
        // the root view so it can be looked up from that view.
        this.rootLayout.setTag(null);
        this.textBankName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-everything bit, so the first pass runs even while bankDetail
                // is still null, leaving the text null.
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
    public void setBankDetail(@Nullable com.ixmevex.data.api.models.brivevik.BankDetail BankDetail) {
        this.bankDetail = BankDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter running after this point sets its
            // bit again and gets another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixmevex.data.api.models.brivevik.BankDetail bankDetail = this.bankDetail;
        java.lang.String bankDetailBankName = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the text is
        // written. With flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bankDetail != null) {
                    // read bankDetail.bankName
                    bankDetailBankName = bankDetail.getBankName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textBankName, bankDetailBankName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankDetail
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the id of the variable bankDetail.
        if (1 == variableId) {
            // A value of another type passed with id 1 fails this cast. Other ids return false and
            // store nothing.
            setBankDetail((com.ixmevex.data.api.models.brivevik.BankDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
