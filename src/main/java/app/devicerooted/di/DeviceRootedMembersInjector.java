/*
 * Assigns the given DeviceRootedPresenter to the mPresenter field of a DeviceRootedActivity
 * instance.
 */
package app.devicerooted.di;

import app.devicerooted.presenter.DeviceRootedPresenter;

import com.ixmevex.ui.devicerooted.view.DeviceRootedActivity;

public final class DeviceRootedMembersInjector {

  public static void injectPresenter(
      DeviceRootedActivity instance, DeviceRootedPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
