/*
 * Shows a maintenance notice whose title and description come from the intent extras "Title" and
 * "DES". onCreate inflates the layout into binding first and only then calls loadExtras, which
 * writes both texts into the bound views.
 */
package com.ixmevex.ui.appundermaintenance.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import app.databinding.TextPairBinding;
import app.wallet.di.AppUnderMaintenancePresenter;
import app.injection.AppUnderMaintenanceComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseView;

import javax.inject.Inject;

public class AppUnderMaintenanceActivity extends BaseActivity<Object, AppUnderMaintenancePresenter> implements BaseView {
    @Inject
    public AppUnderMaintenancePresenter presenter;

    public TextPairBinding binding;

    @Override
    public void setupToolbar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_under_maintenance;
    }

    @Override
    public void injectDependencies() {
        AppUnderMaintenanceComponent.Builder builder = AppUnderMaintenanceComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().inject(this);

    }

    @Override
    public AppUnderMaintenancePresenter getPresenter() {
        return presenter;
    }

    public final void loadExtras(){
        Bundle extras = getIntent().getExtras();
        // Without extras the views keep the text from the layout; a missing key yields null, which
        // setText shows as empty.
        if(extras == null)
            return;
        String des = extras.getString("DES");
        String title = extras.getString("Title");
        binding.descriptionView.setText(des);
        binding.titleView.setText(title);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before loadExtras writes to its views.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        loadExtras();
    }
}
