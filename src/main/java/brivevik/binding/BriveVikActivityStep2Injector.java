/*
 * Assigns the given presenter to a BriveVikActivityStep2's presenter field, replacing whatever it
 * held before.
 */
package brivevik.binding;

import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;

import brivevik.presenter.BriveVikPresentation;

public final class BriveVikActivityStep2Injector {
    public static void injectPresenter(BriveVikActivityStep2 activity, BriveVikPresentation presenter) {
        activity.presenter = presenter;
    }
}
