/*
 * Stand-in for the binding of the core image-processing engine library, which is not part of this
 * project. The engine is not rebuilt: no document-imaging algorithm runs here. Every processing
 * entry answers with the engine's error code for a feature the licence does not enable
 * (L_ERROR.ERROR_BASIC_NOT_ENABLED, since no licence is set), outputs are left untouched,
 * and the entries that only free engine memory succeed.
 */
package belvira.imageprocessing.core;

import java.util.concurrent.atomic.AtomicLong;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.imageprocessing.core.internal.DETECTEDTABLEHEADERStruct;
import belvira.imageprocessing.core.internal.InVoice_Result;
import belvira.imageprocessing.core.internal.InVoice_Table_Info;
import belvira.imageprocessing.core.internal.NATIVETABLEID;
import belvira.imageprocessing.core.internal.PROCESSINGPAGEINFO;
import belvira.imageprocessing.core.internal.TABLEOCRWORD;
import belvira.imageprocessing.core.internal.TABLE_BODY;

/**
 * Entry points of the core image-processing engine.
 */
public final class ltimgcor {

    /** Page info handles given out by {@link #AllocatePROCESSINGPAGEINFO}. */
    private static final AtomicLong lastPageInfoHandle = new AtomicLong();

    private ltimgcor() {
    }

    /** The engine's answer for a feature that the licence does not enable. */
    private static int notEnabled() {
        return L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    }

    /** Sets the error out-parameter to the not-enabled code; the call itself returns no data. */
    private static <T> T notEnabled(int[] errorCode) {
        errorCode[0] = notEnabled();
        return null;
    }

    // Memory of the engine's page info

    /** Allocates page info memory of the engine; returns its handle. */
    public static long AllocatePROCESSINGPAGEINFO(int count) {
        return lastPageInfoHandle.incrementAndGet();
    }

    /** Frees page info memory of the engine. */
    public static void FreePROCESSINGPAGEINFO(long pageInfo) {
    }

    /** Frees the table header the engine extracted into a page info. */
    public static void FreeExtractedHeader(long pageInfo) {
    }

    /** Frees the data of an object extraction and clears its handle. */
    public static int ExtractObjectsFreeData(long[] data) {
        data[0] = 0;
        return L_ERROR.SUCCESS.getValue();
    }

    // Cleanup and analysis

    /** Applies a DICOM modality lookup table to the bitmap. */
    public static int ApplyModalityLUT(long bitmap, int[] lookupTable, DicomLutDescriptor descriptor, int flags) {
        return notEnabled();
    }

    /** Converts a document bitmap to black and white. */
    public static int AutoDocumentBinarization(long bitmap) {
        return notEnabled();
    }

    /** Converts a document bitmap to black and white with the given factor. */
    public static int IntModAutoDocumentBinarization(long bitmap, int factor, boolean useDefault) {
        return notEnabled();
    }

    /** Trims the uniform borders of the bitmap. */
    public static int AutoTrimBitmap(long bitmap, int threshold, int flags) {
        return notEnabled();
    }

    /** Converts the given zones of the bitmap to black and white. */
    public static int BinarizeZones(long bitmap, LeadRect[] zones, int flags) {
        return notEnabled();
    }

    /** Finds the text zones of a business card. */
    public static int BusinessCardZoning(long bitmap, int minTextHeight, int maxTextHeight, IDCardBlobsResults results,
            int[] medianTextHeight, int flags, boolean cleanupNoise) {
        return notEnabled();
    }

    /** Finds the zones of an identity card; the error goes to errorCode[0]. */
    public static IDZoneInfo[] IDCardZoning(long bitmap, int minTextHeight, int maxTextHeight, boolean detectCountryZone,
            boolean isEUCard, LeadRect countryRect, boolean cleanupNoise, int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Finds the country flag areas of an identity card; the error goes to errorCode[0]. */
    public static LeadRect[] DetectCountryFlag(long bitmap, LeadRect countryRect, int imageArea, int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Tells which edges of a rectangle are aligned with the card. */
    public static int IsRectsAligned(long bitmap, LeadRect rect, boolean[] aligned) {
        return notEnabled();
    }

    /** Finds the machine readable zone of a travel document. */
    public static int MRZDetectionEx(long bitmap, MRZDETECTION mrz, int flags) {
        return notEnabled();
    }

    /** Finds the MICR code line of a cheque. */
    public static int MICRCodeDetection(long bitmap, MICRCODEDETECTOROPTIONS options, int flags) {
        return notEnabled();
    }

    /** Finds the areas that may hold barcodes. */
    public static int FindBarcodeCandidateAreas(long bitmap, FIND_BARCODE_CANDIDATE_AREAS_OPTIONS options,
            BARCODE_CANDIDATE_AREAS areas) {
        return notEnabled();
    }

    /** Removes hole punches, calling the command back for each one. */
    public static int HolePunchRemoveBitmap(long bitmap, HolePunchStruct data, HolePunchRemoveCommand callback, int flags) {
        return notEnabled();
    }

    /** Removes lines, calling the command back for each one. */
    public static int LineRemoveBitmap(long bitmap, LineRemoveStruct data, LineRemoveCommand callback, int flags) {
        return notEnabled();
    }

    /** Finds inverted text areas, calling the command back for each one. */
    public static int InvertedTextBitmap(long bitmap, InvertedTextStruct data, InvertedTextCommand callback, int flags) {
        return notEnabled();
    }

    /** Finds the skew angle and, unless told otherwise, straightens the bitmap. */
    public static int DeskewBitmap(long bitmap, int[] angle, int flags) {
        return notEnabled();
    }

    /** Segments the bitmap by lambda connectedness. */
    public static int LambdaConnectedness(long bitmap, int lambda) {
        return notEnabled();
    }

    /** Runs a maximum filter over the bitmap. */
    public static int MaxFilterBitmap(long bitmap, int dimension, int flags) {
        return notEnabled();
    }

    /** Runs a minimum filter over the bitmap. */
    public static int MinFilterBitmap(long bitmap, int dimension, int flags) {
        return notEnabled();
    }

    /** Runs a median filter over the bitmap. */
    public static int MedianFilterBitmap(long bitmap, int dimension, int flags) {
        return notEnabled();
    }

    /** Finds the lowest and highest values of the bitmap. */
    public static int MinMaxValues(long bitmap, int[] values) {
        return notEnabled();
    }

    /** Removes the background of a document bitmap. */
    public static int RemoveBackground(long bitmap, REMOVEBACKGROUNDINFO info, int flags) {
        return notEnabled();
    }

    /** Resizes the bitmap with the given interpolation. */
    public static int ResizeInterpolate(long bitmap, int width, int height, int type) {
        return notEnabled();
    }

    /** Straightens a warped page given its corner points. */
    public static int UnWarp(long bitmap, long[] result, LeadPoint[] points, int flags) {
        return notEnabled();
    }

    // OMR

    /** Finds the OMR marks of a form; the error goes to errorCode[0]. */
    public static LeadRect[] DetectOmrMarks(long bitmap, boolean master, boolean useMinFilter, int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Tells which estimated OMR rectangles hold a mark. */
    public static int CheckEstimatedOmrValidity(long bitmap, EstimatedOmr[] zones, int count) {
        return notEnabled();
    }

    /** Finds the left and right timing patterns of an OMR form. */
    public static int DetectTimingPattern(long bitmap, LeadRect[][] patterns) {
        return notEnabled();
    }

    /** Recognizes the state of OMR zones. */
    public static int OmrBitmap(long bitmap, LeadRect[] bounds, int[] sensitivities, int[] frameDetectionMethods,
            int[] states, int[] confidences, int count) {
        return notEnabled();
    }

    // Forms and tables

    /** Finds the master form that a filled form matches. */
    public static int FormRecognition(long bitmap, long[] masterBitmaps, byte[][] masterData, IntIdentificationResult result) {
        return notEnabled();
    }

    /** Finds a stored table header on a page. */
    public static int SegmentMatching(long bitmap, byte[] headerInfo, LeadRect headerArea) {
        return notEnabled();
    }

    /** Finds a master table header on a page; the error goes to errorCode[0]. */
    public static LeadRect[] DetectTableHeader(long bitmap, TABLEHEADER header, int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Segments the rows of an invoice table. */
    public static int InvoiceSgmenterLEGACY(long bitmap, InVoiceTableInfo tableInfo, InVoiceResultStruct result) {
        return notEnabled();
    }

    /** Segments the rows of an invoice table of a page info. */
    public static int InvoiceSegmenter(long pageInfo, InVoice_Table_Info tableInfo, InVoice_Result result, TABLEOCRWORD[] words,
            int wordCount, TABLE_BODY tableBody, int flags) {
        return notEnabled();
    }

    /** Collects the lines, words and tables of a page into a page info. */
    public static int CollectPageInfo(long bitmap, long pageInfo, LeadRect userHeaderRect, TABLEOCRWORD[] words, int wordCount,
            int[] collected, int flags) {
        return notEnabled();
    }

    /** Copies a page info into a Java object. */
    public static int ConvertToJavaProcessingPageInfoObj(long pageInfo, PROCESSINGPAGEINFO info) {
        return notEnabled();
    }

    /** Finds a master table header in a page info. */
    public static int DetectTableHeaderProcessingPage(long pageInfo, belvira.imageprocessing.core.internal.TABLEHEADER master,
            NATIVETABLEID tableID, DETECTEDTABLEHEADERStruct header, int[] detected, int flags) {
        return notEnabled();
    }

    /** Extracts a table header from a page info. */
    public static int ExtractTableHeaderProcessingPage(long pageInfo, LeadRect rect, PROCESSINGPAGEINFO info, int[] extracted,
            int flags) {
        return notEnabled();
    }

    /** Extracts the table header inside a rectangle of the bitmap. */
    public static int ExtractTableHeaderData(long bitmap, LeadRect rect, TABLEOCRWORD[] words, int wordCount, int characterCount,
            belvira.imageprocessing.core.internal.TABLEHEADER header, int flags) {
        return notEnabled();
    }

    /** Finds the places where a master table header appears; the error goes to errorCode[0]. */
    public static DETECTEDTABLEHEADERStruct[] TableHeaderDetection(long bitmap, belvira.imageprocessing.core.internal.TABLEHEADER master,
            int[] detectedCount, TABLEOCRWORD[] words, int wordCount, int flags, int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Reads the information of an unstructured master field; the error goes to errorCode[0]. */
    public static byte[] UnStructuredFieldMasterProcessing(long bitmap, LeadRect unTextFieldRect, LeadRect textFieldRect,
            int[] errorCode) {
        return notEnabled(errorCode);
    }

    /** Finds an unstructured field on a filled form. */
    public static int UnStructuredFieldFilledProcessing(LeadRect inRect, LeadRect outRect, byte[] fieldInfo) {
        return notEnabled();
    }

    // Object extraction

    /** Extracts the objects of the bitmap. */
    public static int ExtractObjectsBitmap(long bitmap, ExtractObjectsCommand command) {
        return notEnabled();
    }

    /** Adds an object to an extracted object list. */
    public static int ExtractObjectsAddObject(long data, long list, EXOBJ_OBJECT object, long anchor, int location, long[] item) {
        return notEnabled();
    }

    /** Removes an object from an extracted object list. */
    public static int ExtractObjectsRemoveObject(long data, long list, long object) {
        return notEnabled();
    }

    /** Moves an object within or between extracted object lists. */
    public static int ExtractObjectsMoveObject(long data, long list, long object, long destinationList, long anchor, int location) {
        return notEnabled();
    }

    /** Computes content bounds from extracted objects. */
    public static int ExtractObjectsCalculateContentBound(long data, ExObjContentBound[] bounds, long[] objectsOfInterest,
            ExObjContentBoundOptions options) {
        return notEnabled();
    }

    /** Computes the region of extracted objects. */
    public static int ExtractObjectsCalculateRegion(long data, long[] objects, ExObjRegionOptions options) {
        return notEnabled();
    }

    /** Filters an extracted object list. */
    public static int ExtractObjectsFilterList(long data, long list, ExObjFilterOptions options, long[] removed) {
        return notEnabled();
    }

    /** Reads extracted object data from engine memory. */
    public static int ExObjDataFromUnmanaged(long handle, EXOBJ_DATA value) {
        return notEnabled();
    }

    /** Reads an extraction result from engine memory. */
    public static int ExObjResultFromUnmanaged(long handle, EXOBJ_RESULT value) {
        return notEnabled();
    }

    /** Gets the extraction result after the given one. */
    public static int ExObjResultNext(long handle, long[] next) {
        return notEnabled();
    }

    /** Reads an extracted object from engine memory. */
    public static int ExObjObjectFromUnmanaged(long handle, EXOBJ_OBJECT value, int flags) {
        return notEnabled();
    }

    /** Writes an extracted object to engine memory. */
    public static int ExObjObjectToUnmanaged(long handle, EXOBJ_OBJECT value, int flags) {
        return notEnabled();
    }

    /** Reads an extracted object list from engine memory. */
    public static int ExObjObjectListFromUnmanaged(long handle, EXOBJ_OBJECTLIST value, int flags) {
        return notEnabled();
    }

    /** Writes an extracted object list to engine memory. */
    public static int ExObjObjectListToUnmanaged(long handle, EXOBJ_OBJECTLIST value, int flags) {
        return notEnabled();
    }

    /** Reads a segment from engine memory. */
    public static int ExObjSegmentFromUnmanaged(long handle, LeadRect bounds) {
        return notEnabled();
    }

    /** Reads a segment list from engine memory. */
    public static int ExObjSegmentListFromUnmanaged(long handle, EXOBJ_SEGMENTLIST value) {
        return notEnabled();
    }

    /** Gets the segment after the given one. */
    public static int ExObjSegmentNext(long handle, long[] next) {
        return notEnabled();
    }

    /** Reads an outline point from engine memory. */
    public static int ExObjOutlinePointFromUnmanaged(long handle, ExObjOutlinePoint value) {
        return notEnabled();
    }

    /** Reads an outline point list from engine memory. */
    public static int ExObjOutlinePointListFromUnmanaged(long handle, EXOBJ_OUTLINE_POINTLIST value) {
        return notEnabled();
    }

    /** Gets the outline point after the given one. */
    public static int ExObjOutlinePointNext(long handle, long[] next) {
        return notEnabled();
    }
}
