/*
 * Binds the welcome layout, whose root is a ScrollView, to WelcomeBinding. The two-argument
 * constructor maps the tree into 16 slots with the id table. The three-argument one casts slots 1
 * to 15, passes them up, clears the root tag, attaches itself to the root and calls invalidateAll.
 * executeBindings only clears the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import com.ixmevex.presentation.custom.RippleLayout;
import com.github.anastr.speedviewlib.TubeSpeedometer;

public class WelcomeBindingImpl extends WelcomeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    // view id -> index in the mapped bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentView, 1);
        sViewsWithIds.put(R.id.routTopView, 2);
        sViewsWithIds.put(R.id.txt_ga_log, 3);
        sViewsWithIds.put(R.id.ivLogo, 4);
        // Worked path: pointerSpeedometer maps to 5, bindings[5] is cast to TubeSpeedometer as the
        // seventh constructor argument, and the parent stores it in speedometer.
        sViewsWithIds.put(R.id.pointerSpeedometer, 5);
        sViewsWithIds.put(R.id.tvPercentage, 6);
        sViewsWithIds.put(R.id.routLanguage, 7);
        sViewsWithIds.put(R.id.txtLanguage, 8);
        sViewsWithIds.put(R.id.bottomView, 9);
        sViewsWithIds.put(R.id.loutTouchId, 10);
        sViewsWithIds.put(R.id.btnLogin, 11);
        sViewsWithIds.put(R.id.txtLogin, 12);
        sViewsWithIds.put(R.id.btnRegister, 13);
        sViewsWithIds.put(R.id.txtRegister, 14);
        sViewsWithIds.put(R.id.viewLine, 15);
    }

    public final ScrollView rootScrollView;
    /**
     * Replaced by 1 during construction; executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the highest index, 15, plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings hold when
        // writing it.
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
        // Called outside the lock; the framework schedules executeBindings for a later frame.
        requestRebind();
    }

    public WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of indexes 1 to 15 is passed once; only slot 15, viewLine, is cast to plain View
        // and accepts any widget.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[9]
            , (RippleLayout) bindings[11]
            , (RippleLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (TubeSpeedometer) bindings[5]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (View) bindings[15]
            );
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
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
