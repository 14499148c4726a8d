package belvira;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the kernel binding of the native imaging engine (the engine is not rebuilt).
 * <p>
 * Bitmap memory is real: the {@code native} methods live in the library that {@link Platform#loadLibrary(LTLibrary)}
 * loads (stubs/native/ltkrn.c). A bitmap handle is the address of a BITMAPHANDLE structure, a bitmap list the address
 * of a list of them, a region the address of a region mask (see stubs/native/belvira.h). The settings (temporary
 * files, resource directories, memory thresholds, drawing options) are kept here in Java; the rich text drawing
 * engine is not part of the stand-in, so its fonts answer ERROR_FEATURE_NOT_SUPPORTED.
 * <p>
 * Licence: this stand-in accepts no licence, so every {@link RasterSupportType} stays locked.
 */
public final class ltkrn_2 {

    private ltkrn_2() {
    }

    // ------------------------------------------------------------------ licence

    /**
     * Hands a licence and its developer key to the engine. The stand-in refuses every licence.
     *
     * @return ERROR_INV_PARAMETER for a missing licence or key, otherwise ERROR_INVALID_LICENSE.
     */
    public static int SetLicenseBuffer(byte[] license, int size, String developerKey) {
        if (license == null || size <= 0 || developerKey == null || developerKey.isEmpty()) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }
        return L_ERROR.ERROR_INVALID_LICENSE.getValue();
    }

    /**
     * Gets a value that indicates whether a licensed feature is locked; with no licence accepted, every one is.
     */
    public static boolean IsSupportLocked(int type) {
        return true;
    }

    // ------------------------------------------------------------------ bitmap handles and pixel data

    /** Allocates a zeroed bitmap handle structure (no pixel data); 0 when out of memory. */
    public static native long AllocBitmapHandle();

    /** Frees a bitmap handle structure, not its pixel data. */
    public static native int FreeBitmapHandle(long bitmap);

    /** Frees the pixel data, palette and region of a bitmap; the handle structure stays. */
    public static native int FreeBitmap(long bitmap);

    /** Gets the size of the bitmap handle structure in bytes. */
    public static native int BITMAPHANDLE_getSizeOf();

    public static native int BITMAPHANDLE_getWidth(long bitmap);

    public static native int BITMAPHANDLE_getHeight(long bitmap);

    public static native int BITMAPHANDLE_getBitsPerPixel(long bitmap);

    public static native int BITMAPHANDLE_getBytesPerLine(long bitmap);

    /** Gets the byte order, a {@link RasterByteOrder} value. */
    public static native int BITMAPHANDLE_getOrder(long bitmap);

    /** Gets the view perspective, a {@link RasterViewPerspective} value. */
    public static native int BITMAPHANDLE_getViewPerspective(long bitmap);

    public static native int BITMAPHANDLE_getXResolution(long bitmap);

    public static native int BITMAPHANDLE_getYResolution(long bitmap);

    public static native int BITMAPHANDLE_getLowBit(long bitmap);

    public static native int BITMAPHANDLE_getHighBit(long bitmap);

    /** Gets a value that indicates whether the bitmap holds pixel data. */
    public static native boolean BITMAPHANDLE_getFlagsAllocated(long bitmap);

    public static native void BITMAPHANDLE_setXResolution(long bitmap, int value);

    public static native void BITMAPHANDLE_setYResolution(long bitmap, int value);

    /**
     * Allocates zeroed pixel data of 1, 8 (grayscale palette), 24 or 32 bits per pixel, freeing any old data.
     */
    public static native int CreateBitmap(long bitmap, int width, int height, int bitsPerPixel, int order);

    /** Copies a bitmap with its data into another handle. */
    public static native int CopyBitmap(long destination, long source, int structSize);

    /** Copies a rectangle of a bitmap (clipped to it) into another handle. */
    public static native int CopyBitmapRect(long destination, long source, int structSize, int column, int row,
            int width, int height);

    /** Copies up to bytes bytes of a pixel row into the buffer; returns the count or an error. */
    public static native int GetBitmapRow(long bitmap, byte[] buffer, int row, int bytes);

    /** Copies up to bytes bytes from the buffer into a pixel row; returns the count or an error. */
    public static native int PutBitmapRow(long bitmap, byte[] buffer, int row, int bytes);

    /** Gets the color of a pixel as a COLORREF (0x00BBGGRR), or a negative error. */
    public static native int GetPixelColor(long bitmap, int row, int column);

    /** Sets the color of a pixel; palette images take the nearest palette entry. */
    public static native int PutPixelColor(long bitmap, int row, int column, int colorRef);

    /** Sets every pixel to the color. */
    public static native int FillBitmap(long bitmap, int colorRef);

    /**
     * Copies the palette as RGBQUAD entries (blue, green, red, reserved) into quads and returns the number of
     * entries; with quads null returns the palette size (0 when there is none).
     */
    public static native int GetBitmapColors(long bitmap, byte[] quads);

    /** Returns 1 for a grayscale bitmap, else 0. */
    public static native int IsGrayScaleBitmap(long bitmap);

    // ------------------------------------------------------------------ raw memory

    /** Allocates zeroed memory; 0 when out of memory. */
    public static native long GlobalAlloc(long size, int flags);

    public static native int GlobalFree(long memory);

    public static native void memcpy(long destination, long source, int size);

    public static native void Memcpy(long destination, long source, int size);

    public static native void Memcpy1(long destination, byte[] source, int size);

    public static native void Memcpy2(byte[] destination, long source, int size);

    // ------------------------------------------------------------------ bitmap lists

    public static native int CreateBitmapList(long[] list);

    public static native int GetBitmapListCount(long list);

    /** Inserts the bitmap's data into the list (index -1 appends); the caller keeps its handle structure. */
    public static native int InsertBitmapListItem(long list, int index, long bitmap);

    /** Copies the item's handle structure into bitmap; the pixel data stays shared with the list. */
    public static native int GetBitmapListItem(long list, int index, long bitmap, int structSize);

    /** Gets the address of the item's own handle structure. */
    public static native long GetBitmapListItemHandle(long list, int index);

    /** Replaces the item with the bitmap's data, freeing the item's old data. */
    public static native int SetBitmapListItem(long list, int index, long bitmap);

    /** Removes an item: its handle goes to removed[0] when removed is given, else only its structure is freed. */
    public static native int RemoveBitmapListItem(long list, int index, long[] removed);

    /** Creates a new list in list[0] holding copies of count items from index. */
    public static native int CopyBitmapListItems(long[] list, long source, int index, int count);

    /** Frees a list with its items and their data. */
    public static native int DestroyBitmapList(long list);

    /** Frees a list and its items but not their data. */
    public static native int DestroyBitmapListNoData(long list);

    // ------------------------------------------------------------------ regions

    public static native long CreateRgnRect(int left, int top, int right, int bottom);

    public static native long CreateRgnEllipse(int left, int top, int right, int bottom);

    /** Creates a region from count points (x, y pairs); fillMode is a {@link LeadFillMode} value. */
    public static native long CreateRgnPolygon(int[] points, int count, int fillMode);

    /** Creates the region of the bitmap's pixels that have the color. */
    public static native long CreateRgnColor(long bitmap, int colorRef);

    /** Creates the connected region around (x, y) of colors within the tolerances of the color there. */
    public static native long CreateRgnMagicWand(long bitmap, int x, int y, int lowerColorRef, int upperColorRef);

    public static native long CopyRgn(long region);

    public static native int DeleteRgn(long region);

    /** Writes the bounds (left, top, right, bottom) and returns false for an empty region. */
    public static native boolean GetRgnBounds(long region, int[] ltrb);

    /** Gets the number of pixels in the region. */
    public static native long GetRgnArea(long region);

    public static native boolean IsPtInRgn(long region, int x, int y);

    /** Combines a region into the bitmap's region; mode is a {@link RasterRegionCombineMode} value. */
    public static native int SetBitmapRgnHandle(long bitmap, long region, int mode);

    /** Returns a copy of the bitmap's region, or 0 when it has none. */
    public static native long GetBitmapRgnHandle(long bitmap);

    public static native int FreeBitmapRgn(long bitmap);

    /** Writes the bitmap's region as region data; with data null returns the size it needs (0: no region). */
    public static native int GetBitmapRgnData(long bitmap, RasterRegionXForm xForm, int size, byte[] data);

    /** Combines region data into the bitmap's region. */
    public static native int SetBitmapRgnData2(long bitmap, RasterRegionXForm xForm, int size, byte[] data,
            int offset, int mode);

    // ------------------------------------------------------------------ data callbacks

    /** The size of the block of callbacks that a bitmap's handle data carries. */
    public static int BITMAPHANDLEDATACALLBACKS_Sizeof() {
        return 10 * 8;
    }

    /**
     * Allocates the native block of data callbacks; the engine routes them to the static methods of the named
     * class. The stand-in engine keeps all pixel data in its own memory, so it never calls them.
     */
    public static long CreateBitmapDataCallbacks(String className) {
        return GlobalAlloc(BITMAPHANDLEDATACALLBACKS_Sizeof(), 0);
    }

    public static int FreeBitmapDataCallbacks(long callbacks) {
        return GlobalFree(callbacks);
    }

    // ------------------------------------------------------------------ settings

    private static String _tempDirectory = System.getProperty("java.io.tmpdir");
    private static final Map<Integer, String> _resourceDirectories = new HashMap<Integer, String>();
    private static final TEMPFILEOPTIONS _tempFileOptions = new TEMPFILEOPTIONS();
    private static final AutoFixImageResolutionOptions _autoFixOptions = new AutoFixImageResolutionOptions();
    private static final GlobalMemoryThresholds _memoryThresholds = new GlobalMemoryThresholds();
    private static final DrawEngineOptions _drawOptions = new DrawEngineOptions();

    /** Copies every instance field, as the native side reads and writes these objects by field name. */
    private static synchronized int copyFields(Object from, Object to) {
        if (from == null || to == null) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }
        try {
            for (Field field : from.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
            }
            return L_ERROR.SUCCESS.getValue();
        } catch (IllegalAccessException ex) {
            return L_ERROR.ERROR_INTERNAL.getValue();
        }
    }

    public static String GetTempDirectory() {
        return _tempDirectory;
    }

    /** Sets the directory of temporary files; it must exist. */
    public static int SetTempDirectory(String path) {
        if (path == null || !new File(path).isDirectory()) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }
        _tempDirectory = path;
        return L_ERROR.SUCCESS.getValue();
    }

    /** Creates a new empty temporary file in the temporary directory and returns its name, or null. */
    public static String GetTemporaryFileName() {
        try {
            return File.createTempFile("LT", ".tmp", new File(_tempDirectory)).getAbsolutePath();
        } catch (IOException ex) {
            return null;
        }
    }

    public static int DeleteTemporaryFile(String fileName) {
        if (fileName == null) {
            return L_ERROR.ERROR_INV_PARAMETER.getValue();
        }
        return new File(fileName).delete() ? L_ERROR.SUCCESS.getValue() : L_ERROR.ERROR_FILE_OPEN.getValue();
    }

    public static int GetTempFileOptions(TEMPFILEOPTIONS options) {
        return copyFields(_tempFileOptions, options);
    }

    public static int SetTempFileOptions(TEMPFILEOPTIONS options) {
        return copyFields(options, _tempFileOptions);
    }

    /** Gets a resource directory, or null when none was set. */
    public static synchronized String GetResourceDirectory(int directory) {
        return _resourceDirectories.get(directory);
    }

    public static synchronized int SetResourceDirectory(int directory, String path) {
        _resourceDirectories.put(directory, path);
        return L_ERROR.SUCCESS.getValue();
    }

    public static int GetAutoFixBitmapResolutionOptions(AutoFixImageResolutionOptions options) {
        return copyFields(_autoFixOptions, options);
    }

    public static int SetAutoFixBitmapResolutionOptions(AutoFixImageResolutionOptions options) {
        return copyFields(options, _autoFixOptions);
    }

    public static int GetGlobalMemoryThresholds(GlobalMemoryThresholds thresholds) {
        return copyFields(_memoryThresholds, thresholds);
    }

    public static int SetGlobalMemoryThresholds(GlobalMemoryThresholds thresholds) {
        return copyFields(thresholds, _memoryThresholds);
    }

    public static int DrawGetEngineOptions(DrawEngineOptions options) {
        return copyFields(_drawOptions, options);
    }

    public static int DrawSetEngineOptions(DrawEngineOptions options) {
        return copyFields(options, _drawOptions);
    }

    public static int DrawAddUserFontFromFile(String fileName) {
        return L_ERROR.ERROR_FEATURE_NOT_SUPPORTED.getValue();
    }

    public static int DrawAddUserFontFromMemory(byte[] data, int offset, int count) {
        return L_ERROR.ERROR_FEATURE_NOT_SUPPORTED.getValue();
    }

    public static int DrawClearUserFonts() {
        return L_ERROR.ERROR_FEATURE_NOT_SUPPORTED.getValue();
    }

    // ------------------------------------------------------------------ processing (not part of the stand-in)

    /** Resizes a bitmap: processing, which the engine does only under a licence. */
    public static int SizeBitmap(long bitmap, int width, int height, int flags) {
        return L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    }

    /** Converts a bitmap to grey scale: processing, which the engine does only under a licence. */
    public static int GrayScaleBitmap(long bitmap, int bitsPerPixel) {
        return L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    }

    /** Rotates a bitmap: processing, which the engine does only under a licence. */
    public static int RotateBitmap(long bitmap, int angle, int flags) {
        return L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    }

    /** Changes a bitmap's colour resolution: processing, which the engine does only under a licence. */
    public static int ColorResBitmap(long source, long destination, int structSize, int bitsPerPixel, int order,
                                     int ditheringMethod, int paletteFlags, RasterColor[] palette) {
        return L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    }
}
