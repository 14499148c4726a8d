package app.di.provider;

import app.devicerooted.presenter.DeviceRootedPresenter;
import app.devicerooted.presenter.DeviceRootedPresenterImpl;

import e.a.b_2;

import g.a.a;

/**
 * Supplies a DeviceRootedPresenter by passing the implementation from the provider through
 * DeviceRootedModule.
 */
public final class AccountSessionFactory implements a {
   public final DeviceRootedModule module;
   public final a<DeviceRootedPresenterImpl> provider;

   public AccountSessionFactory(DeviceRootedModule module, a<DeviceRootedPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountSessionFactory create(DeviceRootedModule module, a<DeviceRootedPresenterImpl> provider) {
      return new AccountSessionFactory(module, provider);
   }

   public static DeviceRootedPresenter proxyProvide(DeviceRootedModule module, a<DeviceRootedPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * The module method's return value is discarded. The same presenter instance is checked and
    * returned as its interface.
    */
   public static DeviceRootedPresenter provide(DeviceRootedModule module, DeviceRootedPresenterImpl presenter) {
      module.provideDeviceRootedPresenter(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (DeviceRootedPresenter) presenter;
   }

   @Override
   public DeviceRootedPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
