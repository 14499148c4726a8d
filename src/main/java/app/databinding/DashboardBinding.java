package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public class DashboardBinding extends SettingsTitlesBinding {

  /**
   * Always null here. It is passed unchanged to r() along with viewIdMap.
   */
  public static final ViewDataBinding.d_2 includedLayouts
      = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root layout and no
   * id here maps to it.
   */
  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.loutDashboardView, 2);
    viewIdMap.put(R.id.routDefault, 3);
    viewIdMap.put(R.id.routByDueDate, 4);
    viewIdMap.put(R.id.routChequeScan, 5);
    viewIdMap.put(R.id.routChequeDue, 6);
  }
  public final LinearLayout rootLayout;

  /**
   * Starts at -1 rather than 0, so o() already reports pending work before markDirty sets it to 1.
   */
  public long dirtyFlags = -1;

  public DashboardBinding(c.m.d_2 bindingComponent, View root) {
    // Seven slots: slot 0 for the root plus the six ids mapped above.
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  public DashboardBinding(c.m.d_2 bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Slot 4 comes before slot 3,
    // for example. Each cast must match the type of the view at that slot, or construction throws
    // ClassCastException.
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
    v(root);
    markDirty();
  }

  @Override
  public void h() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean o() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    u();
  }
}
