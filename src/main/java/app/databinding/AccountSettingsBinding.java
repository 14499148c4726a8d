/*
 * Gives code that drives the account settings screen typed access to a chosen subset of its views.
 * A subclass maps the inflated view tree, casts each view and passes all twelve to this
 * constructor. The constructor keeps seven of them in public final fields and lets the rest go.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixmevex.presentation.commontitleview.CommonTitleViewer;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

public abstract class AccountSettingsBinding extends ViewDataBinding {

    /**
     * imgAccountSetting, routMain, routTitle, scrollView and txtTitleAccountSetting are received
     * but never stored, so nothing in this class exposes them.
     */
    public AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAccountSetting, LinearLayout llDashboardView, LinearLayout llPaymentFree, CommonTitleViewer routLoginSettings, LinearLayout routMain, CommonTitleViewer routNotification,
                                     CommonTitleViewer routPaymentMethod, RelativeLayout routTitle, ScrollView scrollView, SettingsToolbarView toolbar, TextView tvSorting, TextView txtTitleAccountSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardLayout = llDashboardView;
        this.paymentFreeLayout = llPaymentFree;
        this.loginSettingsTitle = routLoginSettings;
        this.notificationTitle = routNotification;
        this.paymentMethodTitle = routPaymentMethod;
        this.toolbar = toolbar;
        this.sortingText = tvSorting;
    }

    /**
     * Each field is assigned once in the constructor and holds whatever was passed, null included.
     */
    public final LinearLayout dashboardLayout;
    public final LinearLayout paymentFreeLayout;
    public final CommonTitleViewer loginSettingsTitle;
    public final CommonTitleViewer notificationTitle;
    public final CommonTitleViewer paymentMethodTitle;
    public final SettingsToolbarView toolbar;
    public final TextView sortingText;
}
