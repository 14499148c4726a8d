/*
 * Binds a layout of a WebView and a ProgressBar under a RelativeLayout root. The short constructor
 * has ViewDataBinding.mapBindings() collect the views into a slot array. The long one casts those
 * slots, passes the web view and progress bar to WebProgressBaseBinding, and ends with
 * invalidateAll(). With no variables or observable fields, dirtyFlags is the only state:
 * invalidateAll() sets it and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reads it, each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class AdcbWebBinding extends WebProgressBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    viewIdMap.put(R.id.webViewAdcb, 1);
    viewIdMap.put(R.id.progressBar, 2);
  }
  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1;

  public AdcbWebBinding(DataBindingComponent bindingComponent, View root) {
    // The size 3 covers slot 0 for the root, slot 1 for webViewAdcb and slot 2 for progressBar,
    // matching viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  public AdcbWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[2]
        , (WebView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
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
