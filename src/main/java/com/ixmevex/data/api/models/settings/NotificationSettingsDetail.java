/*
 * A plain holder for two lists of strings about notification settings, with both fields public and
 * a getter and setter for each.
 */
package com.ixmevex.data.api.models.settings;

import java.util.List;

public class NotificationSettingsDetail {


    public List<String> clearanceReminder;
    public List<String> DeleteNotification;


    public List<String> getClearanceReminder() {
        return clearanceReminder;
    }

    public List<String> getDeleteNotification() {
        return DeleteNotification;
    }

    public void setClearanceReminder(List<String> clearanceReminder) {
        this.clearanceReminder = clearanceReminder;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the assignment reaches the field
     * without needing `this.`; the list reference is stored as given.
     */
    public void setDeleteNotification(List<String> deleteNotification) {
        DeleteNotification = deleteNotification;
    }
}
