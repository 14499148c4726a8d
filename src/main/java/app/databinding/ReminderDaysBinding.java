/*
 * Binds a reminder-days screen that takes no variables. The static table gives nine child views
 * slots 1 to 9 in a 10-slot array. The constructor passes them to ReminderBaseBinding in that
 * class's order and keeps slot 0 as the LinearLayout root. The dirty flag marks only that a rebind
 * is pending, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.google.android.material.textfield.TextInputEditText;
import androidx.databinding.DataBindingComponent;

public class ReminderDaysBinding extends ReminderBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvTwoDays, 2);
        sViewsWithIds.put(R.id.tvFourDays, 3);
        sViewsWithIds.put(R.id.tvSixDays, 4);
        sViewsWithIds.put(R.id.tvEightDays, 5);
        sViewsWithIds.put(R.id.tvTenDays, 6);
        sViewsWithIds.put(R.id.edtDays, 7);
        sViewsWithIds.put(R.id.tvSave, 8);
        sViewsWithIds.put(R.id.tvDoNotMore, 9);
    }
    // views
    public final LinearLayout mRootLayout;

    public ReminderDaysBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ReminderDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows ReminderBaseBinding's parameters: the edit field (slot 7) and the
        // toolbar (slot 1) come first. Then come seven TextViews in slots 9, 5, 3, 8, 4, 6 and 2.
        // A swap among those TextViews still compiles, so their order must match the base.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[7]
            , (SettingsToolbarView) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Records this binding on the root view so that the binding can later be found from that
        // view.
        setRootTag(root);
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
    // dirty flag
    public long mDirtyFlags = -1L;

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
