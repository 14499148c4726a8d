/*
 * Holds the views of a layout whose root slot is a LinearLayout, alongside another LinearLayout, a
 * Button, two ImageViews and three TextViews. The two-argument constructor has mapBindings fill an
 * eight-slot array using the ids registered in the static block. The three-argument constructor
 * casts each slot to the type the base class expects and stores this binding on the root. No
 * expressions are bound, so mDirtyFlags alone records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class CardItemBinding extends CardItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps each view id to its index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: seven ids at indices 1 to 7 plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
    	sViewsWithIds.put(R.id.ivCardLogo, 1);
    	sViewsWithIds.put(R.id.llCardType, 2);
    	sViewsWithIds.put(R.id.tvCreditCardType, 3);
    	sViewsWithIds.put(R.id.tvCardDefault, 4);
    	sViewsWithIds.put(R.id.tvCreditCardNumber, 5);
    	sViewsWithIds.put(R.id.btnMore, 6);
    	sViewsWithIds.put(R.id.ivThreeDots, 7);
    }

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots go in the base constructor's parameter order, not by index: slot 6, the Button,
        // comes first, and slot 0, the root, comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
        );
        // Clears the tag that marked this view for mapBindings, so the tag is free for other use.
        this.detailsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    // Marks the binding dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // Nothing observable was registered, so no change can ever mark this binding dirty.
        return false;
    }
}
