/*
 * Data binding for a month and year picker layout with no bound expressions. It maps fifteen view
 * ids to slots 1 to 15, with the root at slot 0, and passes the views to MonthYearPickerBase. It
 * then tags the root and calls invalidateAll(). The single dirty flag is set by invalidateAll()
 * and cleared by executeBindings(), which binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class MonthYearPickerBinding extends MonthYearPickerBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public MonthYearPickerBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: the root at 0 and the ids mapped to 1 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }


    static {

        sViewsWithIds.put(R.id.material_background, 1);
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.routToolbar, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.titleMonth, 5);
        sViewsWithIds.put(R.id.titleYear, 6);
        sViewsWithIds.put(R.id.message_content_root, 7);
        sViewsWithIds.put(R.id.btnPrevious, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
        sViewsWithIds.put(R.id.textYear, 10);
        sViewsWithIds.put(R.id.rvMonth, 11);
        sViewsWithIds.put(R.id.yearPicker, 12);
        sViewsWithIds.put(R.id.buttonLayout, 13);
        sViewsWithIds.put(R.id.btnCancel, 14);
        sViewsWithIds.put(R.id.btnOk, 15);
    }

    public MonthYearPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot 4 (btnBack) comes first
        // and slot 14 (btnCancel) second.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4], (TextView) bindings[14], (AppCompatImageView) bindings[9], (TextView) bindings[15], (AppCompatImageView) bindings[8], (LinearLayout) bindings[13], (LinearLayout) bindings[2], (LinearLayout) bindings[1], (ScrollView) bindings[7], (RelativeLayout) bindings[3], (RecyclerView) bindings[11], (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[6], (NumberPicker) bindings[12]);


        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag once mapBindings has used it.
        this.rootLayout.setTag(null);


        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * There is nothing to bind, so executeBindings() only clears the flag, and hasPendingBindings() then returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both the initial -1 and the value set by invalidateAll() count as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with one bit. The exact value does not matter, because
            // executeBindings() only clears it.
            dirtyFlags = 1;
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
        // No observable fields are registered, so this always reports no change.
        return false;
    }
}
