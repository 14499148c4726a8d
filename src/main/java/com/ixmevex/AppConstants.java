package com.ixmevex;

import com.ixmevex.data.api.models.prediction.ModelIdsListResponse;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide constants, endpoint paths, keys and the configuration received from the server.
 *
 * <p>Values this program does not hold (service keys, payment credentials, endpoint paths, score
 * ranges, page URLs) are read from settings: the system property named after the member, for
 * example {@code Endpoints.CHEQUE_DETAIL}. An unset setting reads as empty.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * The setting of the given name, or an empty string when it is not set.
     */
    private static String setting(String name) {
        return System.getProperty(name, "");
    }

    /**
     * Service URL of the last request, stamped by the auth interceptor.
     */
    public static String lastRequestUrl;

    /**
     * Base64 content of the cheque image, handed from the review step to the submit step.
     */
    public static String chequeImageContent = "";

    /**
     * Format of the snooze and dismiss times kept with local notifications.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

    /**
     * Format of the cheque dates the server sends (scan date, due date).
     */
    public static final DateFormat Patterns2 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    /**
     * Message of the exception recorded for a failed request.
     */
    public static final String ERROR_DOMAIN = "ApiErrorSubscriber";

    /**
     * Values of the bottom-sheet configurations.
     */
    public static final int THEME = 0;
    public static final int THEME_COLOR = 0;
    public static final String CONFIG_KEY = "";
    public static final String CONFIG_NAME = "";
    public static final String SHEET_TAG = "";
    public static final int LAYOUT_PADDING = 0;
    public static final int DIALOG_MODE = 0;
    public static final float BASE_MULTIPLIER = 1f;
    public static final String baseConfig = "";

    /** Key sent as x-api-key on every API call. */
    public static String getAPIKey() {
        return setting("AppConstants.APIKey");
    }

    /** Key sent as x-app-key on every API call. */
    public static String getAPPKey() {
        return setting("AppConstants.APPKey");
    }

    /** Subscription key of the form-recognizer service. */
    public static String getOCPAPIMSubscriptionKey() {
        return setting("AppConstants.OCPAPIMSubscriptionKey");
    }

    /** Runtime key of the imaging SDK. */
    public static String getBelviRaKey() {
        return setting("AppConstants.BelviRaKey");
    }

    /** Connection string of the blob storage that receives cheque images. */
    public static String getStorageConnectionString() {
        return setting("AppConstants.StorageConnectionString");
    }

    /** Reference token of the e-payment service (header X-Api-Ref-Id). */
    public static String getAuthToken() {
        return setting("AppConstants.AuthToken");
    }

    /** Entity id of the e-payment service (header entity-id). */
    public static String getEntityID() {
        return setting("AppConstants.EntityID");
    }

    /** Default service id of the e-payment service. */
    public static String getEdhiramServiceId() {
        return setting("AppConstants.EdhiramServiceId");
    }

    /** Page the card checkout returns to. */
    public static String getPurchaseUrl() {
        return setting("AppConstants.PurchaseUrl");
    }

    /** Transaction id of the payment service. */
    public static String getTransactionID() {
        return setting("AppConstants.TransactionID");
    }

    /** Browser id of the marketing-events service. */
    public static String getFBP() {
        return setting("AppConstants.FBP");
    }

    /** Click id of the marketing-events service. */
    public static String getFBC() {
        return setting("AppConstants.FBC");
    }

    /** E-mail sent with the marketing events. */
    public static String getConverstionApiEmail() {
        return setting("AppConstants.ConverstionApiEmail");
    }

    /**
     * The web addresses (http, https or www) in the text, in order.
     */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Pattern.compile("((https?://|www\\.)[^\\s<>\"']+)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    /**
     * The links in the text; the same addresses as {@link #extractUrls(String)}.
     */
    public static ArrayList<String> extractLinks(String text) {
        return extractUrls(text);
    }

    /**
     * A random id of the given number of digits.
     */
    public static String generateUniqueId(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }

    /**
     * A random id of the given number of letters and digits.
     */
    public static String generateRandomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder id = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            id.append(chars.charAt(random.nextInt(chars.length())));
        }
        return id.toString();
    }

    /**
     * Configuration received from the server (getconfigurations, getBankRecModel), kept for the
     * scan and report screens.
     */
    public static final class Config {
        public static ModelIdsListResponse modelIds;
        public static String azurePredictionUrl;
        public static String azurePredictionKey;
        public static String azureFormRecognizerUrl;
        public static float termsVersionNumber;
        public static boolean isAppFree;
    }

    /**
     * Paths appended to the service hosts.
     */
    public static final class Endpoints {
        /** Cheque detail; the hashed cheque id follows. */
        public static final String CHEQUE_DETAIL = setting("Endpoints.CHEQUE_DETAIL");
        /** Indicator level of a transaction; its id follows. */
        public static final String INDICATOR_LEVEL = setting("Endpoints.INDICATOR_LEVEL");
        public static final String INDICATOR = INDICATOR_LEVEL;
        /** Update of a transaction; its id follows. */
        public static final String TRANSACTION_PATH = setting("Endpoints.TRANSACTION_PATH");
        /** Reminder to the issuer; the transaction id follows. */
        public static final String SEND_REMINDER = setting("Endpoints.SEND_REMINDER");
        public static final String UPDATE_PAYMENT = SEND_REMINDER;
    }

    /**
     * The cheque-service paths of {@link Endpoints} under the names the scan flow uses.
     */
    public static final class apiPaths {
        public static final String briveVikPath = Endpoints.CHEQUE_DETAIL;
        public static final String indicatorPath = Endpoints.INDICATOR_LEVEL;
        public static final String transactionPath = Endpoints.TRANSACTION_PATH;
    }

    /**
     * The report-service paths of {@link Endpoints} under the names the report screen uses.
     */
    public static final class APIRequest {
        public static final String CHEQUE_DETAIL = Endpoints.CHEQUE_DETAIL;
        public static final String UPDATE_TRANSACTION = Endpoints.TRANSACTION_PATH;
        public static final String MV = Endpoints.INDICATOR_LEVEL;
    }

    /**
     * The indicator path under the name the payment sheet uses.
     */
    public static final class Urls {
        public static final String INDICATOR_LEVEL = Endpoints.INDICATOR_LEVEL;
    }

    /**
     * Addresses of the FAQ pages.
     */
    public static final class FaqUrls {
        public static final String englishUrl = setting("FaqUrls.englishUrl");
        public static final String arabicUrl = setting("FaqUrls.arabicUrl");
    }

    /**
     * Credentials of the server-side marketing-events service.
     */
    public static final class ConversionApi {
        public static final String PIXEL_ID = setting("ConversionApi.PIXEL_ID");
        public static final String ACCESS_TOKEN = setting("ConversionApi.ACCESS_TOKEN");
    }

    /**
     * Score ranges the server reports, grouped by the number of stars they get.
     */
    public static final class ScoreRanges {
        public static final String ONE_STAR_A = setting("ScoreRanges.ONE_STAR_A");
        public static final String ONE_STAR_B = setting("ScoreRanges.ONE_STAR_B");
        public static final String TWO_STAR = setting("ScoreRanges.TWO_STAR");
        public static final String THREE_STAR_A = setting("ScoreRanges.THREE_STAR_A");
        public static final String THREE_STAR_B = setting("ScoreRanges.THREE_STAR_B");
        public static final String THREE_STAR_C = setting("ScoreRanges.THREE_STAR_C");
        public static final String FOUR_STAR_A = setting("ScoreRanges.FOUR_STAR_A");
        public static final String FOUR_STAR_B = setting("ScoreRanges.FOUR_STAR_B");
        public static final String FOUR_STAR_C = setting("ScoreRanges.FOUR_STAR_C");
        public static final String FOUR_STAR_D = setting("ScoreRanges.FOUR_STAR_D");
        public static final String FIVE_STAR_A = setting("ScoreRanges.FIVE_STAR_A");
        public static final String FIVE_STAR_B = setting("ScoreRanges.FIVE_STAR_B");
        public static final String FIVE_STAR_C = setting("ScoreRanges.FIVE_STAR_C");
        public static final String FIVE_STAR_D = setting("ScoreRanges.FIVE_STAR_D");
    }

    /**
     * Numbers and texts of the dashboard list.
     */
    public static final class DashboardConstants {
        public static final int ZERO = 0;
        public static final int ONE = 1;
        public static final int TWO = 2;
        public static final int THREE = 3;
        public static final int FOUR = 4;
        public static final int FIVE = 5;
        public static final int DAYS_PER_WEEK = 7;
        /** Counts above this are shown as they are; smaller ones get ZERO_COUNT in front. */
        public static final int MAX_SHOWN_COUNT = 9;
        public static final String ZERO_COUNT = "0";
        /** Day counts of a passed due date: two digits and a "+" in front. */
        public static final int DUE_IN_THRESHOLD = 10;
        public static final String DUE_IN_PREFIX = "+";
        public static final String DUE_SOON_PREFIX = "+0";
        /** Day counts of a due date ahead: two digits and a "-" in front. */
        public static final int OVERDUE_THRESHOLD = -10;
        public static final String OVERDUE_PREFIX = "-0";
        public static final String TODAY_TEXT = "00";
        public static final String CURRENCY_PREFIX = "AED ";
        public static final String ZERO_AMOUNT = "0";
        /** No star image. */
        public static final int DEFAULT_STATUS_IMAGE = -1;
    }

    /**
     * Whether the device details were sent in this process.
     */
    public static final class DeviceSettings {
        public static boolean deviceInfoSent;
    }

    /**
     * Device id the server gave at login or registration.
     */
    public static final class Device {
        public static String deviceId;
    }

    /**
     * Request codes of screens opened for a result. The card page's result is handed to the
     * sheets under the code they check.
     */
    public static final class RequestCode {
        public static final int ADCB_ACTIVATION = 80;
        public static final int EDHIRAM_CARD_PAYMENT_REQUEST = ADCB_ACTIVATION;
    }

    /**
     * Country prefix of the mobile numbers.
     */
    public static final class CountryCode {
        public static final String PREFIX = "+971";
    }

    /**
     * updateType of a transaction update.
     */
    public static final class UpdateType {
        public static final int TRANSACTION = 5;
    }

    /**
     * Bounds of the amount filter.
     */
    public static final class FilterRange {
        public static final int MIN_VALUE = Integer.getInteger("FilterRange.MIN_VALUE", 0);
        public static final int MAX_VALUE = Integer.getInteger("FilterRange.MAX_VALUE", 0);
    }

    public static final class Period {
        public static final int DAYS_IN_WEEK = 7;
    }

    /**
     * Value of the user's amount order that sorts the dashboard by rising amount.
     */
    public static final class SortOrders {
        public static final String ASCENDING = setting("SortOrders.ASCENDING");
    }
}
