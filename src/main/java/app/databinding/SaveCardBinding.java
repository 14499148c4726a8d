/*
 * Binds a card layout to a SaveCardData value by writing its cardholder name into cardTitle.
 * Construction maps five views, passes them to SaveCardBaseBinding, clears the tags of the root
 * and the title, and calls invalidateAll, which sets bit 2 and requests a pass. executeBindings
 * takes the flags under the lock. When bit 1 or 2 is set, it writes the name, or null when no data
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.payment_method.SaveCardData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SaveCardBinding extends SaveCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Slots 0 and 1, the root and the bound title, have no entries here and are found through
        // their binding tags.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.imageCard, 2);
        sparseIntArray.put(R.id.txtCardNumber, 3);
        sparseIntArray.put(R.id.txtExpiryDate, 4);
    }

    public SaveCardBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String cardholderName = null;
        // The data is read into a local once, so the null check and the getter use the same
        // object.
        SaveCardData saveCardData = this.mSaveCardData;
        // Mask 3 covers bit 1 and bit 2, which invalidateAll sets. The first pass after construction
        // therefore always writes the title.
        long changed = dirty & 3L;
        if (changed != 0L && saveCardData != null) {
            cardholderName = saveCardData.getCardholdername();
        }
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.cardTitle, cardholderName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public SaveCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (ImageView) objects[2], (RelativeLayout) objects[0], (TextView) objects[3], (TextView) objects[4], (TextView) objects[1]);
        this.cardLayout.setTag(null);
        this.cardTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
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
