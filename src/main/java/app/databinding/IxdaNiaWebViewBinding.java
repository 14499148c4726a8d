package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

/**
 * Binds the web view layout: webViewIxdaNia at 1, progressBar at 2, root RelativeLayout at 0.
 */
public class IxdaNiaWebViewBinding extends AbstractWebViewBinding  {

    public static final ViewDataBinding.d_2 sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webViewIxdaNia, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    /**
     * All bits set at creation; nonzero means pending until h() clears it.
     */
    public long mDirtyFlags = -1;

    public IxdaNiaWebViewBinding(c.m.d_2 bindingComponent, View root) {
        // 3 slots, one above the highest mapped index.
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IxdaNiaWebViewBinding(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes first because the base constructor takes progressBar before webView.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // initialize views
        this.rootLayout = (android.widget.RelativeLayout) bindings[0]; rootLayout.setTag(null);
        v(root);
        markDirty();
    }

    // clears the dirty flags
    @Override
    public void h() {
        // Written under the monitor so o() never sees a partly written long.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // flags every binding as dirty and schedules a rebind
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        u();
    }

}
