package belvira.codecs;

import java.util.concurrent.locks.Lock;

/**
 * Filter data that lets a later load of the same file skip work: as managed bytes or as native memory guarded
 * by a lock.
 */
public class CodecsOptimizedLoadData {
    private final boolean _isMultiThreadSafe;
    private int _codecIndex;
    private byte[] _data;
    private long _unmanagedData;
    private Lock _lock;

    /**
     * @param isMultiThreadSafe Whether loads on several threads may share the data.
     */
    public CodecsOptimizedLoadData(boolean isMultiThreadSafe) {
        _isMultiThreadSafe = isMultiThreadSafe;
    }

    public boolean isMultiThreadSafe() {
        return _isMultiThreadSafe;
    }

    public int getCodecIndex() {
        return _codecIndex;
    }

    public void setCodecIndex(int value) {
        _codecIndex = value;
    }

    public byte[] getData() {
        return _data;
    }

    public void setData(byte[] value) {
        _data = value;
    }

    public long getUnmanagedData() {
        return _unmanagedData;
    }

    public void setUnmanagedData(long value) {
        _unmanagedData = value;
    }

    public Lock getLock() {
        return _lock;
    }

    public void setLock(Lock value) {
        _lock = value;
    }
}
