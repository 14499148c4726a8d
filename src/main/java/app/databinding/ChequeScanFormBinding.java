package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Two-way binding between a BriveVik and three inputs. executeBindings() passes the detail's IBAN, issuer
 * name and issuer bank name, in that order, with accountNumberInput, amountInput and lblAmount.
 * The three listeners write edits back into the detail.
 */
public class ChequeScanFormBinding extends ChequeScanFormBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slots 0 to 3 are not in this map; the
     * constructor reads them by index.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rootLayout;

    // bit 0: briveVik changed, bit 1: full rebind (also attaches the text listeners)
    public long dirtyFlags = -1;

    public ChequeScanFormBinding(DataBindingComponent bindingComponent, View root) {
        // 38 is one more than the highest slot used, 37 (loadingTextView).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(R.id.parentView, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.ll_headerView, 6);
        sViewsWithIds.put(R.id.txt_step2, 7);
        sViewsWithIds.put(R.id.viewLineTop, 8);
        sViewsWithIds.put(R.id.llChequeImgWithNote, 9);
        sViewsWithIds.put(R.id.routChequeImage, 10);
        sViewsWithIds.put(R.id.imgScanCheque, 11);
        sViewsWithIds.put(com.facebook.R.id.scrollView, 12);
        sViewsWithIds.put(R.id.reltvFields, 13);
        sViewsWithIds.put(R.id.routBankData, 14);
        sViewsWithIds.put(R.id.lblBankName, 15);
        sViewsWithIds.put(R.id.imageDropDown, 16);
        sViewsWithIds.put(R.id.viewLineSeven, 17);
        sViewsWithIds.put(R.id.txtInputLoutEdtPay, 18);
        sViewsWithIds.put(R.id.viewLineOne, 19);
        sViewsWithIds.put(R.id.imageInfo, 20);
        sViewsWithIds.put(R.id.edtMicrChequeNumber, 21);
        sViewsWithIds.put(R.id.edtMicrRoutingNumber, 22);
        sViewsWithIds.put(R.id.edtMicrAccountIndicator, 23);
        sViewsWithIds.put(R.id.viewLineMICR, 24);
        sViewsWithIds.put(R.id.txtInputLoutIBAN, 25);
        sViewsWithIds.put(R.id.viewLineFive, 26);
        sViewsWithIds.put(R.id.chkTickTermCondition, 27);
        sViewsWithIds.put(R.id.txtTCDesc, 28);
        sViewsWithIds.put(R.id.txtTermCondition, 29);
        sViewsWithIds.put(R.id.bottomView, 30);
        sViewsWithIds.put(R.id.btnProceed, 31);
        sViewsWithIds.put(R.id.txtProceed, 32);
        sViewsWithIds.put(R.id.blurView, 33);
        sViewsWithIds.put(R.id.progressBar, 34);
        sViewsWithIds.put(R.id.rlLoadingView, 35);
        sViewsWithIds.put(R.id.loadingDotView, 36);
        sViewsWithIds.put(R.id.loadingTextView, 37);
    }

    public ChequeScanFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RealtimeBlurView) bindings[33]
                , (LinearLayout) bindings[30]
                , (RippleLayout) bindings[31]
                , (CheckBox) bindings[27]
                , (TextInputEditText) bindings[3]
                , (EditText) bindings[23]
                , (EditText) bindings[21]
                , (EditText) bindings[22]
                , (TextInputEditText) bindings[2]
                , (ImageView) bindings[16]
                , (AppCompatImageView) bindings[20]
                , (TouchImageView) bindings[11]
                , (TextView) bindings[15]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[6]
                , (AppCompatImageView) bindings[36]
                , (Typewriter) bindings[37]
                , (RelativeLayout) bindings[4]
                , (ProgressBar) bindings[34]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[35]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[10]
                , (BounceScrollView) bindings[12]
                , (ToolbarView) bindings[5]
                , (TextView) bindings[1]
                , (TextInputLayout) bindings[18]
                , (TextInputLayout) bindings[25]
                , (TextView) bindings[32]
                , (TextView) bindings[7]
                , (TextView) bindings[28]
                , (TextView) bindings[29]
                , (View) bindings[26]
                , (View) bindings[24]
                , (View) bindings[19]
                , (View) bindings[17]
                , (View) bindings[8]
        );

        this.accountNumberInput.setTag(null);
        this.amountInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lblAmount.setTag(null);

        setRootTag(root);
        // Overwrites the initial -1 with only the full-rebind bit, so the first executeBindings() both loads the
        // fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Take and clear the flags under the lock, then bind outside it. A flag set while binding
        // runs is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BriveVik briveVik = this.mBriveVik;
        java.lang.String stringIssuerBankName = null;
        java.lang.String stringIssuerName = null;
        java.lang.String stringIBAN = null;

        // Runs when a new detail was set (bit 0) or on a full rebind (bit 1). With a null detail
        // all three values stay null and are still passed on.
        if ((dirtyFlags & 3) != 0) {
            if (briveVik != null) {
                stringIssuerBankName = briveVik.getIssuerBankName();
                stringIssuerName = briveVik.getIssuerName();
                stringIBAN = briveVik.getIBAN();
            }
            TextViewBindingAdapter.setText(accountNumberInput, stringIBAN);
            TextViewBindingAdapter.setText(amountInput, stringIssuerName);
            TextViewBindingAdapter.setText(lblAmount, stringIssuerBankName);
        }

        // Listeners are attached only on a full rebind. A detail change alone does not need them,
        // because they read this.mBriveVik each time they fire.
        if ((dirtyFlags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(accountNumberInput, null, null, null, ibanListener);
            TextViewBindingAdapter.setTextWatcher(amountInput, null, null, null, issuerNameListener);
            TextViewBindingAdapter.setTextWatcher(lblAmount, null, null, null, issuerBankNameListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBriveVik(BriveVik briveVik) {
        // Assigned before the flag is set under the lock, so any later executeBindings() that sees bit 0 also
        // sees this detail.
        this.mBriveVik = briveVik;
        synchronized (this) {
            // OR keeps a pending full-rebind bit. For example, 2 | 1 = 3.
            dirtyFlags |= 0x1L;
        }
        // notify observers that the cheque detail property changed
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment also drops a pending bit 0. Bit 1 alone still reloads all three
            // fields, because executeBindings() tests & 3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Field initializers run after super(...) returns and before the constructor body, so these
     * listeners exist when invalidateAll() runs. Each one reads this.mBriveVik when it fires, so
     * edits go to the current detail. With no detail set, the text is dropped.
     */
    public InverseBindingListener ibanListener = () -> {
        java.lang.String strIBAN = TextViewBindingAdapter.getTextString(accountNumberInput);

        BriveVik briveVik = this.mBriveVik;
        if (briveVik != null) {
            briveVik.setIBAN(strIBAN);
        }
    };

    public InverseBindingListener issuerNameListener = () -> {
        java.lang.String strIssuerName = TextViewBindingAdapter.getTextString(amountInput);
        BriveVik briveVik = this.mBriveVik;
        if (briveVik != null) {
            briveVik.setIssuerName(strIssuerName);
        }
    };

    public InverseBindingListener issuerBankNameListener = () -> {
        java.lang.String strIssuerBankName = TextViewBindingAdapter.getTextString(lblAmount);
        BriveVik briveVik = this.mBriveVik;
        if (briveVik != null) {
            briveVik.setIssuerBankName(strIssuerBankName);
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
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
