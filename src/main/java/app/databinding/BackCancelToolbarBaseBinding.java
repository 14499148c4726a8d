/*
 * Base binding for a toolbar with back and cancel controls. Its constructor takes seven views from
 * a subclass but keeps only the Toolbar in a field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BackCancelToolbarBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
     */
    public BackCancelToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView btnBack
        , androidx.appcompat.widget.AppCompatImageView btnCancel
        , com.ixmevex.presentation.custom.RippleLayout layoutBack
        , com.ixmevex.presentation.custom.RippleLayout layoutCancel
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.RelativeLayout parentView
        , android.widget.TextView tvText
     ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
