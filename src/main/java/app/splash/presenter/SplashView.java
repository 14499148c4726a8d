package app.splash.presenter;

import app.ui.base.View2;

/**
 * Declares nothing of its own; the splash flow uses only View2 calls.
 */
public interface SplashView extends View2 {


}
