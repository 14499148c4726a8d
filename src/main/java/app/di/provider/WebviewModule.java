package app.di.provider;

import app.webview.presenter.WebviewPresenter;
import app.webview.presenter.WebviewPresenterImpl;

/**
 * Provides the card checkout page presenter under its interface.
 */
public final class WebviewModule {
   /**
    * Returns the given implementation as WebviewPresenter, unchanged.
    */
   public WebviewPresenter provideWebviewPresenter(WebviewPresenterImpl presenter) {
      return presenter;
   }
}
