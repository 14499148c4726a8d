/*
 * Base for a selectable row. It keeps the radio button, parent layout and title view, and leaves
 * setItem() to subclasses; SelectionItemBinding implements it by storing the data in selectionItem
 * and refreshing the title.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.settings.SelectionItemData;

public abstract class SelectionItemBaseBinding extends ViewDataBinding {
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    public SelectionItemData selectionItem;
    public final RadioButton radioButton;
    public final RelativeLayout parentLayout;
    public final TextView titleView;

    public SelectionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , RelativeLayout parentLayout
        , TextView titleView
        , View viewLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.parentLayout = parentLayout;
        this.titleView = titleView;
    }
    public abstract void setItem(SelectionItemData item);
}
