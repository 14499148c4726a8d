/*
 * Base binding for the cheque entry form. It holds the BriveVik model reference and the six text
 * views used for two-way binding. Its constructor receives every view of the form in a fixed
 * positional order and keeps six. ChequeEntryBinding fills that order from its mapped array and
 * reads briveVik in both its bind pass and its listeners.
 */
package app.databinding;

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

import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customscrollview.BounceScrollView;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.presentation.loadingtextview.Typewriter;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ortiz.touchview.TouchImageView;

public abstract class ChequeFormBinding extends ViewDataBinding {
    /**
     * Public and mutable. When null, the subclass writes null text to the views and drops edits.
     * Assigning it sets no dirty flag.
     */
    public BriveVik briveVik;
    public final TextInputEditText accountNumberInput;
    public final EditText amountInput;
    public final TextInputEditText ibanInput;
    public final TextInputEditText receiverNameInput;
    public final TextInputEditText issuerNameInput;
    public final TextView bankNameView;

    /**
     * Arguments are matched by position, not by name. The sixth view argument becomes
     * accountNumberInput and the seventh TextView becomes bankNameView, so reordering arguments of
     * the same type binds the wrong views with no compile error.
     */
    public ChequeFormBinding(Object object, View view, int n, RealtimeBlurView realtimeBlurView, LinearLayout linearLayout, RippleLayout rippleLayout, RippleLayout rippleLayout2, CheckBox checkBox, TextInputEditText textInputEditText, EditText editText, EditText editText2, TextInputEditText textInputEditText2, EditText editText3, EditText editText4, EditText editText5, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, ImageView imageView, TouchImageView touchImageView, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout2, AppCompatImageView appCompatImageView, Typewriter typewriter, RelativeLayout relativeLayout, ProgressBar progressBar, RadioGroup radioGroup, RadioButton radioButton, LinearLayout linearLayout3, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, BounceScrollView bounceScrollView, ToolbarView toolbarView, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextInputLayout textInputLayout4, TextView textView8, TextView textView9, RadioButton radioButton2, TextView textView10, TextView textView11, TextView textView12, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9) {
        // n is the local field count; ChequeEntryBinding passes 0.
        super(object, view, n);
        this.accountNumberInput = textInputEditText;
        this.amountInput = editText;
        this.ibanInput = textInputEditText2;
        this.receiverNameInput = textInputEditText3;
        this.issuerNameInput = textInputEditText4;
        this.bankNameView = textView7;
    }
}
