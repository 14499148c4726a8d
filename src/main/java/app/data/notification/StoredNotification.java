/*
 * Plain holder for one notification row, filled by NotificationDaoImpl through the constructor
 * plus setId and read through the getters when the insert is bound. All fields are public and
 * mutable, and id is the only field with a setter. The boolean flags start as false, but the
 * constructor overwrites them.
 */
package app.data.notification;

public final class StoredNotification {

    /**
     * The parameter order is the one in which NotificationDaoImpl passes its cursor values; id is
     * not a parameter and stays 0 until setId.
     */
    public StoredNotification(String notificationTitle, String body, String date, String time,
                         String mobileNumber, boolean isRead, boolean sendReminderLater,
                         boolean noReminder, String ignoreTime, String remindLaterTime,
                         String transactionId, boolean isSend, int ignoreDuration,
                         int reminderLaterDuration, boolean isDeleted, String issuer) {
        this.title = notificationTitle;
        this.body = body;
        this.date = date;
        this.time = time;
        this.mobileNumber = mobileNumber;
        this.isRead = isRead;
        this.sendReminderLater = sendReminderLater;
        this.noReminder = noReminder;
        this.ignoreTime = ignoreTime;
        this.remindLaterTime = remindLaterTime;
        this.transactionId = transactionId;
        this.isSend = isSend;
        this.ignoreDuration = ignoreDuration;
        this.reminderLaterDuration = reminderLaterDuration;
        this.isDeleted = isDeleted;
        this.issuer = issuer;
    }

    /**
     * Zero until setId; an insert with id 0 stores NULL in the id column through nullif.
     */
    public int id;

    /**
     * Stored in notificationTitle; body, date and time likewise map to notificationBody,
     * notificationDate and notificationTime.
     */
    public String title;

    public String body;

    public String date;

    public String time;

    public String mobileNumber;

    /**
     * Persisted as 1 or 0 in the isRead column and read back as true for any nonzero value.
     */
    public boolean isRead = false;

    public boolean sendReminderLater = false;

    public boolean noReminder = false;

    public String ignoreTime;

    public String remindLaterTime;

    public String transactionId;

    public boolean isSend = false;

    /**
     * Written to notificationIgnoreDuration, while reminderLaterDuration goes to
     * notificationReminderLaterDuration.
     */
    public int ignoreDuration;

    public int reminderLaterDuration;

    /**
     * Rows that have this set are left out of observeNotifications(false).
     */
    public boolean isDeleted = false;

    public String issuer;

    public int getId() {
        return id;
    }

    public String getIgnoreTime() {
        return ignoreTime;
    }


    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isSend() {
        return isSend;
    }

    public String getIssuer() {
        return issuer;
    }


    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getBody() {
        return body;
    }

    public String getDate() {
        return date;
    }

    public int getIgnoreDuration() {
        return ignoreDuration;
    }

    public int getReminderLaterDuration() {
        return reminderLaterDuration;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getRemindLaterTime() {
        return remindLaterTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public boolean isNoReminder() {
        return noReminder;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSendReminderLater() {
        return sendReminderLater;
    }

    /**
     * The only setter; the dao calls it after construction because the constructor takes no id.
     */
    public void setId(int id) {
        this.id = id;
    }
}
