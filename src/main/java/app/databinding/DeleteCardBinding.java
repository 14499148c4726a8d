package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

/**
 * Binds a three-button layout whose root LinearLayout sits at index 0.
 */
public class DeleteCardBinding extends ButtonBarBaseBinding {
    @Nullable
    public static final ViewDataBinding.d_2 sIncludes = null;

    // Maps each view id to its index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public DeleteCardBinding(@NonNull c.m.d_2 bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids below. bindings[3] is the highest index read.
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
    	sViewsWithIds.put(R.id.btnMakeDefault, 1);
    	sViewsWithIds.put(R.id.btnDeleteCard, 2);
    	sViewsWithIds.put(R.id.btnCancel, 3);
    }

    public DeleteCardBinding(@NonNull c.m.d_2 bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
        );
        // buttonLayout is inherited and must already be set by the super call above, or this
        // throws NullPointerException.
        this.buttonLayout.setTag(null);
        v(root);
        w();
    }


    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    public void h() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean o() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    // Marks the binding dirty and schedules a rebind.
    public void w() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        u();
    }
}
