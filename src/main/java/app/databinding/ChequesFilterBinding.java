/*
 * Binds the cheques filter sheet, with its search, indicator level, status, issued or received,
 * date range, amount range and sort options; it has no data-binding variables. The static id map
 * assigns sixty-nine ids to slots 1 to 69 of the seventy-slot array built by
 * ViewDataBinding.mapBindings, and slot 0 is passed as a FrameLayout. The constructor casts every
 * slot into the superclass's seventy view arguments. A long of dirty flags, kept under the
 * object's monitor, then drives hasPendingBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ChequesFilterBinding extends AbstractChequesFilterBinding  {

    /**
     * Passed to mapBindings as null, because this layout binds no included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // scrollView and title use ids from com.facebook.R rather than the app's R. The map keys
        // are plain ints, so the layout's views must carry those same id values to land in slots 1
        // and 4.
        sViewsWithIds.put(com.facebook.R.id.scrollView, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.routTitleFilter, 3);
        sViewsWithIds.put(com.facebook.R.id.title, 4);
        sViewsWithIds.put(R.id.txtClearAll, 5);
        sViewsWithIds.put(R.id.routSettingsDetail, 6);
        sViewsWithIds.put(R.id.routSearch, 7);
        sViewsWithIds.put(R.id.edtSearch, 8);
        sViewsWithIds.put(R.id.imageSearch, 9);
        sViewsWithIds.put(R.id.routIndicatorLevel, 10);
        sViewsWithIds.put(R.id.titleIndicator, 11);
        sViewsWithIds.put(R.id.droupDownInicatorLevel, 12);
        sViewsWithIds.put(R.id.routOptIndicatorLevel, 13);
        // The indicator-level choices take slots 14 to 18. The constructor passes them among the
        // TextViews by id name, not in this sequence.
        sViewsWithIds.put(R.id.txtAll, 14);
        sViewsWithIds.put(R.id.txtHigh, 15);
        sViewsWithIds.put(R.id.txtMedium, 16);
        sViewsWithIds.put(R.id.txtLow, 17);
        sViewsWithIds.put(R.id.txtUnGenerated, 18);
        // The cheque-status block takes slots 19 to 26. The constructor passes bindings[20] as an
        // ImageView, 19 and 22 as RelativeLayouts, and the rest as TextViews.
        sViewsWithIds.put(R.id.routChequesStatus, 19);
        sViewsWithIds.put(R.id.droupChequesStatus, 20);
        sViewsWithIds.put(R.id.titleStatus, 21);
        sViewsWithIds.put(R.id.routOptChequesStatus, 22);
        sViewsWithIds.put(R.id.txtCleared, 23);
        sViewsWithIds.put(R.id.txtBounced, 24);
        sViewsWithIds.put(R.id.txtPartiallyCleared, 25);
        sViewsWithIds.put(R.id.txtCancelled, 26);
        // The issued-or-received block takes slots 27 to 33. bindings[28] is passed as an
        // ImageView, 27 and 30 as RelativeLayouts, and 29 and 31 to 33 as TextViews.
        sViewsWithIds.put(R.id.routIssuedReceived, 27);
        sViewsWithIds.put(R.id.droupIssuedReceivedStatus, 28);
        sViewsWithIds.put(R.id.titleIssuedReceived, 29);
        sViewsWithIds.put(R.id.routIssuedReceivedStatus, 30);
        sViewsWithIds.put(R.id.txtAllIssuedReceived, 31);
        sViewsWithIds.put(R.id.txtChequesIssued, 32);
        sViewsWithIds.put(R.id.txtChequesReceived, 33);
        sViewsWithIds.put(R.id.routDate, 34);
        sViewsWithIds.put(R.id.titleDate, 35);
        sViewsWithIds.put(R.id.droupChequesDate, 36);
        sViewsWithIds.put(R.id.loutDate, 37);
        sViewsWithIds.put(R.id.routStartDate, 38);
        sViewsWithIds.put(R.id.txtStartDate, 39);
        sViewsWithIds.put(R.id.routEndDate, 40);
        sViewsWithIds.put(R.id.txtEndDate, 41);
        sViewsWithIds.put(R.id.routFilterAmout, 42);
        sViewsWithIds.put(R.id.titleAmount, 43);
        sViewsWithIds.put(R.id.droupChequesFilterAmount, 44);
        sViewsWithIds.put(R.id.loutFilterAmout, 45);
        // seekbarAmount at slot 46 is cast to the app's RangeSeekBar, so a view of another class
        // with this id in the layout would fail that cast.
        sViewsWithIds.put(R.id.seekbarAmount, 46);
        sViewsWithIds.put(R.id.txtMinAmount, 47);
        sViewsWithIds.put(R.id.txtMaxAmount, 48);
        sViewsWithIds.put(R.id.viewLineOne, 49);
        sViewsWithIds.put(R.id.txtTitleSortBy, 50);
        sViewsWithIds.put(R.id.routSortByDate, 51);
        sViewsWithIds.put(R.id.titleDueDate, 52);
        sViewsWithIds.put(R.id.droupChequesSortByDate, 53);
        sViewsWithIds.put(R.id.routOptSortbyDate, 54);
        sViewsWithIds.put(R.id.txtNearest, 55);
        sViewsWithIds.put(R.id.txtfarthest, 56);
        sViewsWithIds.put(R.id.routSortByAmount, 57);
        sViewsWithIds.put(R.id.txtSortByAmout, 58);
        sViewsWithIds.put(R.id.droupChequesSortByAmount, 59);
        // rgSortByAmt (60) and rgSortByIndicatorLevel (66) are the RadioGroups. Each is followed
        // by two RadioButtons, at 61 and 62 and at 67 and 68.
        sViewsWithIds.put(R.id.rgSortByAmt, 60);
        sViewsWithIds.put(R.id.rbAmtByHighLow, 61);
        sViewsWithIds.put(R.id.rbAmtLowHigh, 62);
        sViewsWithIds.put(R.id.routSortByIndicatorLevel, 63);
        sViewsWithIds.put(R.id.txtSortByIndicatorLevel, 64);
        sViewsWithIds.put(R.id.droupChequesSortByIndicatorLevel, 65);
        sViewsWithIds.put(R.id.rgSortByIndicatorLevel, 66);
        sViewsWithIds.put(R.id.rbILHighLow, 67);
        sViewsWithIds.put(R.id.rbIlLowHigh, 68);
        // txtApply takes the highest slot, 69, which is why mapBindings is asked for 70 slots.
        sViewsWithIds.put(R.id.txtApply, 69);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from the moment the object exists. Of
     * the methods here, only executeBindings() sets it to zero.
     */
    public long mDirtyFlags = -1;

    /**
     * Lets mapBindings fill a 70-slot array from root, then delegates to the constructor that
     * takes the array.
     */
    public ChequesFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    public ChequesFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the view ids, not slot order. The eight
        // droup image views come first (36, 44, 59, 53, 65, 20, 12, 28), then edtSearch (8),
        // imageSearch (9), loutDate (37), loutFilterAmout (45) and the slot 0 FrameLayout. After
        // these come the radio controls, the rout layouts, the scroll view, the seek bar, thirty
        // TextViews and the two viewLine Views (2, 49). Each of the seventy slots appears exactly
        // once, and a type mismatch at any index throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RadioButton) bindings[61]
            , (android.widget.RadioButton) bindings[62]
            , (android.widget.RadioButton) bindings[67]
            , (android.widget.RadioButton) bindings[68]
            , (android.widget.RadioGroup) bindings[60]
            , (android.widget.RadioGroup) bindings[66]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ixmevex.presentation.customscrollview.MyNestedScrollView) bindings[1]
            , (com.ixmevex.presentation.rangeseekbar.RangeSeekBar) bindings[46]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[56]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[49]
            );
        // initialize views
        this.main.setTag(null);
        // Runs after the views reach super and the root tag is cleared. invalidateAll comes last, so
        // the flags are set once every view field exists.
        setRootTag(root);
        // Until this line runs, mDirtyFlags still holds -1 from its initializer; afterwards it
        // holds 0x1.
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        // The long is read and written only under this object's monitor. Without it a 64-bit write
        // is not guaranteed atomic, and hasPendingBindings() could see half an update.
        synchronized (this) {
            // Clearing the flag is the whole of this method: no view property is written here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, whether the initial -1 or the 0x1 set by invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        // Sets a single bit rather than restoring -1. hasPendingBindings() treats both alike because it only tests
        // for nonzero.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so requestRebind() never runs while this method holds the
        // monitor.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers true for every variableId, whatever object arrives, and keeps no reference to
        // it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 as the local field count, so no local field is observed;
        // returning false asks ViewDataBinding for no rebind.
        return false;
    }
}
