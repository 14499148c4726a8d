/*
 * Binds a cheque details layout that has views but no variables. The public constructor lets
 * ViewDataBinding.mapBindings put the root in slot 0 and the nineteen id-tagged views in slots 1
 * to 19. The second constructor then casts each slot and hands the views to RelativeRowBinding in
 * that class's parameter order. After construction the dirty flag is 0x1 until executeBindings
 * clears it, and that pass writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ChequeDetailsPageBinding extends RelativeRowBinding {
    /**
     * Null means the layout has no included layouts for mapBindings to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Entries are listed by id, not by slot. Slots 1 through 19 each appear exactly once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imageOption, 3);
        sViewsWithIds.put(R.id.imgScanCheque, 5);
        sViewsWithIds.put(R.id.routChequeImage, 4);
        sViewsWithIds.put(R.id.routOptView, 1);
        sViewsWithIds.put(R.id.txtAmount, 9);
        sViewsWithIds.put(R.id.txtChequeDetailsHeading, 2);
        sViewsWithIds.put(R.id.txtDueDate, 11);
        sViewsWithIds.put(R.id.txtHintAmount, 8);
        sViewsWithIds.put(R.id.txtHintDueDate, 10);
        sViewsWithIds.put(R.id.txtHintIban, 14);
        sViewsWithIds.put(R.id.txtHintIssueName, 6);
        sViewsWithIds.put(R.id.txtHintMICR, 18);
        sViewsWithIds.put(R.id.txtHintReciever, 16);
        sViewsWithIds.put(R.id.txtHintScanDate, 12);
        sViewsWithIds.put(R.id.txtIban, 15);
        sViewsWithIds.put(R.id.txtIssueName, 7);
        sViewsWithIds.put(R.id.txtMICR, 19);
        sViewsWithIds.put(R.id.txtReciever, 17);
        sViewsWithIds.put(R.id.txtScanDate, 13);
    }
    // views
    public final RelativeLayout rootLayout2;

    public ChequeDetailsPageBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 20 covers slot 0 plus slots 1 through 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ChequeDetailsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to AppCompatImageView, while slot 5 is cast to plain ImageView. Whatever
        // the layout places in each slot must be of that type, or this cast throws.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            );
        // Slot 0 is the root, which has no entry in sViewsWithIds. Its tag is cleared like the
        // other tagged views before setRootTag runs.
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // This is the last step, so every view field is already assigned when invalidateAll() runs.
        invalidateAll();
    }
    /**
     * There are no variables or observed fields, so there is nothing to read or write. This pass
     * only clears mDirtyFlags, under the same lock that hasPendingBindings and invalidateAll use.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    /**
     * Example: right after construction mDirtyFlags is 0x1, so this returns true. Once
     * executeBindings has run it returns false, until invalidateAll sets the bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs. The field starts with all bits set, and the constructor's call
     * replaces that with 0x1, the only bit this class uses.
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

    /**
     * Returns true for any variableId and stores nothing, so a caller cannot tell from the result
     * whether the layout declares that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so no field change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
