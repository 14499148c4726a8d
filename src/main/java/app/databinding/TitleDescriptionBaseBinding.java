/*
 * Abstract base whose constructor takes a description and a title TextView but passes only the
 * component, root and field count to ViewDataBinding, keeping neither view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDescriptionBaseBinding extends ViewDataBinding {

  public TitleDescriptionBaseBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
