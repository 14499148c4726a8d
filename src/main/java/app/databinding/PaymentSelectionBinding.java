/*
 * Maps 47 ids of a RelativeLayout-rooted layout into a 48-slot array and hands all 47 mapped
 * views, in a fixed order, to PaymentSelectionBaseBinding, keeping the root itself as rootLayout.
 * The layout includes a ViewPager, a RealtimeBlurView, a SettingsToolbarView, three CardViews and
 * a ProgressBar among many LinearLayouts, ImageViews and TextViews. No expressions are bound, so a
 * rebind only clears mDirtyFlags. Construction and invalidateAll set that flag, hasPendingBindings
 * reports it, and each access runs under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixmevex.app.R;
import androidx.databinding.DataBindingComponent;

public class PaymentSelectionBinding extends PaymentSelectionBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Maps each view id to its index in the bindings array.
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 0, the layout root. The base constructor also has a rootLayout parameter, but it is
     * filled from slot 45, rlLoadingView, so the two hold different views.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() first clears it. Any
     * nonzero value counts as dirty.
     */
    public long mDirtyFlags = -1L;

    public PaymentSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 slots: the 47 ids at indices 1 to 47 plus the root at 0, matching the highest index
        // the three-argument constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    static {
    	// Indices follow the order of the ids here, not the order in which the constructor passes
    	// them on; for example, slot 44, blurView, goes first and slot 11, vpSaveCard, goes last.
    	sViewsWithIds.put(R.id.parentView, 1);
    	sViewsWithIds.put(R.id.loutTop, 2);
    	sViewsWithIds.put(R.id.toolbar, 3);
    	sViewsWithIds.put(R.id.cvIxmeVexOnly, 4);
    	sViewsWithIds.put(R.id.ll_txt_ixmevex, 5);
    	sViewsWithIds.put(R.id.tvTxtTitle, 6);
    	sViewsWithIds.put(R.id.ivIxmeVexOnlyInfo, 7);
    	sViewsWithIds.put(R.id.tvIxmeVexPrice, 8);
    	sViewsWithIds.put(R.id.llProductAdded, 9);
    	sViewsWithIds.put(R.id.tvRemove, 10);
    	sViewsWithIds.put(R.id.vpSaveCard, 11);
    	sViewsWithIds.put(R.id.tvtitle, 12);
    	sViewsWithIds.put(R.id.txt_product, 13);
    	sViewsWithIds.put(R.id.tvBaseFee, 14);
    	sViewsWithIds.put(R.id.tvVAt, 15);
    	sViewsWithIds.put(R.id.tvVatVal, 16);
    	sViewsWithIds.put(R.id.tvTotalInclVat, 17);
    	sViewsWithIds.put(R.id.tvTotal, 18);
    	sViewsWithIds.put(R.id.choose_payment, 19);
    	sViewsWithIds.put(R.id.llPaymentMethods, 20);
    	sViewsWithIds.put(R.id.ll_RB_New_Payment, 21);
    	sViewsWithIds.put(R.id.cvOtherPaymentOption, 22);
    	sViewsWithIds.put(R.id.llOtherPaymentM, 23);
    	sViewsWithIds.put(R.id.tv_payment_mode, 24);
    	sViewsWithIds.put(R.id.rbOtherPaySelected, 25);
    	sViewsWithIds.put(R.id.rbOtherPayUnselected, 26);
    	sViewsWithIds.put(R.id.tv_payment_items, 27);
    	sViewsWithIds.put(R.id.llOtherPayDefault, 28);
    	sViewsWithIds.put(R.id.ivotherpayImage, 29);
    	sViewsWithIds.put(R.id.rlDefaultViewOtherPay, 30);
    	sViewsWithIds.put(R.id.ivDefOtherPaymentssss, 31);
    	sViewsWithIds.put(R.id.tvDefaultOtherPayment, 32);
    	sViewsWithIds.put(R.id.cvNewIxdaNia, 33);
    	sViewsWithIds.put(R.id.llEdhiram, 34);
    	sViewsWithIds.put(R.id.tv_payment_mode_Edhiram, 35);
    	sViewsWithIds.put(R.id.rbIxdaniaSelected, 36);
    	sViewsWithIds.put(R.id.rbIxdaniaUnselected, 37);
    	sViewsWithIds.put(R.id.tv_payment_items_Edhiram, 38);
    	sViewsWithIds.put(R.id.ivNewIxdaNiaLogo, 39);
    	sViewsWithIds.put(R.id.rlDefaultViewEdhiram, 40);
    	sViewsWithIds.put(R.id.ivDefOtherPaymentEdhiram, 41);
    	sViewsWithIds.put(R.id.textviewed, 42);
    	sViewsWithIds.put(R.id.btnContinue, 43);
    	// Slots 44 to 47 (blurView, rlLoadingView, progressBar, loadingTextView) reach the base as
    	// blur, rootLayout, pbSearch and mSearch, none of which it forwards to
    	// ActivityPaymentMethodBinding.
    	sViewsWithIds.put(R.id.blurView, 44);
    	sViewsWithIds.put(R.id.rlLoadingView, 45);
    	sViewsWithIds.put(R.id.progressBar, 46);
    	sViewsWithIds.put(R.id.loadingTextView, 47);
    }

    public PaymentSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the type at that position in PaymentSelectionBaseBinding's
        // constructor; if the layout's view at that slot has another type, the cast throws
        // ClassCastException when the binding is built. Position 19, for example, is slot 47 cast
        // to TextView, which arrives as mSearch.
        super(bindingComponent, root, 0
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[44]
            , (android.widget.Button) bindings[43]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ProgressBar) bindings[46]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[42]
            , (com.ixmevex.presentation.customviews.SettingsToolbarView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
        // The one slot the super call leaves out, since the base receives slots 1 to 47 only.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read to find the root, so app code can use the root's tag.
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can later be looked up from the view, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        invalidateAll();
    }


    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
                // A plain 0 is enough, because with no expressions there is no per-bit work to
                // track.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll() write under. Without it, a write to a
        // non-volatile long is not guaranteed to be atomic, so a torn value could be seen.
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
        // Called outside the synchronized block, so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for every id and value, null included; nothing is stored and no rebind is
        // requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable ever calls here with a real
        // field; false means no rebind.
        return false;
    }
}
