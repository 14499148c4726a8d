package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the web view layout: webViewIxdaNia at 1, progressBar at 2, root RelativeLayout at 0.
 */
public class IxdaNiaWebViewBinding extends AbstractWebViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webViewIxdaNia, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    /**
     * All bits set at creation; nonzero means pending until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public IxdaNiaWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots, one above the highest mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public IxdaNiaWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes first because the base constructor takes progressBar before webView.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (android.webkit.WebView) bindings[1]
            );
        // initialize views
        this.rootLayout = (android.widget.RelativeLayout) bindings[0]; rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        // Written under the monitor so hasPendingBindings() never sees a partly written long.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // flags every binding as dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
