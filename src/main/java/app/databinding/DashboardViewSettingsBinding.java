/*
 * Binds a dashboard-view settings screen of a toolbar and a LinearLayout holding four
 * CommonTitleViewer rows under a LinearLayout root, and passes them to SettingsTitlesBinding. The
 * first constructor builds a seven-slot array with mapBindings(). The second casts each slot, tags
 * the root and calls invalidateAll(). Apart from dirtyFlags, which is guarded by the object's
 * lock, the binding keeps no state of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import androidx.databinding.DataBindingComponent;

public class DashboardViewSettingsBinding extends SettingsTitlesBinding {

  /**
   * Always null here. It is passed unchanged to mapBindings() along with viewIdMap.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    // Values are array slots: mapBindings() stores the view with each id at that index and leaves
    // 0 for the root.
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.loutDashboardView, 2);
    viewIdMap.put(R.id.routDefault, 3);
    viewIdMap.put(R.id.routByDueDate, 4);
    viewIdMap.put(R.id.routChequeScan, 5);
    viewIdMap.put(R.id.routChequeDue, 6);
  }
  public final LinearLayout rootLayout;

  /**
   * Starts at -1 rather than 0, so hasPendingBindings() already reports pending work before invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1;

  public DashboardViewSettingsBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six ids of viewIdMap at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  public DashboardViewSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The four rows go in as slots 4, 6, 5 and 3, in the parameter order of SettingsTitlesBinding
    // rather than the order of viewIdMap.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (CommonTitleViewer) bindings[4]
        , (CommonTitleViewer) bindings[6]
        , (CommonTitleViewer) bindings[5]
        , (CommonTitleViewer) bindings[3]
        , (SettingsToolbarView) bindings[1]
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

    /**
     * Accepts any variable id by returning true, but keeps nothing.
     */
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
