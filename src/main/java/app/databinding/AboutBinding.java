/*
 * Holds the toolbar and recycler list views of one layout: a subclass finds the views, and this
 * constructor hands the binding component, root and field count to ViewDataBinding and keeps both
 * views in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class AboutBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final SettingsToolbarView toolbar;

  public AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SettingsToolbarView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
