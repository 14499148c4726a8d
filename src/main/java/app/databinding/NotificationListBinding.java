/*
 * Binds the notification list screen, which has no variables. The table gives eleven ids slots 1
 * to 11, and mapBindings fills a twelve-slot array. The constructor hands eleven of those views to
 * RecyclerBaseBinding and keeps the root FrameLayout itself as mboundView0. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.ixmevex.app.R;

public class NotificationListBinding extends RecyclerBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * All bits are set at first, then the constructor's invalidateAll replaces them with 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root; it is not passed to the base class.
     */
    public final FrameLayout mboundView0;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.routHearder, 1);
        viewsWithIds.put(R.id.routNotification, 2);
        viewsWithIds.put(R.id.badgeNotification, 3);
        viewsWithIds.put(R.id.ivNotificationDot, 4);
        viewsWithIds.put(R.id.cart_badge, 5);
        viewsWithIds.put(R.id.btnScanCheque, 6);
        viewsWithIds.put(R.id.viewLine, 7);
        viewsWithIds.put(R.id.routTitleNotification, 8);
        viewsWithIds.put(R.id.tvClearAll, 9);
        viewsWithIds.put(R.id.rvNotification, 10);
        viewsWithIds.put(R.id.tvNoNotification, 11);
    }

    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is slot 0 plus the eleven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    public NotificationListBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Arguments follow the base's parameter order, not slot order: slot 3 (badgeNotification)
        // is first and slot 6 (btnScanCheque) second, each cast to the type declared there.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) isnull[3]
                , (com.ixmevex.presentation.custom.RippleLayout) isnull[6]
                , (android.widget.TextView) isnull[5]
                , (android.widget.ImageView) isnull[4]
                , (android.widget.RelativeLayout) isnull[1]
                , (android.widget.RelativeLayout) isnull[2]
                , (android.widget.RelativeLayout) isnull[8]
                , (androidx.recyclerview.widget.RecyclerView) isnull[10]
                , (android.widget.TextView) isnull[9]
                , (android.widget.TextView) isnull[11]
                , (android.view.View) isnull[7]
                );
        this.mboundView0 = (FrameLayout) isnull[0];
        // Clears the root's layout tag before setRootTag associates this binding with it.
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
        // Returns true for any id, and nothing is stored.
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
