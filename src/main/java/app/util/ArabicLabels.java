package app.util;

/**
 * Fixed texts the app compares against or shows as they are: the Arabic labels of the reminder
 * choices (worded as the app's Arabic strings word them), the title keywords that tell a
 * notification about a cheque the user received from one about a cheque the user issued, the
 * message shown once a card is authorised, in English and Arabic, and the server's error texts for
 * an expired session and for maintenance.
 */
public final class ArabicLabels {

    private ArabicLabels() {
    }

    /** "On the due date". */
    public static final String ON_DUE_DATE = "في تاريخ الاستحقاق";
    /** "1 day before the due date". */
    public static final String DAY_BEFORE_DUE_DATE = "يوم قبل تاريخ الاستحقاق";
    /** "1 week before the due date". */
    public static final String WEEK_BEFORE_DUE_DATE = "أسبوع قبل تاريخ الاستحقاق";
    /** "1 month before the due date". */
    public static final String MONTH_BEFORE_DUE_DATE = "شهر قبل تاريخ الاستحقاق";
    /** {@link #ON_DUE_DATE} under the name the notification settings read. */
    public static final String onTheDueDate = ON_DUE_DATE;
    /** {@link #DAY_BEFORE_DUE_DATE} under the name the notification settings read. */
    public static final String oneDayBefore = DAY_BEFORE_DUE_DATE;
    /** {@link #WEEK_BEFORE_DUE_DATE} under the name the notification settings read. */
    public static final String oneWeekBefore = WEEK_BEFORE_DUE_DATE;
    /** {@link #MONTH_BEFORE_DUE_DATE} under the name the notification settings read. */
    public static final String oneMonthBefore = MONTH_BEFORE_DUE_DATE;
    /** In the title of a notification about a cheque the user received. */
    public static final String RECEIVER_KEYWORD = "Received";
    /** In the title of a notification about a cheque the user issued. */
    public static final String ISSUER_KEYWORD = "Issued";
    /** Shown in Arabic once a card is authorised. */
    public static final String USER_AUTHORIZED_AR = "تم تفويض بطاقتك وحفظها.";
    /** Shown in English once a card is authorised. */
    public static final String USER_AUTHORIZED_EN = "Your card has been authorised and saved.";
    /** The server's error text when the session has expired. */
    public static final String SESSION_EXPIRED_ERROR = "Session expired";
    /** The server's error text while it is under maintenance. */
    public static final String MAINTENANCE_ERROR = "The service is under maintenance";
}
