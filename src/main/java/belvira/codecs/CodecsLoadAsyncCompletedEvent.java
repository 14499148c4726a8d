package belvira.codecs;

import belvira.ILeadStream;
import belvira.RasterImage;

/**
 * Data of the completion of {@link RasterCodecs#loadAsync(ILeadStream, Object)}: the image, or the error.
 */
public class CodecsLoadAsyncCompletedEvent extends CodecsAsyncCompletedEvent {
    private static final long serialVersionUID = 1L;

    private final transient RasterImage _image;

    public CodecsLoadAsyncCompletedEvent(Object source, RasterImage image, ILeadStream stream,
            RuntimeException error, boolean cancelled, Object userState) {
        super(source, stream, error, cancelled, userState);
        _image = image;
    }

    /**
     * Gets the loaded image, or null when the load failed.
     */
    public RasterImage getImage() {
        return _image;
    }
}
