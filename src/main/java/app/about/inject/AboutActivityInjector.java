/*
 * Writes a supplied AboutPresenter straight into the AboutActivity's presenter field, unchecked.
 */
package app.about.inject;

import com.ixmevex.ui.about.view.AboutActivity;

import app.about.presenter.AboutPresenter;

public final class AboutActivityInjector {
  public static void injectPresenter(AboutActivity instance, AboutPresenter presenter) {
    instance.presenter = presenter;
  }
}
