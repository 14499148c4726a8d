/*
 * Abstract binding for an amount-entry screen. Its constructor receives the binding component, the
 * root, a field count and ten views. It hands the first three arguments to ViewDataBinding and
 * keeps three of the views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.presentation.customviews.ToolbarView;

public abstract class AmountBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Of the ten view parameters only btnVerify, edtAmount and rootLayout are stored, and the other
   * seven are read by no code here.
   */
  public AmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomView, RippleLayout btnProceed, TextView btnVerify, EditText edtAmount,
      TextView lblAmount, RelativeLayout rootLayout, ScrollView scrollView, ToolbarView toolbar,
      TextView txtAED, View viewLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.edtAmount = edtAmount;
    this.rootLayout = rootLayout;
  }
}
