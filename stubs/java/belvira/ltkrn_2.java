package belvira;

/**
 * Stand-in for the kernel binding of the native imaging engine (the engine is not rebuilt).
 * <p>
 * Licence: this stand-in accepts no licence, so every {@link RasterSupportType} stays locked.
 */
public final class ltkrn_2 {

    private ltkrn_2() {
    }

    /**
     * Hands a licence and its developer key to the engine. The stand-in refuses every licence.
     *
     * @return ERROR_INV_PARAMETER for a missing licence or key, otherwise ERROR_INVALID_LICENSE.
     */
    public static int SetLicenseBuffer(byte[] license, int size, String developerKey) {
        if (license == null || size <= 0 || developerKey == null || developerKey.isEmpty()) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }
        return L_ERROR.ERROR_INVALID_LICENSE.getValue();
    }

    /**
     * Gets a value that indicates whether a licensed feature is locked; with no licence accepted, every one is.
     */
    public static boolean IsSupportLocked(int type) {
        return true;
    }
}
