/*
 * Binds the options-sheet layout, which has no variables or expressions, so a bind pass only
 * clears dirtyFlags. Construction maps 11 views, passes ten of them to ChequeOptionsBaseBinding in
 * that class's parameter order, and keeps the root itself. invalidateAll then sets bit 1 and
 * requests the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ChequeOptionsBinding extends ChequeOptionsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 0 is the root and has no entry here; slots 1 to 10 are found by these ids.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.topView, 1);
        sparseIntArray.put(R.id.viewLine, 2);
        sparseIntArray.put(R.id.routContentView, 3);
        sparseIntArray.put(R.id.tvTitle, 4);
        sparseIntArray.put(R.id.llScanCheque, 5);
        sparseIntArray.put(R.id.ivScanArrow, 6);
        sparseIntArray.put(R.id.llUploadCheque, 7);
        sparseIntArray.put(R.id.ivUploadArrow, 8);
        sparseIntArray.put(R.id.llEnterManually, 9);
        sparseIntArray.put(R.id.ivManualArrow, 10);
    }
    public final RelativeLayout rootLayout;

    public ChequeOptionsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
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

    public ChequeOptionsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot 10 (ivManualArrow) is passed first and slot 6 (ivScanArrow) second, matching the
        // base's manual, scan, upload parameter order. The base then stores the scan arrow as
        // imageFirst.
        super(dataBindingComponent, view, 0, (ImageView) objects[10], (ImageView) objects[6], (ImageView) objects[8], (LinearLayout) objects[9], (LinearLayout) objects[5], (LinearLayout) objects[7], (LinearLayout) objects[3], (RelativeLayout) objects[1], (TextView) objects[4], (View) objects[2]);
        this.rootLayout = (RelativeLayout) objects[0];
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
