/*
 * Callbacks the user profile presenter invokes: update and reset success, one method per password
 * validation error, and showing a loaded User.
 */
package app.userprofile.presenter;

import app.ui.base.BaseView;
import app.user.db.User;

public interface UserProfileView extends BaseView {
    void showUpdateSuccess();

    void showPasswordMismatch();

    void showPasswordLengthError();

    void showPasswordComplexityError();

    void showEmptyPasswordError();

    void showConfirmPasswordEmpty();

    void showUser(User user);

    void showResetSuccess();
}
