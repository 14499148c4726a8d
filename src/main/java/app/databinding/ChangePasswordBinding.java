/*
 * Binds a password-change form of twenty-four id-mapped views under a RelativeLayout root and
 * hands them to InputFormBinding. mapBindings() fills a 25-slot array from the root view and
 * viewIdMap. The second constructor casts each slot into the superclass constructor, then tags the
 * root and marks everything dirty. The form has no bound variables or observable fields, so the
 * only state kept here is dirtyFlags, which invalidateAll() raises and executeBindings() clears
 * under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.custom.RippleLayout;
import com.facebook.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.DataBindingComponent;

public class ChangePasswordBinding extends InputFormBinding {

  public static final ViewDataBinding.IncludedLayouts includedLayouts
      = null;

  public static final SparseIntArray viewIdMap
      = new SparseIntArray();

  static {
    // Each value is the slot where mapBindings() places the view with that id; slot 0 is reserved
    // for the root, so the ids run from 1 to 24.
    viewIdMap.put(R.id.scrollView, 1);
    viewIdMap.put(com.ixmevex.app.R.id.routTopView, 2);
    viewIdMap.put(com.ixmevex.app.R.id.rippleLayout, 3);
    viewIdMap.put(com.ixmevex.app.R.id.btnBack, 4);
    viewIdMap.put(com.ixmevex.app.R.id.ivLogo, 5);
    viewIdMap.put(com.ixmevex.app.R.id.txtTitle, 6);
    viewIdMap.put(com.ixmevex.app.R.id.rountUserDetail, 7);
    viewIdMap.put(com.ixmevex.app.R.id.txtInputLoutNewPassword, 8);
    viewIdMap.put(com.ixmevex.app.R.id.edtNewPassword, 9);
    viewIdMap.put(com.ixmevex.app.R.id.imageNewPassword, 10);
    viewIdMap.put(com.ixmevex.app.R.id.viewLineOne, 11);
    viewIdMap.put(com.ixmevex.app.R.id.txtInputLoutConfirmPassword, 12);
    viewIdMap.put(com.ixmevex.app.R.id.edtConfirmPassword, 13);
    viewIdMap.put(com.ixmevex.app.R.id.imageConfirmPassword, 14);
    viewIdMap.put(com.ixmevex.app.R.id.txtError, 15);
    viewIdMap.put(com.ixmevex.app.R.id.llPasswordIndication, 16);
    viewIdMap.put(com.ixmevex.app.R.id.tvPwdValidationOne, 17);
    viewIdMap.put(com.ixmevex.app.R.id.tvPwdValidationTwo, 18);
    viewIdMap.put(com.ixmevex.app.R.id.tvPwdValidationThree, 19);
    viewIdMap.put(com.ixmevex.app.R.id.tvPwdValidationFour, 20);
    viewIdMap.put(com.ixmevex.app.R.id.tvPwdValidationFive, 21);
    viewIdMap.put(com.ixmevex.app.R.id.bottomView, 22);
    viewIdMap.put(com.ixmevex.app.R.id.btnUpdatePassword, 23);
    viewIdMap.put(com.ixmevex.app.R.id.viewLine, 24);
  }
  public final RelativeLayout rootLayout;

  /**
   * Any nonzero value, including this initial -1, makes hasPendingBindings() return true. Only executeBindings() brings it back
   * to 0.
   */
  public long dirtyFlags = -1;

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    // The count 25 is the root slot plus the 24 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
  }

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so bindings[22]
    // (bottomView) comes first. Each cast must match the view's real class in the layout,
    // otherwise a ClassCastException is thrown here; a slot whose id the layout lacks stays null
    // and is passed on as null.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[22]
        , (AppCompatImageView) bindings[4]
        , (Button) bindings[23]
        , (TextInputEditText) bindings[13]
        , (TextInputEditText) bindings[9]
        , (AppCompatImageView) bindings[14]
        , (AppCompatImageView) bindings[10]
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[16]
        , (RippleLayout) bindings[3]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[2]
        , (ScrollView) bindings[1]
        , (TextView) bindings[21]
        , (TextView) bindings[20]
        , (TextView) bindings[17]
        , (TextView) bindings[19]
        , (TextView) bindings[18]
        , (TextView) bindings[15]
        , (TextInputLayout) bindings[12]
        , (TextInputLayout) bindings[8]
        , (TextView) bindings[6]
        , (View) bindings[24]
        , (View) bindings[11]
        );
    // Slot 0 holds the layout's root RelativeLayout.
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings() read to recognise the root, so the view's tag is free
    // again.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // invalidateAll is the last step, so it runs only after every view field is assigned.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The long write happens under the same lock that hasPendingBindings() reads under. Java does not guarantee
    // that plain writes to a non-volatile long are atomic.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // The flag is read under the same lock its writers use, but the answer is returned after the
    // lock is released and can be stale by then.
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
    // requestRebind() is called after the lock is released, so it never runs while this object is held.
    requestRebind();
  }

    /**
     * Returns true for any id and value while storing nothing, since this binding declares no
     * variables for executeBindings() to use.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With a local field count of 0 nothing is observed, so this never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
