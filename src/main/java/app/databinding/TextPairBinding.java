/*
 * Abstract base that calls the ViewDataBinding constructor, then stores a description TextView and
 * a title TextView, in that parameter order, as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

  public TextPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.titleView = titleView;
  }

  public final TextView descriptionView;

  public final TextView titleView;
}
