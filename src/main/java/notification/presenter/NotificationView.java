/*
 * Results the notification presenter delivers: a payment reminder value with its notification and
 * configuration data, a cheque with a server message, or a raw response.
 */
package notification.presenter;

import com.ixmevex.data.api.models.BaseResponse;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.newnotification.NewNotification;
import com.ixmevex.data.api.models.settings.ConfigurationData;

import app.ui.base.BaseView;

public interface NotificationView extends BaseView {
    void showPaymentReminder(int paymentReminder, NewNotification notification, ConfigurationData configurationData);

    void showBriveVik(BriveVik briveVik, String message);

    void showSuccessResponse(BaseResponse baseResponse);
}
