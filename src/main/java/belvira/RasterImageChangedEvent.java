package belvira;

/**
 * Tells the listeners of a {@link RasterImage} what changed in it.
 */
public class RasterImageChangedEvent extends LeadEvent {
    private static final long serialVersionUID = 1L;

    private final int _flags;

    /**
     * @param source The object that changed the image.
     * @param flags {@link RasterImageChangedFlags} bits that tell what changed.
     */
    public RasterImageChangedEvent(Object source, int flags) {
        super(source);
        _flags = flags;
    }

    /**
     * Gets the {@link RasterImageChangedFlags} bits that tell what changed.
     */
    public int getFlags() {
        return _flags;
    }
}
