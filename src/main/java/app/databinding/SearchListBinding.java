/*
 * Abstract base for a search list layout that stores five of the seven views its constructor
 * receives: the search input, divider, action icon, container layout and RecyclerView. The fields
 * are declared after the constructor, which Java allows. Each final field is assigned exactly once
 * there.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchListBinding extends ViewDataBinding {

  public SearchListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText searchInput, View divider,
      AppCompatImageView actionIcon, FrameLayout containerLayout,
      RelativeLayout headerLayout, RelativeLayout footerLayout,
      RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.divider = divider;
    this.actionIcon = actionIcon;
    this.containerLayout = containerLayout;
    this.listView = listView;
  }

  public final TextInputEditText searchInput;

  public final View divider;

  public final AppCompatImageView actionIcon;

  public final FrameLayout containerLayout;

  public final RecyclerView listView;
}
