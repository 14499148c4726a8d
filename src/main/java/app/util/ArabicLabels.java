package app.util;

/**
 * Texts this program does not hold: the Arabic labels of the reminder choices, the keywords that
 * tell an issuer's notification from a receiver's, the authorization message, and the server
 * texts that mean an expired session or maintenance. Each is read from the setting of its name
 * (for example {@code ArabicLabels.ON_DUE_DATE}); an unset setting reads as empty.
 */
public final class ArabicLabels {

    private ArabicLabels() {
    }

    private static String setting(String name) {
        return System.getProperty("ArabicLabels." + name, "");
    }

    public static final String ON_DUE_DATE = setting("ON_DUE_DATE");
    public static final String DAY_BEFORE_DUE_DATE = setting("DAY_BEFORE_DUE_DATE");
    public static final String WEEK_BEFORE_DUE_DATE = setting("WEEK_BEFORE_DUE_DATE");
    public static final String MONTH_BEFORE_DUE_DATE = setting("MONTH_BEFORE_DUE_DATE");
    public static final String onTheDueDate = ON_DUE_DATE;
    public static final String oneDayBefore = DAY_BEFORE_DUE_DATE;
    public static final String oneWeekBefore = WEEK_BEFORE_DUE_DATE;
    public static final String oneMonthBefore = MONTH_BEFORE_DUE_DATE;
    public static final String RECEIVER_KEYWORD = setting("RECEIVER_KEYWORD");
    public static final String ISSUER_KEYWORD = setting("ISSUER_KEYWORD");
    public static final String USER_AUTHORIZED_AR = setting("USER_AUTHORIZED_AR");
    public static final String USER_AUTHORIZED_EN = setting("USER_AUTHORIZED_EN");
    public static final String SESSION_EXPIRED_ERROR = setting("SESSION_EXPIRED_ERROR");
    public static final String MAINTENANCE_ERROR = setting("MAINTENANCE_ERROR");
}
