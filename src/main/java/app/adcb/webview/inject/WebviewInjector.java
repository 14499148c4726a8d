package app.adcb.webview.inject;

import app.adcb.webview.di.WebviewComponent;
import com.ixmevex.ui.adcbwebview.view.AdcbCardWebviewActivity;

public final class WebviewInjector {

    /**
     * Writes the activity's presenter field directly and replaces any earlier value. A null
     * component is stored as is.
     */
    public static void injectComponent(AdcbCardWebviewActivity activity, WebviewComponent webviewComponent)
    {
        activity.presenter = webviewComponent;

    }
}
