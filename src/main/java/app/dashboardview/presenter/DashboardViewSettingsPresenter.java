/*
 * Declares the dashboard-view settings actions: reading and saving the toggle, loading cached
 * settings, notifications and the CRM channel spec, and sending profile updates and the cheque
 * scan and due durations.
 */
package app.dashboardview.presenter;

import com.ixmevex.data.api.models.request.UpdateUserProfileRequest;

import app.ui.base.Presenter;

/**
 * Presenter
 */
public interface DashboardViewSettingsPresenter extends Presenter<DashboardViewSettingsView> {
    void loadToggleState();

    void saveToggle(boolean enabled);

    void loadDashboard();

    void updateUserProfile(UpdateUserProfileRequest request);

    void loadCrmChannelSpec();

    void updateChequeDueDuration(int duration, String due_date_setting_entry);

    void loadNotification();

    void updateChequeScanDuration(int duration, String cheque_scan_setting_entry);
}
