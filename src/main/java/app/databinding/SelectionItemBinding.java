/*
 * Binds one selection row to a SelectionItemData. setItem(), or setVariable() with id 7, stores
 * the item, sets the item bit and requests a rebind. executeBindings() then takes and clears the
 * flags under the lock and writes the item's title into titleView. The title view fills slot 1 of
 * the 5-slot array but is absent from the id table; like the root, its tag is cleared in the
 * constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.settings.SelectionItemData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SelectionItemBinding extends SelectionItemBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.routParent, 2);
        sViewsWithIds.put(R.id.rbtnSelected, 3);
        sViewsWithIds.put(R.id.viewLineOne, 4);
    }
    // views
    public final LinearLayout mRootLayout;

    public SelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SelectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[4]
            );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the item bit; executeBindings() tests the mask 0x3 that
                // covers both.
                mDirtyFlags = 0x2L;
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
    public void setItem(SelectionItemData item) {
        this.selectionItem = item;
        synchronized(this) {
            // Sets only the item bit; the title refresh in executeBindings() runs on either bit.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 7, the same id that setVariable() accepts for the item.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means that a setItem() arriving
            // during binding sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleTextDescription = null;
        // The field is read once into a local, so both blocks below use the same item.
        com.ixmevex.data.api.models.settings.SelectionItemData selectionItem = this.selectionItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // read selectionItem.title
                titleTextDescription = selectionItem != null ? selectionItem.getTitle() : null;
        }
        // Uses the same mask as the check above, so both blocks run for either bit: for example,
        // 0x1 after setItem() or 0x2 after invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTextDescription);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the id of the variable selectionItem.
        if (7 == variableId) {
            setItem((com.ixmevex.data.api.models.settings.SelectionItemData) variable);
        }
        else {
            // Any other id is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
