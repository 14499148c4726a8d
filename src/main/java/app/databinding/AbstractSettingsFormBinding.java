/*
 * Declares the abstract data-binding base for a settings form with a custom toolbar, five Material
 * input fields, five TextInputLayouts, six labels, an icon, dividers and several containers. The
 * constructor takes thirty-two views by position after the component, the root and the field
 * count, and lets ViewDataBinding take those three. It stores twenty-six views in public final
 * fields. Two of those fields take their values from parameters with other names, so a field's
 * name alone does not tell which argument fills it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSettingsFormBinding extends ViewDataBinding {

    // views
    public final android.view.View dividerView3;
    /**
     * inputField1 to inputField5 are view arguments three to seven. inputLayout1 to inputLayout5,
     * declared below, are arguments twenty-two to twenty-six.
     */
    public final com.google.android.material.textfield.TextInputEditText inputField1;
    public final com.google.android.material.textfield.TextInputEditText inputField2;
    public final com.google.android.material.textfield.TextInputEditText inputField3;
    public final com.google.android.material.textfield.TextInputEditText inputField4;
    public final com.google.android.material.textfield.TextInputEditText inputField5;
    public final com.google.android.material.textfield.TextInputLayout inputLayout1;
    public final com.google.android.material.textfield.TextInputLayout inputLayout2;
    public final com.google.android.material.textfield.TextInputLayout inputLayout3;
    public final com.google.android.material.textfield.TextInputLayout inputLayout4;
    public final com.google.android.material.textfield.TextInputLayout inputLayout5;
    public final android.widget.ImageView iconImage;
    /**
     * dividerView1 and dividerView2 are view arguments 29 and 31, and each comes directly after a
     * View parameter. A one-place shift among the trailing Views therefore swaps them with their
     * neighbours silently.
     */
    public final android.view.View dividerView1;
    public final android.view.View dividerView2;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.LinearLayout actionsLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout buttonsLayout;
    public final com.ixmevex.presentation.customviews.SettingsToolbarView toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView label1;
    public final android.widget.TextView label2;
    public final android.widget.TextView label3;
    public final android.widget.TextView label4;
    public final android.widget.TextView label5;
    public final android.widget.TextView label6;

    /**
     * spareRelativeLayout1 (10th) and spareRelativeLayout2 (14th) share a type, as do the
     * LinearLayouts at positions 1, 9, 11, 12 and 13. Only position tells a caller which argument
     * becomes rootLayout, contentLayout, actionsLayout or buttonsLayout.
     */
    public AbstractSettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView titleText
        , com.google.android.material.textfield.TextInputEditText inputField1
        , com.google.android.material.textfield.TextInputEditText inputField2
        , com.google.android.material.textfield.TextInputEditText inputField3
        , com.google.android.material.textfield.TextInputEditText inputField4
        , com.google.android.material.textfield.TextInputEditText inputField5
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout contentLayout
        , android.widget.RelativeLayout spareRelativeLayout1
        , android.widget.LinearLayout actionsLayout
        , android.widget.LinearLayout buttonsLayout
        , android.widget.LinearLayout spareLinearLayout1
        , android.widget.RelativeLayout spareRelativeLayout2
        , com.ixmevex.presentation.customviews.SettingsToolbarView toolbar
        , android.widget.TextView label1
        , android.widget.TextView label2
        , android.widget.TextView label3
        , android.widget.TextView label4
        , android.widget.TextView label5
        , android.widget.TextView label6
        , com.google.android.material.textfield.TextInputLayout inputLayout1
        , com.google.android.material.textfield.TextInputLayout inputLayout2
        , com.google.android.material.textfield.TextInputLayout inputLayout3
        , com.google.android.material.textfield.TextInputLayout inputLayout4
        , com.google.android.material.textfield.TextInputLayout inputLayout5
        , android.widget.TextView spareTextView1
        , android.view.View spareView1
        , android.view.View dividerView1
        , android.view.View spareView2
        , android.view.View dividerView2
        , android.view.View bottomView
    ) {
        // Everything after this call reads only constructor parameters, so the order of the
        // assignments below carries no meaning.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.inputLayout4 = inputLayout4;
        this.inputLayout5 = inputLayout5;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        // rootLayout is the root view, passed as spareRelativeLayout1, the tenth view argument.
        this.rootLayout = spareRelativeLayout1;
        this.actionsLayout = actionsLayout;
        this.buttonsLayout = buttonsLayout;
        // titleText is the second view argument, right after headerLayout, even though it is
        // assigned near the end.
        this.titleText = titleText;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
        this.inputField3 = inputField3;
        this.inputField4 = inputField4;
        this.inputField5 = inputField5;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        // The line under the old-password field arrives as the last argument, bottomView.
        this.dividerView3 = bottomView;
    }

}
