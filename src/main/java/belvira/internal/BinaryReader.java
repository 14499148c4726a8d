package belvira.internal;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads little-endian primitive values and length-prefixed UTF-8 strings, as {@link BinaryWriter} writes them.
 * Read errors and a premature end of data throw {@link UncheckedIOException}.
 */
public class BinaryReader {
    private final InputStream _input;

    public BinaryReader(InputStream input) {
        _input = input;
    }

    private int readByte() {
        try {
            int b = _input.read();
            if (b < 0) {
                throw new EOFException();
            }
            return b;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Reads a 4-byte little-endian integer.
     */
    public int readInt32() {
        return readByte() | (readByte() << 8) | (readByte() << 16) | (readByte() << 24);
    }

    /**
     * Reads a one-byte boolean.
     */
    public boolean readBoolean() {
        return readByte() != 0;
    }

    /**
     * Reads a string: its UTF-8 byte count as a 7-bit encoded integer, then the bytes.
     */
    public String readString() {
        int length = 0;
        int shift = 0;
        int b;
        do {
            b = readByte();
            length |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        byte[] bytes = new byte[length];
        int offset = 0;
        try {
            while (offset < length) {
                int read = _input.read(bytes, offset, length - offset);
                if (read < 0) {
                    throw new EOFException();
                }
                offset += read;
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
