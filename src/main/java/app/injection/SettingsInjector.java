/*
 * Declares how a component injects dependencies into SettingsActivity.
 */
package app.injection;

import com.ixmevex.ui.settings.view.SettingsActivity;

/**
 * Settings component
 */
public interface SettingsInjector {

    void inject(SettingsActivity settingsActivity);

}
