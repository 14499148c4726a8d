/*
 * Declares the native entry points for SVG work in a class that cannot be instantiated. Documents
 * and elements are passed as long handles, and creators such as create, copy, load and flat write
 * the new handle into element 0 of a long array. Calls that return an int give a status, which
 * SvgDataUri passes to RasterException.checkErrorCode. Calls that return a string, byte array or
 * rectangle report their status through element 0 of an int array instead.
 */
package belvira.svg;

import belvira.LeadRectD;

public class Ltsvg {
    /**
     * Returns a status and writes the new thunk handle into callbackThunk[0].
     */
    public static native int CreateSvgJNICallbackThunk(SvgDocumentThunk pCallback, long[] callbackThunk);

    public static native int DeleteSvgJNICallbackThunk(long pCallbackThunk);

    public static native int SvgAddElementIDs(long document);

    public static native int SvgApplyRedact(long document, Object redaction);

    /**
     * The document handle is passed in a one-element array, so the native side can write a handle
     * back into it; SvgOptimizeViewDocument takes its handle the same way.
     */
    public static native int SvgApplyViewPerspective(long[] document, int mode, boolean apply);

    public static native int SvgBeginRenderOptimizeDocument(long document);

    public static native int SvgBeginUpdateDocument(long document);

    public static native int SvgCalculateBounds(long document, boolean recalculateViewPort);

    public static native int SvgCopyDocument(long document, long[] newDocument);

    public static native int SvgCreateDocument(long[] newDocument, int version);

    public static native int SvgDecodeDataUriToFile(String fileName, SvgDataUri dataUri);

    /**
     * Returns the decoded bytes and puts the status in errorCode[0]; SvgDataUri checks that slot
     * before it uses the array.
     */
    public static native byte[] SvgDecodeDataUriToMemory(SvgDataUri dataUri, int[] errorCode);

    public static native int SvgDrawDocument(long document, long graphics, SvgRenderOptions options);

    public static native String SvgEncodeDataUriFromFile(String fileName, int[] errorCode);

    public static native String SvgEncodeDataUriFromMemory(byte[] data, int[] errorCode);

    public static native int SvgEndRenderOptimizeDocument(long document);

    public static native int SvgEndUpdateDocument(long document);

    public static native int SvgEnumerateElements(long document, int direction, long pFIlter, Object userData);

    public static native int SvgFlatDocument(long srcDocument, long[] newDocument, SvgFlatOptions options);

    public static native int SvgFreeNode(long pNode);

    public static native int SvgGetBounds(long document, Object bounds);

    public static native int SvgGetDocumentVersion(long document, int[] version);

    public static native String SvgGetElementAttributeValue(long pElement, String name, int[] errorCode);

    public static native LeadRectD SvgGetElementBounds(long pElement, int[] errorCode);

    public static native String SvgGetElementName(long pElement, int[] errorCode);

    public static native int SvgGetElementType(long pElement, int[] errorCode);

    public static native String SvgGetElementValue(long pElement, int[] errorCode);

    public static native int SvgGetMaximumElements(long document);

    public static native int SvgIsFlatDocument(long document, boolean[] isFlat);

    public static native boolean SvgIsRenderOptimizedDocument(long document);

    /**
     * Loads from a path and writes the handle into newDocument[0]; the options parameter is typed
     * here, while the memory variant takes a plain Object.
     */
    public static native int SvgLoadDocument(String fileName, long[] newDocument, SvgLoadOptions options);

    /**
     * Reads size bytes of data starting at offset, so a slice of a larger array can be loaded
     * without first copying it in Java.
     */
    public static native int SvgLoadDocumentMemory(byte[] data, int offset, int size, long[] newDocument, Object options);

    public static native int SvgMergeDocuments(long targetDocument, long sourceDocument, SvgMergeOptions options);

    public static native int SvgOptimizeViewDocument(long[] newDocument);

    /**
     * Fills the fields of the given SvgDataUri from value and returns a status; SvgDataUri.parse
     * relies on this to fill a new object.
     */
    public static native int SvgParseDataUri(String value, SvgDataUri dataUri);

    public static native int SvgRasterizeDocument(long document, long bitmap, Object options);

    public static native int SvgRemoveElementAttribute(long pElement, String name);

    public static native int SvgResizeDocument(long document, double size);

    public static native int SvgSaveDocument(String fileName, long document, SvgSaveOptions options);

    /**
     * Returns the saved bytes and puts the status in errorCode[0], like the other calls that
     * return arrays.
     */
    public static native byte[] SvgSaveDocumentMemory(long document, Object options, int[] errorCode);

    public static native int SvgSetBounds(long document, Object bounds);

    public static native int SvgSetDocumentVersion(long document, int version);

    public static native int SvgSetElementAttributeValue(long pElement, String name, String value);

    public static native int SvgSetElementValue(long pElement, String value);

    public static native int SvgSetFilterElementsCallback(long document, long pCallback, Object filterCallback);

    public static native int SvgSetFlatDocument(long document, boolean isFlat);

    public static native int SvgSetMaximumElements(long document, int count);

    public static native int SvgSetShutdownData(long document, long hData, int lSize);

    public static native int SvgSortElements(long document, SvgSortOptions options, long pSort, Object sortData);

    /**
     * The private constructor keeps this class a holder of static natives only.
     */
    private Ltsvg() {
    }
}
