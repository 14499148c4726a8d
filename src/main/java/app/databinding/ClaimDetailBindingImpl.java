/*
 * Binds the claim detail layout, whose root is a ScrollView, to the eighteen TextView parameters
 * of ClaimDetailBinding. The short constructor maps the view tree into 19 slots using the id table
 * below. The long one casts slots 1 to 18 to TextView, passes them up, clears the root's tag and
 * ends with invalidateAll. The dirty flag links invalidateAll, hasPendingBindings and
 * executeBindings, and executeBindings updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class ClaimDetailBindingImpl extends ClaimDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        // Every index from 1 to 18 is cast to TextView in the constructor, so each id listed must
        // name a TextView or subclass in the layout, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.txt1, 2);
        sViewsWithIds.put(R.id.txtType, 3);
        sViewsWithIds.put(R.id.txt2, 4);
        sViewsWithIds.put(R.id.txtStatus, 5);
        sViewsWithIds.put(R.id.txt3, 6);
        sViewsWithIds.put(R.id.txtCaseID, 7);
        sViewsWithIds.put(R.id.txt4, 8);
        sViewsWithIds.put(R.id.txtOpenDate, 9);
        sViewsWithIds.put(R.id.txt5, 10);
        sViewsWithIds.put(R.id.txtClaimAmount, 11);
        sViewsWithIds.put(R.id.txtHintReciever, 12);
        sViewsWithIds.put(R.id.txt6, 13);
        sViewsWithIds.put(R.id.txtProviderSource, 14);
        sViewsWithIds.put(R.id.txt7, 15);
        sViewsWithIds.put(R.id.txtSubmissionDate, 16);
        sViewsWithIds.put(R.id.txt8, 17);
        sViewsWithIds.put(R.id.txtCloseDate, 18);
    }

    public final ScrollView rootScrollView;
    /**
     * Overwritten with 1 by invalidateAll during construction, then reset to 0 by each
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public ClaimDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ClaimDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not index order: slots 1, 2, 4, 6, 8, 10,
        // 13, 15 and 17 come first, then 7, 11, 18, 12, 9, 14, 5, 16 and 3, so each of indexes 1
        // to 18 is passed exactly once.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[18]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Holds no variables, so any id returns true with nothing stored.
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
