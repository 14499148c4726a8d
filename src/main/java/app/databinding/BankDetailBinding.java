/*
 * Abstract base for a bank detail row binding. It keeps the row's container and bank name text
 * view, plus a bankDetail value that a subclass writes into that text view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.data.api.models.brivevik.BankDetail;

public abstract class BankDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final TextView textBankName;

  public BankDetail bankDetail;

  public BankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutParent, TextView textBankName, View viewLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutParent = layoutParent;
    this.textBankName = textBankName;
  }

  /**
   * Implementations record the value here and schedule a rebind. Assigning the public field
   * directly marks nothing dirty.
   */
  public abstract void setBankDetail(@Nullable BankDetail bankDetail);
}
