package belvira.internal;

import java.util.Date;
import java.util.TimeZone;

/**
 * Shifts dates between local time and universal time by the default time zone's offset.
 */
public final class DateTools {

    private DateTools() {
    }

    /**
     * Returns the local-time date shifted to universal time.
     */
    public static Date toUniversalTime(Date localTime) {
        long time = localTime.getTime();
        return new Date(time - TimeZone.getDefault().getOffset(time));
    }

    /**
     * Returns the universal-time date shifted to local time.
     */
    public static Date toLocalTime(Date universalTime) {
        long time = universalTime.getTime();
        return new Date(time + TimeZone.getDefault().getOffset(time));
    }
}
