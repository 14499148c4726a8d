/*
 * Stores a form's views for concrete form bindings. The constructor takes twenty-five views and
 * keeps eleven of them in public final fields. It passes the binding component, root and field
 * count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormBaseBinding extends ViewDataBinding {

    public final Button submitButton;
    public final CheckBox checkBox;
    public final TextInputEditText fieldOne;
    public final TextInputEditText fieldTwo;
    public final TextInputEditText fieldThree;
    public final TextInputEditText fieldFour;
    public final ImageView fieldIcon;
    public final RelativeLayout sectionOne;
    public final RelativeLayout sectionTwo;
    public final TextView labelOne;
    public final TextView labelTwo;

    /**
     * Arguments are matched only by position, so callers must keep this exact order. Adjacent
     * views of the same type, such as fieldOne and fieldTwo, would still compile if swapped.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , CheckBox checkBox
        , TextInputEditText fieldOne
        , TextInputEditText fieldTwo
        , TextInputEditText fieldThree
        , TextInputEditText fieldFour
        , ImageView fieldIcon
        , TextView hintOne
        , TextView hintTwo
        , TextView hintThree
        , TextView hintFour
        , LinearLayout mainView
        , RelativeLayout layoutFieldOne
        , RelativeLayout layoutFieldTwo
        , RelativeLayout sectionOne
        , RelativeLayout sectionTwo
        , RelativeLayout layoutFieldThree
        , TextView labelThree
        , TextView labelOne
        , TextView labelTwo
        , View viewLine
        , View viewSpace
        , View viewLineTwo
        , View viewSpaceTwo
        , View viewSpaceThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldIcon = fieldIcon;
        // sectionOne and sectionTwo come after layoutFieldTwo in the argument list, not at its
        // start.
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        // labelOne is the nineteenth argument, after labelThree, so it is easy to misplace in a
        // call.
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

}
