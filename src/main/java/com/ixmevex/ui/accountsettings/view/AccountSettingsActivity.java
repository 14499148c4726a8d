/*
 * Account settings menu that routes taps on its rows to sub-screens. Each relevant view registers
 * this activity as its click listener, and onClick picks the target screen by view id. The
 * presenter's callbacks switch between a free payment layout and the payment method row, and set
 * the sorting label. The free status is refreshed on create, pause and resume.
 */
package com.ixmevex.ui.accountsettings.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.SettingsToolbarView;
import com.ixmevex.ui.subsettings.dashboardview.view.DashboardViewSettingsActivity;
import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;
import com.ixmevex.ui.subsettings.notification.view.NotificationSettingsActivity;
import com.ixmevex.ui.subsettings.paymentmethods.view.PaymentMethodsListActivity;

import app.databinding.AccountSettingsBinding;
import app.accountsettings.presenter.AccountSettingsPresenter;
import app.accountsettings.presenter.AccountSettingsView;
import app.injection.DaggerAccountSettingsComponent;
import app.ui.base.BaseActivity;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;

public final class AccountSettingsActivity extends BaseActivity<AccountSettingsView, AccountSettingsPresenter>
        implements AccountSettingsView, View.OnClickListener {
    public Context context;
    public AccountSettingsBinding binding;
    public AccountSettingsPresenter presenter;

    @Override
    public void setupToolbar() {
        final SettingsToolbarView toolbar = (SettingsToolbarView) this.findViewById(R.id.toolbar);
        // The toolbar's back button runs the normal back handling.
        toolbar.setBackBtnListener(this::onBackPressed);
        toolbar.setButtonsVisible(true, false);
        toolbar.setToolbarTitle(R.string.txt_account_settings);
    }

    @Override
    public void injectDependencies() {
        DaggerAccountSettingsComponent.AccountSettingsComponentBuilder componentBuilder =
                DaggerAccountSettingsComponent.builder();
        componentBuilder.appComponent(appComponent);
        componentBuilder.build().inject(this);
    }

    @Override
    public void onAppFreeLoaded(final boolean isFree) {
        if (isFree) {
            // Exactly one of the two payment views is visible at a time: the free layout when the
            // app is free, the payment method row otherwise.
            binding.paymentFreeLayout.setVisibility(View.VISIBLE);
            binding.paymentMethodTitle.setVisibility(View.GONE);
        } else {
            binding.paymentFreeLayout.setVisibility(View.GONE);
            binding.paymentMethodTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NotNull
    public AccountSettingsPresenter getPresenter() {
        return this.presenter;
    }

    public final void bindViews() {
        binding = (AccountSettingsBinding) DataBindingUtil.setContentView(this, this.getLayoutId());
        binding.toolbar.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);
        // Five views share this activity as their listener, so onClick must tell them apart by id.
        binding.notificationTitle.setOnClickListener(this);
        binding.paymentMethodTitle.setOnClickListener(this);
        binding.paymentFreeLayout.setOnClickListener(this);
        binding.dashboardLayout.setOnClickListener(this);
        binding.loginSettingsTitle.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_settings;
    }

    /**
     * The flag picks the sorting label: true shows the by-due-date text, false the default text.
     */
    @Override
    public void onFreeStatusChecked(final boolean byDueDate) {
        if (!byDueDate) {
            binding.sortingText.setText(getString(R.string.txt_default));
        } else {
            binding.sortingText.setText(getString(R.string.txt_by_due_date));
        }

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.routNotification:
                Bundle bundle = new Bundle();
                // Here FROM_ACTIVITY is an int (6), while the payment branch below puts a String
                // under the same key. Each receiving screen reads its own type.
                bundle.putInt("FROM_ACTIVITY", 6);
                this.launchActivity(context, NotificationSettingsActivity.class,
                        false, false, bundle);
                break;
            // Both payment views fall through to one branch. When the presenter reports the app as
            // free, tapping them opens nothing.
            case R.id.llPaymentFree:
            case R.id.routPaymentMethod:
                if (!presenter.isAppFree()) {
                    bundle = new Bundle();
                    bundle.putString("FROM_ACTIVITY", "FROM_MENU_ACTIVITY");
                    this.launchActivity(context, PaymentMethodsListActivity.class,
                            false, false, bundle);
                }

                break;
            case R.id.llDashboardView:
                // A null bundle starts the screen without extras.
                this.launchActivity(context, DashboardViewSettingsActivity.class, false, false, null);
                break;
            case R.id.routLoginSettings:
                this.launchActivity(context, LoginSettingsActivity.class, false, false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Configuration is requested before the layout is bound. The free status refresh comes
        // after bindViews, so the binding exists if the presenter answers through onAppFreeLoaded
        // or onFreeStatusChecked.
        presenter.loadConfiguration();
        bindViews();
        presenter.refreshFreeStatus();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check keeps lifecycle callbacks from failing if the presenter was never
        // injected.
        if (presenter != null) {
            presenter.refreshFreeStatus();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on resume lets changes made on a launched sub-screen show up when the user
        // returns here.
        if (presenter != null) {
            presenter.refreshFreeStatus();
        }

    }
}
