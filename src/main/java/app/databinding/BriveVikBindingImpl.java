package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one BriveVik to six text views in both directions. executeBindings() pushes six properties into the
 * views, and each listener below copies a view's value back into the same property. The forward
 * and reverse pairings must stay identical, or an edit lands in a different property from the one
 * shown.
 */
public class BriveVikBindingImpl extends BriveVikBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to slots of the bindings array. Slots 7–50 are listed here. Slots
        // 0–6 have no entry; they hold the seven views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentView, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.llChequeImgWithNote, 9);
        sViewsWithIds.put(R.id.routChequeImage, 10);
        sViewsWithIds.put(R.id.imgScanCheque, 11);
        sViewsWithIds.put(R.id.tvImportantNote, 12);
        sViewsWithIds.put(com.facebook.R.id.scrollView, 13);
        sViewsWithIds.put(R.id.reltvFields, 14);
        sViewsWithIds.put(R.id.routBankData, 15);
        sViewsWithIds.put(R.id.lblBankName, 16);
        sViewsWithIds.put(R.id.imageDropDown, 17);
        sViewsWithIds.put(R.id.viewLineSeven, 18);
        sViewsWithIds.put(R.id.txtInputLoutEdtPay, 19);
        sViewsWithIds.put(R.id.viewLineOne, 20);
        sViewsWithIds.put(R.id.lblDate, 21);
        sViewsWithIds.put(R.id.edtDate, 22);
        sViewsWithIds.put(R.id.viewLineThree, 23);
        sViewsWithIds.put(R.id.lblAmount, 24);
        sViewsWithIds.put(R.id.txtAED, 25);
        sViewsWithIds.put(R.id.viewLineTwo, 26);
        sViewsWithIds.put(R.id.txtInputLoutNameQue, 27);
        sViewsWithIds.put(R.id.viewLineEight, 28);
        sViewsWithIds.put(R.id.txtInputLoutAccountNumber, 29);
        sViewsWithIds.put(R.id.viewLineFour, 30);
        sViewsWithIds.put(R.id.txtInputLoutIBAN, 31);
        sViewsWithIds.put(R.id.viewLineFive, 32);
        sViewsWithIds.put(R.id.imageInfo, 33);
        sViewsWithIds.put(R.id.edtMicrChequeNumber, 34);
        sViewsWithIds.put(R.id.edtMicrRoutingNumber, 35);
        sViewsWithIds.put(R.id.edtMicrAccountIndicator, 36);
        sViewsWithIds.put(R.id.viewLineMICR, 37);
        sViewsWithIds.put(R.id.txtQuestion, 38);
        sViewsWithIds.put(R.id.radioGroup, 39);
        sViewsWithIds.put(R.id.rbIssuer, 40);
        sViewsWithIds.put(R.id.txtReceiver, 41);
        sViewsWithIds.put(R.id.tvDes, 42);
        sViewsWithIds.put(R.id.chkTickTermCondition, 43);
        sViewsWithIds.put(R.id.txtTCDesc, 44);
        sViewsWithIds.put(R.id.txtTermCondition, 45);
        sViewsWithIds.put(R.id.bottomView, 46);
        sViewsWithIds.put(R.id.btnSaveScan, 47);
        sViewsWithIds.put(R.id.txtSaveScan, 48);
        sViewsWithIds.put(R.id.btnProceed, 49);
        sViewsWithIds.put(R.id.txtProceed, 50);
    }
    @NonNull
    public final RelativeLayout rootView;

    public BriveVikBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the size of the bindings array. The highest slot read is 50, so this must stay one
        // above the largest index in sViewsWithIds, or the casts below index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    public BriveVikBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor parameter by parameter. Many
        // neighbours share a type (the eight View lines, the four TextInputLayouts, several
        // TextViews), so a swap compiles and silently exposes the wrong view. A view whose type
        // changes in the layout fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[46]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[49]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[47]
            , (android.widget.CheckBox) bindings[43]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (com.ortiz.touchview.TouchImageView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[39]
            , (android.widget.RadioButton) bindings[40]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.ixmevex.presentation.customscrollview.BounceScrollView) bindings[13]
            , (com.ixmevex.presentation.customviews.ToolbarView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RadioButton) bindings[41]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[26]
            );
        // These seven views (slots 0–6) carry bound values. Their tags are cleared once they are
        // captured.
        this.inputChequeNumber.setTag(null);
        this.inputBankName.setTag(null);
        this.inputAccountNumber.setTag(null);
        this.inputNotes.setTag(null);
        this.inputMemo.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.textSubtitle.setTag(null);
        // invalidateAll runs last so the dirty bits are raised only after every field, rootView
        // included, is assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the only bit that attaches the listeners in executeBindings(). The assignment overwrites rather
     * than ORs, but dropping bit 0x1 loses nothing, because 0x2 alone passes the 0x3 mask that
     * gates the value writes.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is pending. The read happens under the same lock executeBindings() uses to clear
     * the bits.
     */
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
    public void executeBindings() {
        // Snapshot and clear happen together under the lock. A bit raised while the views are
        // being written then survives for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String briveVikIBAN = null;
        java.lang.String briveVikIssuerName = null;
        java.lang.String briveVikIssuerAccountNumber = null;
        java.lang.String briveVikIssuerBankName = null;
        // The property is read once into a local. All six values then come from the same object,
        // even if briveVik is replaced during the pass.
        com.ixmevex.data.api.models.brivevik.BriveVik BriveVik = this.briveVik;
        java.lang.String briveVikReceiverName = null;
        java.lang.String briveVikStrAmount = null;

        // With a null BriveVik the six strings stay null, and all six views are still written
        // with null below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (BriveVik != null) {
                    // read BriveVik.IBAN
                    briveVikIBAN = BriveVik.getIBAN();
                    // read BriveVik.issuerName
                    briveVikIssuerName = BriveVik.getIssuerName();
                    // read BriveVik.issuerAccountNumber
                    briveVikIssuerAccountNumber = BriveVik.getIssuerAccountNumber();
                    // read BriveVik.issuerBankName
                    briveVikIssuerBankName = BriveVik.getIssuerBankName();
                    // read BriveVik.strAmount
                    briveVikStrAmount = BriveVik.getStrAmount();
                    // read BriveVik.receiverName
                    briveVikReceiverName = BriveVik.getReceiverName();
                }
        }
        // Pairings: inputChequeNumber gets issuerAccountNumber, inputBankName gets strAmount,
        // inputAccountNumber gets IBAN, inputNotes gets receiverName, inputMemo gets issuerName,
        // textSubtitle gets issuerBankName. The listeners use the same pairs in reverse.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.inputChequeNumber, briveVikIssuerAccountNumber);
            TextViewBindingAdapter.setText(this.inputBankName, briveVikStrAmount);
            TextViewBindingAdapter.setText(this.inputAccountNumber, briveVikIBAN);
            TextViewBindingAdapter.setText(this.inputNotes, briveVikReceiverName);
            TextViewBindingAdapter.setText(this.inputMemo, briveVikIssuerName);
            TextViewBindingAdapter.setText(this.textSubtitle, briveVikIssuerBankName);
        }
        // text watchers are attached only on the first full binding pass
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputChequeNumber, null, null, null, issuerAccountNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.inputBankName, null, null, null, strAmountListener);
            TextViewBindingAdapter.setTextWatcher(this.inputAccountNumber, null, null, null, ibanListener);
            TextViewBindingAdapter.setTextWatcher(this.inputNotes, null, null, null, receiverNameListener);
            TextViewBindingAdapter.setTextWatcher(this.inputMemo, null, null, null, issuerNameListener);
            TextViewBindingAdapter.setTextWatcher(this.textSubtitle, null, null, null, issuerBankNameListener);
        }
    }
    /**
     * This is a field initializer, so it is assigned before the constructor body runs and is
     * non-null when invalidateAll is first called. It writes issuerAccountNumber from
     * inputChequeNumber.
     */
    public InverseBindingListener issuerAccountNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.issuerAccountNumber
            //         is briveVik.setIssuerAccountNumber(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(inputChequeNumber);
            boolean briveVikJavaLangObjectNull = false;
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;

            // With no BriveVik the edit is dropped, not kept for later.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setIssuerAccountNumber(text);
            }
        }
    };
    /**
     * strAmount is fed from inputBankName, matching the forward pair in executeBindings().
     */
    public InverseBindingListener strAmountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.strAmount
            //         is briveVik.setStrAmount(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(inputBankName);
            boolean briveVikJavaLangObjectNull = false;
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;

            // A null briveVik discards the edit.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setStrAmount(text);
            }
        }
    };
    /**
     * IBAN is fed from inputAccountNumber, matching the forward pair in executeBindings().
     */
    public InverseBindingListener ibanListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.IBAN
            //         is briveVik.setIBAN(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(inputAccountNumber);
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;
            boolean briveVikJavaLangObjectNull = false;

            // A null briveVik discards the edit.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setIBAN(text);
            }
        }
    };
    /**
     * receiverName is fed from inputNotes, matching the forward pair in executeBindings().
     */
    public InverseBindingListener receiverNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.receiverName
            //         is briveVik.setReceiverName(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(inputNotes);
            boolean briveVikJavaLangObjectNull = false;
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;

            // A null briveVik discards the edit.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setReceiverName(text);
            }
        }
    };
    /**
     * issuerName is fed from inputMemo, matching the forward pair in executeBindings().
     */
    public InverseBindingListener issuerNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.issuerName
            //         is briveVik.setIssuerName(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(inputMemo);
            boolean briveVikJavaLangObjectNull = false;
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;

            // A null briveVik discards the edit.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setIssuerName(text);
            }
        }
    };
    /**
     * issuerBankName is fed from textSubtitle, matching the forward pair in executeBindings().
     */
    public InverseBindingListener issuerBankNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of briveVik.issuerBankName
            //         is briveVik.setIssuerBankName(text)
            java.lang.String text = TextViewBindingAdapter.getTextString(textSubtitle);
            boolean briveVikJavaLangObjectNull = false;
            com.ixmevex.data.api.models.brivevik.BriveVik briveVik = BriveVikBindingImpl.this.briveVik;

            // A null briveVik discards the edit.
            briveVikJavaLangObjectNull = (briveVik) != (null);
            if (briveVikJavaLangObjectNull) {
                briveVik.setIssuerBankName(text);
            }
        }
    };
    // non-zero while bindings are pending; -1 marks everything dirty
    public  long mDirtyFlags = 0xffffffffffffffffL;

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
