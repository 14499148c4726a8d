/*
 * Declares how a component injects dependencies into SplashActivity.
 */
package app.injection;

import com.ixmevex.ui.splash.view.SplashActivity;

public interface SplashInjector {

    void inject(SplashActivity splashActivity);

}
