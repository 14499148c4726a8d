/*
 * Concrete binding for the nine-view layout with a RelativeLayout root. mapBindings fills a
 * ten-slot array from the id table, and the second constructor casts each slot and passes the
 * slots in the superclass parameter order. invalidateAll then marks the binding dirty and requests
 * a rebind, which only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import com.ixmevex.util.ThumbPreviewView;

import belvira.controls.RasterImageViewer;
import androidx.databinding.DataBindingComponent;

public class ImagePreviewBindingImpl extends ImagePreviewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; R.id.btnBack takes slot 3 and is read back as bindings[3], the first
        // superclass argument, which becomes backButton.
        sViewsWithIds.put(R.id.routToolbar, 1);
        sViewsWithIds.put(R.id.layoutBack, 2);
        sViewsWithIds.put(R.id.btnBack, 3);
        sViewsWithIds.put(R.id.layoutRotate, 4);
        sViewsWithIds.put(R.id.btnRotate, 5);
        sViewsWithIds.put(R.id.layoutDone, 6);
        sViewsWithIds.put(R.id.btnDone, 7);
        sViewsWithIds.put(R.id.imageviewer, 8);
        sViewsWithIds.put(R.id.thumb_preview_view, 9);
    }
    // views
    public final RelativeLayout rootLayout;

    public ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ImagePreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3], [7] and [5] come first and become backButton, doneButton and rotateButton,
        // so slot numbers and argument order differ.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (RasterImageViewer) bindings[8]
            , (RippleLayout) bindings[2]
            , (RippleLayout) bindings[6]
            , (RippleLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (ThumbPreviewView) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field initializers run after super(...) returns, so this all-ones value is in place before
     * the constructor's invalidateAll() lowers it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mDirtyFlags reads as true, and it becomes false only after executeBindings() sets 0. Reads
        // and writes share this instance's lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is updated, so a rebind just ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields given to the superclass, no observable is tracked and nothing
        // changes here.
        return false;
    }
}
