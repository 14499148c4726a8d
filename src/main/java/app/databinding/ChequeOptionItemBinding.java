/*
 * Binds a cheque option item layout that holds no variables. A static map places eighteen ids at
 * slots 1 to 18 of a nineteen-slot array built by ViewDataBinding.mapBindings. The constructor
 * casts those slots into the superclass's view arguments and keeps slot 0 as rootLayout. A long of
 * dirty flags, read and written under the object's monitor, decides what hasPendingBindings()
 * reports, and executeBindings() only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class ChequeOptionItemBinding extends ItemBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its own slot. Adding a view needs a new slot number, and the 19 passed
        // to mapBindings must stay larger than the largest slot, or the array store goes out of
        // bounds.
        sViewsWithIds.put(R.id.routOptView, 1);
        sViewsWithIds.put(R.id.imageOption, 2);
        sViewsWithIds.put(R.id.routChequeImage, 3);
        sViewsWithIds.put(R.id.imgScanCheque, 4);
        sViewsWithIds.put(R.id.txtHintIssueName, 5);
        sViewsWithIds.put(R.id.txtIssueName, 6);
        sViewsWithIds.put(R.id.txtHintAmount, 7);
        sViewsWithIds.put(R.id.txtAmount, 8);
        sViewsWithIds.put(R.id.txtHintDueDate, 9);
        sViewsWithIds.put(R.id.txtDueDate, 10);
        sViewsWithIds.put(R.id.txtHintScanDate, 11);
        sViewsWithIds.put(R.id.txtScanDate, 12);
        sViewsWithIds.put(R.id.txtHintIban, 13);
        sViewsWithIds.put(R.id.txtIban, 14);
        sViewsWithIds.put(R.id.txtHintReciever, 15);
        sViewsWithIds.put(R.id.txtReciever, 16);
        sViewsWithIds.put(R.id.txtHintMICR, 17);
        sViewsWithIds.put(R.id.txtMICR, 18);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    /**
     * All bits set at creation; nonzero means pending until executeBindings() runs.
     */
    public long mDirtyFlags = -1;

    public ChequeOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ChequeOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and layout casts come first. They are followed by fourteen TextViews in
        // alphabetical order of their ids: txtAmount (8), txtDueDate (10), txtHintAmount (7), and
        // so on to txtScanDate (12). All fourteen share one type, so a swapped index still
        // compiles and puts one text view into another's argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // initialize views
        this.rootLayout = (android.widget.RelativeLayout) bindings[0]; rootLayout.setTag(null);
        // rootLayout comes from slot 0, which the map never names. It is set, and its tag cleared,
        // before setRootTag(root) and invalidateAll run.
        setRootTag(root);
        // invalidateAll replaces the initial -1 in mDirtyFlags with 0x1, so a new binding still
        // reports pending work, but with a single bit set.
        invalidateAll();
    }

    // clears the dirty flags
    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this method does; no view is written.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that executeBindings() and invalidateAll write under.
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
        // Returns true for every variableId, whatever object is passed, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so there is no observed local field for
        // a change to report; returning false asks for no rebind.
        return false;
    }
}
