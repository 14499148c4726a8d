/*
 * Gives list screen code its four views under role names: contentView becomes contentLayout,
 * listView stays listView, titleView becomes titleText and subtitleView becomes subtitleText.
 * Every view the constructor receives is kept, each in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentView, RecyclerView listView, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentView;
        this.listView = listView;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
    }

    public final LinearLayout contentLayout;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView subtitleText;
}
