/*
 * Binds the FAQ layout, which holds a CardView, a RecyclerView, a ProgressBar and a web view but
 * no bound variables. Construction maps nine views, hands them to WebViewBaseBinding by position,
 * clears contentLayout's tag and calls invalidateAll. executeBindings only resets dirtyFlags, so
 * after construction hasPendingBindings is true only from an invalidateAll until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.util.inflatelayout.LollipopFixedWebView;
import androidx.databinding.DataBindingComponent;

public class FaqBinding extends WebViewBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 is overwritten by invalidateAll before the constructor returns.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nestedScrollView, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.routSearch, 3);
        sparseIntArray.put(R.id.imageSearch, 4);
        sparseIntArray.put(R.id.cardView, 5);
        sparseIntArray.put(R.id.rvFaqs, 6);
        sparseIntArray.put(R.id.pbWebView, 7);
        sparseIntArray.put(R.id.wv, 8);
    }

    public FaqBinding(DataBindingComponent dataBindingComponent, View view) {
        // Nine slots: the root at 0 plus the eight ids listed in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public FaqBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The root at slot 0 is passed as the LinearLayout argument. The other slots follow the
        // base's parameter order, not their slot numbers; slot 5, the CardView, comes first.
        super(dataBindingComponent, view, 0, (CardView) objects[5], (AppCompatImageView) objects[4], (LinearLayout) objects[0], (NestedScrollView) objects[1], (ProgressBar) objects[7], (RelativeLayout) objects[3], (RecyclerView) objects[6], (SettingsToolbarView) objects[2], (LollipopFixedWebView) objects[8]);
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Called last, so the first pass is scheduled only after the base fields are assigned.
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
