/*
 * Puts a presenter into the public presenter field of a TouchIdDialog instance.
 */
package app.biometric;

import app.gardavik.mvp.GardaVikContract;

public final class TouchIdDialogBinder {
    public static void setPresenter(TouchIdDialog instance, GardaVikContract presenter) {
        instance.presenter = presenter;
    }
}
