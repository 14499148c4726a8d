/*
 * Two-way binds a login form to a LoginRequest. Username and password flow from the model into
 * three text inputs, and edits flow back through three inverse listeners. mapBindings fills 31
 * slots; the root in slot 0 and the inputs in slots 1 to 3 have no ids, so they are found by
 * binding tags, which the constructor then clears. invalidateAll sets the 0x2 bit. executeBindings
 * snapshots and clears the flags under the lock, writes text when 0x1 or 0x2 is set, and attaches
 * the text watchers when 0x2 is set. The listeners write into whatever mLoginRequest holds when
 * the text changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.login.LoginRequest;

public class LoginFormBinding extends AbstractLoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id slots start at 4, and the first id comes from the com.facebook R class. Slots 0 to 3 are
     * the tag-located root and inputs.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.facebook.R.id.scrollView, 4);
        sViewsWithIds.put(R.id.routTopView, 5);
        sViewsWithIds.put(R.id.ivLogo, 6);
        sViewsWithIds.put(R.id.rountUserDetail, 7);
        sViewsWithIds.put(R.id.viewLineOne, 8);
        sViewsWithIds.put(R.id.txtInputLoutEmail, 9);
        sViewsWithIds.put(R.id.txtInputLoutPassword, 10);
        sViewsWithIds.put(R.id.txtInputLoutConfirmPassword, 11);
        sViewsWithIds.put(R.id.imageLock, 12);
        sViewsWithIds.put(R.id.imageLockConfirm, 13);
        sViewsWithIds.put(R.id.llPasswordIndication, 14);
        sViewsWithIds.put(R.id.tvPwdValidationOne, 15);
        sViewsWithIds.put(R.id.tvPwdValidationTwo, 16);
        sViewsWithIds.put(R.id.tvPwdValidationThree, 17);
        sViewsWithIds.put(R.id.tvPwdValidationFour, 18);
        sViewsWithIds.put(R.id.tvPwdValidationFive, 19);
        sViewsWithIds.put(R.id.txtTitle, 20);
        sViewsWithIds.put(R.id.txtError, 21);
        sViewsWithIds.put(R.id.btnBack, 22);
        sViewsWithIds.put(R.id.bottomView, 23);
        sViewsWithIds.put(R.id.routTermCondition, 24);
        sViewsWithIds.put(R.id.chkTickTermCondition, 25);
        sViewsWithIds.put(R.id.txtTCDesc, 26);
        sViewsWithIds.put(R.id.txtTermCondition, 27);
        sViewsWithIds.put(R.id.txtForgotPwd, 28);
        sViewsWithIds.put(R.id.btnContinue, 29);
        sViewsWithIds.put(R.id.viewLine, 30);
    }

    // views
    public final RelativeLayout rootLayout;
    // Inverse Binding Event Handlers
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString returns the field's current text as a String, so the model receives
            // the whole content on each change.
            String inputValue = TextViewBindingAdapter.getTextString(inputField1);

            LoginRequest model = mLoginRequest;
            // With no LoginRequest set, the typed value is dropped rather than stored anywhere.
            if (model != null) {
                model.setPassword(inputValue);
            }
        }
    };
    /**
     * Mirrors passwordListener for inputField2 and feeds the username property.
     */
    public InverseBindingListener usernameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(inputField2);

            LoginRequest model = mLoginRequest;
            if (model != null) {
                model.setUsername(inputValue);
            }
        }
    };
    public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputValue = TextViewBindingAdapter.getTextString(inputField3);

            LoginRequest model = mLoginRequest;
            if (model != null) {
                model.setPassword(inputValue);
            }
        }
    };
    // Fields
    public long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, View view) {
        // 31 slots: the root, the three inputs, and the ids in slots 4 to 30.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    public LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] data) {
        // The inputs go to the base as data[3], data[1] and data[2], in that order. Which of
        // inputField1, inputField2 and inputField3 each one becomes is decided by the base
        // constructor.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) data[23]
                , (androidx.appcompat.widget.AppCompatImageView) data[22]
                , (android.widget.TextView) data[29]
                , (android.widget.CheckBox) data[25]
                , (com.google.android.material.textfield.TextInputEditText) data[3]
                , (com.google.android.material.textfield.TextInputEditText) data[1]
                , (com.google.android.material.textfield.TextInputEditText) data[2]
                , (androidx.appcompat.widget.AppCompatImageView) data[12]
                , (androidx.appcompat.widget.AppCompatImageView) data[13]
                , (android.widget.ImageView) data[6]
                , (android.widget.LinearLayout) data[14]
                , (android.widget.RelativeLayout) data[7]
                , (android.widget.LinearLayout) data[24]
                , (android.widget.RelativeLayout) data[5]
                , (android.widget.ScrollView) data[4]
                , (android.widget.TextView) data[19]
                , (android.widget.TextView) data[18]
                , (android.widget.TextView) data[15]
                , (android.widget.TextView) data[17]
                , (android.widget.TextView) data[16]
                , (android.widget.TextView) data[21]
                , (android.widget.TextView) data[28]
                , (com.google.android.material.textfield.TextInputLayout) data[11]
                , (com.google.android.material.textfield.TextInputLayout) data[9]
                , (com.google.android.material.textfield.TextInputLayout) data[10]
                , (android.widget.TextView) data[26]
                , (android.widget.TextView) data[27]
                , (android.widget.TextView) data[20]
                , (android.view.View) data[30]
                , (android.view.View) data[8]
        );
        // The three inputs were found by their binding tags. Clearing the tags frees them once the
        // references are held.
        this.inputField1.setTag(null);
        this.inputField2.setTag(null);
        this.inputField3.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) data[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first pass with flag 0x2, which both sets the text and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Storing 0x2 rather than 0x1 makes the next pass reattach the text watchers as well
            // as refresh the text.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a pass is pending; the initial -1L counts.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then clearing inside the lock means a flag set during the pass below is
            // kept for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginRequestUsername = null;
        String loginRequestPassword = null;
        // Read once, so the whole pass uses one model reference.
        LoginRequest loginRequest = mLoginRequest;

        // 0x3 matches either bit. With flags 0x2 from invalidateAll, 0x2 & 0x3 = 0x2, so the model
        // is read. A null model leaves both strings null, and the inputs receive null.
        if ((dirtyFlags & 0x3L) != 0) {



            if (loginRequest != null) {
                // read loginRequest.username
                loginRequestUsername = loginRequest.getUsername();
                // read loginRequest.password
                loginRequestPassword = loginRequest.getPassword();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On a full pass the text is set before the watchers are attached, so this first fill
            // does not feed back into the model through the inverse listeners.
            TextViewBindingAdapter.setText(this.inputField1, loginRequestPassword);
            TextViewBindingAdapter.setText(this.inputField2, loginRequestUsername);
            TextViewBindingAdapter.setText(this.inputField3, loginRequestPassword);
        }
        // the text watchers are attached only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the last argument is set, so each listener becomes the text-change callback and
            // the before, on and after callbacks stay null.
            TextViewBindingAdapter.setTextWatcher(this.inputField1, null, null, null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField2, null, null, null, usernameListener);
            TextViewBindingAdapter.setTextWatcher(this.inputField3, null, null, null, confirmPasswordListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true without storing anything, so mLoginRequest is not changed through this
        // method.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: the model is not observed, so this binding asks for no rebind when model
        // fields change.
        return false;
    }
}
