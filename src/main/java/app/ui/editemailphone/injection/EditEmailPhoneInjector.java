/*
 * Provides a static hook that puts a UserProfilePresenter into an EditEmailPhoneActivity's
 * presenter field.
 */
package app.ui.editemailphone.injection;

import com.ixmevex.ui.editemailphone.view.EditEmailPhoneActivity;

import app.userprofile.presenter.UserProfilePresenter;

public final class EditEmailPhoneInjector {

    public static void injectPresenter(EditEmailPhoneActivity targetActivity, UserProfilePresenter presenter) {
        targetActivity.presenter = presenter;
    }
}
