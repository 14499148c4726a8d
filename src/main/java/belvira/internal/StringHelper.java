package belvira.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import belvira.LeadPoint;
import belvira.LeadRect;

/**
 * String helpers and the text forms of values in XML data: a point is "x,y", a rectangle "x,y,width,height",
 * a boolean "true" or "false", a character its numeric code.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Gets a value that indicates whether the text is null or has no characters.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Returns the text without count characters starting at startIndex.
     */
    public static String remove(String value, int startIndex, int count) {
        return value.substring(0, startIndex) + value.substring(startIndex + count);
    }

    /**
     * Returns the text with insert placed at startIndex.
     */
    public static String insert(String value, int startIndex, String insert) {
        return value.substring(0, startIndex) + insert + value.substring(startIndex);
    }

    /**
     * Splits the text at each occurrence of the separator, which is taken literally.
     */
    public static String[] split(String value, String separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while (!separator.isEmpty() && (index = value.indexOf(separator, start)) >= 0) {
            parts.add(value.substring(start, index));
            start = index + separator.length();
        }
        parts.add(value.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * Returns the text in lower case, independent of the locale.
     */
    public static String toLowerCase(String value) {
        return value.toLowerCase(Locale.ROOT);
    }

    /**
     * Removes leading and trailing characters that appear in trimChars.
     */
    public static String trim(String value, char[] trimChars) {
        return trimEnd(trimStart(value, trimChars), trimChars);
    }

    /**
     * Removes leading characters that appear in trimChars.
     */
    public static String trimStart(String value, char[] trimChars) {
        int start = 0;
        while (start < value.length() && contains(trimChars, value.charAt(start))) {
            start++;
        }
        return value.substring(start);
    }

    /**
     * Removes leading characters that appear in trimChars.
     */
    public static String trimStart(String value, String trimChars) {
        return trimStart(value, trimChars.toCharArray());
    }

    /**
     * Removes trailing characters that appear in trimChars.
     */
    public static String trimEnd(String value, char[] trimChars) {
        int end = value.length();
        while (end > 0 && contains(trimChars, value.charAt(end - 1))) {
            end--;
        }
        return value.substring(0, end);
    }

    /**
     * Removes trailing characters that appear in trimChars.
     */
    public static String trimEnd(String value, String trimChars) {
        return trimEnd(value, trimChars.toCharArray());
    }

    private static boolean contains(char[] chars, char c) {
        for (char item : chars) {
            if (item == c) {
                return true;
            }
        }
        return false;
    }

    public static String fromString(String value) {
        return value;
    }

    public static String toString(String value) {
        return value;
    }

    public static String fromInt32(int value) {
        return Integer.toString(value);
    }

    /**
     * @throws NumberFormatException if the text is not an integer.
     */
    public static int toInt32(String value) {
        return Integer.parseInt(value.trim());
    }

    public static String fromBoolean(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * Returns true for "true" in any case and for "1", false for anything else.
     */
    public static boolean toBoolean(String value) {
        return value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1"));
    }

    /**
     * Returns the numeric code of the character.
     */
    public static String fromCharacter(char value) {
        return Integer.toString(value);
    }

    /**
     * Returns the character with the numeric code.
     */
    public static char toCharacter(String value) {
        return (char) Integer.parseInt(value.trim());
    }

    public static String fromUuid(UUID value) {
        return value.toString();
    }

    public static UUID toUuid(String value) {
        return UUID.fromString(value.trim());
    }

    /**
     * Parses a date in the form that {@link Date#toString()} writes.
     *
     * @throws IllegalArgumentException if the text is not such a date.
     */
    public static Date toDateTime(String value) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value.trim());
        } catch (ParseException ex) {
            throw new IllegalArgumentException(value, ex);
        }
    }

    public static String fromPoint(LeadPoint value) {
        return value.getX() + "," + value.getY();
    }

    public static LeadPoint toPoint(String value) {
        String[] parts = value.split(",");
        return new LeadPoint(toInt32(parts[0]), toInt32(parts[1]));
    }

    public static String fromRectangle(LeadRect value) {
        return value.getX() + "," + value.getY() + "," + value.getWidth() + "," + value.getHeight();
    }

    public static LeadRect toRectangle(String value) {
        String[] parts = value.split(",");
        return new LeadRect(toInt32(parts[0]), toInt32(parts[1]), toInt32(parts[2]), toInt32(parts[3]));
    }
}
