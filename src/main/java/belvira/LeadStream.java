package belvira;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stream over a Java input stream (read only) or output stream (write only). It cannot seek.
 */
public class LeadStream implements ILeadStream {
    private InputStream _input;
    private OutputStream _output;
    private final boolean _closeStreamOnDispose;
    private boolean _isStarted;
    private long _position;

    /**
     * @param input The stream to read.
     * @param closeStreamOnDispose true to close the input when this stream is disposed.
     */
    public LeadStream(InputStream input, boolean closeStreamOnDispose) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        _input = input;
        _closeStreamOnDispose = closeStreamOnDispose;
    }

    /**
     * @param output The stream to write.
     * @param closeStreamOnDispose true to close the output when this stream is disposed.
     */
    public LeadStream(OutputStream output, boolean closeStreamOnDispose) {
        if (output == null) {
            throw new ArgumentNullException("output");
        }
        _output = output;
        _closeStreamOnDispose = closeStreamOnDispose;
    }

    /**
     * Gets the input stream, or null for a write stream.
     */
    public InputStream getInputStream() {
        return _input;
    }

    public boolean canRead() {
        return _input != null;
    }

    public boolean canSeek() {
        return false;
    }

    public boolean canWrite() {
        return _output != null;
    }

    public String getFileName() {
        return "Stream";
    }

    public int read(byte[] buffer, int bytesToRead) {
        if (_input == null) {
            throw new InvalidOperationException("read");
        }
        try {
            int count = _input.read(buffer, 0, Math.min(bytesToRead, buffer.length));
            if (count <= 0) {
                return 0;
            }
            _position += count;
            return count;
        } catch (IOException ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    public int write(byte[] buffer, int bytesToWrite) {
        if (_output == null) {
            throw new InvalidOperationException("write");
        }
        int count = Math.min(bytesToWrite, buffer.length);
        try {
            _output.write(buffer, 0, count);
        } catch (IOException ex) {
            throw RasterException.fromThrowable(ex);
        }
        _position += count;
        return count;
    }

    /**
     * Answers only the query of the current position (CURRENT, 0); any move gives -1.
     */
    public long seek(LeadSeekOrigin origin, long offset) {
        return origin == LeadSeekOrigin.CURRENT && offset == 0 ? _position : -1;
    }

    public boolean isStarted() {
        return _isStarted;
    }

    public boolean start() {
        _isStarted = true;
        return true;
    }

    public void stop(boolean resetStream) {
        _isStarted = false;
    }

    /**
     * The stream has no file, so there is nothing to open; reports success.
     */
    public boolean openFile(String path, LeadStreamMode mode, LeadStreamAccess access, LeadStreamShare share) {
        return true;
    }

    public void closeFile() {
        flush();
    }

    public void close() {
        flush();
    }

    private void flush() {
        if (_output != null) {
            try {
                _output.flush();
            } catch (IOException ex) {
                throw RasterException.fromThrowable(ex);
            }
        }
    }

    public void reset() {
    }

    public void dispose() {
        if (_closeStreamOnDispose) {
            try {
                if (_input != null) {
                    _input.close();
                }
                if (_output != null) {
                    _output.close();
                }
            } catch (IOException ex) {
                // the stream is being given up
            }
        }
        _input = null;
        _output = null;
    }

    public InputStream toInputStream() {
        return _input;
    }

    public OutputStream toOutputStream() {
        return _output;
    }
}
