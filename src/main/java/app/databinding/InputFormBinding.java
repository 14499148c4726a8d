/*
 * Gives input form code typed access to the views it reads and updates. The constructor takes
 * twenty-four views from a subclass and keeps twelve: the back image, the submit button, both text
 * inputs, two images and six text views. Layout containers, the logo, the title view, the line
 * views and both TextInputLayout wrappers are received and dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class InputFormBinding extends ViewDataBinding {

    public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout formLayout, androidx.appcompat.widget.AppCompatImageView backImage, Button btnSubmit, TextInputEditText editTextOne, TextInputEditText editTextTwo, androidx.appcompat.widget.AppCompatImageView imageOne, androidx.appcompat.widget.AppCompatImageView imageTwo, ImageView ivLogo,
                               LinearLayout layoutTitle, RippleLayout layoutButton, RelativeLayout mainLayout, RelativeLayout parentView, ScrollView scrollView, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextInputLayout textInputLayoutOne, TextInputLayout textInputLayoutTwo, TextView titleOne, View viewLineOne, View viewLineTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        // The inputs are stored as their TextInputEditText children, not their TextInputLayout
        // wrappers, so settings made on a wrapper, such as its hint or error text, cannot be
        // reached through this class.
        this.backImage = backImage;
        this.submitButton = btnSubmit;
        this.inputOne = editTextOne;
        this.inputTwo = editTextTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    /**
     * Each field is final and holds exactly the argument passed, null included; nothing checks it.
     */
    public final AppCompatImageView backImage;
    public final Button submitButton;
    public final TextInputEditText inputOne;
    public final TextInputEditText inputTwo;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
}
