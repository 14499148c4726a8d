package belvira;

/**
 * Called when the engine ends an access to the image data that the callbacks hold.
 */
public interface RasterImageDataReleaseCallback {
    RasterExceptionCode onImageDataReleaseCallback(Object userState);
}
