/*
 * Binds notification rows that can be swiped, tapped and acted on. Each action goes to one of
 * three callback interfaces given to the constructor, and the detail tap also goes to an optional
 * swipe listener. Every row is created as a SwipeViewHolder, which extends
 * RtlImageDeleteViewHolder and in turn NotificationViewHolder, so the instanceof checks during
 * binding hold for all holders made here. Whether a row's reminder buttons show depends on the
 * issuer value and on reminder dates parsed with the shared AppConstants.DATE_FORMAT. moveItem
 * reorders the backing list for drag moves.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixmevex.AppConstants;
import com.ixmevex.data.api.models.notification.NotificationData;

import app.databinding.NotificationBinding;
import app.swipe.SwipeFraction;
import app.swipe.SwipeListener;
import app.util.AppUtils;
import app.util.Validator;
import app.listener.NotificationActions;
import app.listener.NotificationCallbacks;
import app.listener.NotificationDeleter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import belvira.demos.R;

import timber.log.Timber;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The constructor keeps the given list object, so moveItem reorders that same list.
     */
    public List<NotificationData> notifications = new ArrayList<>();
    public final NotificationActions onReminderAction;
    public final NotificationDeleter onDeleteAction;
    public final NotificationCallbacks onActionHandler;

    /**
     * Optional: it may stay null and is checked before use.
     */
    public SwipeListener listener;


    public NotificationAdapter(List<NotificationData> notifications, NotificationActions reminderAction, NotificationDeleter onDeleteAction, NotificationCallbacks onActionHandler, Context context) {
        this.notifications = notifications;
        this.onReminderAction = reminderAction;
        this.onDeleteAction = onDeleteAction;
        this.onActionHandler = onActionHandler;
        this.context = context;
    }

    /**
     * The same type is returned for every position, so all rows share one holder pool. The
     * parameter actually receives a position.
     */
    @Override
    public int getItemViewType(int viewType) {
        return 1002;
    }

    public void setListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationData data = notifications.get(position);
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;

        // Read rows get a white background and unread rows get none.
        if (data.isRead()) {
            notificationViewHolder.binding.detailLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            notificationViewHolder.binding.detailLayout.setBackground(null);
        }
        // Rows missing a title or body skip all content binding and have their click listeners cleared.
        if (!Validator.isEmpty(data.getNotificationTitle()) && !Validator.isEmpty(data.getNotificationBody())) {

            // Reminder buttons are hidden here only when the issuer value is exactly "no". For any
            // other value the buttons are shown.
            notificationViewHolder.binding.buttonsLayout.setVisibility(View.VISIBLE);
            if (data.getAreYouIssuer() != null && !data.getAreYouIssuer().isEmpty() && data.getAreYouIssuer().equals("no")) {
                // For a no-reminder row, the buttons hide once now reaches the ignore time plus
                // the ignore duration in days. Example: an ignore time on the 1st with a duration
                // of 3 hides them from the 4th on. Formatting and then parsing startDate drops any
                // part of the time that DATE_FORMAT does not hold.
                if (data.isNoReminder()) {
                    try {
                        DateFormat dateFormat = AppConstants.DATE_FORMAT;
                        Calendar calendar = Calendar.getInstance();
                        // Only a ParseException is caught. It is logged, and the buttons stay
                        // visible.
                        calendar.setTime(dateFormat.parse(data.getIgnoreTime()));
                        calendar.add(Calendar.DAY_OF_MONTH, data.getNotificationIgnoreDuration());
                        Date startDate  = dateFormat.parse(dateFormat.format(calendar.getTime()));
                        if((new Date().after(startDate))|| (new Date().equals(startDate))){
                            notificationViewHolder.binding.buttonsLayout.setVisibility(View.GONE);
                        }
                    } catch(ParseException e){
                        Timber.e(e.getMessage());
                    }
                } else if (data.isRemindLater()) {
                    try {
                        DateFormat dateFormat = AppConstants.DATE_FORMAT;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateFormat.parse(data.getRemindLaterTime()));
                        calendar.add(Calendar.DAY_OF_MONTH, data.getNotificationReminderLaterDuration());
                        Date startDate  = dateFormat.parse(dateFormat.format(calendar.getTime()));
                        if((new Date().after(startDate))|| (new Date().equals(startDate))){
                            notificationViewHolder.binding.buttonsLayout.setVisibility(View.GONE);
                        }
                    } catch(ParseException e){
                        Timber.e(e.getMessage());
                    }
                } else if (data.getIsSend()) {
                    notificationViewHolder.binding.buttonsLayout.setVisibility(View.GONE);
                }else{
                    notificationViewHolder.binding.buttonsLayout.setVisibility(View.GONE);
                }
            }
            notificationViewHolder.binding.notificationImage.setImageResource(data.getNotificationImage());
            notificationViewHolder.binding.titleText.setText(data.getNotificationTitle());
            notificationViewHolder.binding.bodyText.setText(data.getNotificationBody());
            // The date passes through convertArabicDigits before it is shown.
            notificationViewHolder.binding.dateText.setText(AppUtils.convertArabicDigits(data.getDate()));

            // Tapping the detail layout deletes the notification through onDeleteAction, then
            // notifies the swipe listener if one is set.
            notificationViewHolder.binding.detailLayout.setOnClickListener(view ->
                    onSwipeDeleteClick(data, view));
            // The imageDelete view sends the notification id as text to
            // onReminderAction.onDeleteClicked.
            if (holder instanceof RtlImageDeleteViewHolder) {
                ((RtlImageDeleteViewHolder) holder).imageDeleteView.setOnClickListener(view ->
                        onItemDetailClick(data, view));
            }
            // The remind button sends the id and transaction id, the ignore button sends a
            // remind-later time, and the content layout sends an ignore time.
            notificationViewHolder.binding.remindButton.setOnClickListener(view ->
                    onMarkReadClick(data, view));
            notificationViewHolder.binding.ignoreButton.setOnClickListener(view ->
                    onSnoozeClick(data, view));
            notificationViewHolder.binding.contentLayout.setOnClickListener(view ->
                    onDismissClick(data, view));
        } else {
            // Holders are recycled, so clearing the listeners keeps a reused row from acting on
            // the item it showed before.
            notificationViewHolder.binding.detailLayout.setOnClickListener(null);
            if (holder instanceof RtlImageDeleteViewHolder) {
                ((RtlImageDeleteViewHolder) holder).imageDeleteView.setOnClickListener(null);
            }
            notificationViewHolder.binding.remindButton.setOnClickListener(null);
            notificationViewHolder.binding.ignoreButton.setOnClickListener(null);
            notificationViewHolder.binding.contentLayout.setOnClickListener(null);
        }


    }

    private void onSnoozeClick(NotificationData data, View view) {
        // The current time is formatted with the same DATE_FORMAT that binding uses to parse
        // reminder times.
        String snoozedTime = AppConstants.DATE_FORMAT.format(Calendar.getInstance().getTime());
        onActionHandler.onRemindLater(data.getId(), snoozedTime);

    }

    private void onDismissClick(NotificationData data, View view) {
        String dismissedTime = AppConstants.DATE_FORMAT.format(Calendar.getInstance().getTime());
        onActionHandler.onIgnore(data.getId(), dismissedTime);
    }

    /**
     * The swipe listener is told only after the delete callback returns.
     */
    private void onSwipeDeleteClick(NotificationData notificationData, View view) {
        onDeleteAction.delete(notificationData);
        if (listener!=null)
            listener.onItemClick();

    }

    private void onItemDetailClick(NotificationData data, View v) {

        onReminderAction.onDeleteClicked(String.valueOf(data.getId()));
    }


    private void onMarkReadClick(NotificationData data, View v) {
        onActionHandler.onSendReminder(data.getId(), data.getTransactionId());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(com.ixmevex.app.R.layout.item_notification, parent, false);
        return new SwipeViewHolder(inflatedView);
    }

    public class SwipeViewHolder extends RtlImageDeleteViewHolder implements SwipeFraction {

        public SwipeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The swipe distance is the delete view's width in pixels. Any exception, for example when
         * loutDeleteView is not in the row, gives 0.
         */
        @Override
        public float getFraction() {
            float result = 0;
            try {
                result = (float) deleteView.getWidth();
            } catch (Exception e) {
                Timber.e(e.getMessage());
            }
            return result;
        }
    }

    public class RtlImageDeleteViewHolder extends NotificationViewHolder implements SwipeFraction {

        public View imageDeleteView;


        public RtlImageDeleteViewHolder(View view) {
            super(view);
            // findViewById returns null if the row has no view with this id.
            imageDeleteView = view.findViewById(com.ixmevex.app.R.id.imageDelete);
        }

        /**
         * SwipeViewHolder overrides this, and it is the only holder type this adapter creates.
         */
        @Override
        public float getFraction() {
            return (float) deleteView.getWidth();
        }
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public NotificationBinding binding;
        public View contentView;
        public View deleteView;


        public NotificationViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // These direct lookups give the swipe code the two layers of the row.
            deleteView = itemView.findViewById(com.ixmevex.app.R.id.loutDeleteView);
            contentView = itemView.findViewById(com.ixmevex.app.R.id.routContentView);

        }
    }

    /**
     * Removes the item, then reinserts it at the target index, so the list matches the move
     * reported by notifyItemMoved. Moving from 1 to 4 reinserts at 4.
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Example: for A, B, C, D, E, moving 1 to 3 removes B to leave A, C, D, E, then inserts it
        // to give A, C, D, B, E. An index out of range throws IndexOutOfBoundsException.
        final NotificationData data = notifications.remove(fromPosition);
        notifications.add(toPosition, data);
        this.notifyItemMoved(fromPosition, toPosition);
    }
}
