package belvira;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the licence of the imaging engine and reports which features it unlocks. The engine keeps the
 * licence state; a feature stays locked until the engine accepts a licence that covers it.
 */
public final class RasterSupport {

    private RasterSupport() {
    }

    /**
     * Hands a licence and its developer key to the engine.
     *
     * @param licenseStream The licence file.
     * @param developerKey The developer key that goes with the licence.
     * @throws RasterException with the engine's code when the engine refuses the licence.
     */
    public static void setLicense(InputStream licenseStream, String developerKey) {
        if (licenseStream == null) {
            throw new ArgumentNullException("licenseStream");
        }
        byte[] license;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = licenseStream.read(chunk)) > 0) {
                buffer.write(chunk, 0, read);
            }
            license = buffer.toByteArray();
        } catch (IOException ex) {
            throw new RasterException(ex.getMessage(), RasterExceptionCode.FILE_OPEN, ex);
        }
        RasterException.checkErrorCode(ltkrn_2.SetLicenseBuffer(license, license.length, developerKey));
    }

    /**
     * Gets a value that indicates whether a feature is locked.
     *
     * @param type The feature.
     * @return true while the feature is not unlocked by an accepted licence.
     */
    public static boolean isLocked(RasterSupportType type) {
        return ltkrn_2.IsSupportLocked(type.getValue());
    }
}
