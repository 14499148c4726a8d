package belvira;

import java.util.ArrayList;
import java.util.List;

/**
 * An image of one or more pages held by the engine. The pages are a native bitmap list ({@link #getBitmapList()});
 * the current page's bitmap handle ({@link #getCurrentBitmapHandle()}) is the list item itself, so native functions
 * that change it change the page. Pages are numbered from 1.
 */
public class RasterImage {
    private long _bitmapList;
    private int _page = 1;
    private boolean _noFreeDataOnDispose;
    private int _eventsDisabled;
    private RasterImageFormat _originalFormat = RasterImageFormat.UNKNOWN;
    private final List<RasterImageChangedListener> _changedListeners = new ArrayList<RasterImageChangedListener>();

    private RasterImage() {
        long[] list = new long[1];
        RasterException.checkErrorCode(ltkrn_2.CreateBitmapList(list));
        _bitmapList = list[0];
    }

    /**
     * Creates an image that holds a copy of every page of another image.
     */
    public RasterImage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        long[] list = new long[1];
        RasterException.checkErrorCode(ltkrn_2.CopyBitmapListItems(list, image.getBitmapList(), 0,
                image.getPageCount()));
        _bitmapList = list[0];
        _originalFormat = image._originalFormat;
    }

    /**
     * Creates an image filled with a color.
     *
     * @param width The width in pixels.
     * @param height The height in pixels.
     * @param bitsPerPixel 1, 8 (grayscale), 24 or 32.
     * @param resolution The horizontal and vertical resolution in dots per inch.
     * @param backgroundColor The color of every pixel.
     */
    public static RasterImage create(int width, int height, int bitsPerPixel, int resolution,
            RasterColor backgroundColor) {
        long handle = ltkrn_2.AllocBitmapHandle();
        if (handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        try {
            RasterException.checkErrorCode(ltkrn_2.CreateBitmap(handle, width, height, bitsPerPixel,
                    RasterByteOrder.BGR.getValue()));
            ltkrn_2.BITMAPHANDLE_setXResolution(handle, resolution);
            ltkrn_2.BITMAPHANDLE_setYResolution(handle, resolution);
            if (backgroundColor != null) {
                ltkrn_2.FillBitmap(handle, backgroundColor.getColorRef());
            }
            return createFromBitmapHandle(handle);
        } catch (RuntimeException ex) {
            ltkrn_2.FreeBitmap(handle);
            throw ex;
        } finally {
            ltkrn_2.FreeBitmapHandle(handle);
        }
    }

    /**
     * Creates an image whose only page takes over the data of a bitmap handle. The caller still frees the handle
     * structure itself; the image frees the data when disposed.
     */
    public static RasterImage createFromBitmapHandle(long bitmapHandle) {
        return createFromBitmapHandle(bitmapHandle, false);
    }

    /**
     * Creates an image whose only page takes over the data of a bitmap handle. The caller still frees the handle
     * structure itself.
     *
     * @param noFreeDataOnDispose true when the data stays with its owner, so disposing the image does not free it.
     */
    public static RasterImage createFromBitmapHandle(long bitmapHandle, boolean noFreeDataOnDispose) {
        if (bitmapHandle == 0 || !ltkrn_2.BITMAPHANDLE_getFlagsAllocated(bitmapHandle)) {
            throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
        }
        RasterImage image = new RasterImage();
        RasterException.checkErrorCode(ltkrn_2.InsertBitmapListItem(image._bitmapList, -1, bitmapHandle));
        image._noFreeDataOnDispose = noFreeDataOnDispose;
        return image;
    }

    /**
     * Creates a 24-bit image from YUV data: NV21 (a luma plane, then interleaved V and U at half resolution) or
     * YUV_420_888 as three planes (luma, U, V).
     */
    public static RasterImage createFromYUVData(byte[] data, int offset, int length, RasterYUVFormat format,
            int width, int height, int bitsPerPixel) {
        RasterImage image = create(width, height, bitsPerPixel, 96, null);
        try {
            image.setYUVData(data, offset, length, format);
        } catch (RuntimeException ex) {
            image.dispose();
            throw ex;
        }
        return image;
    }

    /**
     * Replaces the pixels of the current page with YUV data of the same size (see
     * {@link #createFromYUVData(byte[], int, int, RasterYUVFormat, int, int, int)}).
     */
    public void setYUVData(byte[] data, int offset, int length, RasterYUVFormat format) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        int width = getImageWidth();
        int height = getImageHeight();
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        if (length < width * height + 2 * chromaWidth * chromaHeight || offset + length > data.length) {
            throw new ArgumentOutOfRangeException("length", length, "Too short for the image size");
        }
        int chroma = offset + width * height;
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                int y = data[offset + row * width + column] & 0xFF;
                int u;
                int v;
                if (format == RasterYUVFormat.NV21) {
                    int index = chroma + (row / 2) * chromaWidth * 2 + (column / 2) * 2;
                    v = (data[index] & 0xFF) - 128;
                    u = (data[index + 1] & 0xFF) - 128;
                } else {
                    int index = (row / 2) * chromaWidth + column / 2;
                    u = (data[chroma + index] & 0xFF) - 128;
                    v = (data[chroma + chromaWidth * chromaHeight + index] & 0xFF) - 128;
                }
                int r = clamp(y + 1.402 * v);
                int g = clamp(y - 0.344136 * u - 0.714136 * v);
                int b = clamp(y + 1.772 * u);
                ltkrn_2.PutPixelColor(getCurrentBitmapHandle(), row, column, r | (g << 8) | (b << 16));
            }
        }
        onChanged(new RasterImageChangedEvent(this, RasterImageChangedFlags.DATA));
    }

    private static int clamp(double value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) Math.round(value);
    }

    // ------------------------------------------------------------------ life time

    /**
     * Gets a value that indicates whether the image was disposed.
     */
    public boolean isDisposed() {
        return _bitmapList == 0;
    }

    /**
     * Frees the pages (their data too, unless {@link #setNoFreeDataOnDispose(boolean)} says otherwise). Disposing
     * again does nothing.
     */
    public void dispose() {
        if (_bitmapList != 0) {
            if (_noFreeDataOnDispose) {
                ltkrn_2.DestroyBitmapListNoData(_bitmapList);
            } else {
                ltkrn_2.DestroyBitmapList(_bitmapList);
            }
            _bitmapList = 0;
        }
    }

    /**
     * Sets whether disposing the image leaves the pixel data alone, because another owner frees it.
     */
    public void setNoFreeDataOnDispose(boolean value) {
        _noFreeDataOnDispose = value;
    }

    private void checkDisposed() {
        if (_bitmapList == 0) {
            throw new InvalidOperationException("RasterImage is disposed");
        }
    }

    // ------------------------------------------------------------------ pages and handles

    /**
     * Gets the native bitmap list that holds the pages.
     */
    public long getBitmapList() {
        checkDisposed();
        return _bitmapList;
    }

    /**
     * Gets the bitmap handle of the current page.
     */
    public long getCurrentBitmapHandle() {
        checkDisposed();
        return ltkrn_2.GetBitmapListItemHandle(_bitmapList, _page - 1);
    }

    /**
     * Returns the bitmap handle of the current page, after a native function changed it.
     */
    public long internalGetCurrentBitmapHandle() {
        return getCurrentBitmapHandle();
    }

    /**
     * Takes note that a native function changed the current page through its handle. The handle is the page
     * itself, so there is nothing to copy back; this checks that the image is still alive.
     */
    public void updateCurrentBitmapHandle() {
        checkDisposed();
    }

    /**
     * Replaces a page with the data of a bitmap handle; the page's old data is freed unless it is the same. The
     * caller still frees the handle structure.
     */
    public void updateBitmapHandle(long bitmapHandle, int page) {
        checkDisposed();
        checkPage(page);
        RasterException.checkErrorCode(ltkrn_2.SetBitmapListItem(_bitmapList, page - 1, bitmapHandle));
    }

    private void checkPage(int page) {
        if (page < 1 || page > getPageCount()) {
            throw new ArgumentOutOfRangeException("page", page, "Must be a value between 1 and " + getPageCount());
        }
    }

    /**
     * Gets the number of pages.
     */
    public int getPageCount() {
        checkDisposed();
        return ltkrn_2.GetBitmapListCount(_bitmapList);
    }

    /**
     * Gets the current page number (from 1).
     */
    public int getPage() {
        return _page;
    }

    /**
     * Sets the current page number (from 1).
     */
    public void setPage(int page) {
        checkDisposed();
        checkPage(page);
        _page = page;
    }

    /**
     * Adds a copy of the current page of another image as the last page.
     */
    public void addPage(RasterImage image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        checkDisposed();
        long handle = ltkrn_2.AllocBitmapHandle();
        if (handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        try {
            RasterException.checkErrorCode(ltkrn_2.CopyBitmap(handle, image.getCurrentBitmapHandle(),
                    ltkrn_2.BITMAPHANDLE_getSizeOf()));
            int ret = ltkrn_2.InsertBitmapListItem(_bitmapList, -1, handle);
            if (ret != L_ERROR.SUCCESS.getValue()) {
                ltkrn_2.FreeBitmap(handle);
                RasterException.checkErrorCode(ret);
            }
        } finally {
            ltkrn_2.FreeBitmapHandle(handle);
        }
    }

    /**
     * Creates a copy of the image with all its pages.
     */
    @Override
    public RasterImage clone() {
        RasterImage image = new RasterImage(this);
        image._page = _page;
        return image;
    }

    /**
     * Creates a one-page image from a rectangle of the current page (clipped to it).
     */
    public RasterImage clone(LeadRect rect) {
        if (rect == null) {
            throw new ArgumentNullException("rect");
        }
        long handle = ltkrn_2.AllocBitmapHandle();
        if (handle == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        try {
            RasterException.checkErrorCode(ltkrn_2.CopyBitmapRect(handle, getCurrentBitmapHandle(),
                    ltkrn_2.BITMAPHANDLE_getSizeOf(), rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
            RasterImage image = createFromBitmapHandle(handle);
            image._originalFormat = _originalFormat;
            return image;
        } finally {
            ltkrn_2.FreeBitmapHandle(handle);
        }
    }

    /**
     * Creates a one-page image of the current page resized to fit in width x height, keeping its aspect ratio.
     *
     * @param bitsPerPixel 24 or 32.
     * @param viewPerspective The view perspective of the thumbnail.
     * @param sizeFlags {@link RasterSizeFlags} bits; NONE resizes without interpolation.
     */
    public RasterImage createThumbnail(int width, int height, int bitsPerPixel,
            RasterViewPerspective viewPerspective, int sizeFlags) {
        double scale = Math.min((double) width / getImageWidth(), (double) height / getImageHeight());
        int thumbnailWidth = Math.max(1, (int) Math.round(getImageWidth() * scale));
        int thumbnailHeight = Math.max(1, (int) Math.round(getImageHeight() * scale));
        android.graphics.Bitmap bitmap = belvira.converters.RasterImageConverter.convertToBitmap(this, 100);
        android.graphics.Bitmap scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, thumbnailWidth,
                thumbnailHeight, sizeFlags != RasterSizeFlags.NONE.getValue());
        try {
            return belvira.converters.RasterImageConverter.convertFromBitmap(scaled, bitsPerPixel, getXResolution());
        } finally {
            bitmap.recycle();
            scaled.recycle();
        }
    }

    // ------------------------------------------------------------------ properties of the current page

    /**
     * Gets the width of the current page as viewed (the view perspective is always top-left, so the image width).
     */
    public int getWidth() {
        return getImageWidth();
    }

    /**
     * Gets the height of the current page as viewed.
     */
    public int getHeight() {
        return getImageHeight();
    }

    /**
     * Gets the width of the current page's data.
     */
    public int getImageWidth() {
        return ltkrn_2.BITMAPHANDLE_getWidth(getCurrentBitmapHandle());
    }

    /**
     * Gets the height of the current page's data.
     */
    public int getImageHeight() {
        return ltkrn_2.BITMAPHANDLE_getHeight(getCurrentBitmapHandle());
    }

    public int getBitsPerPixel() {
        return ltkrn_2.BITMAPHANDLE_getBitsPerPixel(getCurrentBitmapHandle());
    }

    /**
     * Gets the number of bytes of a pixel row (a multiple of 4).
     */
    public int getBytesPerLine() {
        return ltkrn_2.BITMAPHANDLE_getBytesPerLine(getCurrentBitmapHandle());
    }

    public int getXResolution() {
        return ltkrn_2.BITMAPHANDLE_getXResolution(getCurrentBitmapHandle());
    }

    public void setXResolution(int value) {
        ltkrn_2.BITMAPHANDLE_setXResolution(getCurrentBitmapHandle(), value);
    }

    public int getYResolution() {
        return ltkrn_2.BITMAPHANDLE_getYResolution(getCurrentBitmapHandle());
    }

    public void setYResolution(int value) {
        ltkrn_2.BITMAPHANDLE_setYResolution(getCurrentBitmapHandle(), value);
    }

    /**
     * Gets the order of the color components of a 24- or 32-bit pixel; GRAY for palette images.
     */
    public RasterByteOrder getOrder() {
        return RasterByteOrder.forValue(ltkrn_2.BITMAPHANDLE_getOrder(getCurrentBitmapHandle()));
    }

    public RasterViewPerspective getViewPerspective() {
        return RasterViewPerspective.forValue(ltkrn_2.BITMAPHANDLE_getViewPerspective(getCurrentBitmapHandle()));
    }

    /**
     * Changes the view perspective of the current page. Images are always held top-left, the only perspective.
     */
    public void changeViewPerspective(RasterViewPerspective viewPerspective) {
        if (viewPerspective == null) {
            throw new ArgumentNullException("viewPerspective");
        }
        if (viewPerspective != getViewPerspective()) {
            throw new RasterException(RasterExceptionCode.FEATURE_NOT_SUPPORTED);
        }
    }

    /**
     * Converts a rectangle given in a view perspective to the image's own. Images are always held top-left, so
     * the rectangle stays as it is.
     */
    public LeadRect rectangleToImage(RasterViewPerspective viewPerspective, LeadRect rect) {
        return rect.clone();
    }

    /**
     * Gets the palette of a 1- or 8-bit page, or null.
     */
    public RasterColor[] getPalette() {
        long handle = getCurrentBitmapHandle();
        int count = ltkrn_2.GetBitmapColors(handle, null);
        if (count <= 0) {
            return null;
        }
        byte[] quads = new byte[count * 4];
        ltkrn_2.GetBitmapColors(handle, quads);
        RasterColor[] colors = new RasterColor[count];
        for (int i = 0; i < count; i++) {
            colors[i] = new RasterColor(quads[i * 4 + 2], quads[i * 4 + 1], quads[i * 4]);
        }
        return colors;
    }

    /**
     * Gets the format of the file the image was loaded from.
     */
    public RasterImageFormat getOriginalFormat() {
        return _originalFormat;
    }

    public void setOriginalFormat(RasterImageFormat value) {
        _originalFormat = value;
    }

    // ------------------------------------------------------------------ pixels

    /**
     * Gets the color of a pixel of the current page.
     */
    public RasterColor getPixelColor(int row, int column) {
        int colorRef = ltkrn_2.GetPixelColor(getCurrentBitmapHandle(), row, column);
        if (colorRef < 0) {
            RasterException.checkErrorCode(colorRef);
        }
        return RasterColor.fromColorRef(colorRef);
    }

    /**
     * Sets the color of a pixel of the current page (palette images take the nearest palette color).
     */
    public void setPixelColor(int row, int column, RasterColor color) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }
        RasterException.checkErrorCode(ltkrn_2.PutPixelColor(getCurrentBitmapHandle(), row, column,
                color.getColorRef()));
        onChanged(new RasterImageChangedEvent(this, RasterImageChangedFlags.DATA));
    }

    /**
     * Copies bufferCount bytes of a pixel row of the current page into the buffer from bufferIndex.
     *
     * @return The number of bytes copied.
     */
    public int getRow(int row, byte[] buffer, int bufferIndex, int bufferCount) {
        byte[] line = new byte[getBytesPerLine()];
        int count = ltkrn_2.GetBitmapRow(getCurrentBitmapHandle(), line, row, Math.min(bufferCount, line.length));
        if (count < 0) {
            RasterException.checkErrorCode(count);
        }
        System.arraycopy(line, 0, buffer, bufferIndex, count);
        return count;
    }

    /**
     * Copies bufferCount bytes from the buffer at bufferIndex into a pixel row of the current page.
     *
     * @return The number of bytes copied.
     */
    public int setRow(int row, byte[] buffer, int bufferIndex, int bufferCount) {
        byte[] line = new byte[Math.min(bufferCount, getBytesPerLine())];
        System.arraycopy(buffer, bufferIndex, line, 0, line.length);
        int count = ltkrn_2.PutBitmapRow(getCurrentBitmapHandle(), line, row, line.length);
        if (count < 0) {
            RasterException.checkErrorCode(count);
        }
        return count;
    }

    // ------------------------------------------------------------------ region

    /**
     * Gets a value that indicates whether the current page has a region.
     */
    public boolean hasRegion() {
        long region = ltkrn_2.GetBitmapRgnHandle(getCurrentBitmapHandle());
        if (region == 0) {
            return false;
        }
        ltkrn_2.DeleteRgn(region);
        return true;
    }

    /**
     * Removes the region of the current page.
     */
    public void makeRegionEmpty() {
        RasterException.checkErrorCode(ltkrn_2.FreeBitmapRgn(getCurrentBitmapHandle()));
        onChanged(new RasterImageChangedEvent(this, RasterImageChangedFlags.REGION));
    }

    private void combineRegion(long region, RasterRegionCombineMode combineMode) {
        if (combineMode == null) {
            throw new ArgumentNullException("combineMode");
        }
        try {
            RasterException.checkErrorCode(ltkrn_2.SetBitmapRgnHandle(getCurrentBitmapHandle(), region,
                    combineMode.getValue()));
        } finally {
            ltkrn_2.DeleteRgn(region);
        }
        onChanged(new RasterImageChangedEvent(this, RasterImageChangedFlags.REGION));
    }

    private static long checkRegion(long region) {
        if (region == 0) {
            throw new RasterException(RasterExceptionCode.NO_MEMORY);
        }
        return region;
    }

    /**
     * Combines a region into the region of the current page; a null region is an empty one.
     */
    public void setRegion(RasterRegionXForm xForm, RasterRegion region, RasterRegionCombineMode combineMode) {
        long handle = region != null ? ltkrn_2.CopyRgn(region.getHandle()) : ltkrn_2.CreateRgnRect(0, 0, 0, 0);
        combineRegion(checkRegion(handle), combineMode);
    }

    /**
     * Gets a copy of the region of the current page (empty when it has none).
     */
    public RasterRegion getRegion(RasterRegionXForm xForm) {
        long region = ltkrn_2.GetBitmapRgnHandle(getCurrentBitmapHandle());
        return region != 0 ? new RasterRegion(region, false) : new RasterRegion();
    }

    /**
     * Combines a rectangle into the region of the current page.
     */
    public void addRectangleToRegion(RasterRegionXForm xForm, LeadRect rect, RasterRegionCombineMode combineMode) {
        if (rect == null) {
            throw new ArgumentNullException("rect");
        }
        combineRegion(checkRegion(ltkrn_2.CreateRgnRect(rect.getLeft(), rect.getTop(), rect.getRight(),
                rect.getBottom())), combineMode);
    }

    /**
     * Combines the pixels of a color into the region of the current page.
     */
    public void addColorToRegion(RasterColor color, RasterRegionCombineMode combineMode) {
        if (color == null) {
            throw new ArgumentNullException("color");
        }
        combineRegion(checkRegion(ltkrn_2.CreateRgnColor(getCurrentBitmapHandle(), color.getColorRef())),
                combineMode);
    }

    /**
     * Combines the connected area around (x, y) whose colors lie within the tolerances of the color at (x, y)
     * into the region of the current page.
     *
     * @param lowerToleranceColor How far each component may lie below the color at (x, y).
     * @param upperToleranceColor How far each component may lie above it.
     */
    public void addMagicWandToRegion(int x, int y, RasterColor lowerToleranceColor, RasterColor upperToleranceColor,
            RasterRegionCombineMode combineMode) {
        if (lowerToleranceColor == null || upperToleranceColor == null) {
            throw new ArgumentNullException(lowerToleranceColor == null ? "lowerToleranceColor" : "upperToleranceColor");
        }
        long region = ltkrn_2.CreateRgnMagicWand(getCurrentBitmapHandle(), x, y, lowerToleranceColor.getColorRef(),
                upperToleranceColor.getColorRef());
        if (region == 0) {
            throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
        }
        combineRegion(region, combineMode);
    }

    /**
     * Gets the smallest rectangle that holds the region of the current page; the empty rectangle when it has none.
     */
    public LeadRect getRegionBounds(RasterRegionXForm xForm) {
        RasterRegion region = getRegion(xForm);
        try {
            return region.getBounds(xForm);
        } finally {
            region.dispose();
        }
    }

    /**
     * Gets the number of pixels in the region of the current page.
     */
    public long calculateRegionArea() {
        long region = ltkrn_2.GetBitmapRgnHandle(getCurrentBitmapHandle());
        if (region == 0) {
            return 0;
        }
        try {
            return ltkrn_2.GetRgnArea(region);
        } finally {
            ltkrn_2.DeleteRgn(region);
        }
    }

    // ------------------------------------------------------------------ change events

    /**
     * Adds a listener of the image's changes.
     */
    public void addChangedListener(RasterImageChangedListener listener) {
        synchronized (_changedListeners) {
            if (!_changedListeners.contains(listener)) {
                _changedListeners.add(listener);
            }
        }
    }

    public void removeChangedListener(RasterImageChangedListener listener) {
        synchronized (_changedListeners) {
            _changedListeners.remove(listener);
        }
    }

    /**
     * Stops raising change events until {@link #enableEvents()} is called as often as this.
     */
    public void disableEvents() {
        _eventsDisabled++;
    }

    public void enableEvents() {
        if (_eventsDisabled > 0) {
            _eventsDisabled--;
        }
    }

    /**
     * Raises a change event to the listeners, unless events are disabled.
     */
    public void onChanged(RasterImageChangedEvent event) {
        if (_eventsDisabled > 0) {
            return;
        }
        List<RasterImageChangedListener> listeners;
        synchronized (_changedListeners) {
            listeners = new ArrayList<RasterImageChangedListener>(_changedListeners);
        }
        for (RasterImageChangedListener listener : listeners) {
            listener.onImageChanged(event);
        }
    }
}
