package belvira;

/**
 * Called before the engine copies image data; the callbacks set given may be filled for the copy.
 */
public interface RasterImageDataBeginCopyCallback {
    RasterExceptionCode onImageDataBeginCopy(CopyRasterImageDataReason reason, RasterImageAllocateData data,
            RasterImageDataCallbacks callbacks, Object userState);
}
