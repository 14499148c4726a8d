/*
 * Settings payload holding cheque timing values and a delete window as ints, a preferred language,
 * a push notification setting, a terms version and a payment method whose JSON shape is left open.
 * Gson fills each field from the key in its annotation, and the setters let code build or change
 * the same object.
 */
package com.ixmevex.data.api.models.newnotification;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse {

    /**
     * These ints default to 0 when a key is missing, so 0 cannot be told apart from an absent
     * value; no unit is fixed here.
     */
    @SerializedName("chequeDueDuration")
    private int chequeDueDuration;

    @SerializedName("chequeRemainder")
    private int chequeRemainder;

    @SerializedName("chequeScanDuration")
    private int chequeScanDuration;

    @SerializedName("deleteWindow")
    private int deleteWindow;

    @SerializedName("preferredLanguage")
    private String preferredLanguage;


    /**
     * Declared as Object, so Gson yields whatever the JSON holds: a String, a Double (2 becomes
     * 2.0), a Boolean, a map, a list or null. Callers must check with instanceof before casting.
     */
    @SerializedName("preferredPaymentMethod")
    private Object preferredPaymentMethod;

    @SerializedName("pushNotification")
    private String pushNotification;

    /**
     * Read as a double, so 1.2 stays 1.2 and 3 becomes 3.0.
     */
    @SerializedName("tcVersionNumber")
    private double tcVersionNumber;

    public int getChequeDueDuration() {
        return chequeDueDuration;
    }

    public int getChequeRemainder() {
        return chequeRemainder;
    }

    public int getChequeScanDuration() {
        return chequeScanDuration;
    }

    public int getDeleteWindow() {
        return deleteWindow;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public Object getPreferredPaymentMethod() {
        return preferredPaymentMethod;
    }

    public String getPushNotification() {
        return pushNotification;
    }

    public double getTcVersionNumber() {
        return tcVersionNumber;
    }

    public void setChequeDueDuration(int chequeDueDuration) {
        this.chequeDueDuration = chequeDueDuration;
    }

    public void setChequeRemainder(int chequeRemainder) {
        this.chequeRemainder = chequeRemainder;
    }

    public void setChequeScanDuration(int chequeScanDuration) {
        this.chequeScanDuration = chequeScanDuration;
    }

    public void setDeleteWindow(int deleteWindow) {
        this.deleteWindow = deleteWindow;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public void setPreferredPaymentMethod(Object preferredPaymentMethod) {
        this.preferredPaymentMethod = preferredPaymentMethod;
    }

    public void setPushNotification(String pushNotification) {
        this.pushNotification = pushNotification;
    }

    public void setTcVersionNumber(double tcVersionNumber) {
        this.tcVersionNumber = tcVersionNumber;
    }
}
