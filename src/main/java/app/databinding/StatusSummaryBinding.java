package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

/**
 * Binding with no bound expressions and no separate root field. The root view reaches the base
 * class instead.
 */
public class StatusSummaryBinding extends StatusSummaryBase {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long dirtyFlags = -1;

    public StatusSummaryBinding(c.m.d_2 bindingComponent, View root) {
        // 7 is one more than the highest slot used, 6 (tvMainDesc).
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }


    static {

        sViewsWithIds.put(R.id.imageStatusGraph, 1);
        sViewsWithIds.put(R.id.llTopItems, 2);
        sViewsWithIds.put(R.id.llTopView, 3);
        sViewsWithIds.put(R.id.tvMainTitleOne, 4);
        sViewsWithIds.put(R.id.tvMainTitleTwo, 5);
        sViewsWithIds.put(R.id.tvMainDesc, 6);
    }

    public StatusSummaryBinding(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as llMainView, which the base stores as topItems. The text views are
        // passed as 6, 4, 5 to match the base's order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5]);


        // topItems holds slot 0 here, so this clears the tag on the root view.
        this.topItems.setTag(null);


        v(root);
        // rebind dirty flags
        markDirty();
    }

    /**
     * There is nothing to bind, so h() only clears the flag.
     */
    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void markDirty() {
        synchronized (this) {
            // Overwrites the initial -1 with a single bit. Any nonzero value makes o() return
            // true.
            dirtyFlags = 1;
        }
        u();
    }
}
