/*
 * Abstract binding for an intro screen that holds four views: the root layout, an auto-scrolling
 * pager, a row of dots and a skip text. The constructor forwards its first three arguments to
 * ViewDataBinding and stores each view in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.autoscrollviewpager.AutoScrollViewPager;

public abstract class IntroBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final AutoScrollViewPager vpIntroItem;

  public IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutDots, RelativeLayout rootLayout, TextView tvSkip,
      AutoScrollViewPager vpIntroItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDots = layoutDots;
    this.rootLayout = rootLayout;
    this.tvSkip = tvSkip;
    this.vpIntroItem = vpIntroItem;
  }
}
