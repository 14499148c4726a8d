/*
 * Assigns the given presenter to a BriveVikActivityStep3's presenter field, replacing whatever it
 * held before.
 */
package brivevik.binding;

import com.ixmevex.ui.brivevik.view.BriveVikActivityStep3;

import brivevik.presenter.BriveVikPresentation;

public final class BriveVikActivityStep3Injector {
    public static void injectPresenter(BriveVikActivityStep3 activity, BriveVikPresentation presenter) {
        activity.presenter = presenter;
    }
}
