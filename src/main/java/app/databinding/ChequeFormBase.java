/*
 * Abstract data-binding base that exposes the cheque form's views as public final fields and holds
 * the current BriveVik, which subclasses bind. The constructor receives the layout's views in a
 * fixed parameter order. It passes the binding component, root and field count to ViewDataBinding,
 * then stores a subset of the views. Subclasses replace briveVik through setBriveVik and read it
 * in their bindings and listeners.
 */
package app.databinding;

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

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Shared base for the cheque form bindings. Subclasses implement setBriveVik and keep the
 * detail and the inputs in sync.
 */
public abstract class ChequeFormBase extends ViewDataBinding {

    /**
     * Not final. setBriveVik replaces it, and subclass executeBindings() and text listeners read it on each
     * call. Null is allowed: nothing is loaded, and edits are dropped.
     */
    public BriveVik briveVik;
    public final LinearLayout bottomView;
    /**
     * Some fields are named differently from the parameters they receive: ixmeVexText takes
     * proceedButton and cameraLayout takes saveScanButton. Check the constructor before relying on
     * a field's name.
     */
    public final RippleLayout ixmeVexText;
    public final RippleLayout cameraLayout;
    public final EditText edtAmount;
    public final EditText edtDate;
    public final TextInputEditText edtReceiverName;
    public final RelativeLayout parentView;
    public final RadioGroup rgRole;
    public final RadioButton issuerRadioButton;
    public final LinearLayout fieldsLayout;
    public final TextView txtProceed;
    public final RadioButton receiverRadioButton;
    public final TextView txtSaveScan;
    public final View receiverNameLine;
    public final View dateLine;
    public final View amountLine;
    public final EditText edtIBAN;
    public final EditText edtIssuerName;
    public final EditText edtMICR;
    public final Spinner spBankList;

    /**
     * Views are stored by position, so this parameter order must match the casts in each subclass
     * constructor. Swapping two arguments of the same type would compile and put a view in the
     * wrong field.
     */
    public ChequeFormBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout bottomView, RippleLayout saveScanButton, RippleLayout proceedButton
            , CheckBox tickTermCheckBox, EditText amountField, EditText dateField
            , EditText ibanField, EditText issuerNameField, EditText micrField
            , TextInputEditText receiverNameField, TextView amountLabel, TextView dateLabel
            , LinearLayout headerLayout, RelativeLayout parentView,RadioGroup radioGroup,RadioButton issuerRadioButton
            , LinearLayout fieldsLayout, BounceScrollView scrollView, Spinner bankList, ToolbarView toolbar
            , TextView currencyLabel, TextInputLayout nameInputLayout, TextView proceedText
            , RadioButton receiverRadioButton, TextView saveScanText, TextView stepTitle
            , View lineEight, View lineThree, View lineTop, View lineTwo) {
        // localFieldCount is the number of observable fields a subclass tracks.
        // ChequeAmountFormBinding passes 0.
        super(bindingComponent, root, localFieldCount);

        this.bottomView = bottomView;
        this.ixmeVexText = proceedButton;
        this.cameraLayout = saveScanButton;
        this.edtAmount = amountField;
        this.edtDate = dateField;
        this.edtReceiverName = receiverNameField;
        this.parentView = parentView;
        this.rgRole = radioGroup;
        this.issuerRadioButton = issuerRadioButton;
        this.fieldsLayout = fieldsLayout;
        this.txtProceed = proceedText;
        this.receiverRadioButton = receiverRadioButton;
        this.txtSaveScan = saveScanText;
        this.receiverNameLine = lineEight;
        this.dateLine = lineThree;
        this.amountLine = lineTwo;
        this.edtIBAN = ibanField;
        this.edtIssuerName = issuerNameField;
        this.edtMICR = micrField;
        this.spBankList = bankList;
    }

    /**
     * ChequeAmountFormBinding's version stores the detail, sets its dirty bit and requests a
     * rebind, so callers should set the detail through this method rather than assign the field.
     */
    public abstract void setBriveVik(BriveVik briveVik);
}
