/*
 * Holds references to the views of a toolbar-and-list screen and tracks, in one flag word, whether
 * a rebind is pending. The view-only constructor maps the layout into a 7-slot array, with slots 1
 * to 6 placed by id and slot 0 found by its binding tag. Slots 1 to 6 go to
 * RecyclerToolbarBinding, and slot 0 is kept as rootLayout. invalidateAll sets the flag and
 * schedules a rebind, executeBindings clears it without updating views, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import androidx.databinding.DataBindingComponent;

public class CreditCardsBinding extends RecyclerToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomView, 4);
        sViewsWithIds.put(R.id.btnAddCard, 5);
        sViewsWithIds.put(R.id.rvCreditCards, 2);
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txtNoDataFound, 3);
        sViewsWithIds.put(R.id.viewLine, 6);
    }
    // views
    public final RelativeLayout rootLayout;

    public CreditCardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public CreditCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[2]
            , (SettingsToolbarView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[6]
            );
        // Slot 0 is the one index missing from sViewsWithIds, so it holds the view mapBindings
        // matched by tag. Its tag is cleared here because mapping no longer needs it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so the all-ones start value is
        // overwritten with 0x1. hasPendingBindings() then reports true until executeBindings() clears it.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, and the read happens under the same lock that
            // the writers take.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing resets the word to exactly 0x1, whatever bits it held
            // before.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the lock is never held while the rebind is
        // scheduled.
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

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
