package app.splash.presenter;

import app.ui.base.BaseView;

/**
 * Declares nothing of its own; the splash flow uses only BaseView calls.
 */
public interface SplashView extends BaseView {


}
