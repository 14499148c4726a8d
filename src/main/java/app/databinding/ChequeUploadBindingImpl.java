/*
 * Wires a layout's views into a RasterViewerBinding that carries no data variables. The
 * constructor maps views by id into a 9-slot array and passes them to the superclass in its
 * parameter order. It then tags the root and schedules one pass. executeBindings has nothing to
 * copy and only clears the dirty flag, so hasPendingBindings turns false once that pass runs.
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

public class ChequeUploadBindingImpl extends RasterViewerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The eight ids take slots 1 to 8, and slot 0 is the root, which is why mapBindings is asked
     * for 9 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageviewer, 2);
        sViewsWithIds.put(R.id.ivCheque, 3);
        sViewsWithIds.put(R.id.ivChequeHint, 4);
        sViewsWithIds.put(R.id.bottomView, 5);
        sViewsWithIds.put(R.id.loutUpload, 6);
        sViewsWithIds.put(R.id.btnDone, 7);
        sViewsWithIds.put(R.id.imageDone, 8);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public ChequeUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ChequeUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's parameter order, not slot order: slot 5 comes first and
        // the toolbar in slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ixmevex.presentation.custom.RippleLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (belvira.controls.RasterImageViewer) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.ixmevex.presentation.customviews.ToolbarView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind. It exists only to mark one
                // pass as pending.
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
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is reported as set even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }
}
