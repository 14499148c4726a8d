/*
 * Holds the views of a layout under a RelativeLayout root: six EditTexts, five TextViews, an
 * AppCompatImageView, a Button, a RippleLayout, a RelativeLayout and a plain View. mapBindings
 * fills a seventeen-slot array from the ids in the static block. The three-argument constructor
 * passes sixteen of those slots to OtpVerificationBaseBinding and keeps slot 0 itself as rootView.
 * The binding evaluates no expressions, so its dirty flag is the only state a rebind touches;
 * construction and invalidateAll set the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class OtpVerificationBinding extends OtpVerificationBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps each view id to its index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootView;

    public long mDirtyFlags = -1L;

    public OtpVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: sixteen ids at indices 1 to 16 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    static {
    	sViewsWithIds.put(R.id.topView, 1);
    	sViewsWithIds.put(R.id.viewLine, 2);
    	sViewsWithIds.put(R.id.txtTitleEnterOTP, 3);
    	sViewsWithIds.put(R.id.txtDescOTP, 4);
    	sViewsWithIds.put(R.id.edtOtpOne, 5);
    	sViewsWithIds.put(R.id.edtOtpTwo, 6);
    	sViewsWithIds.put(R.id.edtOtpThree, 7);
    	sViewsWithIds.put(R.id.edtOtpFour, 8);
    	sViewsWithIds.put(R.id.edtOtpFive, 9);
    	sViewsWithIds.put(R.id.edtOtpSix, 10);
    	sViewsWithIds.put(R.id.txtError, 11);
    	sViewsWithIds.put(R.id.tvResendOtp, 12);
    	sViewsWithIds.put(R.id.timmerImage, 13);
    	sViewsWithIds.put(R.id.tvTimmer, 14);
    	sViewsWithIds.put(R.id.btnContinueOTP, 15);
    	sViewsWithIds.put(R.id.btnContinue, 16);
    }

    public OtpVerificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The six EditTexts are passed out of id order, as slots 9, 8, 5, 10, 7, 6, so the base
        // parameter order, not the order in the static block, decides which field gets which view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
        );
        // Set after the super call, because a final field declared in this class can only be
        // assigned in its own constructor body.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    // Marks the binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // No observables are registered, so this always returns false and never triggers a rebind.
        return false;
    }
}
