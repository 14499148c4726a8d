/*
 * Supplies WebviewPresenter instances for injection through WebviewModule. get() passes the stored
 * provider to proxyProvide, which takes one WebviewPresenterImpl and calls provide. provide
 * invokes the module method, null-checks the implementation and returns it as the interface.
 */
package app.di.provider;

import app.webview.presenter.WebviewPresenter;
import app.webview.presenter.WebviewPresenterImpl;

import javax.inject.Provider;
import dagger.internal.Preconditions;


/**
 * Supplies a WebviewPresenter from the provider's implementation through WebviewModule.
 */
public final class WebviewFactory implements Provider {
   public final WebviewModule module;
   public final Provider<WebviewPresenterImpl> provider;

   public WebviewFactory(WebviewModule module, Provider<WebviewPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static WebviewFactory create(WebviewModule module, Provider<WebviewPresenterImpl> provider) {
      return new WebviewFactory(module, provider);
   }

   public static WebviewPresenter proxyProvide(WebviewModule module, Provider<WebviewPresenterImpl> provider) {
      // One provider.get() per call. A null result reaches the module method first and is only
      // rejected afterwards in provide.
      return provide(module, provider.get());
   }

   /**
    * The module result is ignored. The incoming presenter is checked and returned under its
    * interface type.
    */
   public static WebviewPresenter provide(WebviewModule module, WebviewPresenterImpl presenter) {
      module.provideWebviewPresenter(presenter);
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (WebviewPresenter) presenter;
   }

   @Override
   public WebviewPresenter get() {
      // Nothing is cached between calls here.
      return proxyProvide(this.module, this.provider);
   }
}
