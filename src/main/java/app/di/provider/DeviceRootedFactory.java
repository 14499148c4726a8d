/*
 * Supplies a DeviceRootedPresenter on each get() call by taking an implementation from the held
 * provider and running it through DeviceRootedModule. get calls proxyProvide, which resolves the
 * provider once and passes the instance to provide for the null check and cast.
 */
package app.di.provider;

import app.devicerooted.presenter.DeviceRootedPresenter;
import app.devicerooted.presenter.DeviceRootedPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceRootedFactory implements Provider<DeviceRootedPresenter> {
   public final DeviceRootedModule module;
   public final Provider<DeviceRootedPresenterImpl> provider;

   public DeviceRootedFactory(DeviceRootedModule module, Provider<DeviceRootedPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static DeviceRootedFactory create(DeviceRootedModule module, Provider<DeviceRootedPresenterImpl> provider) {
      return new DeviceRootedFactory(module, provider);
   }

   public static DeviceRootedPresenter proxyProvide(DeviceRootedModule module, Provider<DeviceRootedPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * Whatever provideDeviceRootedPresenter returns is discarded. The presenter argument itself is
    * null-checked and returned, so a null from the provider fails here with a
    * NullPointerException.
    */
   public static DeviceRootedPresenter provide(DeviceRootedModule module, DeviceRootedPresenterImpl presenter) {
      module.provideDeviceRootedPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (DeviceRootedPresenter) presenter;
   }

   @Override
   public DeviceRootedPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
