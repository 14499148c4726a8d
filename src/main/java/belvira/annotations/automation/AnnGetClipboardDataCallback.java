package belvira.annotations.automation;

import belvira.LeadPointD;

/**
 * Reads annotation data from the platform clipboard for pasting; the platform sets it through AnnPlatformCallbacks.
 */
public interface AnnGetClipboardDataCallback {
    /**
     * Reads the clipboard and hands its text to the automation, for example through pasteStringAt.
     *
     * @param automation The automation that pastes.
     * @param offset Where to paste, or an empty point for the default offset.
     * @param format The name of the clipboard format.
     */
    void getClipboardData(AnnAutomation automation, LeadPointD offset, String format);
}
