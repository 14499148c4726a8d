package belvira.internal;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes little-endian primitive values and length-prefixed UTF-8 strings, as {@link BinaryReader} reads them.
 * Write errors throw {@link UncheckedIOException}.
 */
public class BinaryWriter {
    private final OutputStream _output;

    public BinaryWriter(OutputStream output) {
        _output = output;
    }

    /**
     * Writes the bytes as they are.
     */
    public void write(byte[] value) {
        try {
            _output.write(value);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Writes a 4-byte little-endian integer.
     */
    public void write(int value) {
        write(new byte[] { (byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24) });
    }

    /**
     * Writes a one-byte boolean.
     */
    public void write(boolean value) {
        write(new byte[] { (byte) (value ? 1 : 0) });
    }

    /**
     * Writes a string: its UTF-8 byte count as a 7-bit encoded integer, then the bytes.
     */
    public void write(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream prefix = new java.io.ByteArrayOutputStream();
        int length = bytes.length;
        while (length >= 0x80) {
            prefix.write((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        prefix.write(length);
        write(prefix.toByteArray());
        write(bytes);
    }
}
