/*
 * Binds the reminder settings layout, rooted in a FrameLayout, to ReminderSettingsBinding. The
 * short constructor maps the inflated tree into 23 slots using the id table. The long constructor
 * casts slots 1 to 22 to LinearLayout, RippleLayout, TextView, ImageView or View and passes them
 * in the parent's parameter order. invalidateAll, hasPendingBindings and executeBindings share the
 * dirty flag under this object's lock, and construction ends with invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;

public class ReminderSettingsBindingImpl extends ReminderSettingsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.routSettingsDetail, 2);
        sViewsWithIds.put(R.id.txtTitleSettings, 3);
        sViewsWithIds.put(R.id.tvMySelf, 4);
        sViewsWithIds.put(R.id.llSendReminder, 5);
        // Worked path: spinnerChequeReminder maps to 6, bindings[6] is cast to TextView as the
        // ninth constructor argument, and the parent keeps it as reminderSpinner.
        sViewsWithIds.put(R.id.spinnerChequeReminder, 6);
        sViewsWithIds.put(R.id.llCheckStatus, 7);
        sViewsWithIds.put(R.id.txtHintChequeStatus, 8);
        sViewsWithIds.put(R.id.txtCleared, 9);
        sViewsWithIds.put(R.id.txtBounced, 10);
        sViewsWithIds.put(R.id.loutSetReminder, 11);
        sViewsWithIds.put(R.id.ripple, 12);
        sViewsWithIds.put(R.id.txtSave, 13);
        sViewsWithIds.put(R.id.viewLineOne, 14);
        sViewsWithIds.put(R.id.llIssuer, 15);
        sViewsWithIds.put(R.id.tvIssuer, 16);
        sViewsWithIds.put(R.id.txtHintReminderIssuer, 17);
        sViewsWithIds.put(R.id.txtSendReminder, 18);
        sViewsWithIds.put(R.id.llReminderDate, 19);
        // The one snake_case id in the table; it must still name a TextView, since slot 20 is cast
        // to TextView.
        sViewsWithIds.put(R.id.txt_send_reminder_date_title, 20);
        sViewsWithIds.put(R.id.txtSendReminderDate, 21);
        sViewsWithIds.put(R.id.imgDone, 22);
    }

    public final FrameLayout rootFrame;
    /**
     * Starts with every bit set and becomes 1 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the top index, 22, plus the root slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * No view is updated here; only the flag is reset to 0.
     */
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

    public ReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1 to 22 are each passed once, in parameter order rather than index order, so
        // adding a view means inserting its slot at the matching parameter position.
        super(bindingComponent, root, 0
            , (ImageView) bindings[22]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (RippleLayout) bindings[12]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[3]
            , (View) bindings[1]
            , (View) bindings[14]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // A missing root would leave slot 0 null, and this call would throw.
        this.rootFrame.setTag(null);
        setRootTag(root);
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
