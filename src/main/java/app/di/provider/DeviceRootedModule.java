package app.di.provider;

import app.devicerooted.presenter.DeviceRootedPresenter;
import app.devicerooted.presenter.DeviceRootedPresenterImpl;

/**
 * Presenter module of the rooted-device screen.
 */
public final class DeviceRootedModule {
   /**
    * Returns the given implementation as DeviceRootedPresenter, unchanged.
    */
   public DeviceRootedPresenter provideDeviceRootedPresenter(DeviceRootedPresenterImpl presenter) {
      return presenter;
   }
}
