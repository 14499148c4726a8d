package belvira;

/**
 * Called when the engine allocates image data, so the callbacks can supply the memory.
 */
public interface RasterImageDataAllocateCallback {
    RasterExceptionCode onImageDataAllocate(RasterImageAllocateData data, Object userState);
}
