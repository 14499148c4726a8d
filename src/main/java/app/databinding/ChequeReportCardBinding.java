/*
 * Binds a layout rooted at a ScrollView that has no binding variables. A static id-to-slot table
 * lets ViewDataBinding.mapBindings collect the layout's views into a 50-slot array. The array
 * constructor casts most of them into the SpeedometerBaseBinding constructor and keeps the root
 * and two LinearLayouts itself. A single dirty flag, read and written under the instance lock,
 * tracks whether a binding pass is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.anastr.speedviewlib.TubeSpeedometer;
import androidx.databinding.DataBindingComponent;

/**
 * The superclass holds the views whose ids are mapped below. This class holds slots 0 to 2 and the
 * dirty-flag state.
 */
public class ChequeReportCardBinding extends SpeedometerBaseBinding {
    /**
     * Null tells mapBindings that the layout includes no other layouts, so it has no include
     * entries to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R is written fully qualified because this file does not import it. Slots 1 and 2 have no id
     * entry; the constructor reads them as contentLayout2 and footerLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each put pairs a view id with the index that view takes in the bindings array. Only the
        // pairs matter, not the order of the calls. If the same id were put twice, SparseIntArray
        // would keep the later slot.
        sViewsWithIds.put(com.ixmevex.app.R.id.btnChequeDetails, 38);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnChequeIssuerInsights, 42);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnCourtCases, 46);
        sViewsWithIds.put(com.ixmevex.app.R.id.disclaimerImageView, 34);
        sViewsWithIds.put(com.ixmevex.app.R.id.imageInfo, 7);
        sViewsWithIds.put(com.ixmevex.app.R.id.imageOption, 8);
        sViewsWithIds.put(com.ixmevex.app.R.id.imageStatusGraph, 9);
        sViewsWithIds.put(com.ixmevex.app.R.id.ivChequeDetails, 40);
        sViewsWithIds.put(com.ixmevex.app.R.id.ivChequeIssuerInsights, 44);
        sViewsWithIds.put(com.ixmevex.app.R.id.ivCourtCases, 48);
        sViewsWithIds.put(com.ixmevex.app.R.id.layout_cheque_status_containr, 3);
        sViewsWithIds.put(com.ixmevex.app.R.id.layout_post_cheque_status_conatiner, 4);
        sViewsWithIds.put(com.ixmevex.app.R.id.llCreditScorePromotion, 33);
        sViewsWithIds.put(com.ixmevex.app.R.id.llDueDate, 24);
        sViewsWithIds.put(com.ixmevex.app.R.id.llIcon, 6);
        sViewsWithIds.put(com.ixmevex.app.R.id.llIssuerName, 19);
        sViewsWithIds.put(com.ixmevex.app.R.id.llNavigating, 36);
        sViewsWithIds.put(com.ixmevex.app.R.id.llNotify, 5);
        sViewsWithIds.put(com.ixmevex.app.R.id.llStatus, 28);
        sViewsWithIds.put(com.ixmevex.app.R.id.llValue, 21);
        sViewsWithIds.put(com.ixmevex.app.R.id.pc1, 14);
        sViewsWithIds.put(com.ixmevex.app.R.id.pc2, 12);
        sViewsWithIds.put(com.ixmevex.app.R.id.pc3, 15);
        sViewsWithIds.put(com.ixmevex.app.R.id.pointerSpeedometer, 11);
        sViewsWithIds.put(com.ixmevex.app.R.id.rlPercentageView, 10);
        // Slot 30 is cast to ToggleButton in the constructor, so the view type in the layout and
        // the cast have to change together.
        sViewsWithIds.put(com.ixmevex.app.R.id.statusSwitch, 30);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvAED, 23);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvAccountClosed, 17);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvChequeDetails, 39);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvChequeIssuerInsights, 43);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvClearanceStatus, 29);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvCourtCases, 47);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvMessage, 18);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvPercentage, 13);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvStatus, 27);
        sViewsWithIds.put(com.ixmevex.app.R.id.tvToBounce, 16);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtAmount, 22);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtDesc, 31);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtDisclaimer, 35);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtDueDate, 25);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtIssuerName, 20);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLine, 26);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLineEight, 49);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLineSeven, 37);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLineSix, 45);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLineThree, 41);
        sViewsWithIds.put(com.ixmevex.app.R.id.vLineTwo, 32);
    }
    // views
    public final ScrollView rootScroll;
    /**
     * Assigned once, from slot 2. If mapBindings leaves that slot null, the setTag call in the
     * constructor throws NullPointerException.
     */
    public final LinearLayout footerLayout;
    /**
     * Assigned once, from slot 1, with the same null rule as footerLayout.
     */
    public final LinearLayout contentLayout2;

    /**
     * Entry point for a freshly inflated root: it builds the slot array and delegates to the
     * three-argument constructor.
     */
    public ChequeReportCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 50 covers slots 0 through 49. That is slot 0, the unmapped slots 1 and 2,
        // and the ids mapped to 3 through 49.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Accepts any array of at least 50 entries. A shorter one throws
     * ArrayIndexOutOfBoundsException at the first index past its end, and a view of the wrong type
     * throws ClassCastException at its cast.
     */
    public ChequeReportCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // slot 38 comes first and slot 7 comes fifth. Each cast must match the layout's view type
        // in that slot.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[42]
            , (LinearLayout) bindings[46]
            , (ImageView) bindings[34]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[40]
            , (ImageView) bindings[44]
            , (ImageView) bindings[48]
            , (View) bindings[3]
            , (View) bindings[4]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TubeSpeedometer) bindings[11]
            , (RelativeLayout) bindings[10]
            , (ToggleButton) bindings[30]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            , (TextView) bindings[39]
            , (TextView) bindings[43]
            , (TextView) bindings[29]
            , (TextView) bindings[47]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (TextView) bindings[27]
            , (TextView) bindings[16]
            , (TextView) bindings[22]
            , (TextView) bindings[31]
            , (TextView) bindings[35]
            , (TextView) bindings[25]
            , (TextView) bindings[20]
            , (View) bindings[26]
            , (View) bindings[49]
            , (View) bindings[37]
            , (View) bindings[45]
            , (View) bindings[41]
            , (View) bindings[32]
            );
        // Slot 0 holds the layout's root view, cast here to ScrollView.
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the tag the root carried for binding lookup, leaving the view's tag free for
        // other use.
        this.rootScroll.setTag(null);
        // Slots 1 and 2 are kept on this class rather than passed to the base. Their tags are
        // cleared the same way as the root's.
        this.contentLayout2 = (LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later. This runs
        // after every tag above has been cleared.
        setRootTag(root);
        // mDirtyFlags gets its all-ones initial value only after super(...) returns. Any hasPendingBindings() call
        // made during the base constructor therefore sees 0 and returns false. By this line it is
        // set to 0x1.
        invalidateAll();
    }
    /**
     * Runs when a pending pass executes. No view is written; the pass only resets the flag, so
     * hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        // Locks on this, like invalidateAll and hasPendingBindings, so a thread reading the flag
        // under the same lock sees the reset.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    /**
     * Trace: after construction the flag is 0x1, so this returns true. After executeBindings it is
     * 0, so it returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag read under the lock was 0.
        return false;
    }

    /**
     * Sets the one flag bit before requesting a rebind, so the pass that follows sees pending
     * work.
     */
    @Override

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. With a single flag bit, 0x1 is the whole dirty state.
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every variableId and ignores the value. Nothing is stored and the flag is
     * untouched, so no pass is scheduled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field change, so none of them marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
