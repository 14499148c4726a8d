package belvira;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates the streams the imaging classes read and write.
 */
public final class LeadStreamFactory {

    private LeadStreamFactory() {
    }

    /**
     * Creates a stream over a file.
     */
    public static ILeadStream create(String fileName) {
        return new LeadFileStream(fileName);
    }

    /**
     * Creates an empty memory stream.
     */
    public static ILeadStream create() {
        return new LeadDynamicStream();
    }

    /**
     * Creates a memory stream that holds a copy of the data, positioned at its start.
     */
    public static ILeadStream create(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        LeadDynamicStream stream = new LeadDynamicStream();
        stream.write(data, data.length);
        stream.seek(LeadSeekOrigin.BEGIN, 0);
        return stream;
    }

    /**
     * Creates a read stream over an input stream.
     *
     * @param closeStreamOnDispose true to close the input when the stream is disposed.
     */
    public static ILeadStream create(InputStream input, boolean closeStreamOnDispose) {
        return new LeadStream(input, closeStreamOnDispose);
    }

    /**
     * Creates a write stream over an output stream.
     *
     * @param closeStreamOnDispose true to close the output when the stream is disposed.
     */
    public static ILeadStream create(OutputStream output, boolean closeStreamOnDispose) {
        return new LeadStream(output, closeStreamOnDispose);
    }
}
