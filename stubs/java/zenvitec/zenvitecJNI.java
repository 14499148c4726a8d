/*
 * Keeps every engine structure as a map of named fields in one shared registry, keyed by a pointer
 * handed out in steps of eight above 0x1000, so no structure ever gets pointer zero. The new_
 * functions register a structure together with the structures embedded in it, and the delete_
 * functions remove it along with those embedded structures; any later access through a removed or
 * unknown pointer throws NullPointerException. Getters return zero for a field that was never set.
 * The pdwTextScale array is cloned both when it is set and when it is read. Setting an embedded
 * structure copies the source's fields over the embedded one, so the embedded structure keeps its
 * own pointer. director_connect registers a status callback under its pointer, and the thunk runs
 * that callback, answering SUCCESS when nothing is registered there; change_ownership does
 * nothing.
 */
package zenvitec;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import belvira.L_ERROR;

import ltkrn.L_POINT;

/**
 * Stand-in for the JNI binding of the native document writer engine, which is not part of this
 * tree. The engine's structures live here: each one is a set of named fields, zero until set, and a
 * structure embedded in another has its own pointer (the width of a LOGPEN is a kernel point), so
 * the proxies set and read their fields for real. Enumeration and constant values are fixed values of this stand-in, and the struct sizes
 * count eight bytes a field. Status callbacks are kept by pointer so that the engine side can call
 * them back through {@link #STATUSCALLBACK_jni_thunk(int, long)}.
 */
public class zenvitecJNI {

    /** A structure: its fields by name, and the pointers of the structures embedded in it. */
    private static final class Struct {
        final Map<String, Object> fields = new HashMap<String, Object>();
        final Map<String, Long> embedded = new HashMap<String, Long>();
    }

    private static final Map<Long, Struct> structs = new ConcurrentHashMap<Long, Struct>();
    private static final Map<Long, STATUSCALLBACK_jni> callbacks = new ConcurrentHashMap<Long, STATUSCALLBACK_jni>();
    private static final AtomicLong lastPointer = new AtomicLong(0x1000);

    private zenvitecJNI() {
    }

    /** Allocates a zeroed structure with the named structures embedded in it. */
    private static long allocate(String... embedded) {
        long pointer = lastPointer.addAndGet(8);
        Struct struct = new Struct();
        for (String name : embedded) {
            struct.embedded.put(name, allocate());
        }
        structs.put(pointer, struct);
        return pointer;
    }

    private static void free(long pointer) {
        Struct struct = structs.remove(pointer);
        if (struct != null) {
            for (long inner : struct.embedded.values()) {
                free(inner);
            }
        }
    }

    private static Struct at(long pointer) {
        Struct struct = structs.get(pointer);
        if (struct == null) {
            throw new NullPointerException("No structure at " + pointer);
        }
        return struct;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long pointer, String field, T zero) {
        Object value = at(pointer).fields.get(field);
        return value == null ? zero : (T) value;
    }

    private static void set(long pointer, String field, Object value) {
        at(pointer).fields.put(field, value);
    }

    private static long embedded(long pointer, String field) {
        return at(pointer).embedded.get(field);
    }

    /** Copies a structure's fields and embedded structures over another of the same type. */
    private static void copy(long source, long target) {
        Struct from = at(source);
        Struct to = at(target);
        to.fields.clear();
        to.fields.putAll(from.fields);
        for (Map.Entry<String, Long> inner : from.embedded.entrySet()) {
            copy(inner.getValue(), to.embedded.get(inner.getKey()));
        }
    }

    // Enumeration values and constants

    public static int DOCUMENTFORMAT_USER_get() {
        return 0;
    }

    public static int DOCUMENTFORMAT_LTD_get() {
        return 1;
    }

    public static int DOCUMENTFORMAT_PDF_get() {
        return 2;
    }

    public static int DOCWRTFONTEMBED_NOEMBED_get() {
        return 0;
    }

    public static int DOCWRTHTMTYPE_IECOMPATIBLE_get() {
        return 0;
    }

    public static int DOCWRTPDFENCRYPTIONMODE_RC40BIT_get() {
        return 0;
    }

    public static int DOCWRTPDFPROFILE_PDF_get() {
        return 0;
    }

    public static int DOCWRTTEXTMODE_AUTO_get() {
        return 0;
    }

    public static int DOCWRTTXTTYPE_ANSI_get() {
        return 0;
    }

    public static int DOCWRTPAGETYPE_EMF_get() {
        return 0;
    }

    public static int DOCWRT1BITIMGCOMP_FLATE_get() {
        return 0;
    }

    public static int DOCWRTPAGEFITTYPE_DEFAULT_get() {
        return 0;
    }

    public static int DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY_get() {
        return 0;
    }

    public static int DOCWRTPAGEMODETYPE_PAGEONLY_get() {
        return 0;
    }

    public static int DOCWRT_MODE_LEADOCR_get() {
        return 0x1;
    }

    public static int DOCWRT_FORCE_OPTIMIZEDFONTS_get() {
        return 0x2;
    }

    public static int DOCUMENTBUILDER_RTF_get() {
        return 1;
    }

    public static int DOCUMENTBUILDER_DOCX_get() {
        return 2;
    }

    public static int DOCUMENTBUILDER_TEXT_get() {
        return 3;
    }

    public static int SIZEOF_DOCWRTOPTIONS_get() {
        return 8;
    }

    public static int SIZEOF_DOCWRTRASTERPAGE_get() {
        return 24;
    }

    public static int SIZEOF_DOCWRTEMPTYPAGE_get() {
        return 48;
    }

    public static int SIZEOF_DOCWRTSVGPAGE_get() {
        return 48;
    }

    public static int SIZEOF_DOCWRTDOCXOPTIONS_get() {
        return 24;
    }

    public static int SIZEOF_DOCWRTEMFOPTIONS_get() {
        return 16;
    }

    public static int SIZEOF_DOCWRTEPUBOPTIONS_get() {
        return 16;
    }

    public static int SIZEOF_DOCWRTHTMOPTIONS_get() {
        return 88;
    }

    public static int SIZEOF_DOCWRTLTDOPTIONS_get() {
        return 16;
    }

    public static int SIZEOF_DOCWRTMOBIOPTIONS_get() {
        return 16;
    }

    public static int SIZEOF_DOCWRTRTFOPTIONS_get() {
        return 24;
    }

    public static int SIZEOF_DOCWRTSVGOPTIONS_get() {
        return 16;
    }

    public static int SIZEOF_DOCWRTTXTOPTIONS_get() {
        return 48;
    }

    public static int SIZEOF_DOCWRTXLSOPTIONS_get() {
        return 24;
    }

    public static int SIZEOF_DOCWRTXPSOPTIONS_get() {
        return 24;
    }

    // DOCWRTDOCXOPTIONS

    public static long new_DOCWRTDOCXOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTDOCXOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTDOCXOPTIONS_Options_get(long cPtr, DOCWRTDOCXOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTDOCXOPTIONS_TextMode_set(long cPtr, DOCWRTDOCXOPTIONS self, int value) {
        set(cPtr, "TextMode", value);
    }

    public static long DOCWRTDOCXOPTIONS_uFlags_get(long cPtr, DOCWRTDOCXOPTIONS self) {
        return get(cPtr, "uFlags", 0L);
    }

    public static void DOCWRTDOCXOPTIONS_uFlags_set(long cPtr, DOCWRTDOCXOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // DOCWRTEMFOPTIONS

    public static long new_DOCWRTEMFOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTEMFOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTEMFOPTIONS_Options_get(long cPtr, DOCWRTEMFOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTEMFOPTIONS_pReserved_set(long cPtr, DOCWRTEMFOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    // DOCWRTEMFPAGE

    public static long new_DOCWRTEMFPAGE() {
        return allocate("Page");
    }

    public static void delete_DOCWRTEMFPAGE(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTEMFPAGE_Page_get(long cPtr, DOCWRTEMFPAGE self) {
        return embedded(cPtr, "Page");
    }

    public static void DOCWRTEMFPAGE_Page_set(long cPtr, DOCWRTEMFPAGE self, long value, DOCWRTPAGE valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTPAGE is null");
        }
        copy(value, embedded(cPtr, "Page"));
    }

    public static long DOCWRTEMFPAGE_hAnnObject_get(long cPtr, DOCWRTEMFPAGE self) {
        return get(cPtr, "hAnnObject", 0L);
    }

    public static void DOCWRTEMFPAGE_hAnnObject_set(long cPtr, DOCWRTEMFPAGE self, long value) {
        set(cPtr, "hAnnObject", value);
    }

    public static long DOCWRTEMFPAGE_hEmf_get(long cPtr, DOCWRTEMFPAGE self) {
        return get(cPtr, "hEmf", 0L);
    }

    public static void DOCWRTEMFPAGE_hEmf_set(long cPtr, DOCWRTEMFPAGE self, long value) {
        set(cPtr, "hEmf", value);
    }

    public static long DOCWRTEMFPAGE_pData_get(long cPtr, DOCWRTEMFPAGE self) {
        return get(cPtr, "pData", 0L);
    }

    public static void DOCWRTEMFPAGE_pData_set(long cPtr, DOCWRTEMFPAGE self, long value) {
        set(cPtr, "pData", value);
    }

    public static long DOCWRTEMFPAGE_pOverlayBitmap_get(long cPtr, DOCWRTEMFPAGE self) {
        return get(cPtr, "pOverlayBitmap", 0L);
    }

    public static void DOCWRTEMFPAGE_pOverlayBitmap_set(long cPtr, DOCWRTEMFPAGE self, long value) {
        set(cPtr, "pOverlayBitmap", value);
    }

    public static double[] DOCWRTEMFPAGE_pdwTextScale_get(long cPtr, DOCWRTEMFPAGE self) {
        double[] value = get(cPtr, "pdwTextScale", null);
        return value == null ? null : value.clone();
    }

    public static void DOCWRTEMFPAGE_pdwTextScale_set(long cPtr, DOCWRTEMFPAGE self, double[] value) {
        set(cPtr, "pdwTextScale", value == null ? null : value.clone());
    }

    // DOCWRTEMPTYPAGE

    public static long new_DOCWRTEMPTYPAGE() {
        return allocate("Page");
    }

    public static void delete_DOCWRTEMPTYPAGE(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTEMPTYPAGE_Page_get(long cPtr, DOCWRTEMPTYPAGE self) {
        return embedded(cPtr, "Page");
    }

    public static void DOCWRTEMPTYPAGE_Page_set(long cPtr, DOCWRTEMPTYPAGE self, long value, DOCWRTPAGE valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTPAGE is null");
        }
        copy(value, embedded(cPtr, "Page"));
    }

    public static double DOCWRTEMPTYPAGE_dPageHeight_get(long cPtr, DOCWRTEMPTYPAGE self) {
        return get(cPtr, "dPageHeight", 0.0);
    }

    public static void DOCWRTEMPTYPAGE_dPageHeight_set(long cPtr, DOCWRTEMPTYPAGE self, double value) {
        set(cPtr, "dPageHeight", value);
    }

    public static double DOCWRTEMPTYPAGE_dPageWidth_get(long cPtr, DOCWRTEMPTYPAGE self) {
        return get(cPtr, "dPageWidth", 0.0);
    }

    public static void DOCWRTEMPTYPAGE_dPageWidth_set(long cPtr, DOCWRTEMPTYPAGE self, double value) {
        set(cPtr, "dPageWidth", value);
    }

    public static int DOCWRTEMPTYPAGE_nXResolution_get(long cPtr, DOCWRTEMPTYPAGE self) {
        return get(cPtr, "nXResolution", 0);
    }

    public static void DOCWRTEMPTYPAGE_nXResolution_set(long cPtr, DOCWRTEMPTYPAGE self, int value) {
        set(cPtr, "nXResolution", value);
    }

    public static int DOCWRTEMPTYPAGE_nYResolution_get(long cPtr, DOCWRTEMPTYPAGE self) {
        return get(cPtr, "nYResolution", 0);
    }

    public static void DOCWRTEMPTYPAGE_nYResolution_set(long cPtr, DOCWRTEMPTYPAGE self, int value) {
        set(cPtr, "nYResolution", value);
    }

    // DOCWRTEPUBOPTIONS

    public static long new_DOCWRTEPUBOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTEPUBOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTEPUBOPTIONS_Options_get(long cPtr, DOCWRTEPUBOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTEPUBOPTIONS_Options_set(long cPtr, DOCWRTEPUBOPTIONS self, long value, DOCWRTOPTIONS valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTOPTIONS is null");
        }
        copy(value, embedded(cPtr, "Options"));
    }

    public static long DOCWRTEPUBOPTIONS_pReserved_get(long cPtr, DOCWRTEPUBOPTIONS self) {
        return get(cPtr, "pReserved", 0L);
    }

    public static void DOCWRTEPUBOPTIONS_pReserved_set(long cPtr, DOCWRTEPUBOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    // DOCWRTHTMOPTIONS

    public static long new_DOCWRTHTMOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTHTMOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static int DOCWRTHTMOPTIONS_FontEmbed_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "FontEmbed", 0);
    }

    public static void DOCWRTHTMOPTIONS_FontEmbed_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "FontEmbed", value);
    }

    public static long DOCWRTHTMOPTIONS_Options_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTHTMOPTIONS_Options_set(long cPtr, DOCWRTHTMOPTIONS self, long value, DOCWRTOPTIONS valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTOPTIONS is null");
        }
        copy(value, embedded(cPtr, "Options"));
    }

    public static int DOCWRTHTMOPTIONS_Type_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "Type", 0);
    }

    public static void DOCWRTHTMOPTIONS_Type_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "Type", value);
    }

    public static int DOCWRTHTMOPTIONS_bEmbedCSS_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "bEmbedCSS", 0);
    }

    public static void DOCWRTHTMOPTIONS_bEmbedCSS_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "bEmbedCSS", value);
    }

    public static int DOCWRTHTMOPTIONS_bEmbedFonts_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "bEmbedFonts", 0);
    }

    public static void DOCWRTHTMOPTIONS_bEmbedFonts_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "bEmbedFonts", value);
    }

    public static int DOCWRTHTMOPTIONS_bEmbedImages_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "bEmbedImages", 0);
    }

    public static void DOCWRTHTMOPTIONS_bEmbedImages_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "bEmbedImages", value);
    }

    public static int DOCWRTHTMOPTIONS_bUseBackgroundColor_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "bUseBackgroundColor", 0);
    }

    public static void DOCWRTHTMOPTIONS_bUseBackgroundColor_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "bUseBackgroundColor", value);
    }

    public static int DOCWRTHTMOPTIONS_nImageFormat_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "nImageFormat", 0);
    }

    public static void DOCWRTHTMOPTIONS_nImageFormat_set(long cPtr, DOCWRTHTMOPTIONS self, int value) {
        set(cPtr, "nImageFormat", value);
    }

    public static long DOCWRTHTMOPTIONS_rgbBackground_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "rgbBackground", 0L);
    }

    public static void DOCWRTHTMOPTIONS_rgbBackground_set(long cPtr, DOCWRTHTMOPTIONS self, long value) {
        set(cPtr, "rgbBackground", value);
    }

    public static long DOCWRTHTMOPTIONS_uFlags_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "uFlags", 0L);
    }

    public static void DOCWRTHTMOPTIONS_uFlags_set(long cPtr, DOCWRTHTMOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    public static long DOCWRTHTMOPTIONS_uFontFlags_get(long cPtr, DOCWRTHTMOPTIONS self) {
        return get(cPtr, "uFontFlags", 0L);
    }

    public static void DOCWRTHTMOPTIONS_uFontFlags_set(long cPtr, DOCWRTHTMOPTIONS self, long value) {
        set(cPtr, "uFontFlags", value);
    }

    // DOCWRTLTDOPTIONS

    public static long new_DOCWRTLTDOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTLTDOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTLTDOPTIONS_Options_get(long cPtr, DOCWRTLTDOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTLTDOPTIONS_pReserved_set(long cPtr, DOCWRTLTDOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    // DOCWRTMOBIOPTIONS

    public static long new_DOCWRTMOBIOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTMOBIOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTMOBIOPTIONS_Options_get(long cPtr, DOCWRTMOBIOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTMOBIOPTIONS_pReserved_set(long cPtr, DOCWRTMOBIOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    // DOCWRTOPTIONS

    public static long new_DOCWRTOPTIONS() {
        return allocate();
    }

    public static void delete_DOCWRTOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static void DOCWRTOPTIONS_uStructSize_set(long cPtr, DOCWRTOPTIONS self, long value) {
        set(cPtr, "uStructSize", value);
    }

    // DOCWRTPAGE

    public static void DOCWRTPAGE_uFlags_set(long cPtr, DOCWRTPAGE self, long value) {
        set(cPtr, "uFlags", value);
    }

    public static void DOCWRTPAGE_uStructSize_set(long cPtr, DOCWRTPAGE self, long value) {
        set(cPtr, "uStructSize", value);
    }

    // DOCWRTPDFOPTIONS

    public static long new_DOCWRTPDFOPTIONS() {
        return allocate("Options", "PdfBookmark");
    }

    public static void delete_DOCWRTPDFOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static int DOCWRTPDFOPTIONS_ColorImgCompression_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "ColorImgCompression", 0);
    }

    public static void DOCWRTPDFOPTIONS_ColorImgCompression_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "ColorImgCompression", value);
    }

    public static int DOCWRTPDFOPTIONS_EncryptionMode_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "EncryptionMode", 0);
    }

    public static void DOCWRTPDFOPTIONS_EncryptionMode_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "EncryptionMode", value);
    }

    public static int DOCWRTPDFOPTIONS_FontEmbed_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "FontEmbed", 0);
    }

    public static void DOCWRTPDFOPTIONS_FontEmbed_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "FontEmbed", value);
    }

    public static int DOCWRTPDFOPTIONS_OneBitCompression_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "OneBitCompression", 0);
    }

    public static void DOCWRTPDFOPTIONS_OneBitCompression_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "OneBitCompression", value);
    }

    public static long DOCWRTPDFOPTIONS_Options_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTPDFOPTIONS_Options_set(long cPtr, DOCWRTPDFOPTIONS self, long value, DOCWRTOPTIONS valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTOPTIONS is null");
        }
        copy(value, embedded(cPtr, "Options"));
    }

    public static int DOCWRTPDFOPTIONS_PageFitType_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "PageFitType", 0);
    }

    public static void DOCWRTPDFOPTIONS_PageFitType_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "PageFitType", value);
    }

    public static int DOCWRTPDFOPTIONS_PageLayoutType_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "PageLayoutType", 0);
    }

    public static void DOCWRTPDFOPTIONS_PageLayoutType_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "PageLayoutType", value);
    }

    public static int DOCWRTPDFOPTIONS_PageModeType_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "PageModeType", 0);
    }

    public static void DOCWRTPDFOPTIONS_PageModeType_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "PageModeType", value);
    }

    public static long DOCWRTPDFOPTIONS_PdfBookmark_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return embedded(cPtr, "PdfBookmark");
    }

    public static void DOCWRTPDFOPTIONS_PdfBookmark_set(long cPtr, DOCWRTPDFOPTIONS self, long value, DOCWRTPDFBOOKMARK valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTPDFBOOKMARK is null");
        }
        copy(value, embedded(cPtr, "PdfBookmark"));
    }

    public static int DOCWRTPDFOPTIONS_PdfProfile_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "PdfProfile", 0);
    }

    public static void DOCWRTPDFOPTIONS_PdfProfile_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "PdfProfile", value);
    }

    public static int DOCWRTPDFOPTIONS_bAnnotationsEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bAnnotationsEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bAnnotationsEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bAnnotationsEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bAssemblyEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bAssemblyEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bAssemblyEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bAssemblyEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bCenterWindow_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bCenterWindow", 0);
    }

    public static void DOCWRTPDFOPTIONS_bCenterWindow_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bCenterWindow", value);
    }

    public static int DOCWRTPDFOPTIONS_bCopyEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bCopyEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bCopyEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bCopyEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bDisplayDocTitle_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bDisplayDocTitle", 0);
    }

    public static void DOCWRTPDFOPTIONS_bDisplayDocTitle_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bDisplayDocTitle", value);
    }

    public static int DOCWRTPDFOPTIONS_bEditEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bEditEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bEditEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bEditEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bFitWindow_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bFitWindow", 0);
    }

    public static void DOCWRTPDFOPTIONS_bFitWindow_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bFitWindow", value);
    }

    public static int DOCWRTPDFOPTIONS_bHideMenubar_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bHideMenubar", 0);
    }

    public static void DOCWRTPDFOPTIONS_bHideMenubar_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bHideMenubar", value);
    }

    public static int DOCWRTPDFOPTIONS_bHideToolbar_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bHideToolbar", 0);
    }

    public static void DOCWRTPDFOPTIONS_bHideToolbar_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bHideToolbar", value);
    }

    public static int DOCWRTPDFOPTIONS_bHideWindowUI_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bHideWindowUI", 0);
    }

    public static void DOCWRTPDFOPTIONS_bHideWindowUI_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bHideWindowUI", value);
    }

    public static int DOCWRTPDFOPTIONS_bHighQualityPrintEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bHighQualityPrintEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bHighQualityPrintEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bHighQualityPrintEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bImageOverText_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bImageOverText", 0);
    }

    public static void DOCWRTPDFOPTIONS_bImageOverText_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bImageOverText", value);
    }

    public static int DOCWRTPDFOPTIONS_bLinearized_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bLinearized", 0);
    }

    public static void DOCWRTPDFOPTIONS_bLinearized_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bLinearized", value);
    }

    public static int DOCWRTPDFOPTIONS_bPrintEnabled_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bPrintEnabled", 0);
    }

    public static void DOCWRTPDFOPTIONS_bPrintEnabled_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bPrintEnabled", value);
    }

    public static int DOCWRTPDFOPTIONS_bProtected_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "bProtected", 0);
    }

    public static void DOCWRTPDFOPTIONS_bProtected_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "bProtected", value);
    }

    public static double DOCWRTPDFOPTIONS_dXCoordinate_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "dXCoordinate", 0.0);
    }

    public static void DOCWRTPDFOPTIONS_dXCoordinate_set(long cPtr, DOCWRTPDFOPTIONS self, double value) {
        set(cPtr, "dXCoordinate", value);
    }

    public static double DOCWRTPDFOPTIONS_dYCoordinate_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "dYCoordinate", 0.0);
    }

    public static void DOCWRTPDFOPTIONS_dYCoordinate_set(long cPtr, DOCWRTPDFOPTIONS self, double value) {
        set(cPtr, "dYCoordinate", value);
    }

    public static double DOCWRTPDFOPTIONS_dZoomPercent_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "dZoomPercent", 0.0);
    }

    public static void DOCWRTPDFOPTIONS_dZoomPercent_set(long cPtr, DOCWRTPDFOPTIONS self, double value) {
        set(cPtr, "dZoomPercent", value);
    }

    public static int DOCWRTPDFOPTIONS_nInitialPage_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "nInitialPage", 0);
    }

    public static void DOCWRTPDFOPTIONS_nInitialPage_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "nInitialPage", value);
    }

    public static int DOCWRTPDFOPTIONS_nQualityFactor_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "nQualityFactor", 0);
    }

    public static void DOCWRTPDFOPTIONS_nQualityFactor_set(long cPtr, DOCWRTPDFOPTIONS self, int value) {
        set(cPtr, "nQualityFactor", value);
    }

    public static long DOCWRTPDFOPTIONS_uFlags_get(long cPtr, DOCWRTPDFOPTIONS self) {
        return get(cPtr, "uFlags", 0L);
    }

    public static void DOCWRTPDFOPTIONS_uFlags_set(long cPtr, DOCWRTPDFOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // DOCWRTRASTERPAGE

    public static long new_DOCWRTRASTERPAGE() {
        return allocate("Page");
    }

    public static void delete_DOCWRTRASTERPAGE(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTRASTERPAGE_Page_get(long cPtr, DOCWRTRASTERPAGE self) {
        return embedded(cPtr, "Page");
    }

    public static void DOCWRTRASTERPAGE_Page_set(long cPtr, DOCWRTRASTERPAGE self, long value, DOCWRTPAGE valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTPAGE is null");
        }
        copy(value, embedded(cPtr, "Page"));
    }

    public static long DOCWRTRASTERPAGE_pOverlayBitmap_get(long cPtr, DOCWRTRASTERPAGE self) {
        return get(cPtr, "pOverlayBitmap", 0L);
    }

    public static void DOCWRTRASTERPAGE_pOverlayBitmap_set(long cPtr, DOCWRTRASTERPAGE self, long value) {
        set(cPtr, "pOverlayBitmap", value);
    }

    // DOCWRTRTFOPTIONS

    public static long new_DOCWRTRTFOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTRTFOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTRTFOPTIONS_Options_get(long cPtr, DOCWRTRTFOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTRTFOPTIONS_Options_set(long cPtr, DOCWRTRTFOPTIONS self, long value, DOCWRTOPTIONS valueObject) {
        if (value == 0) {
            throw new NullPointerException("DOCWRTOPTIONS is null");
        }
        copy(value, embedded(cPtr, "Options"));
    }

    public static int DOCWRTRTFOPTIONS_TextMode_get(long cPtr, DOCWRTRTFOPTIONS self) {
        return get(cPtr, "TextMode", 0);
    }

    public static void DOCWRTRTFOPTIONS_TextMode_set(long cPtr, DOCWRTRTFOPTIONS self, int value) {
        set(cPtr, "TextMode", value);
    }

    public static long DOCWRTRTFOPTIONS_uFlags_get(long cPtr, DOCWRTRTFOPTIONS self) {
        return get(cPtr, "uFlags", 0L);
    }

    public static void DOCWRTRTFOPTIONS_uFlags_set(long cPtr, DOCWRTRTFOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // DOCWRTSVGOPTIONS

    public static long new_DOCWRTSVGOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTSVGOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTSVGOPTIONS_Options_get(long cPtr, DOCWRTSVGOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTSVGOPTIONS_pReserved_set(long cPtr, DOCWRTSVGOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    // DOCWRTSVGPAGE

    public static long new_DOCWRTSVGPAGE() {
        return allocate("Page");
    }

    public static void delete_DOCWRTSVGPAGE(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTSVGPAGE_Page_get(long cPtr, DOCWRTSVGPAGE self) {
        return embedded(cPtr, "Page");
    }

    public static double DOCWRTSVGPAGE_dPageHeight_get(long cPtr, DOCWRTSVGPAGE self) {
        return get(cPtr, "dPageHeight", 0.0);
    }

    public static void DOCWRTSVGPAGE_dPageHeight_set(long cPtr, DOCWRTSVGPAGE self, double value) {
        set(cPtr, "dPageHeight", value);
    }

    public static double DOCWRTSVGPAGE_dPageWidth_get(long cPtr, DOCWRTSVGPAGE self) {
        return get(cPtr, "dPageWidth", 0.0);
    }

    public static void DOCWRTSVGPAGE_dPageWidth_set(long cPtr, DOCWRTSVGPAGE self, double value) {
        set(cPtr, "dPageWidth", value);
    }

    public static long DOCWRTSVGPAGE_hSvgHandle_get(long cPtr, DOCWRTSVGPAGE self) {
        return get(cPtr, "hSvgHandle", 0L);
    }

    public static void DOCWRTSVGPAGE_hSvgHandle_set(long cPtr, DOCWRTSVGPAGE self, long value) {
        set(cPtr, "hSvgHandle", value);
    }

    public static long DOCWRTSVGPAGE_pOverlayBitmap_get(long cPtr, DOCWRTSVGPAGE self) {
        return get(cPtr, "pOverlayBitmap", 0L);
    }

    public static void DOCWRTSVGPAGE_pOverlayBitmap_set(long cPtr, DOCWRTSVGPAGE self, long value) {
        set(cPtr, "pOverlayBitmap", value);
    }

    // DOCWRTTXTOPTIONS

    public static long new_DOCWRTTXTOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTTXTOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTTXTOPTIONS_Options_get(long cPtr, DOCWRTTXTOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTTXTOPTIONS_Type_set(long cPtr, DOCWRTTXTOPTIONS self, int value) {
        set(cPtr, "Type", value);
    }

    public static void DOCWRTTXTOPTIONS_bAddPageBreak_set(long cPtr, DOCWRTTXTOPTIONS self, int value) {
        set(cPtr, "bAddPageBreak", value);
    }

    public static void DOCWRTTXTOPTIONS_bAddPageNumber_set(long cPtr, DOCWRTTXTOPTIONS self, int value) {
        set(cPtr, "bAddPageNumber", value);
    }

    public static void DOCWRTTXTOPTIONS_bFormatted_set(long cPtr, DOCWRTTXTOPTIONS self, int value) {
        set(cPtr, "bFormatted", value);
    }

    public static void DOCWRTTXTOPTIONS_uFlags_set(long cPtr, DOCWRTTXTOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // DOCWRTXLSOPTIONS

    public static long new_DOCWRTXLSOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTXLSOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTXLSOPTIONS_Options_get(long cPtr, DOCWRTXLSOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTXLSOPTIONS_pReserved_set(long cPtr, DOCWRTXLSOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    public static void DOCWRTXLSOPTIONS_uFlags_set(long cPtr, DOCWRTXLSOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // DOCWRTXPSOPTIONS

    public static long new_DOCWRTXPSOPTIONS() {
        return allocate("Options");
    }

    public static void delete_DOCWRTXPSOPTIONS(long cPtr) {
        free(cPtr);
    }

    public static long DOCWRTXPSOPTIONS_Options_get(long cPtr, DOCWRTXPSOPTIONS self) {
        return embedded(cPtr, "Options");
    }

    public static void DOCWRTXPSOPTIONS_pReserved_set(long cPtr, DOCWRTXPSOPTIONS self, long value) {
        set(cPtr, "pReserved", value);
    }

    public static void DOCWRTXPSOPTIONS_uFlags_set(long cPtr, DOCWRTXPSOPTIONS self, long value) {
        set(cPtr, "uFlags", value);
    }

    // LOGFONT

    public static long new_LOGFONT() {
        return allocate();
    }

    public static void delete_LOGFONT(long cPtr) {
        free(cPtr);
    }

    public static short LOGFONT_lfCharSet_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfCharSet", (short) 0);
    }

    public static void LOGFONT_lfCharSet_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfCharSet", value);
    }

    public static short LOGFONT_lfClipPrecision_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfClipPrecision", (short) 0);
    }

    public static void LOGFONT_lfClipPrecision_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfClipPrecision", value);
    }

    public static long LOGFONT_lfEscapement_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfEscapement", 0L);
    }

    public static void LOGFONT_lfEscapement_set(long cPtr, LOGFONT self, long value) {
        set(cPtr, "lfEscapement", value);
    }

    public static String LOGFONT_lfFaceName_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfFaceName", "");
    }

    public static void LOGFONT_lfFaceName_set(long cPtr, LOGFONT self, String value) {
        set(cPtr, "lfFaceName", value);
    }

    public static long LOGFONT_lfHeight_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfHeight", 0L);
    }

    public static void LOGFONT_lfHeight_set(long cPtr, LOGFONT self, long value) {
        set(cPtr, "lfHeight", value);
    }

    public static short LOGFONT_lfItalic_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfItalic", (short) 0);
    }

    public static void LOGFONT_lfItalic_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfItalic", value);
    }

    public static long LOGFONT_lfOrientation_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfOrientation", 0L);
    }

    public static void LOGFONT_lfOrientation_set(long cPtr, LOGFONT self, long value) {
        set(cPtr, "lfOrientation", value);
    }

    public static short LOGFONT_lfOutPrecision_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfOutPrecision", (short) 0);
    }

    public static void LOGFONT_lfOutPrecision_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfOutPrecision", value);
    }

    public static short LOGFONT_lfPitchAndFamily_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfPitchAndFamily", (short) 0);
    }

    public static void LOGFONT_lfPitchAndFamily_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfPitchAndFamily", value);
    }

    public static short LOGFONT_lfQuality_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfQuality", (short) 0);
    }

    public static void LOGFONT_lfQuality_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfQuality", value);
    }

    public static short LOGFONT_lfStrikeOut_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfStrikeOut", (short) 0);
    }

    public static void LOGFONT_lfStrikeOut_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfStrikeOut", value);
    }

    public static short LOGFONT_lfUnderline_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfUnderline", (short) 0);
    }

    public static void LOGFONT_lfUnderline_set(long cPtr, LOGFONT self, short value) {
        set(cPtr, "lfUnderline", value);
    }

    public static long LOGFONT_lfWeight_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfWeight", 0L);
    }

    public static void LOGFONT_lfWeight_set(long cPtr, LOGFONT self, long value) {
        set(cPtr, "lfWeight", value);
    }

    public static long LOGFONT_lfWidth_get(long cPtr, LOGFONT self) {
        return get(cPtr, "lfWidth", 0L);
    }

    public static void LOGFONT_lfWidth_set(long cPtr, LOGFONT self, long value) {
        set(cPtr, "lfWidth", value);
    }

    // LTDINFO

    public static long new_LTDINFO() {
        return allocate();
    }

    public static void delete_LTDINFO(long cPtr) {
        free(cPtr);
    }

    public static int LTDINFO_Type_get(long cPtr, LTDINFO self) {
        return get(cPtr, "Type", 0);
    }

    public static void LTDINFO_Type_set(long cPtr, LTDINFO self, int value) {
        set(cPtr, "Type", value);
    }

    public static long LTDINFO_uPageCount_get(long cPtr, LTDINFO self) {
        return get(cPtr, "uPageCount", 0L);
    }

    public static void LTDINFO_uPageCount_set(long cPtr, LTDINFO self, long value) {
        set(cPtr, "uPageCount", value);
    }

    public static long LTDINFO_uStructSize_get(long cPtr, LTDINFO self) {
        return get(cPtr, "uStructSize", 0L);
    }

    public static void LTDINFO_uStructSize_set(long cPtr, LTDINFO self, long value) {
        set(cPtr, "uStructSize", value);
    }

    // LOGPEN: its width is a kernel point structure embedded in it

    public static long new_LOGPEN() {
        long cPtr = allocate();
        set(cPtr, "lopnWidth", new L_POINT());
        return cPtr;
    }

    public static void delete_LOGPEN(long cPtr) {
        L_POINT width = get(cPtr, "lopnWidth", null);
        width.delete();
        free(cPtr);
    }

    public static long LOGPEN_lopnColor_get(long cPtr, LOGPEN self) {
        return get(cPtr, "lopnColor", 0L);
    }

    public static void LOGPEN_lopnColor_set(long cPtr, LOGPEN self, long value) {
        set(cPtr, "lopnColor", value);
    }

    public static long LOGPEN_lopnStyle_get(long cPtr, LOGPEN self) {
        return get(cPtr, "lopnStyle", 0L);
    }

    public static void LOGPEN_lopnStyle_set(long cPtr, LOGPEN self, long value) {
        set(cPtr, "lopnStyle", value);
    }

    public static long LOGPEN_lopnWidth_get(long cPtr, LOGPEN self) {
        return L_POINT.getCPtr(get(cPtr, "lopnWidth", (L_POINT) null));
    }

    public static void LOGPEN_lopnWidth_set(long cPtr, LOGPEN self, long value, L_POINT valueObject) {
        if (value == 0) {
            throw new NullPointerException("L_POINT is null");
        }
        L_POINT width = get(cPtr, "lopnWidth", null);
        width.setX(valueObject.getX());
        width.setY(valueObject.getY());
    }

    // STATUSCALLBACK_jni: the status callback, a director of the Java object

    public static long new_STATUSCALLBACK_jni() {
        return allocate();
    }

    public static void delete_STATUSCALLBACK_jni(long cPtr) {
        callbacks.remove(cPtr);
        free(cPtr);
    }

    public static void STATUSCALLBACK_jni_director_connect(STATUSCALLBACK_jni self, long cPtr, boolean cMemoryOwn, boolean weakGlobal) {
        callbacks.put(cPtr, self);
    }

    public static void STATUSCALLBACK_jni_change_ownership(STATUSCALLBACK_jni self, long cPtr, boolean takeOrRelease) {
    }

    /** The base callback accepts every status. */
    public static int STATUSCALLBACK_jni_run(long cPtr, STATUSCALLBACK_jni self, int status) {
        return L_ERROR.SUCCESS.getValue();
    }

    public static int STATUSCALLBACK_jni_runSwigExplicitSTATUSCALLBACK_jni(long cPtr, STATUSCALLBACK_jni self, int status) {
        return L_ERROR.SUCCESS.getValue();
    }

    /** The base callback has no user data. */
    public static int STATUSCALLBACK_jni_userData(long cPtr, STATUSCALLBACK_jni self) {
        return 0;
    }

    public static int STATUSCALLBACK_jni_userDataSwigExplicitSTATUSCALLBACK_jni(long cPtr, STATUSCALLBACK_jni self) {
        return 0;
    }

    /**
     * The function the engine calls with a status: it hands the status to the callback connected
     * under the pointer and returns the callback's answer.
     */
    public static int STATUSCALLBACK_jni_thunk(int status, long callback) {
        STATUSCALLBACK_jni target = callbacks.get(callback);
        return target == null ? L_ERROR.SUCCESS.getValue() : target.run(status);
    }
}
