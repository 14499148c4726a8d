/*
 * Handles data URIs on top of the native SVG layer: it encodes a file or stream into a data URI
 * string, parses a string into this object's offsets, lengths, flags, extension and image format,
 * and decodes the parsed data back to a file or stream. parse is the path that fills an instance,
 * because the native parser writes the fields directly and the string is then stored as the href.
 * The decode methods hand this whole object to native code. Each native status goes through
 * RasterException.checkErrorCode.
 */
package belvira.svg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import belvira.ArgumentNullException;
import belvira.RasterException;
import belvira.RasterImageFormat;

public class SvgDataUri {
    private int _CharSetLength;
    private int _CharSetOffset;
    private String _Extension;
    private String _Href;
    private int _ImageFormat;
    private boolean _IsBase64;
    private boolean _IsDataUri;
    private int _MediaLength;
    private int _MediaOffset;
    private int _ValueLength;
    private int _ValueOffset;

    public static String encodeFromFile(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }

        String data = null;

        int[] errorCode = new int[1];
        data = Ltsvg.SvgEncodeDataUriFromFile(fileName, errorCode);
        RasterException.checkErrorCode(errorCode[0]);

        return data;
    }

    public static String encodeFromStream(InputStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        byte[] buffer = null;
        int[] errorCode = new int[1];
        String data = null;

        // Reads the whole stream into memory in 1024-byte chunks and then closes both streams, so
        // the caller's stream is closed after a successful read; any read error is rethrown as a
        // RasterException.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {

            byte[] tempBuffer = new byte[1024];
            for (int len; (len = stream.read(tempBuffer)) != -1; ) {
                outputStream.write(tempBuffer, 0, len);
            }

            outputStream.flush();

            buffer = outputStream.toByteArray();

            outputStream.close();
            stream.close();

        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }

        // Encoding runs after the try block, so it happens only once the read has finished and the
        // buffer is set.
        data = Ltsvg.SvgEncodeDataUriFromMemory(buffer, errorCode);
        RasterException.checkErrorCode(errorCode[0]);

        return data;
    }

    public static SvgDataUri parse(String href) {
        // A null href returns null instead of throwing.
        if (href == null)
            return null;

        SvgDataUri target = new SvgDataUri();
        RasterException.checkErrorCode(Ltsvg.SvgParseDataUri(href, target));

        // The href is set only after the status check passes, so a failed parse never returns a
        // partly filled object.
        target.setHref(href);
        return target;
    }

    public void decodeToFile(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }

        RasterException.checkErrorCode(Ltsvg.SvgDecodeDataUriToFile(fileName, this));
    }

    public void decodeToStream(OutputStream stream) {

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        int[] errorCode = new int[1];
        // The native decoder receives this whole object; the status is checked before anything is
        // written, and the stream is neither flushed nor closed here.
        byte[] buffer = Ltsvg.SvgDecodeDataUriToMemory(this, errorCode);
        RasterException.checkErrorCode(errorCode[0]);

        try {
            stream.write(buffer);
        } catch (Throwable ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    public int getCharSetLength() {
        return _CharSetLength;
    }

    public int getCharSetOffset() {
        return _CharSetOffset;
    }

    public String getExtension() {
        return _Extension;
    }

    public String getHref() {
        return _Href;
    }

    public RasterImageFormat getImageFormat() {
        // The format is kept as its int code and converted back through RasterImageFormat.forValue
        // on each read.
        return RasterImageFormat.forValue(_ImageFormat);
    }

    public int getMediaLength() {
        return _MediaLength;
    }

    public int getMediaOffset() {
        return _MediaOffset;
    }

    public int getValueLength() {
        return _ValueLength;
    }

    public int getValueOffset() {
        return _ValueOffset;
    }

    public boolean isBase64() {
        return this._IsBase64;
    }

    public boolean isDataUri() {
        return this._IsDataUri;
    }

    public void setBase64(boolean value) {
        _IsBase64 = value;
    }

    public void setCharSetLength(int value) {
        _CharSetLength = value;
    }

    public void setCharSetOffset(int value) {
        _CharSetOffset = value;
    }

    public void setDataUri(boolean value) {
        _IsDataUri = value;
    }

    public void setExtension(String value) {
        _Extension = value;
    }

    public void setHref(String value) {
        _Href = value;
    }

    public void setImageFormat(RasterImageFormat format) {
        // Stores format.getValue(), so a null format throws NullPointerException here.
        _ImageFormat = format.getValue();
    }

    public void setMediaLength(int value) {
        _MediaLength = value;
    }

    public void setMediaOffset(int value) {
        _MediaOffset = value;
    }

    public void setValueLength(int value) {
        _ValueLength = value;
    }

    public void setValueOffset(int value) {
        _ValueOffset = value;
    }
}
