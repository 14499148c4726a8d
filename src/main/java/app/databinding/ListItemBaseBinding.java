/*
 * Base for list rows. It passes the binding component, root and field count to ViewDataBinding and
 * declares no fields for its four view arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    public ListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnEnd
        , ImageView imageView
        , TextView tvSubTitle
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
