/*
 * Concrete binding for the icon-and-title card, which has no variables. mapBindings gathers the
 * root and four views with mapped ids into a five-slot array. The array constructor hands four of
 * them to CommonTitleViewerBaseBinding and keeps the root. One dirty flag, used under the instance
 * lock, tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

/**
 * Root LinearLayout in slot 0; slots 1 to 4 hold the views passed to the superclass.
 */
public class CommonTitleViewerBinding extends CommonTitleViewerBaseBinding {

    /**
     * Null means there are no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // SparseIntArray keys on the id, so putting the same id again would replace its slot.
        sViewsWithIds.put(R.id.mainView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.imageView, 4);
    }
    // views
    public final LinearLayout mRootLayout;

    public CommonTitleViewerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 covers slots 0 to 4 and must grow with every id added to sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CommonTitleViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, so slots arrive as 4, 1, 3, 2; the two
        // TextViews would compile even if swapped.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Slot 0 is cast to LinearLayout. A null there makes the setTag call on the next line
        // throw NullPointerException.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Records this binding on the root view after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Right after construction this returns true, because invalidateAll replaced the -1 initial
     * value with 0x1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only zeroes the flag, after which hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Returns true for any id without storing the value or marking anything dirty.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every change, so none of them triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
