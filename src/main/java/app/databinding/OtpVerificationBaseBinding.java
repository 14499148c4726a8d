package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps twelve of sixteen passed views. btnScanCard, rletTop, txtOr and
 * viewLineOne are not stored.
 */
public abstract class OtpVerificationBaseBinding extends ViewDataBinding {
    public final android.widget.Button saveButton;
    public final android.widget.EditText cardNumberInput;
    public final android.widget.EditText cardNameInput;
    public final android.widget.EditText expiryInput;
    public final android.widget.EditText cvvInput;
    public final android.widget.EditText phoneInput;
    public final android.widget.EditText emailInput;
    public final androidx.appcompat.widget.AppCompatImageView scanImage;
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    /**
     * Parameters are positional. Subclasses must keep this order, because several EditText and
     * TextView arguments share a type and can be swapped silently.
     */
    public OtpVerificationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAddDetails
        , com.ixmevex.presentation.custom.RippleLayout btnScanCard
        , android.widget.EditText edtCardNo
        , android.widget.EditText edtFullName
        , android.widget.EditText edtValidity
        , android.widget.EditText edtcvv
        , android.widget.EditText etMobile
        , android.widget.EditText etSellerEml
        , androidx.appcompat.widget.AppCompatImageView imgScanCard
        , android.widget.RelativeLayout rletTop
        , android.widget.TextView txtAddCard
        , android.widget.TextView txtCardNo
        , android.widget.TextView txtCvv
        , android.widget.TextView txtFullName
        , android.widget.TextView txtOr
        , android.view.View viewLineOne
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = btnAddDetails;
        this.cardNumberInput = edtCardNo;
        this.cardNameInput = edtFullName;
        this.expiryInput = edtValidity;
        this.cvvInput = edtcvv;
        this.phoneInput = etMobile;
        this.emailInput = etSellerEml;
        // scanImage is the image view imgScanCard, not the RippleLayout passed as btnScanCard.
        this.scanImage = imgScanCard;
        // textOne to textFour follow parameter order: txtAddCard, txtCardNo, txtCvv, txtFullName.
        this.textOne = txtAddCard;
        this.textTwo = txtCardNo;
        this.textThree = txtCvv;
        this.textFour = txtFullName;
    }
}
