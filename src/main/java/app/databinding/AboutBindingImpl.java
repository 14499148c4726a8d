package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public class AboutBindingImpl extends AboutBinding  {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvAbout, 2);
    }
    // views
    public final RelativeLayout rootLayout;

    public AboutBindingImpl(c.m.d_2 bindingComponent, View root) {
        // 3 is one more than the highest slot, 2, so the root at slot 0 is counted.
        this(bindingComponent, root, r(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AboutBindingImpl(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SettingsToolbarView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        v(root);
        w();
    }

    /**
     * Field initializers run after super(...), so the constructor's w() then lowers this to 0x1.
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
        // The value stays true until h() clears mDirtyFlags, and both methods hold this instance's
        // lock.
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
