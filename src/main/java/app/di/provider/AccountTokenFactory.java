package app.di.provider;

import app.webview.presenter.WebviewPresenter;
import app.webview.presenter.WebviewPresenterImpl;

import e.a.b_2;

import g.a.a;

/**
 * Supplies a WebviewPresenter from the provider's implementation through WebviewModule.
 */
public final class AccountTokenFactory implements a {
   public final WebviewModule module;
   public final a<WebviewPresenterImpl> provider;

   public AccountTokenFactory(WebviewModule module, a<WebviewPresenterImpl> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static AccountTokenFactory create(WebviewModule module, a<WebviewPresenterImpl> provider) {
      return new AccountTokenFactory(module, provider);
   }

   public static WebviewPresenter proxyProvide(WebviewModule module, a<WebviewPresenterImpl> provider) {
      return provide(module, provider.get());
   }

   /**
    * The module result is ignored. The incoming presenter is checked and returned under its
    * interface type.
    */
   public static WebviewPresenter provide(WebviewModule module, WebviewPresenterImpl presenter) {
      module.provideWebviewPresenter(presenter);
      b_2.b(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return (WebviewPresenter) presenter;
   }

   @Override
   public WebviewPresenter get() {
      return proxyProvide(this.module, this.provider);
   }
}
