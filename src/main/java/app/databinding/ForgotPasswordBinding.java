/*
 * Base binding that keeps an icon, a title, an input field and two labels from the views its
 * constructor receives. It also declares a text variable whose setter each subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ForgotPasswordBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final TextInputEditText inputField;
    public final TextView labelView;
    public final TextView textRequired;
    /**
     * This class never assigns it.
     */
    public String text;

    /**
     * Views are picked by position. The first TextView is titleView, while textView4 and textView5
     * become labelView and textRequired. Subclasses must keep this argument order.
     */
    public ForgotPasswordBinding(Object object, View view, int n, LinearLayout linearLayout, AppCompatImageView appCompatImageView, TextView textView, TextInputEditText textInputEditText, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ScrollView scrollView, TextView textView2, TextView textView3, TextView textView4, TextInputLayout textInputLayout, TextView textView5, TextView textView6, View view2) {
        // n is the number of observed local fields, passed unchanged to ViewDataBinding.
        super(object, view, n);
        this.iconView = appCompatImageView;
        this.titleView = textView;
        this.inputField = textInputEditText;
        this.labelView = textView4;
        this.textRequired = textView5;
    }

    /**
     * Abstract, so each concrete subclass decides what happens to a new value.
     */
    public abstract void setText(String text);
}
