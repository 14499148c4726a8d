/*
 * Lets a dependency injection graph set the presenter field on the webview activity directly,
 * after the activity has been constructed.
 */
package app.webview.injection;

import com.ixmevex.ui.magnatiedhiramwebview.view.MagnatiIxdaNiaWebviewActivity;

import app.webview.presenter.WebviewPresenter;

public final class MagnatiIxdaNiaWebviewActivityInjector
{
  public static void injectPresenter(MagnatiIxdaNiaWebviewActivity magnatiIxdaNiaWebviewActivity, WebviewPresenter presenter)
  {
    magnatiIxdaNiaWebviewActivity.presenter = presenter;
  }
}
