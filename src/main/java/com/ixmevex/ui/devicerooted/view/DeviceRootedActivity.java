/*
 * A screen that only shows the device-rooted layout. It injects its presenter through a component
 * built on the shared app component, then hands that presenter to the base activity. onCreate sets
 * the layout through data binding, and the toolbar hook is left empty.
 */
package com.ixmevex.ui.devicerooted.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;

import app.databinding.TitleDescriptionBaseBinding;
import app.devicerooted.presenter.DeviceRootedPresenter;
import app.injection.DeviceRootedComponent;
import app.ui.base.BaseActivity;
import app.ui.base.BaseView;

import javax.inject.Inject;

public class DeviceRootedActivity extends BaseActivity<Object, DeviceRootedPresenter>
        implements BaseView {

    @Inject
    public DeviceRootedPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_rooted;
    }

    @Override
    public void injectDependencies() {
        // The builder needs appComponent before build(), because the built component is what fills
        // mPresenter in this activity.
        DeviceRootedComponent.DeviceRootedBuilder mBuilder = DeviceRootedComponent.builder();
        mBuilder.setComponent(appComponent);
        mBuilder.build().inject(this);
    }

    @Override
    public DeviceRootedPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleDescriptionBaseBinding binding = (TitleDescriptionBaseBinding) DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    public void setupToolbar() {
    }

}
