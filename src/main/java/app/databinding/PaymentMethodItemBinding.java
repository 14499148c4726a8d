/*
 * Binds a payment-method card: a CardView root containing a RelativeLayout with an image and a
 * text label, all passed to CardBinding. mapBindings() collects the views into four slots. The
 * second constructor casts them, clears the root's tag and calls invalidateAll(). No variables
 * exist, so dirtyFlags is the only state and executeBindings() just resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class PaymentMethodItemBinding extends CardBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    viewIdMap.put(R.id.routParentView, 1);
    viewIdMap.put(R.id.imagePaymentMethod, 2);
    viewIdMap.put(R.id.txtPaymentMethod, 3);
  }

  public long dirtyFlags = -1;

  public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  public PaymentMethodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike the other bindings here, slot 0 (the root CardView) goes to the superclass instead of
    // to a rootLayout field of this class.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the tag through the inherited cardView field; the root CardView from slot 0 is the
    // view passed first to the superclass.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override

  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
