/*
 * Declares typed getters and setters for persisted settings: session, login and background state,
 * device and FCM ids, language, dashboard mode, first-run and showcase flags, referral percentages
 * and install attribution. Each setter has a getter for the same stored value, and
 * AppPreferencesImpl supplies the keys and defaults.
 */
package app.prefs;

public interface AppPreferences {

    boolean isNonPurchasedScanShowcase();

    void setNonPurchasedScanShowcase(boolean value);

    void setUserSession(String userSession);

    // App Display State ***************************

    void setAppFree(boolean isFree);

    void setAppInBackground(boolean isInBackground);

    boolean isAppInBackground();

    boolean isAppFree();

    // OTP ****************************************

    void setOtpTime(Long time);

    /**
     * A boxed Long, matching the setOtpTime parameter.
     */
    Long getOtpTime();

    void setUserLoggedIn(boolean loggedIn);

    boolean isUserLoggedIn();

    String getUserSession();

    void setDeviceId(String deviceId);

    String getDeviceId();

    // User Settings *****************************

    void setAppLanguage(String language);

    String getAppLanguage();

    void setDashboardView(boolean dashboardView);

    boolean isDashboardView();


    // First Time Related Preferences ***************************

    void setAppFirstTime(boolean isFirst);

    boolean isAppFirstTime();

    void setScanChequeButtonShowcase(boolean value);

    boolean isScanChequeButtonShowcase();

    void setPurchasedScanShowcase(boolean value);

    boolean isPurchasedScanShowcase();


    //FCM ******************************

    void setFcmId(String fcmId);

    String getFcmId();

    // Referral related services ********
    void setReferenceId(String referenceId);

    String getReferenceId();


    /**
     * Percentages travel as strings, not numbers; AppPreferencesImpl returns "" when none was
     * stored.
     */
    String getConsumerPercentage();

    void setConsumerPercentage(String consumerPercentage);

    String getCommercialPercentage();

    void setCommercialPercentage(String commercialPercentage);

    String getInstallSource();

    String getInstallCampaignId();

    void setInstallSource(String source);

    void setInstallCampaignId(String campaignId);
}
