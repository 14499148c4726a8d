/*
 * Binds the cheque entry form to a BriveVik model in both directions. Construction maps 55 views
 * into an array, passes them to ChequeFormBinding, clears the binding tags and calls
 * invalidateAll, which sets dirty bit 2 and requests a pass. executeBindings then copies six
 * getters into six text views. Because bit 2 is set, it also attaches six InverseBindingListeners
 * whose onChange writes edited text back through the matching setter. dirtyFlags is read and
 * written only while holding this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.presentation.loadingtextview.Typewriter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ortiz.touchview.TouchImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds six BriveVik fields both ways. executeBindings copies the getters into the views, and
 * the listeners copy edited text back through the setters.
 */
public class ChequeEntryBinding extends ChequeFormBinding {

    /**
     * There are no included layouts, so mapBindings fills the array with this layout's own views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots for views found by id. Slots 0 to 6 have no entry because the
     * root and the six bound views are located through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each listener reads briveVik at call time, so edits go to the model currently set. When
     * the model is null, the edit is dropped without error.
     */
    public InverseBindingListener accountNumberListener = new InverseBindingListener() {
        // Example: with briveVik set, typing one character into accountNumberInput calls
        // setIssuerAccountNumber with the field's whole current text, not just the new character.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(accountNumberInput);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setIssuerAccountNumber(text);
            }
        }
    };
    /**
     * The amount goes back as raw text through setStrAmount, and nothing here parses it, so any
     * string the field holds reaches the model.
     */
    public InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(amountInput);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setStrAmount(text);
            }
        }
    };
    /**
     * bankNameView is typed as a TextView, not an edit field, yet it gets a watcher like the
     * others. Text set on it in code therefore also flows into setIssuerBankName.
     */
    public InverseBindingListener bankNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(bankNameView);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setIssuerBankName(text);
            }
        }
    };
    /**
     * Starts at -1 with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 2.
     */
    public long dirtyFlags = -1L;
    public InverseBindingListener ibanListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ibanInput);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setIBAN(text);
            }
        }
    };
    public InverseBindingListener issuerNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(issuerNameInput);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setIssuerName(text);
            }
        }
    };
    public InverseBindingListener receiverNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(receiverNameInput);
            BriveVik briveVik = ChequeEntryBinding.this.briveVik;
            boolean hasDetail = briveVik != null;
            if (hasDetail) {
                briveVik.setReceiverName(text);
            }
        }
    };
    /**
     * The layout root from slot 0 is kept here because the ChequeFormBinding constructor is not
     * given that slot.
     */
    public final RelativeLayout rootLayout;

    static {
        // Built once when the class loads and shared by every instance; mapBindings reads it to
        // place each view found by id at its slot.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.parentView, 7);
        sparseIntArray.put(R.id.toolbar, 8);
        sparseIntArray.put(R.id.llChequeImgWithNote, 9);
        sparseIntArray.put(R.id.routChequeImage, 10);
        sparseIntArray.put(R.id.imgScanCheque, 11);
        sparseIntArray.put(R.id.tvImportantNote, 12);
        sparseIntArray.put(com.facebook.R.id.scrollView, 13);
        sparseIntArray.put(R.id.reltvFields, 14);
        sparseIntArray.put(R.id.routBankData, 15);
        sparseIntArray.put(R.id.lblBankName, 16);
        sparseIntArray.put(R.id.imageDropDown, 17);
        sparseIntArray.put(R.id.viewLineSeven, 18);
        sparseIntArray.put(R.id.txtInputLoutEdtPay, 19);
        sparseIntArray.put(R.id.viewLineOne, 20);
        sparseIntArray.put(R.id.lblDate, 21);
        sparseIntArray.put(R.id.edtDate, 22);
        sparseIntArray.put(R.id.viewLineThree, 23);
        sparseIntArray.put(R.id.loadingTextView, 24);
        sparseIntArray.put(R.id.lblAmount, 25);
        sparseIntArray.put(R.id.txtAED, 26);
        sparseIntArray.put(R.id.viewLineTwo, 27);
        sparseIntArray.put(R.id.txtInputLoutNameQue, 28);
        sparseIntArray.put(R.id.viewLineEight, 29);
        sparseIntArray.put(R.id.txtInputLoutAccountNumber, 30);
        sparseIntArray.put(R.id.viewLineFour, 31);
        sparseIntArray.put(R.id.txtInputLoutIBAN, 32);
        sparseIntArray.put(R.id.viewLineFive, 33);
        sparseIntArray.put(R.id.edtMicrChequeNumber, 34);
        sparseIntArray.put(R.id.edtMicrRoutingNumber, 35);
        sparseIntArray.put(R.id.edtMicrAccountIndicator, 36);
        sparseIntArray.put(R.id.viewLineMICR, 37);
        sparseIntArray.put(R.id.txtQuestion, 38);
        sparseIntArray.put(R.id.radioGroup, 39);
        sparseIntArray.put(R.id.rbIssuer, 40);
        sparseIntArray.put(R.id.txtReceiver, 41);
        sparseIntArray.put(R.id.tvDes, 42);
        sparseIntArray.put(R.id.chkTickTermCondition, 43);
        sparseIntArray.put(R.id.txtTCDesc, 44);
        sparseIntArray.put(R.id.txtTermCondition, 45);
        sparseIntArray.put(R.id.bottomView, 46);
        sparseIntArray.put(R.id.btnSaveScan, 47);
        sparseIntArray.put(R.id.txtSaveScan, 48);
        sparseIntArray.put(R.id.btnProceed, 49);
        sparseIntArray.put(R.id.txtProceed, 50);
        sparseIntArray.put(R.id.blurView, 51);
        sparseIntArray.put(R.id.progressBar, 52);
        sparseIntArray.put(R.id.rlLoadingView, 53);
        sparseIntArray.put(R.id.loadingDotView, 54);
    }

    /**
     * mapBindings walks the view tree and returns a 55-slot array, which covers the highest index,
     * 54. The array constructor below unpacks it.
     */
    public ChequeEntryBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 55, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Take and reset the flags in one locked step. A concurrent invalidateAll then either
        // lands before the read or leaves its bit for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read into a local once, so the null check and all six getters see the same
        // object.
        BriveVik briveVik = this.briveVik;
        // Mask 3 covers bit 1 and bit 2 from invalidateAll, so the first pass always fills the six
        // views.
        long changed = 3L & dirty;
        String issuerBankName;
        String receiverName;
        String issuerAccountNumber;
        String strAmount;
        String issuerName;
        String iban;
        // All six getters are read together, so any change rewrites every bound view. When
        // briveVik is null, the else branch clears all six.
        if (changed != 0L && briveVik != null) {
            issuerBankName = briveVik.getIssuerBankName();
            receiverName = briveVik.getReceiverName();
            issuerAccountNumber = briveVik.getIssuerAccountNumber();
            strAmount = briveVik.getStrAmount();
            issuerName = briveVik.getIssuerName();
            iban = briveVik.getIBAN();
        } else {
            // This branch also runs when no bit in the mask is set. The nulls are then unused
            // because the writes below are skipped.
            iban = null;
            issuerBankName = null;
            receiverName = null;
            issuerAccountNumber = null;
            strAmount = null;
            issuerName = null;
        }

        // Text is written before the watchers below are attached, so the first pass does not echo
        // the initial values back through the setters. On later passes the watchers are already in
        // place, and each setText that changes a view fires its listener, which writes the same
        // value back into briveVik.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.accountNumberInput, issuerAccountNumber);
            TextViewBindingAdapter.setText(this.amountInput, strAmount);
            TextViewBindingAdapter.setText(this.ibanInput, iban);
            TextViewBindingAdapter.setText(this.receiverNameInput, receiverName);
            TextViewBindingAdapter.setText(this.issuerNameInput, issuerName);
            TextViewBindingAdapter.setText(this.bankNameView, issuerBankName);
        }

        // Flag 2 is set by invalidateAll(): attach the two-way text listeners
        if ((dirty & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, null, null, null, this.accountNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountListener);
            TextViewBindingAdapter.setTextWatcher(this.ibanInput, null, null, null, this.ibanListener);
            TextViewBindingAdapter.setTextWatcher(this.receiverNameInput, null, null, null, this.receiverNameListener);
            TextViewBindingAdapter.setTextWatcher(this.issuerNameInput, null, null, null, this.issuerNameListener);
            TextViewBindingAdapter.setTextWatcher(this.bankNameView, null, null, null, this.bankNameListener);
        }
    }

    /**
     * True while any dirty bit is set: from construction until the first executeBindings clears
     * it, and again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the flags with 2 rather than OR-ing them, so any other pending bit is dropped. Bit
     * 2 alone triggers both the text writes and the watcher setup in executeBindings.
     */
    @Override

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Slots are cast by position into ChequeFormBinding's parameter order. For example, slot 5
     * becomes accountNumberInput and slot 1 becomes bankNameView, so a change to either the array
     * or the parameter list needs the same change in the other.
     */
    public ChequeEntryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (RealtimeBlurView) objects[51], (LinearLayout) objects[46], (RippleLayout) objects[49], (RippleLayout) objects[47], (CheckBox) objects[43], (TextInputEditText) objects[5], (EditText) objects[3], (EditText) objects[22], (TextInputEditText) objects[6], (EditText) objects[36], (EditText) objects[34], (EditText) objects[35], (TextInputEditText) objects[4], (TextInputEditText) objects[2], (ImageView) objects[17], (TouchImageView) objects[11], (TextView) objects[25], (TextView) objects[16], (TextView) objects[21], (LinearLayout) objects[9], (AppCompatImageView) objects[54], (Typewriter) objects[24], (RelativeLayout) objects[7], (ProgressBar) objects[52], (RadioGroup) objects[39], (RadioButton) objects[40], (LinearLayout) objects[14], (RelativeLayout) objects[53], (RelativeLayout) objects[15], (RelativeLayout) objects[10], (BounceScrollView) objects[13], (ToolbarView) objects[8], (TextView) objects[42], (TextView) objects[12], (TextView) objects[26], (TextView) objects[1], (TextInputLayout) objects[30], (TextInputLayout) objects[19], (TextInputLayout) objects[32], (TextInputLayout) objects[28], (TextView) objects[50], (TextView) objects[38], (RadioButton) objects[41], (TextView) objects[48], (TextView) objects[44], (TextView) objects[45], (View) objects[29], (View) objects[33], (View) objects[31], (View) objects[37], (View) objects[20], (View) objects[18], (View) objects[23], (View) objects[27]);
        // The bound views' binding tags are cleared now that the views are resolved into fields.
        this.accountNumberInput.setTag(null);
        this.amountInput.setTag(null);
        this.ibanInput.setTag(null);
        this.receiverNameInput.setTag(null);
        this.issuerNameInput.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.bankNameView.setTag(null);
        // Marks the root view with this binding.
        setRootTag(view);
        // Must stay last, after every field is assigned, because it schedules the first
        // executeBindings, which reads those fields.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Zero observed local fields are passed to super, so no field change can arrive and the method
     * reports none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
