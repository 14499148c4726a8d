package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * The settings that the codecs read while they load with a {@link CodecsOptions}.
 */
@IsInternal
public class CodecsThreadData {
    /** The per-format load settings. */
    public THREADLOADSETTINGS pThreadLoadSettings = new THREADLOADSETTINGS();

    /** The raw tRNS chunk for palette PNG files, or null. */
    public byte[] aPNGTRNSData;
}
