package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SingleTextBindingImpl extends SingleTextBinding  {

    @Nullable
    public static final d_2 sIncludes = null;
    /**
     * No id map is needed. The only view is the root at slot 0, which is why the array size passed
     * below is 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public SingleTextBindingImpl(@Nullable c.m.d_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, r(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public SingleTextBindingImpl(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // labelText is the root itself, so its tag is cleared like the other roots.
        this.labelText.setTag(null);
        v(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes o() report pending work.
            mDirtyFlags = 0x1L;
        }
        u();
    }

    @Override
    public boolean o() {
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

    // non-zero while bindings are pending; -1 marks everything dirty
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
