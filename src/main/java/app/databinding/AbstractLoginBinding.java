/*
 * Declares the abstract data-binding base for a login screen made of Material text inputs, image
 * views, labels, a remember checkbox and header text. A subclass hands the binding component, the
 * root, the local field count and thirty views to one constructor. ViewDataBinding takes the first
 * three, and the constructor copies twenty-one of the views into public final fields that stay
 * fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the login layout. Views arrive positionally and are kept as final fields; mLoginRequest
 * is the one mutable variable.
 */
public abstract class AbstractLoginBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageView iconImage2;
    /**
     * inputField1 to inputField3 are the fifth, sixth and seventh view arguments. All three are
     * TextInputEditText, so the compiler cannot catch a reordering among them.
     */
    public final com.google.android.material.textfield.TextInputEditText inputField1;
    public final com.google.android.material.textfield.TextInputEditText inputField2;
    public final com.google.android.material.textfield.TextInputEditText inputField3;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.ImageView imageView;
    public final androidx.appcompat.widget.AppCompatImageView iconImage1;
    public final androidx.appcompat.widget.AppCompatImageView logoImage;
    public final android.widget.LinearLayout contentLayout;
    public final android.view.View dividerView;
    /**
     * textField1 to textField5 come from view arguments 16 to 20, but textField6 is argument 22,
     * one place past spareTextView. A TextView inserted or dropped there moves textField6 onto a
     * different view.
     */
    public final android.widget.TextView textField1;
    public final android.widget.TextView textField2;
    public final android.widget.TextView textField6;
    public final android.widget.TextView textLabel1;
    public final android.widget.TextView textLabel2;
    public final android.widget.TextView textField3;
    public final android.widget.TextView textField4;
    public final android.widget.CheckBox rememberCheckBox;
    public final android.widget.TextView textField5;
    public final android.widget.TextView textLabel3;
    public final android.widget.TextView headerText;
    // variables
    public com.ixmevex.data.api.models.login.LoginRequest mLoginRequest;

    /**
     * mLoginRequest is left null by this constructor, so readers must handle null until it is
     * assigned. iconImage2 comes before iconImage1 here, and inputLayout is the 24th argument,
     * between two other TextInputLayout parameters. A shifted argument lands on the wrong field
     * without a compile error.
     */
    public AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , androidx.appcompat.widget.AppCompatImageView logoImage
        , android.widget.TextView headerText
        , android.widget.CheckBox rememberCheckBox
        , com.google.android.material.textfield.TextInputEditText inputField1
        , com.google.android.material.textfield.TextInputEditText inputField2
        , com.google.android.material.textfield.TextInputEditText inputField3
        , androidx.appcompat.widget.AppCompatImageView iconImage2
        , androidx.appcompat.widget.AppCompatImageView iconImage1
        , android.widget.ImageView imageView
        , android.widget.LinearLayout contentLayout
        , android.widget.RelativeLayout spareRelativeLayout1
        , android.widget.LinearLayout spareLinearLayout1
        , android.widget.RelativeLayout spareRelativeLayout2
        , android.widget.ScrollView spareScrollView1
        , android.widget.TextView textField1
        , android.widget.TextView textField2
        , android.widget.TextView textField3
        , android.widget.TextView textField4
        , android.widget.TextView textField5
        , android.widget.TextView spareTextView
        , android.widget.TextView textField6
        , com.google.android.material.textfield.TextInputLayout spareInputLayout1
        , com.google.android.material.textfield.TextInputLayout inputLayout
        , com.google.android.material.textfield.TextInputLayout spareInputLayout2
        , android.widget.TextView textLabel1
        , android.widget.TextView textLabel2
        , android.widget.TextView textLabel3
        , android.view.View spareView1
        , android.view.View dividerView
    ) {
        // The superclass is built first. The assignments below can run in any order among
        // themselves, because each reads its own parameter by name, not by position.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.headerText = headerText;
        this.rememberCheckBox = rememberCheckBox;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputLayout = inputLayout;
        // The ninth view argument lands here and the eighth goes to iconImage2 on the next line;
        // both are AppCompatImageView.
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.textField1 = textField1;
        this.textField2 = textField2;
        this.textField6 = textField6;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textField3 = textField3;
        this.textField4 = textField4;
        this.textField5 = textField5;
        this.textLabel3 = textLabel3;
        // dividerView is the thirtieth and last view argument. The View argument just before it
        // has the same declared type, so a caller can exchange the two without a compile error.
        this.dividerView = dividerView;
    }

}
