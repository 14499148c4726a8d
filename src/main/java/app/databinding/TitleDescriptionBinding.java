package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class TitleDescriptionBinding extends TitleDescriptionBaseBinding {

  public static final ViewDataBinding.d_2 includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    // Slot 1 is the title and slot 2 the description. Slot 0 is the root linear layout.
    viewIdMap.put(R.id.tvTitle, 1);
    viewIdMap.put(R.id.tvDescription, 2);
  }
  public final LinearLayout rootLayout;

  public long dirtyFlags = -1;

  public TitleDescriptionBinding(c.m.d_2 bindingComponent, View root) {
    // Three slots: the root plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  public TitleDescriptionBinding(c.m.d_2 bindingComponent, View root, Object[] bindings) {
    // Slot 2 (description) is passed before slot 1 (title) to follow the base parameter order.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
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
