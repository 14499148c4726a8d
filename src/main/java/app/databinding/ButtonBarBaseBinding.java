/*
 * Base binding for a three-button bar. A subclass passes the three buttons and their LinearLayout,
 * and the constructor stores each in a public final field of the same name. This happens after
 * ViewDataBinding is set up with the binding component, root and observable field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBaseBinding extends ViewDataBinding {
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final android.widget.LinearLayout buttonLayout;
    public ButtonBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.LinearLayout buttonLayout
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.buttonLayout = buttonLayout;
    }
}
