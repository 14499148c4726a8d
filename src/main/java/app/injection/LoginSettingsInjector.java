/*
 * Single entry point that fills a LoginSettingsActivity's injected dependencies.
 */
package app.injection;

import com.ixmevex.ui.subsettings.loginsettings.view.LoginSettingsActivity;

public interface LoginSettingsInjector {
  void inject(LoginSettingsActivity loginSettingsActivity);
}
