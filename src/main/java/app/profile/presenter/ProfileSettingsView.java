/*
 * Callbacks the profile presenter uses to show the user and report finished actions.
 */
package app.profile.presenter;

import app.ui.base.BaseView;
import app.user.db.User;

public interface ProfileSettingsView extends BaseView {

    void showUser(User user);

    void onProfileUpdated();

    void onLoggedOut();

    void onTouchIdSaved();
}
