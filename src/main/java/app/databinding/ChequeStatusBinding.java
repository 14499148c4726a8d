/*
 * Connects the cheque status screen's views to a binding that carries no data. mapBindings fills a
 * 31-slot array from the id table and from binding tags. The constructor passes 28 of those slots
 * to the speedometer base class and keeps the scroll view and two linear layouts itself.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock,
 * only to track whether a pass is pending; no pass writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class ChequeStatusBinding extends AbstractSpeedometerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 3. Slots 0, 1 and 2 have no id here, so mapBindings can find those views only
     * through their binding tags. The id layout_cheque_status_containr fills slot 3, which is a
     * different view from layoutChequeStatus in slot 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_cheque_status_containr, 3);
        sViewsWithIds.put(R.id.layout_post_cheque_status_conatiner, 4);
        sViewsWithIds.put(R.id.imageOption, 5);
        sViewsWithIds.put(R.id.imageInfo, 6);
        sViewsWithIds.put(R.id.imageStatusGraph, 7);
        sViewsWithIds.put(R.id.rlPercentageView, 8);
        sViewsWithIds.put(R.id.pointerSpeedometer, 9);
        sViewsWithIds.put(R.id.tvPercentage, 10);
        sViewsWithIds.put(R.id.tvToBounce, 11);
        sViewsWithIds.put(R.id.tvAccountClosed, 12);
        sViewsWithIds.put(R.id.tvMessage, 13);
        sViewsWithIds.put(R.id.llIssuerName, 14);
        sViewsWithIds.put(R.id.txtIssuerName, 15);
        sViewsWithIds.put(R.id.llValue, 16);
        sViewsWithIds.put(R.id.txtAmount, 17);
        sViewsWithIds.put(R.id.tvAED, 18);
        sViewsWithIds.put(R.id.llDueDate, 19);
        sViewsWithIds.put(R.id.txtDueDate, 20);
        sViewsWithIds.put(R.id.vLine, 21);
        sViewsWithIds.put(R.id.tvStatus, 22);
        sViewsWithIds.put(R.id.llStatus, 23);
        sViewsWithIds.put(R.id.tvClearanceStatus, 24);
        sViewsWithIds.put(R.id.statusSwitch, 25);
        sViewsWithIds.put(R.id.txtDesc, 26);
        sViewsWithIds.put(R.id.vLineTwo, 27);
        sViewsWithIds.put(R.id.llCreditScorePromotion, 28);
        sViewsWithIds.put(R.id.disclaimerImageView, 29);
        sViewsWithIds.put(R.id.txtDisclaimer, 30);
    }

    // views
    public final android.widget.ScrollView scrollView;
    /**
     * This view (slot 1) and the one on the next line (slot 2) are located by binding tag, not by
     * id.
     */
    public final android.widget.LinearLayout layoutChequeStatus;
    public final android.widget.LinearLayout layoutPostChequeStatus;
    // Fields
    public long mDirtyFlags = -1L;

    public ChequeStatusBinding(DataBindingComponent bindingComponent, View view) {
        // The count of 31 covers slots 0 through 30; txtDisclaimer uses the top slot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    public ChequeStatusBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        // Arguments follow the base constructor's parameter order, not slot order. The disclaimer
        // image from slot 29 comes first, and the speedometer from slot 9 is the twelfth argument.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) data[29]
                , (androidx.appcompat.widget.AppCompatImageView) data[6]
                , (androidx.appcompat.widget.AppCompatImageView) data[5]
                , (android.widget.ImageView) data[7]
                , (android.view.View) data[3]
                , (android.view.View) data[4]
                , (android.widget.LinearLayout) data[28]
                , (android.widget.LinearLayout) data[19]
                , (android.widget.LinearLayout) data[14]
                , (android.widget.LinearLayout) data[23]
                , (android.widget.LinearLayout) data[16]
                , (com.github.anastr.speedviewlib.TubeSpeedometer) data[9]
                , (android.widget.RelativeLayout) data[8]
                , (android.widget.ToggleButton) data[25]
                , (android.widget.TextView) data[18]
                , (android.widget.TextView) data[12]
                , (android.widget.TextView) data[24]
                , (android.widget.TextView) data[13]
                , (android.widget.TextView) data[10]
                , (android.widget.TextView) data[22]
                , (android.widget.TextView) data[11]
                , (android.widget.TextView) data[17]
                , (android.widget.TextView) data[26]
                , (android.widget.TextView) data[30]
                , (android.widget.TextView) data[20]
                , (android.widget.TextView) data[15]
                , (android.view.View) data[21]
                , (android.view.View) data[27]
        );
        this.scrollView = (android.widget.ScrollView) data[0];
        // Each of the three views located by tag has its marker tag cleared once its reference is
        // stored.
        this.scrollView.setTag(null);
        this.layoutChequeStatus = (android.widget.LinearLayout) data[1];
        this.layoutChequeStatus.setTag(null);
        this.layoutPostChequeStatus = (android.widget.LinearLayout) data[2];
        this.layoutPostChequeStatus.setTag(null);
        setRootTag(root);
        // Runs after every view field above is assigned, then sets the pending flag and asks for a
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 stands for a full refresh; no other bit is stored by this class.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps the flag consistent between threads.
        // There are no views to update.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and any value, including null, without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library no rebind is needed; with a local field count of 0,
        // nothing is observed anyway.
        return false;
    }
}
