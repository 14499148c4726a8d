/*
 * Binds the account settings layout to the fields of AccountSettingsBinding. The two-argument
 * constructor walks the inflated tree with the id table into a 13-slot array and hands it to the
 * three-argument constructor, which casts each slot and passes it up. A dirty flag, guarded by
 * this object's lock, is shared by invalidateAll, hasPendingBindings and executeBindings.
 * Construction ends with invalidateAll, and the rebind it schedules runs executeBindings, which
 * only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.facebook.R;

public class AccountSettingsBindingImpl extends AccountSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.ixmevex.app.R.id.toolbar, 2);
        sViewsWithIds.put(com.ixmevex.app.R.id.routMain, 3);
        sViewsWithIds.put(com.ixmevex.app.R.id.routTitle, 4);
        sViewsWithIds.put(com.ixmevex.app.R.id.imgAccountSetting, 5);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtTitleAccountSetting, 6);
        sViewsWithIds.put(com.ixmevex.app.R.id.routNotification, 7);
        sViewsWithIds.put(com.ixmevex.app.R.id.routPaymentMethod, 8);
        sViewsWithIds.put(com.ixmevex.app.R.id.llPaymentFree, 9);
        // Each index must match the slot the constructor casts: llDashboardView maps to 10,
        // bindings[10] is cast to LinearLayout and passed second, and the value ends up in
        // dashboardLayout.
        sViewsWithIds.put(com.ixmevex.app.R.id.llDashboardView, 10);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvSorting, 11);
        sViewsWithIds.put(com.ixmevex.app.R.id.routLoginSettings, 12);
    }

    public final RelativeLayout rootLayout;
    /**
     * All bits start set, but the constructor's invalidateAll replaces the value with 1 before
     * construction ends.
     */
    public long dirtyFlags = -1L;

    public AccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the highest mapped index, 12, plus one slot for the root at index 0; a view id
        // missing from the tree leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public AccountSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (CommonTitleViewer) bindings[12]
            , (LinearLayout) bindings[3]
            , (CommonTitleViewer) bindings[7]
            , (CommonTitleViewer) bindings[8]
            , (RelativeLayout) bindings[4]
            , (ScrollView) bindings[1]
            , (SettingsToolbarView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            );
        // Reads slot 0 as the root; a null slot here throws when setTag is called.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores nothing; every variableId and value is answered with true.
     */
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
