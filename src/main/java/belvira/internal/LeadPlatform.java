package belvira.internal;

import java.util.Base64;

/**
 * Conversions whose form the platform decides.
 */
public final class LeadPlatform {

    private LeadPlatform() {
    }

    /**
     * Encodes bytes as Base64 text.
     */
    public static String toBase64String(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /**
     * Decodes Base64 text.
     *
     * @throws IllegalArgumentException if the text is not Base64.
     */
    public static byte[] fromBase64String(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
