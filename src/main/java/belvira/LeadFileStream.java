/*
 * Reads and writes a file through a RandomAccessFile opened lazily by open(). Reads and seeks open
 * it read-only when the file exists. The first write reopens it read-write at the same position.
 * openFile replaces the file directly with an explicit mode and access. start and stop only toggle
 * a flag. The InputStream and OutputStream adapters call read and write, so they share one file
 * pointer with direct calls.
 */
package belvira;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * A seekable stream over a file. The file is opened on first use: for reading when it exists, for reading and
 * writing from the first write (creating it when it is missing).
 */
public class LeadFileStream implements ILeadStream {
    private String _fileName;
    /**
     * Null until the first read, write or seek, or openFile. After closeFile the next use reopens
     * _fileName from position 0.
     */
    private RandomAccessFile _file;
    private boolean _writable;
    private boolean _isStarted;

    /**
     * @param fileName The path of the file.
     */
    public LeadFileStream(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        _fileName = fileName;
    }

    public String getFileName() {
        return _fileName;
    }

    /**
     * A write on a read-only handle reopens it as "rw" at the same pointer. When nothing is open,
     * "rw" is used if writing or if the file is missing, so a read of a missing file creates it
     * empty and then returns 0.
     */
    private RandomAccessFile open(boolean write) {
        try {
            if (_file != null && write && !_writable) {
                long position = _file.getFilePointer();
                _file.close();
                _file = new RandomAccessFile(_fileName, "rw");
                _file.seek(position);
                _writable = true;
            } else if (_file == null) {
                _writable = write || !new File(_fileName).exists();
                _file = new RandomAccessFile(_fileName, _writable ? "rw" : "r");
            }
            return _file;
        } catch (IOException ex) {
            // Open failures map to FILE_OPEN; read and write map other I/O errors through
            // fromThrowable.
            throw new RasterException(ex.getMessage(), RasterExceptionCode.FILE_OPEN, ex);
        }
    }

    public boolean canRead() {
        return true;
    }

    public boolean canSeek() {
        return true;
    }

    public boolean canWrite() {
        File file = new File(_fileName);
        // For a missing file, this answers true whenever the absolute path has a parent component.
        return file.exists() ? file.canWrite() : file.getAbsoluteFile().getParentFile() != null;
    }

    public int read(byte[] buffer, int bytesToRead) {
        try {
            int count = open(false).read(buffer, 0, Math.min(bytesToRead, buffer.length));
            // RandomAccessFile's -1 at end of file becomes 0, as ILeadStream.read expects.
            return count < 0 ? 0 : count;
        } catch (IOException ex) {
            throw RasterException.fromThrowable(ex);
        }
    }

    public int write(byte[] buffer, int bytesToWrite) {
        int count = Math.min(bytesToWrite, buffer.length);
        try {
            open(true).write(buffer, 0, count);
        } catch (IOException ex) {
            throw RasterException.fromThrowable(ex);
        }
        return count;
    }

    public long seek(LeadSeekOrigin origin, long offset) {
        try {
            RandomAccessFile file = open(false);
            // With a 1000-byte file, END with offset -10 gives 990. Positions past the end are
            // allowed, and a negative result returns -1 without moving.
            long position = origin == LeadSeekOrigin.CURRENT ? file.getFilePointer() + offset
                    : origin == LeadSeekOrigin.END ? file.length() + offset : offset;
            if (position < 0) {
                return -1;
            }
            file.seek(position);
            return position;
        } catch (IOException ex) {
            // I/O errors here give -1, but a RasterException from open still propagates.
            return -1;
        }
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
        if (resetStream) {
            seek(LeadSeekOrigin.BEGIN, 0);
        }
    }

    /**
     * Closes the current file and opens another: OPEN needs an existing file, CREATE makes or keeps one, TRUNCATE
     * makes it empty.
     */
    public boolean openFile(String path, LeadStreamMode mode, LeadStreamAccess access, LeadStreamShare share) {
        // Releases the old handle first, so it is closed even if the new file cannot be opened.
        closeFile();
        File file = new File(path);
        if (mode == LeadStreamMode.OPEN && !file.exists()) {
            return false;
        }
        _fileName = path;
        try {
            // Any access other than READ opens "rw", which creates a missing file. TRUNCATE
            // empties only a writable file.
            _writable = access != LeadStreamAccess.READ;
            _file = new RandomAccessFile(file, _writable ? "rw" : "r");
            if (mode == LeadStreamMode.TRUNCATE && _writable) {
                _file.setLength(0);
            }
            return true;
        } catch (IOException ex) {
            // _fileName already names the new path, so a later lazy open targets it.
            _file = null;
            return false;
        }
    }

    public void closeFile() {
        if (_file != null) {
            try {
                _file.close();
            } catch (IOException ex) {
                // the file is being given up
            }
            // Cleared even when close threw, so the next use opens afresh.
            _file = null;
        }
    }

    public void close() {
        closeFile();
    }

    public void reset() {
        seek(LeadSeekOrigin.BEGIN, 0);
    }

    public void dispose() {
        closeFile();
    }

    /**
     * Gets an input stream that reads from the current position.
     */
    public InputStream toInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                byte[] one = new byte[1];
                // Masking gives 0..255, so a 0xFF byte is not read as the -1 end marker.
                return LeadFileStream.this.read(one, 1) == 1 ? one[0] & 0xFF : -1;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) {
                if (length == 0) {
                    return 0;
                }
                // ILeadStream.read has no offset, so the data is read into a temporary array and
                // copied to the caller's offset.
                byte[] chunk = new byte[length];
                int count = LeadFileStream.this.read(chunk, length);
                // A count of 0 means end of file, which InputStream reports as -1.
                if (count <= 0) {
                    return -1;
                }
                System.arraycopy(chunk, 0, buffer, offset, count);
                return count;
            }
        };
    }

    /**
     * Gets an output stream that writes at the current position.
     */
    public OutputStream toOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) {
                LeadFileStream.this.write(new byte[] { (byte) b }, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) {
                // ILeadStream.write takes bytes from index 0, so the caller's slice is copied into
                // its own array first.
                byte[] chunk = new byte[length];
                System.arraycopy(buffer, offset, chunk, 0, length);
                LeadFileStream.this.write(chunk, length);
            }
        };
    }
}
