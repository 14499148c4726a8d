package belvira;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stream of bytes that the imaging classes read images from and write them to.
 */
public interface ILeadStream {
    boolean canRead();

    boolean canSeek();

    boolean canWrite();

    /**
     * Gets the name of the file behind the stream; memory streams answer "Stream".
     */
    String getFileName();

    /**
     * Reads up to bytesToRead bytes into the buffer.
     *
     * @return The number of bytes read, 0 at the end.
     */
    int read(byte[] buffer, int bytesToRead);

    /**
     * Writes bytesToWrite bytes from the buffer.
     *
     * @return The number of bytes written.
     */
    int write(byte[] buffer, int bytesToWrite);

    /**
     * Moves the position.
     *
     * @return The new position, or -1 when the stream cannot move there.
     */
    long seek(LeadSeekOrigin origin, long offset);

    boolean isStarted();

    boolean start();

    void stop(boolean resetStream);

    boolean openFile(String path, LeadStreamMode mode, LeadStreamAccess access, LeadStreamShare share);

    void closeFile();

    void close();

    void reset();

    void dispose();

    /**
     * Gets an input stream over the stream's data.
     */
    InputStream toInputStream();

    /**
     * Gets an output stream that writes into the stream.
     */
    OutputStream toOutputStream();
}
