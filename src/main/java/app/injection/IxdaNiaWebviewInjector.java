/*
 * Declares how a component injects dependencies into IxdaNiaWebviewActivity.
 */
package app.injection;

import com.ixmevex.ui.edirhamwebview.view.IxdaNiaWebviewActivity;

public interface IxdaNiaWebviewInjector {

    void inject(IxdaNiaWebviewActivity ixdaNiaWebviewActivity);

}
