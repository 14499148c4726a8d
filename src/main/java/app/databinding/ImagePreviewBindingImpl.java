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

public class ImagePreviewBindingImpl extends ImagePreviewBinding  {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each layout id maps to its slot in the bindings array, and slot 0 is left for the root.
        // The constructor casts by these slot numbers, so a renumbering here must be matched
        // there.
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

    public ImagePreviewBindingImpl(c.m.d_2 bindingComponent, View root) {
        // 10 is one more than the highest slot, 9, so the root at slot 0 is counted.
        this(bindingComponent, root, r(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ImagePreviewBindingImpl(c.m.d_2 bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout.setTag(null);
        v(root);
        w();
    }

    /**
     * Field initializers run after super(...) returns, so this all-ones value is in place before
     * the constructor's w() lowers it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public void w() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        u();
    }

    @Override
    public boolean o() {
        // Any nonzero mDirtyFlags reads as true, and it becomes false only after h() sets 0. Reads
        // and writes share this instance's lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void h() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
