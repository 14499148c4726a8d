/*
 * Binds a list screen whose FrameLayout root holds a LinearLayout with a title, a RecyclerView and
 * an empty-state TextView, and hands those four views to ListBinding. mapBindings() finds the
 * views through viewIdMap and the second constructor casts them from the slot array. The
 * constructor then tags the root and calls invalidateAll() to mark the binding dirty. There are no
 * variables, so executeBindings() only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class CourtCasesBinding extends ListBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    viewIdMap.put(R.id.llListCourtCases, 1);
    viewIdMap.put(R.id.tvtitleListCourtCases, 2);
    viewIdMap.put(R.id.rvCourtCasesList, 3);
    viewIdMap.put(R.id.tvEmptyCase, 4);
  }
  public final FrameLayout rootLayout;

  public long dirtyFlags = -1;

  public CourtCasesBinding(DataBindingComponent bindingComponent, View root) {
    // The count 5 gives slot 0 to the root and slots 1 to 4 to the four ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }

  public CourtCasesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in ListBinding's parameter order, so bindings[4] (tvEmptyCase) comes before
    // bindings[2] (the title).
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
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
