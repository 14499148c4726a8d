/*
 * Abstract binding whose constructor takes eight views, passes only its first three arguments to
 * ViewDataBinding and keeps none of the views, so no view is reachable through this type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VerifyAmountBinding extends ViewDataBinding {
  public VerifyAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnProceed, EditText edtAmount, TextView lblAmount, LinearLayout routContentView,
      RelativeLayout topView, TextView txtTitleAddCard, View viewLine, View viewLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
