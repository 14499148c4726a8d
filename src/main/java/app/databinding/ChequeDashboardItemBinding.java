/*
 * Binds the cheque dashboard row layout to a fixed set of view references and keeps one flag word
 * that records whether a rebind is pending. The view-only constructor builds a 31-slot array with
 * mapBindings, then passes every slot to the base binding's constructor in the order that
 * constructor expects. At the end of construction, invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings later clears the flags without touching any view, and
 * hasPendingBindings reports whether that has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import androidx.databinding.DataBindingComponent;

public class ChequeDashboardItemBinding extends ChequeDashboardItemBaseBinding {
    /**
     * Null because the layout includes no other bound layouts, so mapBindings creates no nested
     * bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the values run from 3 to 30 and must
     * stay below the 31 passed to mapBindings, since they index that array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.account_closed, 27);
        sViewsWithIds.put(R.id.image_activity_status, 29);
        sViewsWithIds.put(R.id.imageTick, 6);
        sViewsWithIds.put(R.id.ivProgress, 30);
        sViewsWithIds.put(R.id.layout_cheque_status_containr, 3);
        sViewsWithIds.put(R.id.layout_post_cheque_status_conatiner, 4);
        sViewsWithIds.put(R.id.llAmount, 9);
        sViewsWithIds.put(R.id.llChequeStatus, 24);
        sViewsWithIds.put(R.id.llClearanceDate, 20);
        sViewsWithIds.put(R.id.llDays, 13);
        sViewsWithIds.put(R.id.llDaysPast, 18);
        sViewsWithIds.put(R.id.llDaysWithDate, 12);
        sViewsWithIds.put(R.id.llDueDays, 15);
        sViewsWithIds.put(R.id.loutChequeStatus, 23);
        sViewsWithIds.put(R.id.no_pdf_report_generated, 28);
        sViewsWithIds.put(R.id.routMain, 5);
        sViewsWithIds.put(R.id.statusSwitch, 26);
        sViewsWithIds.put(R.id.tvAED, 11);
        sViewsWithIds.put(R.id.tvChequeCleareBouncedDate, 22);
        sViewsWithIds.put(R.id.tvChequeCleareBouncedDateTitle, 21);
        sViewsWithIds.put(R.id.tvClearanceStatus, 25);
        sViewsWithIds.put(R.id.tvDays, 16);
        sViewsWithIds.put(R.id.tvDaysPast, 19);
        sViewsWithIds.put(R.id.tvDueToday, 17);
        sViewsWithIds.put(R.id.txtAmount, 10);
        sViewsWithIds.put(R.id.txtDays, 14);
        sViewsWithIds.put(R.id.txtName, 7);
        sViewsWithIds.put(R.id.txtSName, 8);
    }

    public ChequeDashboardItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 0 to 2 have no entry in sViewsWithIds, so mapBindings fills them from the views'
        // binding tags rather than their ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public ChequeDashboardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed by position, so the base constructor's parameter order
        // decides which field receives which view. The leading 0 is the number of observed fields,
        // which agrees with onFieldChange never reacting.
        super(bindingComponent, root, 0
            , (TextView) bindings[27]
            , (ImageView) bindings[29]
            , (AppCompatImageView) bindings[6]
            , (ImageView) bindings[30]
            , (View) bindings[3]
            , (View) bindings[4]
            // rowOne is the clearance-date row (llClearanceDate) the adapter shows with a status,
            // and rowHeader the amount row (llAmount)
            , (LinearLayout) bindings[20]
            , (RelativeLayout) bindings[24]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[28]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (ToggleButton) bindings[26]
            , (TextView) bindings[11]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[25]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // views without an id, held by the base binding
        rowFiveLayout.setTag(null);
        rowSixLayout.setTag(null);
        footerLayout.setTag(null);
        // The preceding setTag(null) calls remove the tag strings that mapBindings matched on.
        // setRootTag then stores this binding on root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Clears every dirty bit under the lock and updates no view. After it returns,
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the word under the same lock the writers hold, so a value set on another thread is
        // seen. Any non-zero word counts as pending, whether 0x1, 0x2 or the all-ones start value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            // This sets 0x2, not the 0x1 used elsewhere. hasPendingBindings() only tests for non-zero, so either
            // value marks the binding pending, and the assignment drops any other bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Ignores its argument, so calling it changes neither the views nor mDirtyFlags.
     */
    @Override
    public void bindData(DashboardData data) {
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and returns true without storing the value or marking anything
        // dirty.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so no change notification ever triggers a rebind.
        return false;
    }
}
