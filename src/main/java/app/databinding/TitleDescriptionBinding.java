/*
 * Binds a LinearLayout root with a title and a description TextView, found by id through
 * mapBindings() and passed to TitleDescriptionBaseBinding. After the casts, the root's tag is
 * cleared, the binding is stored on the root and invalidateAll() marks it dirty. Afterwards only
 * dirtyFlags changes: invalidateAll() sets it to 1 and executeBindings() sets it to 0, both under
 * the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class TitleDescriptionBinding extends TitleDescriptionBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    viewIdMap.put(R.id.tvTitle, 1);
    viewIdMap.put(R.id.tvDescription, 2);
  }
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public TitleDescriptionBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 for the root, 1 for tvTitle and 2 for tvDescription.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  public TitleDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The description (slot 2) comes before the title (slot 1) to match the base constructor's
    // parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
