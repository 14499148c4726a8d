/*
 * Puts a DashboardPresenter into the public presenter field of DashboardActivity.
 */
package app.dashboard.permissions;

import com.ixmevex.ui.dashboard.view.DashboardActivity;

import app.dashboard.mvp.DashboardPresenter;

public final class DashboardPresenterBinder {
    public static void bindPresenter(DashboardActivity instance, DashboardPresenter presenter) {
        instance.presenter = presenter;
    }
}
