/*
 * Callbacks the auth presenter uses to drive the screen: validation errors, the terms page URL and
 * its version, a required terms update, the loaded user, and navigation home.
 */
package app.auth;

import app.ui.base.BaseView;
import app.user.db.User;

public interface AuthView extends BaseView {
    void navigateHome();

    void showUser(User user);

    void showVerifyPasswordError();

    void showTermsAndConditions(float tcVersion, String tCUrl);

    void showTcUpdateRequired(String updateModeTcVersion, int tcVersionNumber);

    void showEmailError();

    void showPasswordError();

    void showTermsNotAccepted();
}
