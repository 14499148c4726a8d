package app.prefs;

import android.text.TextUtils;

/**
 * Implementation of the {@link AppPreferences} interface.
 */
public final class AppPreferencesImpl implements AppPreferences {

    @Override
    public String getFcmId() {
        // Each getter's key string must match its paired setter's key character for character.
        // Changing one side only splits them onto different keys.
        return d.l.a.a.g("KEY_FCM_ID", "");
    }

    @Override
    public boolean isNonPurchasedScanShowcase() {
        // The three showcase flags and IS_APP_FIRST_TIME pass true as the second argument. Every
        // other boolean getter here passes false.
        return d.l.a.a.c("NON_PURCHASED_SCAN_SHOWCASE", true);
    }

    @Override
    public void setNonPurchasedScanShowcase(boolean value) {
        d.l.a.a.j("NON_PURCHASED_SCAN_SHOWCASE", value);
    }

    @Override
    public void setUserSession(String userSession) {
        // The key is spelled "USER_SESSTION" here and in getUserSession, and both must keep that
        // same spelling.
        d.l.a.a.l("USER_SESSTION", userSession);
    }

    @Override
    public boolean isAppInBackground() {
        return d.l.a.a.c("IS_APP_IN_BACKGROUND", false);
    }

    @Override
    public void setAppInBackground(boolean isInBackground) {
        d.l.a.a.j("IS_APP_IN_BACKGROUND", isInBackground);
    }

    @Override
    public String getUserSession() {
        return d.l.a.a.g("USER_SESSTION", "");
    }

    @Override
    public String getCommercialPercentage() {
        return d.l.a.a.g("KEY_COMMERCIAL_PERCENTAGE", "");
    }

    @Override
    public void setAppFree(boolean isFree) {
        d.l.a.a.j("IS_APP_FREE", isFree);
    }

    // App Display State ***************************
    @Override
    public boolean isDashboardView() {
        return d.l.a.a.c("DASHBOARD_VIEW", false);
    }

    @Override
    public boolean isUserLoggedIn() {
        return d.l.a.a.c("IS_USER_LOGGED_IN", false);
    }

    @Override
    public void setDashboardView(boolean dashboardView) {
        d.l.a.a.j("DASHBOARD_VIEW", dashboardView);
    }

    @Override
    public void setUserLoggedIn(boolean userLoggedIn) {
        d.l.a.a.j("IS_USER_LOGGED_IN", userLoggedIn);
    }

    @Override
    public void setConsumerPercentage(String consumerPercentage) {
        d.l.a.a.l("KEY_CONSUMER_PERCENTAGE", consumerPercentage);
    }


    @Override
    public Long getOtpTime() {
        // This is the only Long entry. The getter passes 180000L with the key, and setOtpTime
        // passes time to d.l.a.a.k unchanged, null included.
        return d.l.a.a.e("KEY_OTP_TIME", 180000L);
    }

    // OTP ****************************************
    @Override
    public void setOtpTime(Long time) {
        d.l.a.a.k("KEY_OTP_TIME", time);
    }

    @Override
    public void setAppLanguage(String language) {
        d.l.a.a.l("APP_LANGUAGE", language);
    }

    @Override
    public void setCommercialPercentage(String commercialPercentage) {
        d.l.a.a.l("KEY_COMMERCIAL_PERCENTAGE", commercialPercentage);
    }

    @Override
    public boolean isScanChequeButtonShowcase() {
        return d.l.a.a.c("IS_SCAN_CHEQUE_BUTTON_SHOWCASE", true);
    }

    @Override
    public String getConsumerPercentage() {
        return d.l.a.a.g("KEY_CONSUMER_PERCENTAGE", "");
    }

    @Override
    public void setAppFirstTime(boolean isFirst) {
        d.l.a.a.j("IS_APP_FIRST_TIME", isFirst);
    }

    @Override
    public void setReferenceId(String referenceId) {
        // TextUtils.isEmpty is true for both null and "", so either value makes no d.l.a.a.l call
        // at all. setDeviceId and the other string setters pass such values through.
        if (!TextUtils.isEmpty(referenceId))
            d.l.a.a.l("KEY_REFERENCE_ID", referenceId);
    }

    @Override
    public void setDeviceId(String deviceId) {
        d.l.a.a.l("KEY_DEVICE_ID", deviceId);
    }

    /**
     * This method is not declared in AppPreferences, so callers need the AppPreferencesImpl type
     * to reach it.
     */
    public String getReferenceId() {
        return d.l.a.a.g("KEY_REFERENCE_ID", "");
    }

    @Override
    public String getAppLanguage() {
        // This is the only string getter whose second argument is not empty: "en".
        return d.l.a.a.g("APP_LANGUAGE", "en");
    }

    @Override
    public String getDeviceId() {
        return d.l.a.a.g("KEY_DEVICE_ID", "");
    }

    @Override
    public boolean isAppFree() {
        return d.l.a.a.c("IS_APP_FREE", false);
    }

    @Override
    public boolean isAppFirstTime() {
        return d.l.a.a.c("IS_APP_FIRST_TIME", true);
    }

    @Override
    public void setFcmId(String fcmId) {
        // As in setReferenceId, a null or "" fcmId makes no call.
        if (!TextUtils.isEmpty(fcmId))
            d.l.a.a.l("KEY_FCM_ID", fcmId);
    }

    @Override
    public void setScanChequeButtonShowcase(boolean isScanChequeButtonShowcase) {
        d.l.a.a.j("IS_SCAN_CHEQUE_BUTTON_SHOWCASE", isScanChequeButtonShowcase);
    }

    @Override
    public String getInstallSource() {
        return d.l.a.a.g("KEY_INSTALL_SOURCE", "");
    }

    @Override
    public String getInstallCampaignId() {
        return d.l.a.a.g("KEY_INSTALL_CAMPAIGN_ID", "");
    }

    @Override
    public void setInstallSource(String installSource) {
        d.l.a.a.l("KEY_INSTALL_SOURCE", installSource);
    }

    @Override
    public void setInstallCampaignId(String installCampaignId) {
        d.l.a.a.l("KEY_INSTALL_CAMPAIGN_ID", installCampaignId);
    }

    @Override
    public void setPurchasedScanShowcase(boolean isPurchasedScanShowcase) {
        d.l.a.a.j("IS_PURCHASED_SCAN_SHOWCASE", isPurchasedScanShowcase);
    }

    @Override
    public boolean isPurchasedScanShowcase() {
        return d.l.a.a.c("IS_PURCHASED_SCAN_SHOWCASE", true);
    }

}
