package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.Call.map;

/**
 * The stand-in server's configuration settings (stubs/server): what getconfigurations, the bank
 * list, the case types and the payment services answer, and the limits the server enforces. Tests
 * may change them on {@link StandInServer#settings()}.
 */
public final class Settings {
    /**
     * Start and end of the maintenance window, ISO instants; by default a window long past. Read from
     * the settings {@code Settings.maintenanceStart} and {@code Settings.maintenanceEnd} (-D or app.properties).
     */
    public String maintenanceStart = System.getProperty("Settings.maintenanceStart", "2000-01-01T00:00:00.000Z");
    public String maintenanceEnd = System.getProperty("Settings.maintenanceEnd", "2000-01-01T00:00:00.000Z");
    /** Lowest app version allowed to run (setting {@code Settings.minAndroidAppVersion}); the app's own version is 4.2. */
    public String minAndroidAppVersion = System.getProperty("Settings.minAndroidAppVersion", "4.2");
    /** Current terms and conditions version. */
    public int termsVersion = 1;
    /** When true, reports are free and a "Free" payment status is accepted. */
    public boolean appFree = false;
    /** OTP lifetime in milliseconds (the app's own default is 180 000). */
    public long otpAliveTime = 180_000L;
    /** Wrong OTP entries allowed per code, and resends allowed per OTP session. */
    public int otpAttempts = 3;
    public int otpResends = 3;
    /** Wrong passwords allowed before the account locks, and how long OTP and login locks last. */
    public int loginAttempts = 5;
    public long lockMillis = 15 * 60_000L;
    /** Report price in dirhams and VAT in percent. */
    public double price = 100.0;
    public double vat = 5.0;
    /**
     * Defaults of a user's preferences (days), and the consumer/commercial percentages: the upper bounds of the
     * low, middle and high bands of the report's score gauge.
     */
    public int paymentReminder = 7;
    public int chequeDueDuration = 7;
    public int chequeScanDuration = 30;
    public int deleteWindow = 30;
    public List<Integer> consumerPercentage = List.of(30, 60, 100);
    public List<Integer> commercialPercentage = List.of(30, 60, 100);
    /** Seed of the key the app encrypts card bodies with; the app's own setting, empty unless set. */
    public String keySeed = System.getProperty("AppUtils.ConstantString", "");
    /** Base of the page URLs and the form reader's model URL. */
    public String pagesBaseUrl = "https://portal.example";
    public String formRecognizerUrl = "https://northcentralus.api.cognitive.microsoft.com/formrecognizer/documentModels/";
    /** Banks: code and name. */
    public final List<String[]> banks = new ArrayList<>(List.of(
            new String[]{"022", "Bank 022"}, new String[]{"023", "Bank 023"},
            new String[]{"033", "Bank 033"}, new String[]{"050", "Bank 050"}));
    /** Contact case types: value and label. */
    public final List<String[]> caseTypes = new ArrayList<>(List.of(
            new String[]{"GENERAL", "General enquiry"}, new String[]{"PAYMENT", "Payment"},
            new String[]{"REPORT", "Cheque report"}, new String[]{"COMPLAINT", "Complaint"}));
    /** The payment service sold: the cheque score report. */
    public String serviceId = "CHQSCORE";
    public String serviceName = "Cheque Score";

    /** The data of the getconfigurations answer. */
    Map<String, Object> configuration() {
        List<Object> codes = List.of(
                map("code", "MAINTENANCE.TITLE.MOBILE", "messageEn", "Under maintenance", "messageAr", "قيد الصيانة"),
                map("code", "MAINTENANCE.DESCRIPTION.MOBILE", "messageEn",
                        "The service is under maintenance until " + maintenanceEnd, "messageAr", "الخدمة قيد الصيانة"));
        return map(
                "maintenanceStartDate", map("iso", maintenanceStart),
                "maintenanceEndDate", map("iso", maintenanceEnd),
                "minAndroidAppVersion", minAndroidAppVersion,
                "termsAndConditions", map("versionNumber", termsVersion),
                "isAppFree", appFree,
                "otpAliveTime", otpAliveTime,
                "drupalBaseUrl", pagesBaseUrl,
                "pages", map("tcAecbEn", "/en/terms", "tcAecbAr", "/ar/terms",
                        "aboutusEn", "/en/about-us", "aboutusAr", "/ar/about-us",
                        "chequescoreaboutEn", "/en/cheque-score", "chequescoreaboutAr", "/ar/cheque-score"),
                "azureFormRecognizerURL", formRecognizerUrl,
                "azurePredictionURL", "",
                "azurePredictionKey", "",
                "products", List.of(map("productId", serviceId, "productName", serviceName, "price", price, "vat", vat)),
                "applicationCodes", codes,
                "crmConfigChannelSpec", map("paymentReminder", paymentReminder, "chequeDueDuration", chequeDueDuration,
                        "chequeScanDuration", chequeScanDuration, "deleteWindow", deleteWindow,
                        "consumerPercentage", consumerPercentage, "commercialPercentage", commercialPercentage));
    }

    /** The name of a bank by its code, or "". */
    String bankName(String code) {
        for (String[] bank : banks) {
            if (bank[0].equals(code)) {
                return bank[1];
            }
        }
        return "";
    }
}
