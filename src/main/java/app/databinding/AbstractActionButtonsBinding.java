/*
 * Declares an abstract ViewDataBinding base for a layout with five buttons, two edit fields, two
 * labels, a header and a container. A subclass passes the binding component, the root, the local
 * field count and seventeen views in a fixed order. The constructor hands the first three to
 * ViewDataBinding and copies eleven of the views into public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractActionButtonsBinding extends ViewDataBinding {

    // views
    public final android.widget.Button button4;
    public final android.widget.Button button5;
    public final android.widget.Button button1;
    public final android.widget.Button button3;
    public final android.widget.Button button2;
    public final android.widget.EditText editField1;
    public final android.widget.EditText editField2;
    public final android.widget.LinearLayout layoutContainer;
    public final android.widget.TextView textLabel2;
    public final android.widget.TextView textLabel1;
    public final android.widget.RelativeLayout layoutHeader;

    /**
     * Views are bound by position. The buttons arrive in the order 4, 5, 1, 3, 2, and
     * layoutContainer is the ninth view argument, right after another LinearLayout. Swapping
     * neighbours of the same type still compiles but fills the wrong field.
     */
    public AbstractActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button4
        , android.widget.Button button5
        , android.widget.Button button1
        , android.widget.Button button3
        , android.widget.Button button2
        , android.widget.EditText editField1
        , android.widget.EditText editField2
        , android.widget.LinearLayout spareLinearLayout1
        , android.widget.LinearLayout layoutContainer
        , android.widget.RelativeLayout layoutHeader
        , android.widget.TextView textLabel2
        , android.widget.TextView spareTextField1
        , android.widget.TextView spareTextField2
        , android.widget.TextView spareTextField3
        , android.widget.TextView textLabel1
        , android.widget.TextView spareTextField4
        , android.view.View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button4 = button4;
        this.button5 = button5;
        this.button1 = button1;
        this.button3 = button3;
        this.button2 = button2;
        this.editField1 = editField1;
        this.editField2 = editField2;
        this.layoutContainer = layoutContainer;
        this.layoutHeader = layoutHeader;
        this.textLabel2 = textLabel2;
        this.textLabel1 = textLabel1;
    }

}
