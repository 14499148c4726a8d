package belvira;

/**
 * Called when the engine needs a scratch buffer of the size.
 */
public interface RasterImageDataGetScratchBufferCallback {
    byte[] onImageDataGetScratchBuffer(long bufferSize, Object userState);
}
