/*
 * Binds a FrameLayout root and nine id-mapped views (three LinearLayouts, a RelativeLayout, an
 * ImageView, three TextViews and a plain View) and hands them to SectionBinding. mapBindings()
 * fills a ten-slot array, the second constructor casts each slot into the superclass, then clears
 * the root's tag, stores the binding on the root and calls invalidateAll(). With no variables or
 * observed fields, the binding's lifecycle is dirtyFlags going to 1 on invalidation and back to 0
 * on execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ScanUploadBinding extends SectionBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    // Slots 1 to 9 are the indices mapBindings() uses for these ids; the count of 10 below adds
    // slot 0 for the root.
    viewIdMap.put(R.id.bottomView, 1);
    viewIdMap.put(R.id.loutScan, 2);
    viewIdMap.put(R.id.loutUpload, 3);
    viewIdMap.put(R.id.txtOk, 4);
    viewIdMap.put(R.id.routTextView, 5);
    viewIdMap.put(R.id.titleImage, 6);
    viewIdMap.put(R.id.txtTitle, 7);
    viewIdMap.put(R.id.txtDesc, 8);
    viewIdMap.put(R.id.viewLine, 9);
  }
  public final FrameLayout rootLayout;

  /**
   * Initial -1 counts as dirty, as does 1 from invalidateAll. Only executeBindings() clears it to 0.
   */
  public long dirtyFlags = -1;

  public ScanUploadBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
  }

  public ScanUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view class in the layout: a view with one of these ids but another
    // class makes the cast throw ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (View) bindings[9]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // No expressions are bound, so executing only marks the binding clean.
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
