/*
 * Binds the settings layout to SettingsBaseBinding: a LinearLayout root plus twenty-eight
 * id-mapped views. mapBindings() fills a 29-slot array. The second constructor casts every slot,
 * including slot 0 as rootLayout, into the superclass constructor, then clears the root's tag,
 * stores the binding on the root and marks it dirty. No variables or observable fields exist, so
 * the binding's work reduces to raising and clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import androidx.databinding.DataBindingComponent;

public class SettingsBinding extends SettingsBaseBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    // Each value is the array slot for that id; mapBindings() keeps 0 for the root, so these run
    // from 1 to 28.
    viewIdMap.put(R.id.routToolbar, 1);
    viewIdMap.put(R.id.layoutCancel, 2);
    viewIdMap.put(R.id.btnCancel, 3);
    viewIdMap.put(R.id.routLanguage, 4);
    viewIdMap.put(R.id.tvSelLanguage, 5);
    viewIdMap.put(R.id.languageSwitch, 6);
    viewIdMap.put(R.id.routAccountSetting, 7);
    viewIdMap.put(R.id.tvAppSetting, 8);
    viewIdMap.put(R.id.routTouchID, 9);
    viewIdMap.put(R.id.tvTouchID, 10);
    viewIdMap.put(R.id.touchIDSwtich, 11);
    viewIdMap.put(R.id.routAbout, 12);
    viewIdMap.put(R.id.tvAbout, 13);
    viewIdMap.put(R.id.routContact, 14);
    viewIdMap.put(R.id.tvSuggestion, 15);
    viewIdMap.put(R.id.routFaqs, 16);
    viewIdMap.put(R.id.tvFAQ, 17);
    viewIdMap.put(R.id.deleteAccount, 18);
    viewIdMap.put(R.id.tvDeleteAccount, 19);
    viewIdMap.put(R.id.routLogout, 20);
    viewIdMap.put(R.id.tvSignOut, 21);
    viewIdMap.put(R.id.routFollowus, 22);
    viewIdMap.put(R.id.tvFollow, 23);
    viewIdMap.put(R.id.imgFacebook, 24);
    // The id imgTwiter is stored at slot 25, which the constructor passes as the imgTwitter
    // argument.
    viewIdMap.put(R.id.imgTwiter, 25);
    viewIdMap.put(R.id.imgYoutube, 26);
    viewIdMap.put(R.id.imgLinkedin, 27);
    viewIdMap.put(R.id.sessionToken, 28);
  }

  /**
   * Starts nonzero, so hasPendingBindings() returns true until executeBindings() sets it to 0.
   */
  public long dirtyFlags = -1;

  public SettingsBinding(DataBindingComponent bindingComponent, View root) {
    // 29 slots cover the root plus the 28 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
  }

  public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Unlike most bindings here, the root in slot 0 is passed to the superclass as rootLayout
    // rather than kept in a field of this class; the argument order follows SettingsBaseBinding's
    // parameters, not slot order.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (LinearLayout) bindings[18]
        , (ImageView) bindings[24]
        , (ImageView) bindings[27]
        , (ImageView) bindings[25]
        , (ImageView) bindings[26]
        , (Switch) bindings[6]
        , (RippleLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[14]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[20]
        , (RelativeLayout) bindings[1]
        , (LinearLayout) bindings[9]
        , (EditText) bindings[28]
        , (Switch) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[8]
        , (TextView) bindings[19]
        , (TextView) bindings[17]
        , (TextView) bindings[23]
        , (TextView) bindings[5]
        , (TextView) bindings[21]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        );
    // rootLayout is the base-class field holding slot 0, so its tag can only be cleared after the
    // superclass constructor has stored it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Cleared under the lock so that a concurrent hasPendingBindings() never sees a half-written long.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock the writers use, so it sees the latest write from
    // executeBindings() or invalidateAll().
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override

  public void invalidateAll() {
    // The flag is set under the lock, but requestRebind() below runs after the lock is released.
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

    /**
     * Returns true for any variable id and ignores the value, as there is no field to store it in.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No fields are observed (count 0 above), so field changes never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
