/*
 * Binds a terms layout rooted in a FrameLayout, holding a CheckBox, a ProgressBar, a web view and
 * a RippleLayout, with no bound variables. Construction maps 12 views, passes eleven to
 * RippleBaseBinding in that class's parameter order and keeps the root itself. invalidateAll then
 * sets bit 1 and requests a pass that only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.util.inflatelayout.LollipopFixedWebView;
import androidx.databinding.DataBindingComponent;

public class TermConditionBinding extends RippleBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 is replaced by 1 in the constructor and cleared by executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topView, 1);
        sparseIntArray.put(R.id.progressBar, 2);
        sparseIntArray.put(R.id.routTermCondition, 3);
        sparseIntArray.put(R.id.chkTickTermCondition, 4);
        sparseIntArray.put(R.id.txtTCDesc, 5);
        sparseIntArray.put(R.id.txtTermCondition, 6);
        sparseIntArray.put(R.id.bottomView, 7);
        sparseIntArray.put(R.id.viewLine, 8);
        sparseIntArray.put(R.id.webView, 9);
        sparseIntArray.put(R.id.continueLayout, 10);
        sparseIntArray.put(R.id.btnContinue, 11);
    }
    /**
     * Kept here because the base constructor is not given slot 0.
     */
    public final FrameLayout rootLayout;

    public TermConditionBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public TermConditionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 7 is passed first and slot 9 last, following the base's parameters rather than slot
        // order. Each cast must match the view type at that slot, or construction fails with
        // ClassCastException.
        super(dataBindingComponent, view, 0, (View) objects[7], (TextView) objects[11], (CheckBox) objects[4], (RippleLayout) objects[10], (ProgressBar) objects[2], (RelativeLayout) objects[3], (RelativeLayout) objects[1], (TextView) objects[5], (TextView) objects[6], (View) objects[8], (LollipopFixedWebView) objects[9]);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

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
