/*
 * Gson fills this object from the data key of the configuration reply. Nested keys become the
 * Pages, TermsAndConditions and IsoDate classes here, and the product, code and channel classes
 * elsewhere. Primitive fields read 0 or false when their key is missing, while object, list and
 * Long fields read null, so callers check those before use. Only the two notification durations
 * are public; every other field is private with a getter.
 */
package com.ixmevex.data.api.models.settings;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Server configuration: page URLs, terms version, maintenance window, app version, OTP
 * lifetime, prices, error texts and the channel settings. Stored in Room as the Responses row.
 */
public class ConfigurationData {
    @SerializedName("drupalBaseUrl")
    private String drupalBaseUrl;
    @SerializedName("pages")
    private Pages pages;
    @SerializedName("termsAndConditions")
    private TermsAndConditions termsAndConditions;
    /**
     * A missing isAppFree key leaves this false. The getter is named isIsAppFree after the field.
     */
    @SerializedName("isAppFree")
    private boolean isAppFree;
    @SerializedName("azurePredictionURL")
    private String azurePredictionURL;
    @SerializedName("azurePredictionKey")
    private String azurePredictionKey;
    @SerializedName("azureFormRecognizerURL")
    private String azureFormRecognizerURL;
    /**
     * Both maintenance bounds arrive as objects with an iso key rather than as plain strings, so
     * the text is read through getIso.
     */
    @SerializedName("maintenanceStartDate")
    private IsoDate maintenanceStartDate;
    @SerializedName("maintenanceEndDate")
    private IsoDate maintenanceEndDate;
    @SerializedName("minAndroidAppVersion")
    private String minAndroidAppVersion;
    /**
     * A Long, so an absent lifetime is null rather than 0; unboxing it without a check throws.
     */
    @SerializedName("otpAliveTime")
    private Long otpAliveTime;
    /**
     * List fields are null, not empty, when their key is missing.
     */
    @SerializedName("products")
    private List<ProductsItem> products;
    @SerializedName("applicationCodes")
    private List<ApplicationCodesItem> applicationCodes;
    /**
     * Channel settings nested under crmConfigChannelSpec; null if the reply omits them.
     */
    @SerializedName("crmConfigChannelSpec")
    private CrmConfigChannelSpec crmConfigChannelSpec;
    /**
     * Days an ignored reminder stays hidden.
     */
    @SerializedName("notificationIgnoreDuration")
    public int notificationIgnoreDuration;
    /**
     * Days a snoozed reminder stays hidden.
     */
    @SerializedName("notificationReminderLaterDuration")
    public int notificationReminderLaterDuration;

    public String getDrupalBaseUrl() {
        return drupalBaseUrl;
    }

    public Pages getPages() {
        return pages;
    }

    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    public boolean isIsAppFree() {
        return isAppFree;
    }

    public String getAzurePredictionURL() {
        return azurePredictionURL;
    }

    public String getAzurePredictionKey() {
        return azurePredictionKey;
    }

    public String getAzureFormRecognizerURL() {
        return azureFormRecognizerURL;
    }

    public IsoDate getMaintenanceStartDate() {
        return maintenanceStartDate;
    }

    public IsoDate getMaintenanceEndDate() {
        return maintenanceEndDate;
    }

    public String getMinAndroidAppVersion() {
        return minAndroidAppVersion;
    }

    public Long getOtpAliveTime() {
        return otpAliveTime;
    }

    public List<ProductsItem> getProducts() {
        return products;
    }

    public List<ApplicationCodesItem> getApplicationCodes() {
        return applicationCodes;
    }

    public CrmConfigChannelSpec getCrmConfigChannelSpec() {
        return crmConfigChannelSpec;
    }

    /**
     * Relative paths of the web pages, appended to drupalBaseUrl.
     */
    public static class Pages {
        /**
         * Each page key comes in an En and an Ar variant, kept as separate fields.
         */
        @SerializedName("tcAecbEn")
        private String tcAecbEn;
        @SerializedName("tcAecbAr")
        private String tcAecbAr;
        @SerializedName("aboutusEn")
        private String aboutusEn;
        @SerializedName("aboutusAr")
        private String aboutusAr;
        @SerializedName("chequescoreaboutEn")
        private String chequescoreaboutEn;
        @SerializedName("chequescoreaboutAr")
        private String chequescoreaboutAr;

        public String getTcAecbEn() {
            return tcAecbEn;
        }

        public String getTcAecbAr() {
            return tcAecbAr;
        }

        public String getAboutusEn() {
            return aboutusEn;
        }

        public String getAboutusAr() {
            return aboutusAr;
        }

        public String getChequescoreaboutEn() {
            return chequescoreaboutEn;
        }

        public String getChequescoreaboutAr() {
            return chequescoreaboutAr;
        }
    }

    /**
     * Current version of the terms and conditions.
     */
    public static class TermsAndConditions {
        /**
         * An int, so a missing version reads 0.
         */
        @SerializedName("versionNumber")
        private int versionNumber;

        public int getVersionNumber() {
            return versionNumber;
        }
    }

    /**
     * A point in time as ISO-8601 text.
     */
    public static class IsoDate {
        /**
         * Kept as text; nothing here parses or validates the ISO form.
         */
        @SerializedName("iso")
        private String iso;

        public String getIso() {
            return iso;
        }
    }

}
