/*
 * Binds the notification settings screen, which has no variables. mapBindings fills seven slots,
 * six from named ids plus the root at slot 0. The constructor passes six of them to
 * SettingsSwitchBaseBinding in its parameter order and keeps the root LinearLayout here. The flag
 * methods mark a rebind pending in the constructor and clear it when executeBindings runs, with no
 * view updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixmevex.app.R;

public class NotificationSettingsBinding extends SettingsSwitchBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * -1 until invalidateAll in the constructor sets it to 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root; it is not given to the base class.
     */
    public final LinearLayout mboundView0;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.loutNotification, 2);
        viewsWithIds.put(R.id.routPushNotification, 3);
        viewsWithIds.put(R.id.pushNotification, 4);
        viewsWithIds.put(R.id.clearanceReminder, 5);
        viewsWithIds.put(R.id.deleteNotification, 6);
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 and table entries 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public NotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Order passed is slots 5 and 6 (the two CommonTitleViewer rows) first, then 2, 4, 3 and
        // finally the toolbar at 1; slot 4 must be a Switch for the cast to succeed.
        super(bindingComponent, root, 0
                , (com.ixmevex.presentation.commontitleview.CommonTitleViewer) isnull[5]
                , (com.ixmevex.presentation.commontitleview.CommonTitleViewer) isnull[6]
                , (android.widget.LinearLayout) isnull[2]
                , (android.widget.Switch) isnull[4]
                , (android.widget.RelativeLayout) isnull[3]
                , (com.ixmevex.presentation.customviews.SettingsToolbarView) isnull[1]
                );
        this.mboundView0 = (LinearLayout) isnull[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, leaving only bit 0 pending until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
