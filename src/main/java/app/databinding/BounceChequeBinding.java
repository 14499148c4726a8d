/*
 * Keeps five text views of one layout in final fields after passing the binding component, root
 * and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BounceChequeBinding extends ViewDataBinding {
  public final TextView bounceAmount;

  public final TextView bounceCount;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView valueText;

  public BounceChequeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView perBounceChequeAmount, TextView perChequeBounce, TextView textView,
      TextView textView3, TextView textView5) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameter and field names differ: perBounceChequeAmount becomes bounceAmount,
    // perChequeBounce becomes bounceCount, and textView, textView3 and textView5 become titleText,
    // subtitleText and valueText.
    this.bounceAmount = perBounceChequeAmount;
    this.bounceCount = perChequeBounce;
    this.titleText = textView;
    this.subtitleText = textView3;
    this.valueText = textView5;
  }
}
