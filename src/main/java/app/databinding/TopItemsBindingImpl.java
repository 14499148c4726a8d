/*
 * Concrete binding for the seven-view layout. mapBindings fills a seven-slot array from
 * sViewsWithIds, and the array constructor casts each slot into TopItemsBinding's parameters. No
 * variable is bound; invalidateAll() sets mDirtyFlags and executeBindings() clears it without
 * writing any view.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class TopItemsBindingImpl extends TopItemsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivGif, 1);
        sViewsWithIds.put(R.id.llTopItems, 2);
        sViewsWithIds.put(R.id.llTopView, 3);
        sViewsWithIds.put(R.id.tvMainTitleOne, 4);
        sViewsWithIds.put(R.id.tvMainTitleTwo, 5);
        sViewsWithIds.put(R.id.tvMainDesc, 6);
    }

    public TopItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TopItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table, so the order differs from the parameters: bindings[6] is
        // tvMainDesc, passed before bindings[4] and bindings[5], the two titles.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single non-zero bit is enough for hasPendingBindings() to report true.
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

    /**
     * Clearing under the lock makes hasPendingBindings() false until the next invalidateAll().
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // non-zero while bindings are pending; -1 marks everything dirty
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Every variableId is reported as set and the value is ignored.
     */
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
