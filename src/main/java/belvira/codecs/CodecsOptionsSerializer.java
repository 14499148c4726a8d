package belvira.codecs;

import java.util.Map;

import belvira.RasterColor;

/**
 * Reads and writes codec option values as text in a key/value map: numbers and booleans in their Java text
 * form, colors as their 32-bit ARGB number.
 */
public final class CodecsOptionsSerializer {

    private CodecsOptionsSerializer() {
    }

    /**
     * Returns the value stored under the key, or defaultValue when the key is missing or its text is not a number.
     */
    public static int readOption(Map<String, String> map, String key, int defaultValue) {
        String text = map.get(key);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static double readOption(Map<String, String> map, String key, double defaultValue) {
        String text = map.get(key);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    /**
     * Returns the boolean stored under the key ("true" in any case is true), or defaultValue when it is missing.
     */
    public static boolean readOption(Map<String, String> map, String key, boolean defaultValue) {
        String text = map.get(key);
        return text == null ? defaultValue : Boolean.parseBoolean(text.trim());
    }

    public static String readOption(Map<String, String> map, String key, String defaultValue) {
        String text = map.get(key);
        return text == null ? defaultValue : text;
    }

    public static RasterColor readOption(Map<String, String> map, String key, RasterColor defaultValue) {
        String text = map.get(key);
        if (text == null) {
            return defaultValue;
        }
        try {
            return RasterColor.fromArgb((int) Long.parseLong(text.trim()));
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public static void writeOption(Map<String, String> map, String key, int value) {
        map.put(key, Integer.toString(value));
    }

    public static void writeOption(Map<String, String> map, String key, double value) {
        map.put(key, Double.toString(value));
    }

    public static void writeOption(Map<String, String> map, String key, boolean value) {
        map.put(key, Boolean.toString(value));
    }

    public static void writeOption(Map<String, String> map, String key, String value) {
        map.put(key, value != null ? value : "");
    }

    public static void writeOption(Map<String, String> map, String key, RasterColor value) {
        map.put(key, Long.toString(value.toArgb() & 0xFFFFFFFFL));
    }
}
