/*
 * Assigns the given IxdaNiaWebviewPresenter to the presenter field of an IxdaNiaWebviewActivity
 * instance.
 */
package app.ixdania.di;

import app.ixdania.presenter.IxdaNiaWebviewPresenter;

import com.ixmevex.ui.edirhamwebview.view.IxdaNiaWebviewActivity;

public final class IxdaNiaWebviewMembersInjector {

  public static void injectPresenter(
      IxdaNiaWebviewActivity instance, IxdaNiaWebviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
