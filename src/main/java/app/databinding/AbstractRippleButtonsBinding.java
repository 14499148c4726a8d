/*
 * Declares an abstract ViewDataBinding base for a layout with three RippleLayout buttons and five
 * text views. The constructor hands the component, the root and the field count to
 * ViewDataBinding. It then keeps the three buttons and five text views, taken from eleven
 * positional view arguments, in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRippleButtonsBinding extends ViewDataBinding {

    // views
    public final com.ixmevex.presentation.custom.RippleLayout rippleButton3;
    public final com.ixmevex.presentation.custom.RippleLayout rippleButton1;
    public final com.ixmevex.presentation.custom.RippleLayout rippleButton2;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView1;

    /**
     * The ripple buttons are view arguments two to four, and textView1 to textView5 are six to
     * ten. The fields are declared in a different order, which does not matter because each is
     * assigned by name.
     */
    public AbstractRippleButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , com.ixmevex.presentation.custom.RippleLayout rippleButton1
        , com.ixmevex.presentation.custom.RippleLayout rippleButton2
        , com.ixmevex.presentation.custom.RippleLayout rippleButton3
        , android.widget.RelativeLayout containerLayout
        , android.widget.TextView textView1
        , android.widget.TextView textView2
        , android.widget.TextView textView3
        , android.widget.TextView textView4
        , android.widget.TextView textView5
        , android.view.View headerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rippleButton3 = rippleButton3;
        this.rippleButton1 = rippleButton1;
        this.rippleButton2 = rippleButton2;
        this.textView4 = textView4;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.textView3 = textView3;
        this.textView1 = textView1;
    }

}
