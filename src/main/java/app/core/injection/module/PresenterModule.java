package app.core.injection.module;

import app.adcb.webview.di.AdcbCardWebviewPresenter;
import app.adcb.webview.di.AdcbCardWebviewPresenterImpl;

/**
 * Provides the card 3-D page presenter under its interface.
 */
public final class PresenterModule {
   /**
    * Returns the given implementation as AdcbCardWebviewPresenter, unchanged.
    */
   public AdcbCardWebviewPresenter provideWebviewPresenter(AdcbCardWebviewPresenterImpl presenter) {
      return presenter;
   }
}
