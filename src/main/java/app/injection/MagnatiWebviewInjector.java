package app.injection;

import com.ixmevex.ui.magnatiedhiramwebview.view.MagnatiIxdaNiaWebviewActivity;

/**
 * Has a single entry point that injects a MagnatiIxdaNiaWebviewActivity's dependencies.
 */
public interface MagnatiWebviewInjector {
  void inject(MagnatiIxdaNiaWebviewActivity magnatiIxdaNiaWebview);
}
