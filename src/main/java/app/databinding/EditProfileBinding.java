/*
 * Wires the edit-profile form's views into a settings-form base class without binding any values.
 * These are the toolbar, the email and mobile inputs, three password inputs, the validation hints
 * and the save button. mapBindings fills 32 slots, 31 by id and slot 0 by tag, and the constructor
 * passes all 32 to the base in the base's parameter order. The dirty flag is guarded by the
 * object's lock: it starts set, invalidateAll resets it to one bit, and executeBindings clears it
 * without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class EditProfileBinding extends AbstractSettingsFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 31; tvPwdValidationOne through tvPwdValidationFive take slots 7 to 11 in
     * that order.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.routMain, 2);
        sViewsWithIds.put(R.id.routTitle, 3);
        sViewsWithIds.put(R.id.imgEditDetail, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.llPasswordIndication, 6);
        sViewsWithIds.put(R.id.tvPwdValidationOne, 7);
        sViewsWithIds.put(R.id.tvPwdValidationTwo, 8);
        sViewsWithIds.put(R.id.tvPwdValidationThree, 9);
        sViewsWithIds.put(R.id.tvPwdValidationFour, 10);
        sViewsWithIds.put(R.id.tvPwdValidationFive, 11);
        sViewsWithIds.put(R.id.routEmailMobile, 12);
        sViewsWithIds.put(R.id.txtInputLoutEdtEmail, 13);
        sViewsWithIds.put(R.id.edtEmail, 14);
        sViewsWithIds.put(R.id.txtInputLoutEdtMobile, 15);
        sViewsWithIds.put(R.id.edtMobile, 16);
        sViewsWithIds.put(R.id.viewLineOne, 17);
        sViewsWithIds.put(R.id.routChangePassword, 18);
        sViewsWithIds.put(R.id.txtInputLoutOldPwd, 19);
        sViewsWithIds.put(R.id.edtOldPwd, 20);
        sViewsWithIds.put(R.id.viewLineTwo, 21);
        sViewsWithIds.put(R.id.txtInputLoutNewPwd, 22);
        sViewsWithIds.put(R.id.edtNewPwd, 23);
        sViewsWithIds.put(R.id.viewLineThree, 24);
        sViewsWithIds.put(R.id.txtInputLoutConfirmPwd, 25);
        sViewsWithIds.put(R.id.edtConfirmPwd, 26);
        sViewsWithIds.put(R.id.viewLineFour, 27);
        sViewsWithIds.put(R.id.txtError, 28);
        sViewsWithIds.put(R.id.bottomView, 29);
        sViewsWithIds.put(R.id.btnSave, 30);
        sViewsWithIds.put(R.id.viewLine, 31);
    }

    // Fields
    public long mDirtyFlags = -1L;

    public EditProfileBinding(DataBindingComponent bindingComponent, View view) {
        // The count of 32 is one more than the highest slot, which is 31 for viewLine.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 32, sIncludes, sViewsWithIds));
    }

    public EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        // Order follows the base class's parameters. The confirm-password input from slot 26 comes
        // before the email input from slot 14, and slot 0, the RelativeLayout, is the tenth
        // argument.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) data[29]
                , (android.widget.TextView) data[30]
                , (com.google.android.material.textfield.TextInputEditText) data[26]
                , (com.google.android.material.textfield.TextInputEditText) data[14]
                , (com.google.android.material.textfield.TextInputEditText) data[16]
                , (com.google.android.material.textfield.TextInputEditText) data[23]
                , (com.google.android.material.textfield.TextInputEditText) data[20]
                , (android.widget.ImageView) data[4]
                , (android.widget.LinearLayout) data[6]
                , (android.widget.RelativeLayout) data[0]
                , (android.widget.LinearLayout) data[18]
                , (android.widget.LinearLayout) data[12]
                , (android.widget.LinearLayout) data[2]
                , (android.widget.RelativeLayout) data[3]
                , (com.ixmevex.presentation.customviews.SettingsToolbarView) data[1]
                , (android.widget.TextView) data[11]
                , (android.widget.TextView) data[10]
                , (android.widget.TextView) data[7]
                , (android.widget.TextView) data[9]
                , (android.widget.TextView) data[8]
                , (android.widget.TextView) data[28]
                , (com.google.android.material.textfield.TextInputLayout) data[25]
                , (com.google.android.material.textfield.TextInputLayout) data[13]
                , (com.google.android.material.textfield.TextInputLayout) data[15]
                , (com.google.android.material.textfield.TextInputLayout) data[22]
                , (com.google.android.material.textfield.TextInputLayout) data[19]
                , (android.widget.TextView) data[5]
                , (android.view.View) data[31]
                , (android.view.View) data[27]
                , (android.view.View) data[17]
                , (android.view.View) data[24]
                , (android.view.View) data[21]
        );
        // rootLayout is declared in the base class. Clearing its tag removes the marker the
        // binding library left on it during inflation.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L with the single full-refresh bit and posts a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings never reads this value; it only clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending, including the initial -1L.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Without bound expressions, the pass only marks the binding clean. Text typed into
            // the inputs is not read back here.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and nothing is kept, so values passed in never reach the
        // form.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable is registered, because the local field count is 0.
        return false;
    }
}
