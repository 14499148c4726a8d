package app.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.other.ScoreRange;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Helpers for formatting, parsing, hashing, images and small view animations.
 *
 * <p>The seed of the app's key ({@link #getConstantString()}) is not held by this program: it is
 * read from the setting {@code AppUtils.ConstantString}, which reads as empty when unset.
 */
public final class AppUtils {

    /**
     * Instance for the callers that reach the helpers through an object.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Date patterns of the cheque dates the form reader returns, by the shape of the text.
     */
    private static final Map<String, String> DATE_PATTERNS = new LinkedHashMap<>();

    static {
        DATE_PATTERNS.put("\\d{1,2}/\\d{1,2}/\\d{4}", "dd/MM/yyyy");
        DATE_PATTERNS.put("\\d{1,2}/\\d{1,2}/\\d{2}", "dd/MM/yy");
        DATE_PATTERNS.put("\\d{4}/\\d{1,2}/\\d{1,2}", "yyyy/MM/dd");
        DATE_PATTERNS.put("\\d{8}", "ddMMyyyy");
        DATE_PATTERNS.put("\\d{1,2}/[A-Za-z]{3}/\\d{4}", "dd/MMM/yyyy");
    }

    private AppUtils() {
    }

    /**
     * Seed of the app's symmetric key.
     */
    public static String getConstantString() {
        return System.getProperty("AppUtils.ConstantString", "");
    }

    /**
     * A password or an id encrypted with the app's key (AES, Base64), as the server receives it.
     */
    public static String hashWithKeyAlt(String text) {
        CryptoUtils.deriveKeyFromSeed(getConstantString());
        CryptoUtils.encrypt(text);
        return CryptoUtils.getEncryptedText();
    }

    /**
     * The password as it is stored and sent: its keyed hash.
     */
    public static String encodePassword(String password) {
        return hashWithKeyAlt(password);
    }

    /**
     * The new password as the reset request sends it: its keyed hash.
     */
    public static String encryptPassword(String password) {
        return hashWithKeyAlt(password);
    }

    /**
     * A cheque id as the report URLs carry it: its keyed hash.
     */
    public static String encodeId(String id) {
        return hashWithKeyAlt(id);
    }

    /**
     * Text the server sent encrypted with the app's key, decrypted.
     */
    public static String hashWithKey(String data) {
        CryptoUtils.deriveKeyFromSeed(getConstantString());
        CryptoUtils.decrypt(data);
        return CryptoUtils.getDecryptedText();
    }

    /**
     * The text escaped for a URL.
     */
    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The text escaped for a URL path.
     */
    public static String toUrlPath(String text) {
        return urlEncode(text);
    }

    /**
     * The remainder of the decimal number in {@code digits} divided by {@code divisor}.
     */
    public static int hashMod(String digits, int divisor) {
        return new BigInteger(digits.replaceAll("[^0-9]", "")).mod(BigInteger.valueOf(divisor)).intValue();
    }

    /**
     * Arabic-Indic digits and separators replaced by 0-9, '.' and ','.
     */
    public static String convertArabicDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                out.append((char) ('0' + (c - '\u06F0')));
            } else if (c == '\u066B') {
                out.append('.');
            } else if (c == '\u066C') {
                out.append(',');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The date in the text, or null when it does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            Timber.e(e.getMessage());
            return null;
        }
    }

    /**
     * The date in the text, or now when it does not match the pattern.
     */
    public static Date parseDateOrNow(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date != null ? date : new Date();
    }

    /**
     * The date written with the pattern, or an empty string for no date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Whether both dates fall on the same calendar day.
     */
    public static boolean isSameDay(Date first, Date second) {
        Calendar one = Calendar.getInstance();
        one.setTime(first);
        Calendar two = Calendar.getInstance();
        two.setTime(second);
        return one.get(Calendar.YEAR) == two.get(Calendar.YEAR)
                && one.get(Calendar.DAY_OF_YEAR) == two.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Whole days from the first date to the second.
     */
    public static int daysBetween(Date from, Date to) {
        return (int) TimeUnit.DAYS.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * A month and year as the card expiry gives it ("MM/yy"), or null.
     */
    public static Date parseMonthYear(String text) {
        return parseDate(text, "MM/yy");
    }

    /**
     * The month and year as "yyyy-MM".
     */
    public static String formatYearMonth(Date date) {
        return formatDate(date, "yyyy-MM");
    }

    /**
     * The date text with its separators made slashes and its spaces removed.
     */
    public static String normalizeDateText(String text) {
        return text.trim().replaceAll("\\s+", "").replaceAll("[.\\-\\\\]", "/");
    }

    /**
     * The parse pattern of a normalized date text, or an empty string when no shape matches.
     */
    public static String findMappedValue(String text) {
        for (Map.Entry<String, String> entry : DATE_PATTERNS.entrySet()) {
            if (text.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return "";
    }

    /**
     * Whether the text reads as an amount: digits with an optional currency, grouping and
     * decimals.
     */
    public static boolean looksLikeAmount(String text) {
        return text != null && text.matches("[^0-9]{0,5}[0-9][0-9,]*(\\.[0-9]+)?[^0-9]{0,5}");
    }

    /**
     * The digits without their leading zeros.
     */
    public static String stripLeadingZeros(String digits) {
        return digits.replaceFirst("^0+", "");
    }

    /**
     * The number with thousands separators, e.g. "1234567" gives "1,234,567".
     */
    public static String formatThousands(String number) {
        try {
            return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(Double.parseDouble(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * The number with the given count of decimals.
     */
    public static String formatDecimals(int decimals, double value) {
        return String.format(Locale.ENGLISH, "%." + decimals + "f", value);
    }

    /**
     * An amount with thousands separators and at most two decimals.
     */
    public static String formatCurrency(Double amount) {
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    /**
     * An amount in plain digits, without exponent or trailing zeros.
     */
    public static String formatPlainNumber(Double amount) {
        if (amount == null) {
            return "";
        }
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    /**
     * Each word with a capital first letter and the rest lower case.
     */
    public static String toTitleCase(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /**
     * The text with the separator put after every {@code every} characters.
     */
    public static String insertSeparator(String text, String separator, int every) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0 && i % every == 0) {
                out.append(separator);
            }
            out.append(text.charAt(i));
        }
        return out.toString();
    }

    /**
     * The text with the characters from {@code start} up to {@code end} replaced by the mask.
     */
    public static String maskRange(String text, int start, int end, char mask) {
        StringBuilder out = new StringBuilder(text);
        for (int i = start; i < Math.min(end, text.length()); i++) {
            out.setCharAt(i, mask);
        }
        return out.toString();
    }

    /**
     * Words from {@code start} joined into one line until it passes 15 characters; the single
     * entry maps the line to the index of its last word. Null when no word is left.
     */
    public static HashMap<String, String> joinWordsToMap(int start, String[] words) {
        if (words == null || start < 0 || start >= words.length) {
            return null;
        }
        StringBuilder line = new StringBuilder(words[start]);
        int last = start;
        while (line.length() <= 15 && last + 1 < words.length) {
            last++;
            line.append(' ').append(words[last]);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(line.toString(), String.valueOf(last));
        return map;
    }

    /**
     * The coordinates as a float array.
     */
    public static float[] toFloatArray(List<Float> values) {
        float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = values.get(i);
        }
        return array;
    }

    /**
     * The bytes read as UTF-8 text.
     */
    public static String decodeUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Twelve random letters and digits.
     */
    public static String randomAlphanumeric() {
        return AppConstants.generateRandomId(12);
    }

    public static boolean isEven(int number) {
        return number % 2 == 0;
    }

    public static boolean hasUpperCase(String text) {
        return text.matches(".*[A-Z].*");
    }

    public static boolean hasLowerCase(String text) {
        return text.matches(".*[a-z].*");
    }

    public static boolean hasDigit(String text) {
        return text.matches(".*[0-9].*");
    }

    /**
     * Whether the text holds one of the special characters the password rules allow (@#$%^&+=).
     */
    public static boolean hasSpecialChar(String text) {
        return text.matches(".*[@#$%^&+=].*");
    }

    /**
     * Same as {@link #hasSpecialChar(String)}.
     */
    public static boolean hasSpecialCharacter(String text) {
        return hasSpecialChar(text);
    }

    /**
     * Maker and model of the device.
     */
    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Height of the status bar in pixels, or 0 when the system does not tell.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Degrees of an EXIF orientation.
     */
    public static int exifOrientationToDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Whether Google Play services can be used on this device.
     */
    public static boolean isPlayServicesAvailable(Activity activity) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    /**
     * Tells that the certificate of a page failed, and does not let the page load.
     */
    public static void showSslErrorDialog(Context context, SslErrorHandler handler, SslError error) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(String.valueOf(error))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> handler.cancel())
                .setNegativeButton(R.string.txt_cancel, (dialog, which) -> handler.cancel())
                .setCancelable(false)
                .show();
    }

    /**
     * The range of the score code: its star image, or null when the code is in no range.
     */
    public static ScoreRange findScoreRange(Context context, String scoreCode) {
        int image;
        if (matches(scoreCode, AppConstants.ScoreRanges.ONE_STAR_A, AppConstants.ScoreRanges.ONE_STAR_B)) {
            image = R.drawable.star_one;
        } else if (matches(scoreCode, AppConstants.ScoreRanges.TWO_STAR)) {
            image = R.drawable.star_two;
        } else if (matches(scoreCode, AppConstants.ScoreRanges.THREE_STAR_A, AppConstants.ScoreRanges.THREE_STAR_B,
                AppConstants.ScoreRanges.THREE_STAR_C)) {
            image = R.drawable.star_three;
        } else if (matches(scoreCode, AppConstants.ScoreRanges.FOUR_STAR_A, AppConstants.ScoreRanges.FOUR_STAR_B,
                AppConstants.ScoreRanges.FOUR_STAR_C, AppConstants.ScoreRanges.FOUR_STAR_D)) {
            image = R.drawable.star_four;
        } else if (matches(scoreCode, AppConstants.ScoreRanges.FIVE_STAR_A, AppConstants.ScoreRanges.FIVE_STAR_B,
                AppConstants.ScoreRanges.FIVE_STAR_C, AppConstants.ScoreRanges.FIVE_STAR_D)) {
            image = R.drawable.star_five;
        } else {
            return null;
        }
        ScoreRange range = new ScoreRange();
        range.setScoreRangeId(scoreCode);
        range.setStatusImage(image);
        return range;
    }

    private static boolean matches(String code, String... ranges) {
        for (String range : ranges) {
            if (!range.isEmpty() && range.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bitmap saved as a JPEG file in the cache directory.
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Timber.e(e);
        }
        return file;
    }

    /**
     * The image file scaled down to at most 1024 pixels a side and saved again at JPEG quality
     * 80.
     */
    public static File compressImage(File file) {
        ImageScaler.saveScaled(file.getPath(), 1024, 1024, 80);
        return file;
    }

    /**
     * Animates the height of the view from one value to another.
     */
    public static void animateHeight(View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Fades the view in and moves it up into place.
     */
    public static void animateOptionView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 40);
        view.animate().alpha(1f).translationY(0f).setDuration(500).start();
    }

    /**
     * Fades the view in.
     */
    public static void animateTitleView(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(500).start();
    }

    /**
     * Shows the view at its place.
     */
    public static void resetPrimaryView(View view) {
        view.setVisibility(View.VISIBLE);
        view.animate().cancel();
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /**
     * Hides the view until it is animated in again.
     */
    public static void resetSecondaryView(View view) {
        view.animate().cancel();
        view.setAlpha(0f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    /**
     * Slides the view in from above its place.
     */
    public static void slideInFromTop(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(-view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().translationY(0f).setDuration(500).start();
    }

    /**
     * Slides the view in from below its place.
     */
    public static void slideInFromBottom(View view) {
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getResources().getDisplayMetrics().heightPixels / 4f);
        view.animate().translationY(0f).setDuration(500).start();
    }
}
