/*
 * Binds the dashboard layout, rooted in a RelativeLayout, to the eighteen views that
 * DashboardBinding's constructor takes. The two-argument constructor maps the tree into 19 slots
 * with the id table. The three-argument one casts slots 1 to 18 to their widget types, including
 * RippleLayout, RasterImageViewer and RecyclerView, then sets the root tag and calls
 * invalidateAll. invalidateAll, hasPendingBindings and executeBindings share the dirty flag under
 * this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;

import belvira.controls.RasterImageViewer;

public class DashboardBindingImpl extends DashboardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.routParentView, 1);
        sViewsWithIds.put(R.id.routWelcomeView, 2);
        sViewsWithIds.put(R.id.routHearder, 3);
        sViewsWithIds.put(R.id.ivLogo, 4);
        sViewsWithIds.put(R.id.btnSetting, 5);
        sViewsWithIds.put(R.id.imageSetting, 6);
        sViewsWithIds.put(R.id.tvDate, 7);
        // Worked path: rvDashActivity maps to 8, and bindings[8] is cast to RecyclerView as the
        // fifteenth constructor argument, so changing an index means changing the matching cast
        // and position too.
        sViewsWithIds.put(R.id.rvDashActivity, 8);
        sViewsWithIds.put(R.id.imageviewer, 9);
        sViewsWithIds.put(R.id.lountNodata, 10);
        sViewsWithIds.put(R.id.image_no_data, 11);
        sViewsWithIds.put(R.id.bottomView, 12);
        sViewsWithIds.put(R.id.routNotification, 13);
        sViewsWithIds.put(R.id.badgeNotification, 14);
        sViewsWithIds.put(R.id.ivNotificationDot, 15);
        sViewsWithIds.put(R.id.txtNotificationCount, 16);
        sViewsWithIds.put(R.id.routScanCheque, 17);
        sViewsWithIds.put(R.id.viewLine, 18);
    }

    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1L;

    public DashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 covers indexes 1 to 18 plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Writes no view data; clearing the flag is its only effect, so hasPendingBindings reports
     * false afterwards.
     */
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

    public DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 18, viewLine, is cast to plain View and so accepts any widget; the narrower casts
        // throw ClassCastException if the view found is not of that type or a subclass.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[14]
            , (RelativeLayout) bindings[12]
            , (RippleLayout) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (RasterImageViewer) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (View) bindings[18]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call the flag is 1 and a rebind is requested, so hasPendingBindings stays
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 there are no observed fields, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
