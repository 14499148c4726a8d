/*
 * Binds the add-card form layout, which has no data variables. The static table gives 25 view ids
 * slots 1 to 25, and mapBindings fills a 26-slot array from the inflated root. The second
 * constructor hands those views to FormBaseBinding by position and keeps the root RelativeLayout
 * itself. invalidateAll, hasPendingBindings and executeBindings all work on one flag word, and
 * executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.ixmevex.app.R;

public class AddCardFormBinding extends FormBaseBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Starts as -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, the root view; it has no entry in viewsWithIds.
     */
    public final RelativeLayout mboundView0;

    // Maps view ids to their index in the bindings array
    static {
        viewsWithIds.put(R.id.topView, 1);
        viewsWithIds.put(R.id.viewLine, 2);
        viewsWithIds.put(R.id.routContentView, 3);
        viewsWithIds.put(R.id.txtTitleAddCard, 4);
        viewsWithIds.put(R.id.btnAddCard, 5);
        viewsWithIds.put(R.id.routCardImage, 6);
        viewsWithIds.put(R.id.imgScanCard, 7);
        viewsWithIds.put(R.id.lblCardNo, 8);
        viewsWithIds.put(R.id.edtCardNumber, 9);
        viewsWithIds.put(R.id.viewLineOne, 10);
        viewsWithIds.put(R.id.rlFullName, 11);
        viewsWithIds.put(R.id.lblFullName, 12);
        viewsWithIds.put(R.id.edtFullName, 13);
        viewsWithIds.put(R.id.viewLineFour, 14);
        viewsWithIds.put(R.id.rlExpireDate, 15);
        viewsWithIds.put(R.id.lblExpiryDate, 16);
        viewsWithIds.put(R.id.edtExpiryDate, 17);
        viewsWithIds.put(R.id.viewLineTwo, 18);
        viewsWithIds.put(R.id.rlCvv, 19);
        viewsWithIds.put(R.id.lblCVV, 20);
        viewsWithIds.put(R.id.edtCardCvv, 21);
        viewsWithIds.put(R.id.viewLineThree, 22);
        viewsWithIds.put(R.id.cbDefault, 23);
        viewsWithIds.put(R.id.tvPCI, 24);
        viewsWithIds.put(R.id.txtProceed, 25);
    }

    public AddCardFormBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the array size: slot 0 for the root plus the 25 id slots from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    /**
     * isnull is the array filled by mapBindings; each cast must match the view type at that slot,
     * or a ClassCastException is thrown here.
     */
    public AddCardFormBinding(DataBindingComponent bindingComponent, View root, Object[] isnull) {
        // Views go to FormBaseBinding in its parameter order, not slot order: slot 5 (btnAddCard)
        // comes first and slot 23 (cbDefault) second. The 0 is the number of observable local
        // fields, and there are none.
        super(bindingComponent, root, 0
                , (android.widget.Button) isnull[5]
                , (android.widget.CheckBox) isnull[23]
                , (com.google.android.material.textfield.TextInputEditText) isnull[21]
                , (com.google.android.material.textfield.TextInputEditText) isnull[9]
                , (com.google.android.material.textfield.TextInputEditText) isnull[17]
                , (com.google.android.material.textfield.TextInputEditText) isnull[13]
                , (android.widget.ImageView) isnull[7]
                , (android.widget.TextView) isnull[20]
                , (android.widget.TextView) isnull[8]
                , (android.widget.TextView) isnull[16]
                , (android.widget.TextView) isnull[12]
                , (android.widget.LinearLayout) isnull[19]
                , (android.widget.RelativeLayout) isnull[15]
                , (android.widget.RelativeLayout) isnull[11]
                , (android.widget.RelativeLayout) isnull[6]
                , (android.widget.RelativeLayout) isnull[3]
                , (android.widget.RelativeLayout) isnull[1]
                , (android.widget.TextView) isnull[24]
                , (android.widget.TextView) isnull[25]
                , (android.widget.TextView) isnull[4]
                , (android.view.View) isnull[2]
                , (android.view.View) isnull[14]
                , (android.view.View) isnull[10]
                , (android.view.View) isnull[22]
                , (android.view.View) isnull[18]
                );
        this.mboundView0 = (RelativeLayout) isnull[0];
        // Clears the tag the layout gave the root view for mapping, then setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so only bit 0 is set afterwards.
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
