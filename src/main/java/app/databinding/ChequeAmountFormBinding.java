/*
 * Keeps the amount and receiver-name inputs of a cheque form in step with a BriveVik in both
 * directions. The constructors locate the views with mapBindings, pass them to ChequeFormBase and
 * call invalidateAll(), which sets the full-rebind bit and schedules executeBindings().
 * setBriveVik stores the detail, sets bit 0 and requests a rebind. executeBindings() then takes
 * and clears the flags under the lock, copies the detail's values into the inputs and, on a full
 * rebind, attaches the two text listeners that write edits back. Each of these methods reads or
 * changes dirtyFlags inside a block synchronized on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Two-way binding between a BriveVik and two inputs. Amount text is kept in the detail as a
 * string through getStrAmount/setStrAmount, and the receiver name goes into edtReceiverName.
 */
public class ChequeAmountFormBinding extends ChequeFormBase {

    /**
     * Null, so mapBindings handles no included layouts for this binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array, the layout's root view.
     */
    public final RelativeLayout rootLayout;

    // bit 0: briveVik changed, bit 1: full rebind (also attaches the text listeners)
    public long dirtyFlags = -1;


    public ChequeAmountFormBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is one more than the highest slot used, 30 (spBankList).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        // Maps each id-only view to its slot. Slots 0 to 2 are absent because they hold the root
        // and the two bound inputs, which mapBindings finds through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentView, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ll_headerView, 5);
        sViewsWithIds.put(R.id.txt_step2, 6);
        sViewsWithIds.put(R.id.viewLineTop, 7);
        sViewsWithIds.put(com.facebook.R.id.scrollView, 8);
        sViewsWithIds.put(R.id.reltvFields, 9);
        sViewsWithIds.put(R.id.lblDate, 10);
        sViewsWithIds.put(R.id.edtDate, 11);
        sViewsWithIds.put(R.id.viewLineThree, 12);
        sViewsWithIds.put(R.id.lblAmount, 13);
        sViewsWithIds.put(R.id.txtAED, 14);
        sViewsWithIds.put(R.id.viewLineTwo, 15);
        sViewsWithIds.put(R.id.txtInputLoutNameQue, 16);
        sViewsWithIds.put(R.id.viewLineEight, 17);
        sViewsWithIds.put(R.id.radioGroup, 18);
        sViewsWithIds.put(R.id.rbIssuer, 19);
        sViewsWithIds.put(R.id.txtReceiver, 20);
        sViewsWithIds.put(R.id.chkTickTermCondition, 21);
        sViewsWithIds.put(R.id.bottomView, 22);
        sViewsWithIds.put(R.id.btnSaveScan, 23);
        sViewsWithIds.put(R.id.txtSaveScan, 24);
        sViewsWithIds.put(R.id.btnProceed, 25);
        sViewsWithIds.put(R.id.txtProceed, 26);
        sViewsWithIds.put(R.id.edtIBAN, 27);
        sViewsWithIds.put(R.id.edtIssuerName, 28);
        sViewsWithIds.put(R.id.edtMICR, 29);
        sViewsWithIds.put(R.id.spBankList, 30);
    }

    /**
     * Each slot is cast and passed in ChequeFormBase's parameter order, so the position in this
     * argument list, not the slot number, decides which field a view lands in. Local field count 0
     * means no observable fields are tracked.
     */
    public ChequeAmountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[22],
                (RippleLayout) bindings[25],
                (RippleLayout) bindings[23],
                (CheckBox) bindings[21],
                (EditText) bindings[1],
                (EditText) bindings[11],
                (EditText) bindings[27],
                (EditText) bindings[28],
                (EditText) bindings[29],
                (TextInputEditText) bindings[2]
                , (TextView) bindings[13],
                (TextView) bindings[10],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[3],
                (RadioGroup) bindings[18],
                (RadioButton) bindings[19],
                (LinearLayout) bindings[9],
                (BounceScrollView) bindings[8],
                (Spinner) bindings[30],
                (ToolbarView) bindings[4],
                (TextView) bindings[14],
                (TextInputLayout) bindings[16],
                (TextView) bindings[26],
                (RadioButton) bindings[20],
                (TextView) bindings[24],
                (TextView) bindings[6],
                (View) bindings[17],
                (View) bindings[12],
                (View) bindings[7],
                (View) bindings[15]);

        // Clears the binding tags that mapBindings used to find the two bound inputs and the root.
        this.edtAmount.setTag(null);
        this.edtReceiverName.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        java.lang.String stringStrAmount = null;
        java.lang.String stringReceiverName = null;

        // The flags are copied and zeroed in one locked step. A setBriveVik call during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once, so both getters below use the same detail even if setBriveVik replaces the
        // field meanwhile.
        BriveVik briveVik = this.briveVik;

        // Either bit 0 or bit 1 reloads the text. Example: after construction the flags are 2, so
        // 2 & 3 = 2 loads the values and 2 & 2 attaches the listeners. A later setBriveVik leaves
        // 1, so 1 & 3 reloads the text but 1 & 2 = 0 skips the listeners.
        if (
                ((dirtyFlags & 3) != 0)
                        && (briveVik != null)
        ) {
            stringReceiverName = briveVik.getReceiverName();
            stringStrAmount = briveVik.getStrAmount();
        }
        // Runs even when the detail is null, in which case both inputs receive null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(edtAmount, stringStrAmount);
            TextViewBindingAdapter.setText(edtReceiverName, stringReceiverName);

        }

        // Comes after the text is set, so on the first pass loading the detail's values cannot
        // fire the listeners and write those values straight back.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(edtAmount, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(edtReceiverName, null, null, null, receiverNameListener);
        }
    }

    /**
     * Any nonzero value counts as pending, including the initial -1 and the 2 left by
     * invalidateAll().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBriveVik(BriveVik briveVik) {

        // Stored before the flag is set under the lock, so a later executeBindings() that sees bit 0 also reads
        // this detail.
        this.briveVik = briveVik;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // notify observers that the cheque detail property changed
        notifyPropertyChanged(3);
        // Schedules executeBindings() instead of running it here, so the detail is applied on the
        // next binding pass.
        super.requestRebind();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops bit 0. This loses nothing, because bit 1 also passes the &
            // 3 test in executeBindings().
            dirtyFlags = 2;


        }
        // Schedules the pass that acts on the full-rebind bit just set.
        requestRebind();
    }

    /**
     * Initialized after super(...) and before the constructor body, so it exists when invalidateAll()
     * runs. It reads this.briveVik on each change, so edits go to the current detail, or are
     * dropped when there is none.
     */
    public InverseBindingListener amountListener = () -> {
        java.lang.String strAmount = TextViewBindingAdapter.getTextString(edtAmount);
        BriveVik briveVik = this.briveVik;
        if (briveVik != null) {
            briveVik.setStrAmount(strAmount);
        }
    };

    /**
     * Mirrors amountListener for edtReceiverName. It stores the current text as the detail's
     * receiver name, reading this.briveVik each time it fires.
     */
    public InverseBindingListener receiverNameListener = () -> {
        java.lang.String receiverName = TextViewBindingAdapter.getTextString(edtReceiverName);
        BriveVik briveVik = this.briveVik;
        if (briveVik != null) {
            briveVik.setReceiverName(receiverName);

        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 3 is the id of the variable briveVik.
        if (3 == variableId) {
            setBriveVik((com.ixmevex.data.api.models.brivevik.BriveVik) variable);
        }
        else {
            // Any id other than 3 returns false, which tells the caller that the variable is not
            // part of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The constructor registers no observable fields, so there is no field change to handle and
     * this always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
