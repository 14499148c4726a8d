package belvira;

/**
 * Called after the engine has copied image data.
 */
public interface RasterImageDataEndCopyCallback {
    RasterExceptionCode onImageDataEndCopy(CopyRasterImageDataReason reason, Object userState);
}
