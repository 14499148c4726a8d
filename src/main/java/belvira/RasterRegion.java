package belvira;

import java.util.List;

/**
 * An area of pixels held by the engine, to set as or combine into the region of a {@link RasterImage}.
 */
public class RasterRegion {
    private long _handle;

    /**
     * Creates an empty region.
     */
    public RasterRegion() {
        this(LeadRect.getEmpty());
    }

    /**
     * Creates the region of a rectangle.
     */
    public RasterRegion(LeadRect rect) {
        if (rect == null) {
            throw new ArgumentNullException("rect");
        }
        _handle = ltkrn_2.CreateRgnRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
        checkHandle();
    }

    /**
     * Wraps a region handle of the engine.
     *
     * @param handle The region.
     * @param copy true to hold a copy of the region; false to take the region itself over (disposing this object
     *        then frees it).
     */
    public RasterRegion(long handle, boolean copy) {
        if (handle == 0) {
            throw new ArgumentNullException("handle");
        }
        _handle = copy ? ltkrn_2.CopyRgn(handle) : handle;
        checkHandle();
    }

    private void checkHandle() {
        if (_handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
    }

    /**
     * Creates the region of the ellipse inscribed in a rectangle.
     */
    public static RasterRegion fromEllipse(RasterRegionXForm xForm, LeadRect rect) {
        if (rect == null) {
            throw new ArgumentNullException("rect");
        }
        long handle = ltkrn_2.CreateRgnEllipse(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
        if (handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        return new RasterRegion(handle, false);
    }

    /**
     * Creates the region of a polygon.
     */
    public static RasterRegion fromPolygon(RasterRegionXForm xForm, List<LeadPoint> points, LeadFillMode fillMode) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        int[] xy = new int[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            xy[2 * i] = points.get(i).getX();
            xy[2 * i + 1] = points.get(i).getY();
        }
        long handle = ltkrn_2.CreateRgnPolygon(xy, points.size(),
                (fillMode != null ? fillMode : LeadFillMode.ALTERNATE).getValue());
        if (handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        return new RasterRegion(handle, false);
    }

    /**
     * Gets the engine's handle of the region.
     */
    public long getHandle() {
        if (_handle == 0) {
            throw new InvalidOperationException("RasterRegion is disposed");
        }
        return _handle;
    }

    /**
     * Gets the smallest rectangle that holds the region; the empty rectangle for an empty region.
     */
    public LeadRect getBounds(RasterRegionXForm xForm) {
        int[] ltrb = new int[4];
        if (!ltkrn_2.GetRgnBounds(getHandle(), ltrb)) {
            return LeadRect.getEmpty();
        }
        return LeadRect.fromLTRB(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
    }

    /**
     * Gets a value that indicates whether the region holds no pixel.
     */
    public boolean isEmpty() {
        return ltkrn_2.GetRgnArea(getHandle()) == 0;
    }

    /**
     * Creates a copy of the region.
     */
    @Override
    public RasterRegion clone() {
        return new RasterRegion(getHandle(), true);
    }

    /**
     * Frees the region. Disposing it again does nothing.
     */
    public void dispose() {
        if (_handle != 0) {
            ltkrn_2.DeleteRgn(_handle);
            _handle = 0;
        }
    }
}
