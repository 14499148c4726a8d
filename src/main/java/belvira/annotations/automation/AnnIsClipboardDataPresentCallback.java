package belvira.annotations.automation;

/**
 * Tells whether the platform clipboard holds annotation data; the platform sets it through AnnPlatformCallbacks.
 */
public interface AnnIsClipboardDataPresentCallback {
    /**
     * Checks the clipboard.
     *
     * @param automation The automation that asks.
     * @param format The name of the clipboard format.
     * @return true when data of the format is present.
     */
    boolean isClipboardDataPresent(AnnAutomation automation, String format);
}
