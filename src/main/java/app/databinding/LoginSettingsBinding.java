/*
 * Data binding for a layout with no bound expressions. It locates a toolbar, a container and three
 * title views, hands them to LoginSettingsBaseBinding and keeps one dirty flag, which
 * invalidateAll() sets and executeBindings() clears. Because the constructor calls
 * invalidateAll(), one empty binding pass is scheduled after inflation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import androidx.databinding.DataBindingComponent;

public class LoginSettingsBinding extends LoginSettingsBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;

    // dirty flag
    public long dirtyFlags = -1;

    public LoginSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids mapped to 1 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loutLogin, 2);
        sViewsWithIds.put(R.id.routEmail, 3);
        sViewsWithIds.put(R.id.routPassword, 4);
        sViewsWithIds.put(R.id.routMobileNumber, 5);
    }

    public LoginSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not in slot order, so slot 2 comes
        // first and slot 1 last.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (CommonTitleViewer) bindings[3], (CommonTitleViewer) bindings[5], (CommonTitleViewer) bindings[4], (SettingsToolbarView) bindings[1]);


        this.rootLayout = (LinearLayout) bindings[0];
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1. Both values are nonzero, so the binding reports pending
            // work until executeBindings() clears the flag.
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
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
}
