/*
 * Binds an expandable row that takes no variables. mapBindings() fills a 9-slot array from the
 * static id table. The constructor passes slots 1 to 8 to WebCardBase in that class's parameter
 * order and keeps slot 0 as the root LinearLayout. The dirty flag only marks whether a rebind is
 * pending, and executeBindings() just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.util.inflatelayout.LollipopFixedWebView;
import androidx.databinding.DataBindingComponent;

public class ExpandableWebItemBinding extends WebCardBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.routParent, 1);
        sViewsWithIds.put(R.id.tvParentName, 2);
        sViewsWithIds.put(R.id.dropDownItem, 3);
        sViewsWithIds.put(R.id.cardViewChild, 4);
        sViewsWithIds.put(R.id.loutAbout, 5);
        sViewsWithIds.put(R.id.pbWebView, 6);
        sViewsWithIds.put(R.id.wv, 7);
        sViewsWithIds.put(R.id.viewLineOne, 8);
    }
    // views
    public final LinearLayout mRootLayout;

    public ExpandableWebItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight listed ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ExpandableWebItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow WebCardBase's parameter order, not slot order; for example, slot 4
        // goes first and slot 1 goes fifth.
        super(bindingComponent, root, 0
            , (CardView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[8]
            , (LollipopFixedWebView) bindings[7]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The lock is held only for the write, the same lock that invalidateAll() and
        // hasPendingBindings() take.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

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
