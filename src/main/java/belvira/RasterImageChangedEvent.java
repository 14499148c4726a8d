package belvira;

/**
 * Tells the listeners of a {@link RasterImage} what changed in it.
 */
public class RasterImageChangedEvent extends LeadEvent {
    private static final long serialVersionUID = 1L;

    private final int _flags;

    /**
     * @param image The image that changed.
     * @param flags {@link RasterImageChangedFlags} bits that tell what changed.
     */
    public RasterImageChangedEvent(RasterImage image, int flags) {
        super(image);
        _flags = flags;
    }

    /**
     * Gets the image that changed.
     */
    public RasterImage getImage() {
        return (RasterImage) getSource();
    }

    /**
     * Gets the {@link RasterImageChangedFlags} bits that tell what changed.
     */
    public int getFlags() {
        return _flags;
    }
}
