/*
 * Binds the court-case item layout, which has no variables. mapBindings fills five slots, four
 * from the id table plus the root at slot 0, and the constructor passes all five to
 * CourtCaseItemBaseBinding. The flag methods only record a pending rebind and clear it, without
 * touching the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixmevex.app.R;

/**
 * Binds the court-case item with no variables. The root is index 0 and is passed to the base
 * class instead of being held here.
 */
public class CourtCaseItemBinding extends CourtCaseItemBaseBinding {
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * -1 until the constructor's invalidateAll sets it to 0x1; executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.btnChequeDetails, 1);
        viewsWithIds.put(R.id.tvChequeDetails, 2);
        viewsWithIds.put(R.id.ivChequeDetails, 3);
        viewsWithIds.put(R.id.viewLine, 4);
    }

    public CourtCaseItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public CourtCaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // The base takes slots in the order 1, 3, 0, 2, 4, so btnChequeDetails arrives first, cast
        // to LinearLayout, and the root arrives third.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) isnull[1]
                , (android.widget.ImageView) isnull[3]
                , (android.widget.LinearLayout) isnull[0]
                , (android.widget.TextView) isnull[2]
                , (android.view.View) isnull[4]
                );
        // Clears the root's layout tag before setRootTag associates this binding with it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
