/*
 * Base binding for a phone-number entry screen. Its constructor receives fourteen views and keeps
 * six in public final fields, after passing the component, root and observable field count to
 * ViewDataBinding. Most fields take the parameter of the same name, while bottomView, ivLogo and
 * six other parameters are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhoneNumberBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final android.widget.TextView titleText;
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView footerText;
    public final android.widget.TextView submitText;
    public PhoneNumberBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomView
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , android.widget.TextView submitBt
        , com.google.android.material.textfield.TextInputEditText descriptionInput
        , android.widget.ImageView ivLogo
        , android.widget.RelativeLayout contentLayout
        , android.widget.RelativeLayout routInputView
        , android.widget.RelativeLayout routTopView
        , android.widget.ScrollView scrollView
        , android.widget.TextView txtDescContactNo
        , android.widget.TextView footerText
        , com.google.android.material.textfield.TextInputLayout txtInputLoutPhone
        , android.widget.TextView submitText
        , android.view.View viewLine
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        // titleText is filled from the submitBt parameter, not from a title parameter; the other
        // five fields take parameters of the same name.
        this.titleText = submitBt;
        this.descriptionInput = descriptionInput;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.submitText = submitText;
    }
}
