/*
 * Gives DalneVioActivity its presenter by assigning the given contract straight to the activity's
 * presenter field.
 */
package app.dalnevio.di;

import com.ixmevex.ui.dalnevio.view.DalneVioActivity;

import app.dalnevio.mvp.DalneVioPresenterContract;

public final class DalneVioMembersInjector {

    public static void injectPresenter(DalneVioActivity instance, DalneVioPresenterContract presenter) {
        instance.presenter = presenter;
    }
}
