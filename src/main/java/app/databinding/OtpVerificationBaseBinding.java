/*
 * Holds the views of an OTP entry screen with six digit fields, for use by a subclass binding. The
 * constructor receives sixteen views and copies twelve into public final fields of the same name,
 * after ViewDataBinding is set up with the component, root and observable field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding that keeps twelve of sixteen passed views. btnContinueOTP, topView, txtTitleEnterOTP and
 * viewLine are not stored.
 */
public abstract class OtpVerificationBaseBinding extends ViewDataBinding {
    public final android.widget.Button btnContinue;
    public final android.widget.EditText edtOtpFive;
    public final android.widget.EditText edtOtpFour;
    public final android.widget.EditText edtOtpOne;
    public final android.widget.EditText edtOtpSix;
    public final android.widget.EditText edtOtpThree;
    public final android.widget.EditText edtOtpTwo;
    public final androidx.appcompat.widget.AppCompatImageView timmerImage;
    public final android.widget.TextView tvResendOtp;
    public final android.widget.TextView tvTimmer;
    public final android.widget.TextView txtDescOTP;
    public final android.widget.TextView txtError;
    /**
     * Parameters are positional: a subclass must pass the six EditTexts in the order Five, Four,
     * One, Six, Three, Two as listed here, or the fields end up holding the wrong boxes.
     */
    public OtpVerificationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnContinue
        , com.ixmevex.presentation.custom.RippleLayout btnContinueOTP
        , android.widget.EditText edtOtpFive
        , android.widget.EditText edtOtpFour
        , android.widget.EditText edtOtpOne
        , android.widget.EditText edtOtpSix
        , android.widget.EditText edtOtpThree
        , android.widget.EditText edtOtpTwo
        , androidx.appcompat.widget.AppCompatImageView timmerImage
        , android.widget.RelativeLayout topView
        , android.widget.TextView tvResendOtp
        , android.widget.TextView tvTimmer
        , android.widget.TextView txtDescOTP
        , android.widget.TextView txtError
        , android.widget.TextView txtTitleEnterOTP
        , android.view.View viewLine
     ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.edtOtpFive = edtOtpFive;
        this.edtOtpFour = edtOtpFour;
        this.edtOtpOne = edtOtpOne;
        this.edtOtpSix = edtOtpSix;
        this.edtOtpThree = edtOtpThree;
        this.edtOtpTwo = edtOtpTwo;
        this.timmerImage = timmerImage;
        // tvResendOtp to txtError follow parameter order: tvResendOtp, tvTimmer, txtDescOTP, txtError.
        this.tvResendOtp = tvResendOtp;
        this.tvTimmer = tvTimmer;
        this.txtDescOTP = txtDescOTP;
        this.txtError = txtError;
    }
}
