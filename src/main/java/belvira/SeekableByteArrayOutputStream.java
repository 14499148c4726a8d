/*
 * Lets writes land at a movable seek position instead of only appending: write copies at that
 * position, grows the buffer as needed, raises count to the furthest byte written and moves the
 * position past the data. readBytes copies stored bytes out and moves the position to where it
 * stopped.
 */
package belvira;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class SeekableByteArrayOutputStream extends ByteArrayOutputStream {

    public SeekableByteArrayOutputStream() {
        this.buf = new byte[0];
        this.count = 0;
    }

    private void extendBuffer(int minCapacity) {
        // Growth doubles or jumps straight to the need: a length of 8 needing 10 becomes 16, and
        // the empty initial buffer needing 5 becomes 5.
        buf = Arrays.copyOf(buf, Math.max(buf.length << 1, minCapacity));
    }

    public int getSeekPosition() {
        return this._seekPosition;
    }

    public int readBytes(byte[] b, int off, int len) {
        // Clamps to written bytes: count 10, off 8, len 5 gives 2; an off at or past count gives
        // zero or less, copying nothing.
        int size = count < off + len ? count - off : len;
        if (size > 0) {
            System.arraycopy(buf, off, b, 0, size);
            setSeekPosition(off + size);
        }
        return size;
    }

    @Override
    public void reset() {
        super.reset();
        this._seekPosition = 0;
        this.buf = new byte[0];
        this.count = 0;
    }

    public void setSeekPosition(int seekPosition) {
        if (seekPosition < 0 || seekPosition >= Integer.MAX_VALUE)
            throw new IndexOutOfBoundsException();
        // Seeking past capacity grows buf but leaves count alone; a later write there leaves the
        // gap zero-filled.
        if (seekPosition > buf.length)
            extendBuffer(seekPosition);
        this._seekPosition = seekPosition;
    }

    @Override
    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        if ((off < 0) || (off > b.length) || (len < 0) ||
                ((off + len) > b.length) || ((off + len) < 0)) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return;
        }
        int newcount = _seekPosition + len;
        if (newcount > buf.length)
            extendBuffer(newcount);
        System.arraycopy(b, off, buf, _seekPosition, len);
        // Overwriting inside existing data keeps count unchanged.
        count = Math.max(count, newcount);
        setSeekPosition(_seekPosition + len);
    }

    private int _seekPosition = 0;
}
