/*
 * Binds a single String variable, text, to the textRequired view, with mDirtyFlags as the shared
 * state. The constructor maps sixteen slots, clears the tags on the root and textRequired, and
 * marks everything dirty. setText, or setVariable with id 9, stores the string and sets bit 0x1.
 * executeBindings takes and clears the flags under the lock and writes the string into
 * textRequired when either bit in 0x3 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fourteen ids fill slots 2 to 15. Slot 1, not listed, is the view located by its binding tag,
     * and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(com.ixmevex.app.R.id.parentView, 3);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnBack, 4);
        sViewsWithIds.put(com.ixmevex.app.R.id.ivLogo, 5);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtTitle, 6);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtEmailDesc, 7);
        sViewsWithIds.put(com.ixmevex.app.R.id.routInputView, 8);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtInputLoutEmail, 9);
        sViewsWithIds.put(com.ixmevex.app.R.id.edtEmail, 10);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtError, 11);
        sViewsWithIds.put(com.ixmevex.app.R.id.txtDescForgotPwd, 12);
        sViewsWithIds.put(com.ixmevex.app.R.id.bottomView, 13);
        sViewsWithIds.put(com.ixmevex.app.R.id.btnSendResetLink, 14);
        sViewsWithIds.put(com.ixmevex.app.R.id.viewLine, 15);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root's slot 0 plus slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so each slot index
        // must stay matched to its cast type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[15]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // textRequired is the one view this class writes to, and its mapping tag is cleared here
        // like the root's.
        this.textRequired.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting at 0x2 forces the first pass to write text, even though it is still
                // null at that point.
                mDirtyFlags = 0x2L;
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
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 matches the id that setVariable accepts for this variable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock pairs with setText's locked OR: a bit set after this copy
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String Text = text;
        // Example: a setText call leaves 0x1, and construction leaves 0x2. Either one ANDed with
        // 0x3 is nonzero, so the view is updated. With flags 0, the view keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textRequired, Text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 9 is the id of the variable text.
        if (9 == variableId) {
            // A non-String value sent with id 9 throws ClassCastException. Other ids return false
            // and change nothing.
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
