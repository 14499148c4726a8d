/*
 * Binds the notification item layout, whose root is a FrameLayout, to NotificationBinding. The
 * two-argument constructor maps the tree into 15 slots with the id table. The three-argument one
 * casts slots 1 to 14 and passes them to the parent in its parameter order. Construction ends
 * dirty with a rebind requested; the rebind runs executeBindings, which only clears the flag that
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;

public class NotificationBindingImpl extends NotificationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loutDeleteView, 1);
        sViewsWithIds.put(R.id.imageDelete, 2);
        sViewsWithIds.put(R.id.routContentView, 3);
        sViewsWithIds.put(R.id.routNotificationDetail, 4);
        sViewsWithIds.put(R.id.imgNotification, 5);
        sViewsWithIds.put(R.id.txtNotificationTitle, 6);
        sViewsWithIds.put(R.id.txtNotificationBody, 7);
        sViewsWithIds.put(R.id.loutDate, 8);
        sViewsWithIds.put(R.id.txtNotificationDate, 9);
        sViewsWithIds.put(R.id.llButtons, 10);
        sViewsWithIds.put(R.id.btnRemind, 11);
        // Worked path: btnIgnore maps to 12, bindings[12] is cast to Button as the first
        // constructor argument, and the parent stores it in ignoreButton.
        sViewsWithIds.put(R.id.btnIgnore, 12);
        sViewsWithIds.put(R.id.rlRemindLater, 13);
        sViewsWithIds.put(R.id.ivBell, 14);
    }

    public final FrameLayout rootFrame;
    public long dirtyFlags = -1L;

    public NotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is index 14 plus one, with slot 0 kept for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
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

    public NotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1 to 14 each appear once; slots 2, 14, 8 and 1 are cast and passed, but the
        // parent does not keep them.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view, so
        // the binding can be looked up from that view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
