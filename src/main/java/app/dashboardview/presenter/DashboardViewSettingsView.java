/*
 * Callbacks DashboardViewSettingsPresenterImpl drives on the settings screen: toggle state, cached
 * User settings, the two saved-duration confirmations, the CRM channel spec and notifications.
 * Dialogs come from BaseView.
 */
package app.dashboardview.presenter;

import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.settings.CrmConfigChannelSpec;

import app.ui.base.BaseView;
import app.user.db.User;

/**
 * View to match presenter methods
 */
public interface DashboardViewSettingsView extends BaseView {
    void showToggleState(boolean state);

    void showDashboard(User user);

    void showChequeScanSettingsSaved();

    void showChequeDueSettingsSaved();

    void showCrmChannelSpec(CrmConfigChannelSpec crmConfigChannelSpec);

    void showNotification(NewNotification notification);
}
