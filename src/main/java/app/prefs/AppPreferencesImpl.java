/*
 * Keeps each preference under one string key in the static Remember key-value store. Each setter
 * writes its key, and the matching getter reads it and supplies a default when nothing was
 * written. No instance state exists, so every instance sees the same entries. Booleans default to
 * true for the first-run flag and the three showcase flags and false for the rest; string getters
 * default to "" except the language, which defaults to "en".
 */
package app.prefs;

import android.text.TextUtils;

import com.tumblr.remember.Remember;

/**
 * Implementation of the {@link AppPreferences} interface.
 */
public final class AppPreferencesImpl implements AppPreferences {

    @Override
    public String getFcmId() {
        return Remember.getString("KEY_FCM_ID", "");
    }

    @Override
    public boolean isNonPurchasedScanShowcase() {
        // Reads true until setNonPurchasedScanShowcase stores false under the same key.
        return Remember.getBoolean("NON_PURCHASED_SCAN_SHOWCASE", true);
    }

    @Override
    public void setNonPurchasedScanShowcase(boolean value) {
        Remember.putBoolean("NON_PURCHASED_SCAN_SHOWCASE", value);
    }

    @Override
    public void setUserSession(String userSession) {
        // getUserSession reads this exact key string, so the two literals must stay identical or a
        // stored session reads back as the default.
        Remember.putString("USER_SESSTION", userSession);
    }

    @Override
    public boolean isAppInBackground() {
        return Remember.getBoolean("IS_APP_IN_BACKGROUND", false);
    }

    @Override
    public void setAppInBackground(boolean isInBackground) {
        Remember.putBoolean("IS_APP_IN_BACKGROUND", isInBackground);
    }

    @Override
    public String getUserSession() {
        return Remember.getString("USER_SESSTION", "");
    }

    @Override
    public String getCommercialPercentage() {
        // Written by setCommercialPercentage under the same key; a percentage is kept as text.
        return Remember.getString("KEY_COMMERCIAL_PERCENTAGE", "");
    }

    @Override
    public void setAppFree(boolean isFree) {
        Remember.putBoolean("IS_APP_FREE", isFree);
    }

    // App Display State ***************************
    @Override
    public boolean isDashboardView() {
        return Remember.getBoolean("DASHBOARD_VIEW", false);
    }

    @Override
    public boolean isUserLoggedIn() {
        // False until setUserLoggedIn stores true, so a store without the key reads as logged out.
        return Remember.getBoolean("IS_USER_LOGGED_IN", false);
    }

    @Override
    public void setDashboardView(boolean dashboardView) {
        Remember.putBoolean("DASHBOARD_VIEW", dashboardView);
    }

    @Override
    public void setUserLoggedIn(boolean userLoggedIn) {
        Remember.putBoolean("IS_USER_LOGGED_IN", userLoggedIn);
    }

    @Override
    public void setConsumerPercentage(String consumerPercentage) {
        Remember.putString("KEY_CONSUMER_PERCENTAGE", consumerPercentage);
    }


    @Override
    public Long getOtpTime() {
        // This is the only Long entry. The getter passes 180000L with the key, and setOtpTime
        // passes time to Remember.putLong unchanged, null included.
        return Remember.getLong("KEY_OTP_TIME", 180000L);
    }

    // OTP ****************************************
    @Override
    public void setOtpTime(Long time) {
        Remember.putLong("KEY_OTP_TIME", time);
    }

    @Override
    public void setAppLanguage(String language) {
        Remember.putString("APP_LANGUAGE", language);
    }

    @Override
    public void setCommercialPercentage(String commercialPercentage) {
        Remember.putString("KEY_COMMERCIAL_PERCENTAGE", commercialPercentage);
    }

    @Override
    public boolean isScanChequeButtonShowcase() {
        // Defaults to true, like the purchased and non-purchased showcase flags.
        return Remember.getBoolean("IS_SCAN_CHEQUE_BUTTON_SHOWCASE", true);
    }

    @Override
    public String getConsumerPercentage() {
        return Remember.getString("KEY_CONSUMER_PERCENTAGE", "");
    }

    @Override
    public void setAppFirstTime(boolean isFirst) {
        Remember.putBoolean("IS_APP_FIRST_TIME", isFirst);
    }

    @Override
    public void setReferenceId(String referenceId) {
        // TextUtils.isEmpty is true for both null and "", so either value makes no Remember.putString call
        // at all. setDeviceId and the other string setters pass such values through.
        if (!TextUtils.isEmpty(referenceId))
            Remember.putString("KEY_REFERENCE_ID", referenceId);
    }

    @Override
    public void setDeviceId(String deviceId) {
        Remember.putString("KEY_DEVICE_ID", deviceId);
    }

    public String getReferenceId() {
        // Returns the default until setReferenceId has stored a non-empty id, since empty input
        // never reaches the store.
        return Remember.getString("KEY_REFERENCE_ID", "");
    }

    @Override
    public String getAppLanguage() {
        // Falls back to "en" when no language was stored, the only string default here that is not
        // empty.
        return Remember.getString("APP_LANGUAGE", "en");
    }

    @Override
    public String getDeviceId() {
        return Remember.getString("KEY_DEVICE_ID", "");
    }

    @Override
    public boolean isAppFree() {
        return Remember.getBoolean("IS_APP_FREE", false);
    }

    @Override
    public boolean isAppFirstTime() {
        // True until setAppFirstTime stores a value, so a store with no entry counts as a first
        // run.
        return Remember.getBoolean("IS_APP_FIRST_TIME", true);
    }

    @Override
    public void setFcmId(String fcmId) {
        // Same guard as setReferenceId: once an id is stored, a later null or empty one is ignored
        // and getFcmId keeps returning the earlier id.
        if (!TextUtils.isEmpty(fcmId))
            Remember.putString("KEY_FCM_ID", fcmId);
    }

    @Override
    public void setScanChequeButtonShowcase(boolean isScanChequeButtonShowcase) {
        Remember.putBoolean("IS_SCAN_CHEQUE_BUTTON_SHOWCASE", isScanChequeButtonShowcase);
    }

    @Override
    public String getInstallSource() {
        // Empty by default, as is getInstallCampaignId; both are written only through their
        // setters.
        return Remember.getString("KEY_INSTALL_SOURCE", "");
    }

    @Override
    public String getInstallCampaignId() {
        return Remember.getString("KEY_INSTALL_CAMPAIGN_ID", "");
    }

    @Override
    public void setInstallSource(String installSource) {
        Remember.putString("KEY_INSTALL_SOURCE", installSource);
    }

    @Override
    public void setInstallCampaignId(String installCampaignId) {
        Remember.putString("KEY_INSTALL_CAMPAIGN_ID", installCampaignId);
    }

    @Override
    public void setPurchasedScanShowcase(boolean isPurchasedScanShowcase) {
        Remember.putBoolean("IS_PURCHASED_SCAN_SHOWCASE", isPurchasedScanShowcase);
    }

    @Override
    public boolean isPurchasedScanShowcase() {
        return Remember.getBoolean("IS_PURCHASED_SCAN_SHOWCASE", true);
    }

}
