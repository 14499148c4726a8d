/*
 * Callbacks the login presenter drives: English or Arabic layout, visibility by login state, user
 * profile, maintenance and configuration details, a terms update prompt, and moving home.
 */
package app.di.register.providers;

import app.ui.base.BaseView;
import app.user.db.User;
import app.ui.state.Visibility;

public interface LoginView extends BaseView {
    void setVisibility(Visibility visibility);

    void navigateToHome();

    void setEnglishLayout();

    void showMaintenanceMessage(int tcVersion, String startDate, String endDate, String description,
                                String title, String minAppVersion, String termsUrl);

    void showUserProfile(User userProfile);

    void setArabicLayout();

    void showUpdateDialog(String updateType, int tcVersion);
}
