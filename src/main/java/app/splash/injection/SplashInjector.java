/*
 * Assigns a UserInsertPresenter to a SplashActivity's public presenter field and does nothing
 * else.
 */
package app.splash.injection;

import com.ixmevex.ui.splash.view.SplashActivity;

import app.userinsert.presenter.UserInsertPresenter;

public final class SplashInjector {

    public static void injectPresenter(SplashActivity activity, UserInsertPresenter presenter) {
        activity.presenter = presenter;
    }
}
