/*
 * Adapts a Provider of AdcbCardWebviewPresenterImpl into a Provider of AdcbCardWebviewPresenter.
 * get() asks the wrapped provider each time, passes the value through
 * PresenterModule.provideWebviewPresenter and returns it only when it is not null.
 */
package app.core.injection.module;

import app.adcb.webview.di.AdcbCardWebviewPresenter;
import app.adcb.webview.di.AdcbCardWebviewPresenterImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies an AdcbCardWebviewPresenter by passing the provider's implementation through PresenterModule.
 */
public final class PresenterModuleFactory implements Provider<AdcbCardWebviewPresenter> {
   /**
    * Module doing the mapping; a null here is not caught until get() calls it.
    */
   public final PresenterModule module;
   public final Provider<AdcbCardWebviewPresenterImpl> provider;

   public PresenterModuleFactory(PresenterModule module, Provider<AdcbCardWebviewPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static PresenterModuleFactory create(PresenterModule module, Provider<AdcbCardWebviewPresenterImpl> provider) {
      return new PresenterModuleFactory(module, provider);
   }

   /**
    * PresenterModule returns the given implementation unchanged, so a null argument fails here
    * with NullPointerException and the fixed message.
    */
   public static AdcbCardWebviewPresenter provide(PresenterModule module, AdcbCardWebviewPresenterImpl presenter) {
      return Preconditions.checkNotNull(module.provideWebviewPresenter(presenter),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public AdcbCardWebviewPresenter get() {
      return provide(module, provider.get());
   }
}
