package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

/**
 * Web page binding with the RelativeLayout root in slot 0, the web view in slot 1 and the progress
 * bar in slot 2.
 */
public class IxdaNiaWebBinding extends WebPageBaseBinding {

    public static final ViewDataBinding.d_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewMagnatiIxdaNia, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    public final RelativeLayout mRootLayout;

    public IxdaNiaWebBinding(c.m.d_2 bindingComponent, View root) {
        // 3 covers slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IxdaNiaWebBinding(c.m.d_2 bindingComponent, View root, Object[] bindings) {
        // WebPageBaseBinding takes the progress bar first, so slot 2 precedes slot 1.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        v(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
    // dirty flag
    public long mDirtyFlags = -1L;
}
