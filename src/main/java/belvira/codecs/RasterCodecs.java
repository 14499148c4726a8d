package belvira.codecs;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import belvira.ArgumentNullException;
import belvira.ILeadStream;
import belvira.LeadFileStream;
import belvira.LeadSeekOrigin;
import belvira.LeadStreamAccess;
import belvira.LeadStreamMode;
import belvira.LeadStreamShare;
import belvira.RasterDefaults;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageFormat;
import belvira.converters.RasterImageConverter;
import belvira.internal.LeadStreamRedirects;

/**
 * Loads images from files and streams, saves them, and reads what a file holds. Decoding and encoding hand on
 * to android.graphics: every format that {@link BitmapFactory} decodes loads (PNG and JPEG are recognised as
 * such), and images save as PNG or JPEG. A file holds one page. A file name that a stream redirect names (see
 * {@link LeadStreamRedirects}) reads and writes that stream.
 */
public class RasterCodecs {
    private static final int DEFAULT_RESOLUTION = 96;

    private CodecsOptions _options = new CodecsOptions();
    private final List<CodecsLoadAsyncCompletedListener> _loadAsyncCompletedListeners =
            new ArrayList<CodecsLoadAsyncCompletedListener>();

    public RasterCodecs() {
    }

    public CodecsOptions getOptions() {
        return _options;
    }

    public void setOptions(CodecsOptions value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        _options = value;
    }

    /**
     * Releases the codecs: listeners are removed, so loads still running report to nobody.
     */
    public void dispose() {
        synchronized (_loadAsyncCompletedListeners) {
            _loadAsyncCompletedListeners.clear();
        }
    }

    // ------------------------------------------------------------------ load

    /**
     * Loads the first page of an image from the stream's current position.
     */
    public RasterImage load(ILeadStream stream) {
        return load(stream, 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, 1);
    }

    /**
     * Loads the first page of an image file.
     */
    public RasterImage load(String fileName) {
        return load(fileName, 0, CodecsLoadByteOrder.BGR_OR_GRAY, 1, 1);
    }

    /**
     * Loads pages of an image file.
     *
     * @see #load(ILeadStream, int, CodecsLoadByteOrder, int, int)
     */
    public RasterImage load(String fileName, int bitsPerPixel, CodecsLoadByteOrder order, int firstPage,
            int lastPage) {
        ILeadStream stream = openFile(fileName);
        try {
            return load(stream, bitsPerPixel, order, firstPage, lastPage);
        } finally {
            closeFile(fileName, stream);
        }
    }

    /**
     * Loads pages of an image from the stream's current position.
     *
     * @param bitsPerPixel 24 or 32, or 0 for the file's own (32 when it has an alpha channel, else 24).
     * @param order The byte order of the image (color images are held blue first).
     * @param firstPage The first page to load (1; -1 is the last page, which is the same for a one-page file).
     * @param lastPage The last page to load.
     * @throws RasterException INVALID_FORMAT when the data is no image, INVALID_PARAMETER for another depth or page.
     */
    public RasterImage load(ILeadStream stream, int bitsPerPixel, CodecsLoadByteOrder order, int firstPage,
            int lastPage) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (bitsPerPixel != 0 && bitsPerPixel != 24 && bitsPerPixel != 32) {
            throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
        }
        checkPage(firstPage);
        checkPage(lastPage);
        byte[] data = readAll(stream);
        FILEINFO info = parseHeader(data);
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        if (bitmap == null) {
            throw new RasterException(RasterExceptionCode.INVALID_FORMAT);
        }
        try {
            if (bitsPerPixel == 0) {
                boolean alpha = info.Format != RasterImageFormat.UNKNOWN.getValue()
                        ? info.Channels == 2 || info.Channels == 4 : bitmap.hasAlpha();
                bitsPerPixel = alpha ? 32 : 24;
            }
            RasterImage image = RasterImageConverter.convertFromBitmap(bitmap, bitsPerPixel,
                    resolution(info.XResolution, _options.getLoad().getXResolution()));
            image.setYResolution(resolution(info.YResolution, _options.getLoad().getYResolution()));
            image.setOriginalFormat(RasterImageFormat.forValue(info.Format));
            return image;
        } finally {
            bitmap.recycle();
        }
    }

    private static void checkPage(int page) {
        if (page != 1 && page != -1) {
            throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
        }
    }

    /**
     * The file's resolution, else the load option's, else the default; raised to the auto-fix minimum when the
     * load options ask for it.
     */
    private int resolution(int fileResolution, int optionResolution) {
        int value = fileResolution > 0 ? fileResolution : optionResolution > 0 ? optionResolution
                : DEFAULT_RESOLUTION;
        if (_options.getLoad().getAutoFixImageResolution()) {
            value = Math.max(value, RasterDefaults.getAutoFixImageResolutionOptions().getMinResolution());
        }
        return value;
    }

    /**
     * Loads the first page of an image from the stream on a background thread (the executor of
     * {@link RasterDefaults#getExecutorService()} when set) and reports the result to the load-async-completed
     * listeners on the thread that called this (the main thread when that one has no looper).
     */
    public void loadAsync(final ILeadStream stream, final Object userState) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler handler = new Handler(looper);
        Runnable work = new Runnable() {
            @Override
            public void run() {
                RasterImage image = null;
                RuntimeException error = null;
                try {
                    image = load(stream);
                } catch (Throwable ex) {
                    error = RasterException.fromThrowable(ex);
                }
                final CodecsLoadAsyncCompletedEvent event = new CodecsLoadAsyncCompletedEvent(RasterCodecs.this,
                        image, stream, error, false, userState);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadAsyncCompleted(event);
                    }
                });
            }
        };
        Executor executor = RasterDefaults.getExecutorService();
        if (executor != null) {
            executor.execute(work);
        } else {
            new Thread(work, "RasterCodecs.loadAsync").start();
        }
    }

    public void addLoadAsyncCompletedListener(CodecsLoadAsyncCompletedListener listener) {
        synchronized (_loadAsyncCompletedListeners) {
            if (!_loadAsyncCompletedListeners.contains(listener)) {
                _loadAsyncCompletedListeners.add(listener);
            }
        }
    }

    public void removeLoadAsyncCompletedListener(CodecsLoadAsyncCompletedListener listener) {
        synchronized (_loadAsyncCompletedListeners) {
            _loadAsyncCompletedListeners.remove(listener);
        }
    }

    private void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent event) {
        List<CodecsLoadAsyncCompletedListener> listeners;
        synchronized (_loadAsyncCompletedListeners) {
            listeners = new ArrayList<CodecsLoadAsyncCompletedListener>(_loadAsyncCompletedListeners);
        }
        for (CodecsLoadAsyncCompletedListener listener : listeners) {
            listener.onLoadAsyncCompleted(event);
        }
    }

    // ------------------------------------------------------------------ information

    public CodecsImageInfo getInformation(String fileName, boolean totalPages) {
        return getInformation(fileName, totalPages, 1);
    }

    public CodecsImageInfo getInformation(String fileName, boolean totalPages, int pageNumber) {
        ILeadStream stream = openFile(fileName);
        try {
            return getInformation(stream, totalPages, pageNumber);
        } finally {
            closeFile(fileName, stream);
        }
    }

    public CodecsImageInfo getInformation(ILeadStream stream, boolean totalPages) {
        return getInformation(stream, totalPages, 1);
    }

    /**
     * Reads what the image at the stream's current position holds, leaving a seekable stream where it was.
     *
     * @param totalPages Whether to count the pages (a file holds one).
     * @param pageNumber The page to describe (1).
     */
    public CodecsImageInfo getInformation(ILeadStream stream, boolean totalPages, int pageNumber) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        checkPage(pageNumber);
        long position = stream.canSeek() ? stream.seek(LeadSeekOrigin.CURRENT, 0) : -1;
        byte[] data;
        try {
            data = readAll(stream);
        } finally {
            if (position >= 0) {
                stream.seek(LeadSeekOrigin.BEGIN, position);
            }
        }
        FILEINFO info = parseHeader(data);
        if (info.Width <= 0 || info.Height <= 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new RasterException(RasterExceptionCode.INVALID_FORMAT);
            }
            info.Width = bounds.outWidth;
            info.Height = bounds.outHeight;
            info.BitsPerPixel = 24;
            info.Channels = 3;
        }
        if (info.XResolution <= 0) {
            info.XResolution = DEFAULT_RESOLUTION;
        }
        if (info.YResolution <= 0) {
            info.YResolution = DEFAULT_RESOLUTION;
        }
        info.TotalPageNumber = 1;
        int depth = info.BitsPerPixel > 24 ? 32 : info.BitsPerPixel > 8 ? 24 : info.BitsPerPixel;
        info.SizeMem = ((long) info.Width * depth + 31) / 32 * 4 * info.Height;
        return new CodecsImageInfo(info);
    }

    // ------------------------------------------------------------------ save

    /**
     * Saves the current page of an image, writing from the stream's current position (a file stream is emptied
     * first).
     *
     * @param format PNG or JPEG.
     * @param bitsPerPixel 32 keeps the alpha channel (PNG); any other depth writes opaque color.
     * @throws RasterException INVALID_FORMAT for another format.
     */
    public void save(RasterImage image, ILeadStream stream, RasterImageFormat format, int bitsPerPixel) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        Bitmap.CompressFormat compressFormat;
        if (format == RasterImageFormat.PNG) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else if (format == RasterImageFormat.JPEG) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else {
            throw new RasterException(RasterExceptionCode.INVALID_FORMAT);
        }
        Bitmap bitmap = RasterImageConverter.convertToBitmap(image, 100);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            if (bitsPerPixel != 32) {
                bitmap.setHasAlpha(false);
            }
            if (!bitmap.compress(compressFormat, 100, output)) {
                throw new RasterException(RasterExceptionCode.FAILURE);
            }
        } finally {
            bitmap.recycle();
        }
        if (stream instanceof LeadFileStream && !stream.openFile(stream.getFileName(), LeadStreamMode.TRUNCATE,
                LeadStreamAccess.READ_WRITE, LeadStreamShare.NONE)) {
            throw new RasterException(RasterExceptionCode.FILE_OPEN);
        }
        byte[] bytes = output.toByteArray();
        if (stream.write(bytes, bytes.length) != bytes.length) {
            throw new RasterException(RasterExceptionCode.FAILURE);
        }
    }

    // ------------------------------------------------------------------ streams and headers

    private static ILeadStream openFile(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        ILeadStream redirected = LeadStreamRedirects.findStream(fileName);
        return redirected != null ? redirected : new LeadFileStream(fileName);
    }

    private static void closeFile(String fileName, ILeadStream stream) {
        if (LeadStreamRedirects.findStream(fileName) != stream) {
            stream.dispose();
        }
    }

    private static byte[] readAll(ILeadStream stream) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[64 * 1024];
        int count;
        while ((count = stream.read(buffer, buffer.length)) > 0) {
            data.write(buffer, 0, count);
        }
        if (data.size() == 0) {
            throw new RasterException(RasterExceptionCode.INVALID_FORMAT);
        }
        return data.toByteArray();
    }

    private static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    private static long u32(byte[] data, int offset) {
        return ((long) u16(data, offset) << 16) | u16(data, offset + 2);
    }

    /**
     * Reads the format, size, depth and resolution from a PNG or JPEG header; other data gives an UNKNOWN format
     * with no size.
     */
    private static FILEINFO parseHeader(byte[] data) {
        FILEINFO info = new FILEINFO();
        info.Format = RasterImageFormat.UNKNOWN.getValue();
        try {
            if (data.length > 33 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
                parsePng(data, info);
            } else if (data.length > 4 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
                parseJpeg(data, info);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            // a truncated header: what was read stands
        }
        return info;
    }

    private static void parsePng(byte[] data, FILEINFO info) {
        info.Format = RasterImageFormat.PNG.getValue();
        info.Width = (int) u32(data, 16);
        info.Height = (int) u32(data, 20);
        int depth = data[24] & 0xFF;
        int colorType = data[25] & 0xFF;
        info.Channels = colorType == 2 ? 3 : colorType == 4 ? 2 : colorType == 6 ? 4 : 1;
        info.BitsPerPixel = depth * info.Channels;
        int offset = 8;
        while (offset + 8 <= data.length) {
            int length = (int) u32(data, offset);
            String type = new String(data, offset + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            if (type.equals("pHYs") && length >= 9 && data[offset + 16] == 1) {
                info.XResolution = (int) Math.round(u32(data, offset + 8) * 0.0254);
                info.YResolution = (int) Math.round(u32(data, offset + 12) * 0.0254);
            }
            if (type.equals("IDAT") || type.equals("IEND") || length < 0) {
                break;
            }
            offset += 12 + length;
        }
    }

    private static void parseJpeg(byte[] data, FILEINFO info) {
        info.Format = RasterImageFormat.JPEG.getValue();
        int offset = 2;
        while (offset + 4 <= data.length && (data[offset] & 0xFF) == 0xFF) {
            int marker = data[offset + 1] & 0xFF;
            int length = u16(data, offset + 2);
            int segment = offset + 4;
            if (marker == 0xE0 && length >= 14 && data[segment] == 'J' && data[segment + 1] == 'F'
                    && data[segment + 2] == 'I' && data[segment + 3] == 'F') {
                int units = data[segment + 7] & 0xFF;
                if (units == 1 || units == 2) {
                    double factor = units == 1 ? 1 : 2.54;
                    info.XResolution = (int) Math.round(u16(data, segment + 8) * factor);
                    info.YResolution = (int) Math.round(u16(data, segment + 10) * factor);
                }
            } else if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                info.Height = u16(data, segment + 1);
                info.Width = u16(data, segment + 3);
                info.Channels = data[segment + 5] & 0xFF;
                info.BitsPerPixel = (data[segment] & 0xFF) * info.Channels;
                return;
            }
            offset += 2 + length;
        }
    }
}
