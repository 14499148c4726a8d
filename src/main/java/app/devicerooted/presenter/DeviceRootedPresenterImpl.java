/*
 * Empty BasePresenter subclass whose dependencies are set after construction by its factory.
 */
package app.devicerooted.presenter;

import app.ui.base.BasePresenter;

public class DeviceRootedPresenterImpl extends BasePresenter<Object> implements DeviceRootedPresenter {


    public DeviceRootedPresenterImpl() {
    }


}
