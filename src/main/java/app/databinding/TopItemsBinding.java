/*
 * Abstract binding holding seven views of a layout: a LinearLayout root, two more LinearLayouts,
 * an ImageView and three TextViews. The constructor passes its first three arguments to
 * ViewDataBinding and stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the first intro page binding: the tutorial image, the two title lines, the description
 * and the layouts holding them.
 */
public abstract class TopItemsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llTopItems;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMainDesc;

  @NonNull
  public final TextView tvMainTitleOne;

  @NonNull
  public final TextView tvMainTitleTwo;

  /**
   * Parameters come in alphabetical order by field name, not layout order, so the subclass must
   * cast each array slot to the matching position.
   */
  public TopItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGif, LinearLayout llTopItems, LinearLayout llTopView, LinearLayout rootLayout,
      TextView tvMainDesc, TextView tvMainTitleOne, TextView tvMainTitleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGif = ivGif;
    this.llTopItems = llTopItems;
    this.llTopView = llTopView;
    this.rootLayout = rootLayout;
    this.tvMainDesc = tvMainDesc;
    this.tvMainTitleOne = tvMainTitleOne;
    this.tvMainTitleTwo = tvMainTitleTwo;
  }
}
