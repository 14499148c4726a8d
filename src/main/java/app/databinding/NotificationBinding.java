/*
 * Exposes the notification item's views to the code that shows and handles it. A subclass passes
 * in fourteen views taken from the mapped tree. The constructor keeps ten of them in public final
 * fields, renamed by role.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationBinding extends ViewDataBinding {

    /**
     * imageDelete alone is typed AppCompatImageView; the other image parameters take any
     * ImageView.
     */
    public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnIgnore, Button btnRemind, androidx.appcompat.widget.AppCompatImageView imageDelete, ImageView imgNotification, ImageView ivBell, LinearLayout llButtons,
                                  LinearLayout loutDate, RelativeLayout loutDeleteView, RelativeLayout rlRemindLater, RelativeLayout routContentView, RelativeLayout routNotificationDetail, TextView txtNotificationBody, TextView txtNotificationDate, TextView txtNotificationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // imageDelete, ivBell, loutDate and loutDeleteView are accepted but not stored.
        this.ignoreButton = btnIgnore;
        this.remindButton = btnRemind;
        this.notificationImage = imgNotification;
        this.buttonsLayout = llButtons;
        this.remindLaterLayout = rlRemindLater;
        this.contentLayout = routContentView;
        this.detailLayout = routNotificationDetail;
        this.bodyText = txtNotificationBody;
        this.dateText = txtNotificationDate;
        this.titleText = txtNotificationTitle;
    }

    /**
     * Set once and never reassigned; a null argument becomes a null field.
     */
    public final Button ignoreButton;
    public final Button remindButton;
    public final ImageView notificationImage;
    public final LinearLayout buttonsLayout;
    public final RelativeLayout remindLaterLayout;
    public final RelativeLayout contentLayout;
    public final RelativeLayout detailLayout;
    public final TextView bodyText;
    public final TextView dateText;
    public final TextView titleText;
}
