package belvira.internal;

import belvira.ILeadStream;
import belvira.L_ERROR;
import belvira.LeadDynamicStream;
import belvira.LeadSeekOrigin;

/**
 * Redirects a file name that the imaging classes read or write to a stream (see
 * {@link LeadStreamRedirects#findStream(String)}).
 */
public class RasterStreamRedirects {
    private static int _nextId;

    private String _fileName;
    private ILeadStream _stream;
    private LeadDynamicStream _memoryStream;

    public RasterStreamRedirects() {
    }

    /**
     * Redirects the name "Stream" to the stream until {@link #stop()}.
     */
    public void start(ILeadStream stream) {
        _fileName = "Stream";
        _stream = stream;
        LeadStreamRedirects.register(_fileName, stream);
    }

    public void stop() {
        stop3(true);
    }

    /**
     * Starts a redirect for a file that the engine reads (isInput) or writes.
     *
     * @param fileName The file name, or null for a new name that {@link #getFileName()} gives.
     * @param stream The stream, or null to use the named file itself.
     * @param isInput true when the file is read; a stream that cannot seek is then read into a memory stream
     *        first ({@link #getMemoryStream()}).
     * @return SUCCESS.
     */
    public int start3(String fileName, ILeadStream stream, boolean isInput) {
        if (stream == null) {
            _fileName = fileName;
            return L_ERROR.SUCCESS.getValue();
        }
        synchronized (RasterStreamRedirects.class) {
            _fileName = fileName != null ? fileName : "Stream" + (++_nextId);
        }
        _stream = stream;
        if (isInput && !stream.canSeek()) {
            _memoryStream = new LeadDynamicStream(stream.toInputStream(), false);
            _memoryStream.seek(LeadSeekOrigin.BEGIN, 0);
            _stream = _memoryStream;
        }
        LeadStreamRedirects.register(_fileName, _stream);
        return L_ERROR.SUCCESS.getValue();
    }

    /**
     * Ends the redirect.
     *
     * @param flush true to flush what was written to the stream.
     */
    public void stop3(boolean flush) {
        if (_stream != null) {
            LeadStreamRedirects.unregister(_fileName, _stream);
            if (flush) {
                _stream.close();
            }
            _stream = null;
        }
    }

    /**
     * Gets the file name that is redirected.
     */
    public String getFileName() {
        return _fileName;
    }

    /**
     * Gets the memory copy of an input stream that cannot seek, or null.
     */
    public LeadDynamicStream getMemoryStream() {
        return _memoryStream;
    }
}
