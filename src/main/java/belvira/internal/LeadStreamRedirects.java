package belvira.internal;

import java.util.HashMap;
import java.util.Map;

import belvira.ArgumentNullException;
import belvira.ILeadStream;
import belvira.L_ERROR;

/**
 * Redirects the file name of a stream to the stream itself: while started, file access of the imaging classes
 * by that name (see {@link #findStream(String)}) reads and writes the stream.
 */
public class LeadStreamRedirects {
    private static final Map<String, ILeadStream> _redirects = new HashMap<String, ILeadStream>();

    private final ILeadStream _stream;
    private final boolean _disposeStream;
    private String _name;

    /**
     * @param stream The stream whose file name is redirected.
     * @param disposeStream true to dispose the stream with this redirect.
     */
    public LeadStreamRedirects(ILeadStream stream, boolean disposeStream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        _stream = stream;
        _disposeStream = disposeStream;
    }

    /**
     * Starts redirecting the stream's file name to the stream.
     *
     * @return SUCCESS.
     */
    public int start() {
        _name = _stream.getFileName();
        register(_name, _stream);
        return L_ERROR.SUCCESS.getValue();
    }

    /**
     * Stops the redirect (and disposes the stream when asked to at construction).
     */
    public void dispose() {
        if (_name != null) {
            unregister(_name, _stream);
            _name = null;
        }
        if (_disposeStream) {
            _stream.dispose();
        }
    }

    static synchronized void register(String name, ILeadStream stream) {
        _redirects.put(name, stream);
    }

    static synchronized void unregister(String name, ILeadStream stream) {
        if (_redirects.get(name) == stream) {
            _redirects.remove(name);
        }
    }

    /**
     * Gets the stream that a file name is redirected to, or null when it names a real file.
     */
    public static synchronized ILeadStream findStream(String fileName) {
        return fileName != null ? _redirects.get(fileName) : null;
    }
}
