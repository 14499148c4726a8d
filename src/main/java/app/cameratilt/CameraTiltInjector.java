/*
 * Sets a splash presenter on the camera-tilt activity's presenter field, with no checks.
 */
package app.cameratilt;

import com.ixmevex.ui.cameratilt.view.CameraTiltActivity;

import app.splash.presenter.SplashPresenter;

public final class CameraTiltInjector {

    public static void injectPresenter(CameraTiltActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
