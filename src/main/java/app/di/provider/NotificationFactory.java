/*
 * Supplies NotificationPresenter instances for injection through NotificationModule. get() passes
 * the stored provider to proxyProvide, which draws one NotificationPresenterImpl and calls
 * provide. provide invokes the module method, null-checks the implementation and returns it under
 * the interface.
 */
package app.di.provider;

import notification.presenter.NotificationPresenter;
import notification.presenter.NotificationPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a NotificationPresenter by passing the provider's implementation through NotificationModule.
 */
public final class NotificationFactory implements Provider<NotificationPresenter> {
   public final NotificationModule module;
   public final Provider<NotificationPresenterImpl> provider;

   public NotificationFactory(NotificationModule module, Provider<NotificationPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static NotificationFactory create(NotificationModule module, Provider<NotificationPresenterImpl> provider) {
      return new NotificationFactory(module, provider);
   }

   public static NotificationPresenter proxyProvide(NotificationModule module, Provider<NotificationPresenterImpl> provider) {
      // The provider is queried once per call. A null from it is passed to the module method
      // before the check in provide rejects it.
      return provide(module, provider.get());
   }

   /**
    * provideNotificationPresenter's return value is ignored. The incoming presenter is checked and returned as
    * its interface.
    */
   public static NotificationPresenter provide(NotificationModule module, NotificationPresenterImpl presenter) {
      module.provideNotificationPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (NotificationPresenter) presenter;
   }

   @Override
   public NotificationPresenter get() {
      // This class caches nothing, so whether instances are shared depends only on the provider.
      return proxyProvide(this.module, this.provider);
   }
}
