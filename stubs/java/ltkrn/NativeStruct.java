package ltkrn;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import belvira.ltkrn_2;

/**
 * Stand-in for the engine's kernel structures (the engine is not rebuilt): the memory of a structure proxy,
 * allocated by the engine library and read and written field by field in the platform's byte order. The layouts
 * are those of stubs/native/belvira.h.
 */
abstract class NativeStruct {
    protected transient long swigCPtr;
    public transient boolean swigCMemOwn;

    protected NativeStruct(int size) {
        swigCPtr = ltkrn_2.GlobalAlloc(size, 0);
        if (swigCPtr == 0) {
            throw new OutOfMemoryError();
        }
        swigCMemOwn = true;
    }

    protected NativeStruct(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }

    protected static long getCPtr(NativeStruct obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * Frees the memory when this proxy owns it. Deleting again does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ltkrn_2.GlobalFree(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    protected double getDouble(int offset) {
        byte[] bytes = new byte[8];
        ltkrn_2.Memcpy2(bytes, swigCPtr + offset, 8);
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).getDouble();
    }

    protected void setDouble(int offset, double value) {
        byte[] bytes = new byte[8];
        ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).putDouble(value);
        ltkrn_2.Memcpy1(swigCPtr + offset, bytes, 8);
    }

    protected int getInt(int offset) {
        byte[] bytes = new byte[4];
        ltkrn_2.Memcpy2(bytes, swigCPtr + offset, 4);
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).getInt();
    }

    protected void setInt(int offset, int value) {
        byte[] bytes = new byte[4];
        ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()).putInt(value);
        ltkrn_2.Memcpy1(swigCPtr + offset, bytes, 4);
    }
}
