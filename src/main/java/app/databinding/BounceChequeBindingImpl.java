package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class BounceChequeBindingImpl extends BounceChequeBinding  {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.perChequeBounce, 3);
        sViewsWithIds.put(R.id.textView5, 4);
        sViewsWithIds.put(R.id.perBounceChequeAmount, 5);
    }
    // views
    public final RelativeLayout rootLayout;

    public BounceChequeBindingImpl(c.m.d_2 bindingComponent, View root) {
        // 6 is one more than the highest slot, 5, so the root at slot 0 is counted.
        this(bindingComponent, root, r(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public BounceChequeBindingImpl(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        v(root);
        w();
    }

    /**
     * Set to all ones when fields initialize after super(...), then lowered to 0x1 by w() in the
     * constructor.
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
        // The result stays true until h() sets mDirtyFlags to 0. Both methods synchronize on this
        // instance.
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
