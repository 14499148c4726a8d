/*
 * Maps a confirmation dialog layout, with negative, positive and single-positive ripple buttons,
 * onto fields without binding any data. mapBindings fills 12 slots. Slot 0, the FrameLayout, has
 * no id and is kept here as rootLayout, while slots 1 to 11 go to the ripple-buttons base class.
 * mDirtyFlags only records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class DialogConfirmBinding extends AbstractRippleButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids cover slots 1 to 11. For example, btnPositive in slot 8 is the second RippleLayout
     * argument passed to the base.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.routTextView, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.txtSubTitle, 4);
        sViewsWithIds.put(R.id.bottomView, 5);
        sViewsWithIds.put(R.id.btnNagetive, 6);
        sViewsWithIds.put(R.id.txtNo, 7);
        sViewsWithIds.put(R.id.btnPositive, 8);
        sViewsWithIds.put(R.id.txtYes, 9);
        sViewsWithIds.put(R.id.btnPositiveSingle, 10);
        sViewsWithIds.put(R.id.txtOk, 11);
    }

    // views
    public final FrameLayout rootLayout;
    // Fields
    public long mDirtyFlags = -1L;

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: the root plus the eleven ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    public DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) data[5]
                , (com.ixmevex.presentation.custom.RippleLayout) data[6]
                , (com.ixmevex.presentation.custom.RippleLayout) data[8]
                , (com.ixmevex.presentation.custom.RippleLayout) data[10]
                , (android.widget.RelativeLayout) data[2]
                , (android.widget.TextView) data[7]
                , (android.widget.TextView) data[11]
                , (android.widget.TextView) data[4]
                , (android.widget.TextView) data[3]
                , (android.widget.TextView) data[9]
                , (android.view.View) data[1]
        );
        this.rootLayout = (android.widget.FrameLayout) data[0];
        // rootLayout has no id and was found by its binding tag, which is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty so the first frame runs a pass, which here only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers true without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never ask for a rebind.
        return false;
    }
}
