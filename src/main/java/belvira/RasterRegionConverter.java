/*
 * Moves region data between a RasterImage's current bitmap and byte arrays through ltkrn_2 calls,
 * passing their return codes to RasterException.checkErrorCode.
 */
package belvira;

public class RasterRegionConverter {
    public static void addGdiDataToRegion(RasterImage image, RasterRegionXForm xForm,
            byte[] rgnData, int offset, RasterRegionCombineMode mode) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        try {
            // A null rgnData is sent with length 0.
            int ret = ltkrn_2.SetBitmapRgnData2(image.getCurrentBitmapHandle(), xForm,
                    rgnData != null ? rgnData.length : 0, rgnData, offset, mode.getValue());
            RasterException.checkErrorCode(ret);
        } finally {
            // This runs even when the call or the check throws, so the image always refreshes its
            // handle and reports a REGION change.
            image.updateCurrentBitmapHandle();
            image.onChanged(new RasterImageChangedEvent(image, RasterImageChangedFlags.REGION));
        }
    }

    public static byte[] getGdiRegionData(RasterImage image, RasterRegionXForm xForm) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }

        byte[] rgnData = null;
        try {
            int ret;
            // First call queries the required buffer size
            int rgnDataSize = ltkrn_2.GetBitmapRgnData(image.getCurrentBitmapHandle(), xForm, 0, null);
            // A negative size is an error code.
            if(rgnDataSize < 0) {
                RasterException.checkErrorCode(rgnDataSize);
            }
            // A size of 0 skips the second call and returns null.
            if(rgnDataSize > 0) {
                rgnData = new byte[rgnDataSize];
                // The second call fills a buffer of exactly the queried size.
                ret = ltkrn_2.GetBitmapRgnData(image.getCurrentBitmapHandle(), xForm, rgnDataSize, rgnData);
                if(ret < 0) {
                    RasterException.checkErrorCode(ret);
                }
            }
        } finally {
            image.updateCurrentBitmapHandle();
        }

        return rgnData;
    }
}
