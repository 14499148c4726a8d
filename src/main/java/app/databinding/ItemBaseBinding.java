/*
 * Abstract base whose constructor takes an action icon, a card icon, two layouts and fourteen
 * labels, yet forwards only the component, root and field count to ViewDataBinding. It declares no
 * fields, so none of the views it receives can be reached through this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

  public ItemBaseBinding(Object _bindingComponent,
      View _root, int _localFieldCount, AppCompatImageView actionIcon,
      ImageView cardItemIcon, RelativeLayout cardItemLayout,
      RelativeLayout footerLayout, TextView label1, TextView label2,
      TextView label3, TextView label4, TextView label5, TextView label6,
      TextView label7, TextView label8, TextView label9, TextView label10,
      TextView label11, TextView label12, TextView label13, TextView label14) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
