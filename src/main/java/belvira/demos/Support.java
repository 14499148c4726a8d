package belvira.demos;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import belvira.RasterException;
import belvira.RasterSupport;

/**
 * Sets the licence of the imaging engine for an application.
 */
public final class Support {
    private static final String TAG = "Support";

    private Support() {
    }

    /**
     * Hands the licence file (a raw resource) and the developer key to the engine.
     *
     * @return true when the engine accepted the licence; false when it refused it (the features stay locked and
     *         the reason is logged).
     */
    public static boolean setLicense(Context context, int licenseRawResourceId, String developerKey) {
        try (InputStream license = context.getResources().openRawResource(licenseRawResourceId)) {
            RasterSupport.setLicense(license, developerKey);
            return true;
        } catch (RasterException | IOException | Resources.NotFoundException ex) {
            Log.w(TAG, "The licence was not set: " + ex.getMessage());
            return false;
        }
    }
}
