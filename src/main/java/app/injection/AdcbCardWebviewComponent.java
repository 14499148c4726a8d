/*
 * Declares the one method that injects dependencies into an AdcbCardWebviewActivity.
 */
package app.injection;

import com.ixmevex.ui.adcbwebview.view.AdcbCardWebviewActivity;

public interface AdcbCardWebviewComponent {
    void inject(AdcbCardWebviewActivity view);

}
