package belvira;

/**
 * Called when a set of callbacks is unregistered.
 */
public interface RasterImageDataDestroyCallback {
    void onImageDataDestroyCallback(Object userState);
}
