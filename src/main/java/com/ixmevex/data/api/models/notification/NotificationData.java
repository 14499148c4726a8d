/*
 * Describes one notification with its title, body, read state, reminder and ignore settings and a
 * transaction link. The same fields are reachable both directly, because they are public, and
 * through getters and setters. It extends BaseResponse and is Serializable, so the object can pass
 * through Java serialization; BaseResponse's own state is written only if that class is itself
 * Serializable. Times are held as plain Strings and durations as ints, with no parsing or checking
 * here.
 */
package com.ixmevex.data.api.models.notification;

import com.ixmevex.data.api.models.BaseResponse;

import java.io.Serializable;

public class NotificationData extends BaseResponse implements Serializable {

    /**
     * Fields are public, so code can change them directly without the setters; both routes write
     * the same storage.
     */
    public int id;
    public int notificationImage;
    public String notificationTitle;
    public String notificationBody;
    public String date;
    public boolean isRead;
    public boolean noReminder;
    public boolean remindLater;
    public boolean isSend;
    /**
     * remindLaterTime, ignoreTime and date are free-form Strings with no enforced format, so
     * writers and readers must agree on one.
     */
    public String remindLaterTime;
    public String ignoreTime;
    public String transactionId;
    public int notificationIgnoreDuration;
    public int notificationReminderLaterDuration;
    public String areYouIssuer;

    /**
     * Takes all fifteen fields by position with no defaults. Several neighbours share a type (four
     * booleans in a row, two pairs of ints, many Strings), so swapping two of them, for example
     * ignoreTime and remindLaterTime, still compiles.
     */
    public NotificationData (int id, int notificationImage, String notificationTitle, String notificationBody, String date, boolean isRead, boolean noReminder, boolean remindLater, boolean isSend, String remindLaterTime, String ignoreTime, String transactionId, int notificationIgnoreDuration, int notificationReminderLaterDuration,String areYouIssuer) {
        this.id = id;
        this.notificationImage = notificationImage;
        this.notificationTitle = notificationTitle;
        this.notificationBody = notificationBody;
        this.date = date;
        this.isRead = isRead;
        this.noReminder = noReminder;
        this.remindLater = remindLater;
        this.isSend = isSend;
        this.remindLaterTime = remindLaterTime;
        this.ignoreTime = ignoreTime;
        this.transactionId = transactionId;
        this.notificationIgnoreDuration = notificationIgnoreDuration;
        this.notificationReminderLaterDuration = notificationReminderLaterDuration;
        this.areYouIssuer = areYouIssuer;
    }

    public String getAreYouIssuer() {
        return areYouIssuer;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getIgnoreTime() {
        return ignoreTime;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public int getNotificationIgnoreDuration() {
        return notificationIgnoreDuration;
    }

    public int getNotificationImage() {
        return notificationImage;
    }

    public int getNotificationReminderLaterDuration() {
        return notificationReminderLaterDuration;
    }

    public String getNotificationTitle() {
        return notificationTitle;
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

    /**
     * isRead() is the getter for the field isRead and setRead is its setter; Java allows a field
     * and a method to share the name isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public boolean isRemindLater() {
        return remindLater;
    }

    public void setAreYouIssuer(String areYouIssuer) {
        this.areYouIssuer = areYouIssuer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIgnoreTime(String ignoreTime) {
        this.ignoreTime = ignoreTime;
    }

    /**
     * Assigns without this. because the parameter is named send and does not shadow the field
     * isSend.
     */
    public void setIsSend(boolean send) {
        isSend = send;
    }

    public void setNoReminder(boolean noReminder) {
        this.noReminder = noReminder;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public void setNotificationIgnoreDuration(int notificationIgnoreDuration) {
        this.notificationIgnoreDuration = notificationIgnoreDuration;
    }

    public void setNotificationImage(int notificationImage) {
        this.notificationImage = notificationImage;
    }

    public void setNotificationReminderLaterDuration(int notificationReminderLaterDuration) {
        this.notificationReminderLaterDuration = notificationReminderLaterDuration;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRemindLater(boolean remindLater) {
        this.remindLater = remindLater;
    }

    public void setRemindLaterTime(String remindLaterTime) {
        this.remindLaterTime = remindLaterTime;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
