package app.adcb.webview.inject;

import app.adcb.webview.di.AdcbCardWebviewPresenter;
import com.ixmevex.ui.adcbwebview.view.AdcbCardWebviewActivity;

public final class WebviewInjector {

    /**
     * Writes the activity's presenter field directly and replaces any earlier value. A null
     * presenter is stored as is.
     */
    public static void injectPresenter(AdcbCardWebviewActivity activity, AdcbCardWebviewPresenter presenter)
    {
        activity.presenter = presenter;

    }
}
