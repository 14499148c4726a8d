package app.common.util;

import java.util.Collection;

/**
 * Helpers for lists.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Whether the list is null or has no element.
     */
    public static boolean isNullOrEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
