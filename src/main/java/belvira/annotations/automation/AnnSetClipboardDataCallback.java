package belvira.annotations.automation;

/**
 * Writes annotation data to the platform clipboard when objects are copied; the platform sets it through AnnPlatformCallbacks.
 */
public interface AnnSetClipboardDataCallback {
    /**
     * Writes the data to the clipboard.
     *
     * @param automation The automation that copies.
     * @param format The name of the clipboard format.
     * @param data The objects as XML text.
     */
    void setClipboardData(AnnAutomation automation, String format, String data);
}
