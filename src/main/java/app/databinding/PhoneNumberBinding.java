/*
 * Binds the phone-number screen, which has no variables. Thirteen ids fill slots 1 to 13 of a
 * fourteen-slot array, with the root at slot 0. The constructor passes all fourteen views to
 * PhoneNumberBaseBinding, whose six stored fields then point at some of them. The flag methods
 * only mark a pending rebind and clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.facebook.R;

/**
 * Binds the phone-number layout through PhoneNumberBaseBinding. Since that base keeps fields by
 * position, the views reach fields with unrelated names.
 */
public class PhoneNumberBinding extends PhoneNumberBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        // The first id is read from the imported R class, while the other twelve use
        // com.ixmevex.app.R.
        viewsWithIds.put(R.id.scrollView, 1);
        viewsWithIds.put(com.ixmevex.app.R.id.routTopView, 2);
        viewsWithIds.put(com.ixmevex.app.R.id.btnBack, 3);
        viewsWithIds.put(com.ixmevex.app.R.id.ivLogo, 4);
        viewsWithIds.put(com.ixmevex.app.R.id.txtTitle, 5);
        viewsWithIds.put(com.ixmevex.app.R.id.routInputView, 6);
        viewsWithIds.put(com.ixmevex.app.R.id.txtInputLoutPhone, 7);
        viewsWithIds.put(com.ixmevex.app.R.id.edtPhone, 8);
        viewsWithIds.put(com.ixmevex.app.R.id.txtError, 9);
        viewsWithIds.put(com.ixmevex.app.R.id.txtDescContactNo, 10);
        viewsWithIds.put(com.ixmevex.app.R.id.bottomView, 11);
        viewsWithIds.put(com.ixmevex.app.R.id.btnContinue, 12);
        viewsWithIds.put(com.ixmevex.app.R.id.viewLine, 13);
    }

    public PhoneNumberBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the root slot plus thirteen table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    public PhoneNumberBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Tracing the base's field assignments: slot 12 (btnContinue) becomes titleText, slot 5
        // (txtTitle) becomes submitText, slot 9 (txtError) becomes footerText, slot 3 (btnBack)
        // becomes closeButton, slot 8 (edtPhone) becomes descriptionInput and slot 0 becomes
        // contentLayout.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) isnull[11]
                , (androidx.appcompat.widget.AppCompatImageView) isnull[3]
                , (android.widget.TextView) isnull[12]
                , (com.google.android.material.textfield.TextInputEditText) isnull[8]
                , (android.widget.ImageView) isnull[4]
                , (android.widget.RelativeLayout) isnull[0]
                , (android.widget.RelativeLayout) isnull[6]
                , (android.widget.RelativeLayout) isnull[2]
                , (android.widget.ScrollView) isnull[1]
                , (android.widget.TextView) isnull[10]
                , (android.widget.TextView) isnull[9]
                , (com.google.android.material.textfield.TextInputLayout) isnull[7]
                , (android.widget.TextView) isnull[5]
                , (android.view.View) isnull[13]
                );
        // contentLayout is the root at slot 0; its layout tag is cleared before setRootTag records
        // this binding.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id returns true, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
