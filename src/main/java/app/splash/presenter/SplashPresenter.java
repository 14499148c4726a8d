/*
 * Contract for the splash screen's configuration loading.
 */
package app.splash.presenter;

import app.ui.base.Presenter;

public interface SplashPresenter extends Presenter<SplashView> {

    void loadConfigurations();

}
