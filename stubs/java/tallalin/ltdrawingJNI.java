package tallalin;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import belvira.L_ERROR;

import ltkrn.L_MATRIX;
import ltkrn.L_POINTD;
import ltkrn.L_RECTD;
import ltkrn.L_SIZED;

/**
 * Stand-in for the JNI binding of the native drawing engine, which is not part of this tree and is
 * not rebuilt. It hands out and takes back the handles of the engines, renderers, font managers
 * and of the pens, brushes, fonts, paths, string formats and saved states an engine makes, and it
 * keeps the default engine type. The Color, FontMetrics and CharWidthInfo structures live here, so
 * their proxies set and read their fields for real. Enumeration and constant values are fixed
 * values of this stand-in. Everything the engine would draw, measure, lay out or report is its
 * licensed work: no licence is set, so those calls answer ERROR_BASIC_NOT_ENABLED, as the other
 * engine modules do, leave their outputs untouched, and the calls that return a value give 0.
 */
public class ltdrawingJNI {

    private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
    private static final int NOT_LICENSED = L_ERROR.ERROR_BASIC_NOT_ENABLED.getValue();
    private static final int INVALID = L_ERROR.ERROR_INV_PARAMETER.getValue();

    /** The live handles. */
    private static final Set<Long> handles = ConcurrentHashMap.newKeySet();
    /** The structures, each an array of its integer fields. */
    private static final Map<Long, long[]> structs = new ConcurrentHashMap<Long, long[]>();
    private static final AtomicLong lastHandle = new AtomicLong();
    private static volatile int defaultEngine = EngineType_Native_get();

    private ltdrawingJNI() {
    }

    /** Makes a handle and hands it out through the array. */
    private static int create(long[] handle) {
        if (handle == null || handle.length < 1) {
            return INVALID;
        }
        handle[0] = lastHandle.incrementAndGet();
        handles.add(handle[0]);
        return SUCCESS;
    }

    /** Makes a handle for an object of a live owner. */
    private static int create(long owner, long[] handle) {
        return handles.contains(owner) ? create(handle) : INVALID;
    }

    private static int destroy(long handle) {
        return handles.remove(handle) ? SUCCESS : INVALID;
    }

    private static long[] fields(long cPtr) {
        long[] fields = structs.get(cPtr);
        if (fields == null) {
            throw new NullPointerException("No structure at " + cPtr);
        }
        return fields;
    }

    private static long allocate(int fieldCount) {
        long cPtr = lastHandle.incrementAndGet();
        structs.put(cPtr, new long[fieldCount]);
        return cPtr;
    }

    // Enumeration values and constants

    public static int Alignment_Near_get() {
        return 0;
    }

    public static int Alignment_Center_get() {
        return 1;
    }

    public static int Alignment_Far_get() {
        return 2;
    }

    public static int Alignment_Baseline_get() {
        return 3;
    }

    public static int AntiAliasMode_Default_get() {
        return 0;
    }

    public static int AntiAliasMode_Disabled_get() {
        return 1;
    }

    public static int AntiAliasMode_Enabled_get() {
        return 2;
    }

    public static int CombineMode_Replace_get() {
        return 0;
    }

    public static int CombineMode_Intersect_get() {
        return 1;
    }

    public static int CombineMode_Union_get() {
        return 2;
    }

    public static int CombineMode_Xor_get() {
        return 3;
    }

    public static int CombineMode_Exclude_get() {
        return 4;
    }

    public static int CombineMode_Complement_get() {
        return 5;
    }

    public static int DashStyle_Solid_get() {
        return 0;
    }

    public static int DashStyle_Dash_get() {
        return 1;
    }

    public static int DashStyle_Dot_get() {
        return 2;
    }

    public static int DashStyle_DashDot_get() {
        return 3;
    }

    public static int DashStyle_DashDotDot_get() {
        return 4;
    }

    public static int DashStyle_Custom_get() {
        return 5;
    }

    public static int EngineType_Native_get() {
        return 0;
    }

    public static int EngineType_OpenGL_get() {
        return 1;
    }

    public static int EngineType_D2D_get() {
        return 2;
    }

    public static int EngineType_Last_get() {
        return 3;
    }

    public static int FillMode_Alternate_get() {
        return 0;
    }

    public static int FillMode_Winding_get() {
        return 1;
    }

    public static int FontTableTag_Head_get() {
        return 0;
    }

    public static int FontTableTag_Hhea_get() {
        return 1;
    }

    public static int FontTableTag_Loca_get() {
        return 2;
    }

    public static int FontTableTag_Maxp_get() {
        return 3;
    }

    public static int FontTableTag_Cvt_get() {
        return 4;
    }

    public static int FontTableTag_Prep_get() {
        return 5;
    }

    public static int FontTableTag_Glyf_get() {
        return 6;
    }

    public static int FontTableTag_Hmtx_get() {
        return 7;
    }

    public static int FontTableTag_Fpgm_get() {
        return 8;
    }

    public static int FontTableTag_Name_get() {
        return 9;
    }

    public static int FontTableTag_OS2_get() {
        return 10;
    }

    public static int FontTableTag_Cmap_get() {
        return 11;
    }

    public static int FontTableTag_Ttcf_get() {
        return 12;
    }

    public static int HatchStyle_Cross_get() {
        return 0;
    }

    public static int HatchStyle_DiagonalCross_get() {
        return 1;
    }

    public static int HatchStyle_BackwardDiagonal_get() {
        return 2;
    }

    public static int HatchStyle_ForwardDiagonal_get() {
        return 3;
    }

    public static int HatchStyle_Horizontal_get() {
        return 4;
    }

    public static int HatchStyle_Vertical_get() {
        return 5;
    }

    public static int ImageInterpolationMode_None_get() {
        return 0;
    }

    public static int ImageInterpolationMode_Bilinear_get() {
        return 1;
    }

    public static int ImageInterpolationMode_Bicubic_get() {
        return 2;
    }

    public static int ShadowFontStyle_All_get() {
        return 0;
    }

    public static int TextDrawingMode_Default_get() {
        return 0;
    }

    public static int TextDrawingMode_AllowPolylineText_get() {
        return 1;
    }

    public static long Engines_Count_get() {
        return 3;
    }

    public static long ColorMask_Alpha_get() {
        return 0xFF000000L;
    }

    public static long ColorMask_Red_get() {
        return 0x00FF0000L;
    }

    public static long ColorMask_Green_get() {
        return 0x0000FF00L;
    }

    public static long ColorMask_Blue_get() {
        return 0x000000FFL;
    }

    public static long ColorShift_Alpha_get() {
        return 24;
    }

    public static long ColorShift_Red_get() {
        return 16;
    }

    public static long ColorShift_Green_get() {
        return 8;
    }

    public static long ColorShift_Blue_get() {
        return 0;
    }

    public static double DEGREE_TO_RADIAN_get() {
        return Math.PI / 180;
    }

    public static long FONT_FAMILY_SIZE_get() {
        return 32;
    }

    public static int FontStyle_Regular_get() {
        return 0;
    }

    public static int FontStyle_Bold_get() {
        return 0x1;
    }

    public static int FontStyle_Italic_get() {
        return 0x2;
    }

    public static int FontStyle_BoldItalic_get() {
        return 0x3;
    }

    public static int FontStyle_Underline_get() {
        return 0x4;
    }

    public static int FontStyle_Strikeout_get() {
        return 0x8;
    }

    public static int StringFormatFlags_None_get() {
        return 0;
    }

    public static int StringFormatFlags_DirectionRightToLeft_get() {
        return 0x1;
    }

    public static int StringFormatFlags_DirectionVertical_get() {
        return 0x2;
    }

    public static int StringFormatFlags_MeasureTrailingSpaces_get() {
        return 0x4;
    }

    public static int StringFormatFlags_NoWrap_get() {
        return 0x8;
    }

    public static int StringFormatFlags_LineLimit_get() {
        return 0x10;
    }

    public static int StringFormatFlags_NoClip_get() {
        return 0x20;
    }

    // CharWidthInfo: CharPostSpace, CharPreSpace, CharWidth

    public static long new_CharWidthInfo() {
        return allocate(3);
    }

    public static void delete_CharWidthInfo(long cPtr) {
        structs.remove(cPtr);
    }

    public static int CharWidthInfo_CharPostSpace_get(long cPtr, CharWidthInfo self) {
        return (int) fields(cPtr)[0];
    }

    public static void CharWidthInfo_CharPostSpace_set(long cPtr, CharWidthInfo self, int value) {
        fields(cPtr)[0] = value;
    }

    public static int CharWidthInfo_CharPreSpace_get(long cPtr, CharWidthInfo self) {
        return (int) fields(cPtr)[1];
    }

    public static void CharWidthInfo_CharPreSpace_set(long cPtr, CharWidthInfo self, int value) {
        fields(cPtr)[1] = value;
    }

    public static long CharWidthInfo_CharWidth_get(long cPtr, CharWidthInfo self) {
        return fields(cPtr)[2];
    }

    public static void CharWidthInfo_CharWidth_set(long cPtr, CharWidthInfo self, long value) {
        fields(cPtr)[2] = value;
    }

    // Color: A, B, G, R

    public static long new_Color() {
        return allocate(4);
    }

    public static void delete_Color(long cPtr) {
        structs.remove(cPtr);
    }

    public static short Color_A_get(long cPtr, Color self) {
        return (short) fields(cPtr)[0];
    }

    public static void Color_A_set(long cPtr, Color self, short value) {
        fields(cPtr)[0] = value;
    }

    public static short Color_B_get(long cPtr, Color self) {
        return (short) fields(cPtr)[1];
    }

    public static void Color_B_set(long cPtr, Color self, short value) {
        fields(cPtr)[1] = value;
    }

    public static short Color_G_get(long cPtr, Color self) {
        return (short) fields(cPtr)[2];
    }

    public static void Color_G_set(long cPtr, Color self, short value) {
        fields(cPtr)[2] = value;
    }

    public static short Color_R_get(long cPtr, Color self) {
        return (short) fields(cPtr)[3];
    }

    public static void Color_R_set(long cPtr, Color self, short value) {
        fields(cPtr)[3] = value;
    }

    // FontMetrics: Ascent, AverageCharacterWidth, Descent, ExternalLeading, Height, InternalLeading, LineGap, OutlineAscent, OutlineDescent

    public static long new_FontMetrics() {
        return allocate(9);
    }

    public static void delete_FontMetrics(long cPtr) {
        structs.remove(cPtr);
    }

    public static int FontMetrics_Ascent_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[0];
    }

    public static void FontMetrics_Ascent_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[0] = value;
    }

    public static int FontMetrics_AverageCharacterWidth_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[1];
    }

    public static void FontMetrics_AverageCharacterWidth_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[1] = value;
    }

    public static int FontMetrics_Descent_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[2];
    }

    public static void FontMetrics_Descent_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[2] = value;
    }

    public static int FontMetrics_ExternalLeading_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[3];
    }

    public static void FontMetrics_ExternalLeading_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[3] = value;
    }

    public static int FontMetrics_Height_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[4];
    }

    public static void FontMetrics_Height_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[4] = value;
    }

    public static int FontMetrics_InternalLeading_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[5];
    }

    public static void FontMetrics_InternalLeading_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[5] = value;
    }

    public static int FontMetrics_LineGap_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[6];
    }

    public static void FontMetrics_LineGap_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[6] = value;
    }

    public static int FontMetrics_OutlineAscent_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[7];
    }

    public static void FontMetrics_OutlineAscent_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[7] = value;
    }

    public static int FontMetrics_OutlineDescent_get(long cPtr, FontMetrics self) {
        return (int) fields(cPtr)[8];
    }

    public static void FontMetrics_OutlineDescent_set(long cPtr, FontMetrics self, int value) {
        fields(cPtr)[8] = value;
    }

    // Engine functions

    public static int L_Drw_Create(int engineType, long[] handle) {
        // In this stub the engine type is ignored and the handle is only the next counter value,
        // unlike the native engine, which makes an engine of the requested type.
        return create(handle);
    }

    public static int L_Drw_Destroy(long handle) {
        return destroy(handle);
    }

    public static int L_Drw_DestroyFontManager(long fontManagerHandle) {
        return destroy(fontManagerHandle);
    }

    public static int L_Drw_Disposable_GetTag(long handle, long[] tag) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Disposable_SetTag(long handle, long tag) {
        return NOT_LICENSED;
    }

    public static int L_Drw_EngineFromGraphics(long[] handle, int engineType, long graphics) {
        return create(handle);
    }

    public static int L_Drw_EngineFromHDC(long[] handle, int engineType, long hdc) {
        return create(handle);
    }

    public static int L_Drw_Engine_BeginDocument(long handle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_BeginPage(long handle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_Destroy(long handle, long deletedObjectHandle) {
        return destroy(deletedObjectHandle);
    }

    public static int L_Drw_Engine_DrawArc(long handle, long penHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawArcFromRect(long handle, long penHandle, long destRectPtr, L_RECTD destRect, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawBezier(long handle, long penHandle, long startPointPtr, L_POINTD startPoint, long startControlPointPtr, L_POINTD startControlPoint, long endControlPointPtr, L_POINTD endControlPoint, long endPointPtr, L_POINTD endPoint) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawBeziers(long handle, long penHandle, L_POINTD[] points) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawEllipse(long handle, long penHandle, long brushHandle, double x, double y, double width, double height) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawEllipseFromRect(long handle, long penHandle, long brushHandle, long destRectPtr, L_RECTD destRect) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawHyperlinkA(long handle, String utf8Text, int utf8TextLength, String utf8URL, long fontHandle, long brushHandle, long layoutRectPtr, L_RECTD layoutRect, long stringFormatHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawImage(long handle, long imageHandle, long srcRectPtr, L_RECTD srcRect, long destRectPtr, L_RECTD destRect, double alpha) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawLine(long handle, long penHandle, double startX, double startY, double endX, double endY) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawLineFromPoints(long handle, long penHandle, long startPointPtr, L_POINTD startPoint, long endPointPtr, L_POINTD endPoint) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPath(long handle, long penHandle, long brushHandle, long pathHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPathDataFromData(long handle, long penHandle, long brushHandle, long pathDataHandle, int fillMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPie(long handle, long penHandle, long brushHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPieFromRect(long handle, long penHandle, long brushHandle, long destRectPtr, L_RECTD destRect, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPolygon(long handle, long penHandle, long brushHandle, L_POINTD[] points, int fillMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawPolyline(long handle, long penHandle, L_POINTD[] points) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawRectangle(long handle, long penHandle, long brushHandle, double x, double y, double width, double height) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawRectangleFromRect(long handle, long penHandle, long brushHandle, long destRectPtr, L_RECTD destRect) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawRoundRect(long handle, long penHandle, long brushHandle, double x, double y, double width, double height, double cornerRadiusX, double cornerRadiusY) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawRoundRectFromRect(long handle, long penHandle, long brushHandle, long destRectPtr, L_RECTD destRect, double cornerRadiusX, double cornerRadiusY) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawStringA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long brushHandle, long layoutRectPtr, L_RECTD layoutRect, long stringFormatHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_DrawStringPositionA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long brushHandle, long originPtr, L_POINTD origin, long stringFormatHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_EndDocument(long handle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_EndPage(long handle) {
        return NOT_LICENSED;
    }

    public static double L_Drw_Engine_GetDPI(long handle) {
        return 0;
    }

    /**
     * Gives 0, the Native type value, for every handle in this stub, unlike the native engine,
     * which reports the type its engine was made with.
     */
    public static int L_Drw_Engine_GetEngineType(long handle) {
        return 0;
    }

    public static double L_Drw_Engine_GetFontSize(long handle, double pointSize) {
        return 0;
    }

    public static int L_Drw_Engine_GetImageInterpolationMode(long handle) {
        return 0;
    }

    public static long L_Drw_Engine_GetPageCount(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_GetRenderAntiAliasMode(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_GetTextAntiAliasMode(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_GetTextDrawingMode(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_GetTransform(long handle, long matrixPtr, L_MATRIX matrix) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_IsInDocument(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_IsInPage(long handle) {
        return 0;
    }

    public static int L_Drw_Engine_MeasureStringA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long layoutRectPtr, L_RECTD layoutRect, long stringFormatHandle, long measuredRectPtr, L_RECTD measuredRect) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_MeasureStringSizeA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long measuredSizePtr, L_SIZED measuredSize) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_MultiplyTransform(long handle, long matrixPtr, L_MATRIX matrix) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_MultiplyTransformAppend(long handle, long matrixPtr, L_MATRIX matrix) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_NewFontA(long handle, long[] fontHandle, long fontFamily, String utf8Name, double pointSize, long style) {
        return create(handle, fontHandle);
    }

    public static int L_Drw_Engine_NewGraphicsPath(long handle, long[] pathHandle) {
        return create(handle, pathHandle);
    }

    public static int L_Drw_Engine_NewHatchBrush(long handle, long[] brushHandle, int hatchStyle, long foreColorPtr, Color foreColor, long backColorPtr, Color backColor) {
        return create(handle, brushHandle);
    }

    public static int L_Drw_Engine_NewInterpolationLinearGradientBrush2(long handle, long[] brushHandle, L_POINTD[] startEndPoints, long[] colorHandles, double[] offsets, int offsetCount) {
        return create(handle, brushHandle);
    }

    public static int L_Drw_Engine_NewLinearGradientBrush(long handle, long[] brushHandle, long startPointPtr, L_POINTD startPoint, long endPointPtr, L_POINTD endPoint, long startColorPtr, Color startColor, long endColorPtr, Color endColor) {
        return create(handle, brushHandle);
    }

    public static int L_Drw_Engine_NewLinearGradientBrushFromRect(long handle, long[] brushHandle, long rectPtr, L_RECTD rect, long startColorPtr, Color startColor, long endColorPtr, Color endColor, double angleInDegrees) {
        return create(handle, brushHandle);
    }

    public static int L_Drw_Engine_NewPen(long handle, long[] penHandle, long colorPtr, Color color, double width, int dashStyle) {
        return create(handle, penHandle);
    }

    public static int L_Drw_Engine_NewSolidBrush(long handle, long[] brushHandle, long colorPtr, Color color) {
        return create(handle, brushHandle);
    }

    public static int L_Drw_Engine_NewStringFormat(long handle, long[] stringFormatHandle, int alignment, int lineAlignment, long formatFlags) {
        return create(handle, stringFormatHandle);
    }

    public static int L_Drw_Engine_ResetClip(long handle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_ResetTransform(long handle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_Restore(long handle, long state) {
        return NOT_LICENSED;
    }

    /**
     * Save hands out a live handle here, but Restore answers not licensed and leaves that handle
     * in the live set, so no saved state is ever applied, unlike the native engine, where Restore
     * returns the engine to the saved state.
     */
    public static int L_Drw_Engine_Save(long handle, long[] state) {
        return create(handle, state);
    }

    public static int L_Drw_Engine_SetClip(long handle, long rectPtr, L_RECTD rect, int combineMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetClipPath(long handle, long pathHandle, int combineMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetDPI(long handle, double DPI) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetImageInterpolationMode(long handle, int mode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetRenderAntiAliasMode(long handle, int antiAliasMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetTextAntiAliasMode(long handle, int antiAliasMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Engine_SetTransform(long handle, long matrixPtr, L_MATRIX matrix) {
        return NOT_LICENSED;
    }

    public static String L_Drw_FontCollectionGetFamilyNameA(long fontCollection, long index, int[] status) {
        if (status != null && status.length > 0) {
            status[0] = NOT_LICENSED;
        }
        return null;
    }

    public static String L_Drw_FontCollectionGetNameA(long fontCollection, int[] status) {
        if (status != null && status.length > 0) {
            status[0] = NOT_LICENSED;
        }
        return null;
    }

    public static int L_Drw_FontCollection_AddFontDataFromFileA(long fontCollection, String utf8FileName) {
        return NOT_LICENSED;
    }

    public static int L_Drw_FontCollection_AddFontDataFromMemory(long fontCollection, byte[] bytes) {
        return NOT_LICENSED;
    }

    public static long L_Drw_FontCollection_GetFamilyCount(long fontCollection) {
        return 0;
    }

    public static int L_Drw_FontCollection_HasFamilyNameA(long fontCollection, String utf8Name) {
        return 0;
    }

    public static int L_Drw_FontCollection_IsSystem(long fontCollection) {
        return 0;
    }

    public static String L_Drw_FontGetFamilyNameA(long font, int[] status) {
        if (status != null && status.length > 0) {
            status[0] = NOT_LICENSED;
        }
        return null;
    }

    public static int L_Drw_FontManager_AddFontCollection(long fontManager, long fontCollection) {
        return NOT_LICENSED;
    }

    public static int L_Drw_FontManager_GetFontCollectionA(long fontManager, String utf8Name, long[] fontCollection) {
        return NOT_LICENSED;
    }

    public static int L_Drw_FontManager_GetFontCollectionFromFamilyNameA(long fontManager, String utf8FamilyName, long[] fontCollection) {
        return NOT_LICENSED;
    }

    public static int L_Drw_FontManager_NewFontCollectionA(long fontManager, String utf8Name, long[] fontCollection) {
        return create(fontManager, fontCollection);
    }

    public static int L_Drw_FontManager_RemoveFontCollectionA(long fontManager, String utf8Name) {
        return NOT_LICENSED;
    }

    public static long L_Drw_Font_GetData(long font, long tag, byte[] data) {
        return 0;
    }

    public static double L_Drw_Font_GetHeight(long font, double emSize) {
        return 0;
    }

    public static int L_Drw_Font_GetIndexUnicodeString(long hFont, long index, String utf8Text, String indexedText) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Font_GetMetrics(long hFont, long index, double emSize, long metricsPtr, FontMetrics metrics) {
        return NOT_LICENSED;
    }

    public static double L_Drw_Font_GetPointSize(long font) {
        return 0;
    }

    public static long L_Drw_Font_GetStyle(long font) {
        return 0;
    }

    public static int L_Drw_Font_GetTableData(long hFont, long index, int table, long offset, long length, long[] data) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Font_GetTextGlyphs(long hFont, long index, String utf8Text, int utf8TextLength, int[] glyphs) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Font_GetTextWidths(long hFont, long index, String utf8Text, int utf8TextLength, int[] widths) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Font_GetUnitsPerEm(long hFont, long index, int[] unitsPerEm) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Font_IsAvailable(long font) {
        return 0;
    }

    public static int L_Drw_FromBitmap(int engineType, long[] handle, long bitmap) {
        return create(handle);
    }

    public static int L_Drw_FromGraphics(long[] handle, long graphics) {
        return create(handle);
    }

    public static int L_Drw_FromHDC(long[] handle, long hdc) {
        return create(handle);
    }

    public static int L_Drw_GRCreateRenderer(long[] rendererHandle, int accelerated, int threadSafe, long gpDevice, long maxSizePtr, L_SIZED maxSize) {
        return create(rendererHandle);
    }

    public static int L_Drw_GRDestroyRenderer(long rendererHandle) {
        return destroy(rendererHandle);
    }

    public static int L_Drw_GRRenderer_CreateEngine(long rendererHandle, long[] engineHandle) {
        return create(rendererHandle, engineHandle);
    }

    public static int L_Drw_GRRenderer_SetSize(long rendererHandle, long sizePtr, L_SIZED size) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GetDefaultEngine() {
        return defaultEngine;
    }

    public static int L_Drw_GetFontManager(int engineType, long[] fontManagerHandle) {
        return create(fontManagerHandle);
    }

    public static int L_Drw_GraphicsPath_AddArc(long pathHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddArcFromRect(long pathHandle, long rectPtr, L_RECTD rect, double startAngle, double sweepAngle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddBezier(long pathHandle, long startPointPtr, L_POINTD startPoint, long startControlPointPtr, L_POINTD startControlPoint, long endControlPointPtr, L_POINTD endControlPoint, long endPointPtr, L_POINTD endPoint) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddBeziers(long pathHandle, L_POINTD[] points) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddEllipse(long pathHandle, double x, double y, double width, double height) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddEllipseFromRect(long pathHandle, long rectPtr, L_RECTD rect) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddLine(long pathHandle, double startX, double startY, double endX, double endY) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddLineFromPoints(long pathHandle, long startPointPtr, L_POINTD startPoint, long endPointPtr, L_POINTD endPoint) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddPathDataFromData(long pathHandle, long srcPathDataHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddPolygon(long pathHandle, L_POINTD[] points) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddPolyline(long pathHandle, L_POINTD[] points) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddRectangle(long pathHandle, double x, double y, double width, double height) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddRectangleFromRect(long pathHandle, long rectPtr, L_RECTD rect) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddStringA(long pathHandle, long fontFamilyHandle, String utf8Text, int utf8TextLength, long fontStyle, long layoutRectPtr, L_RECTD layoutRect, long stringFormat) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_AddStringPositionA(long pathHandle, long fontFamilyHandle, String utf8Text, int utf8TextLength, long fontStyle, long originPtr, L_POINTD origin, long stringFormat) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_CloseFigure(long pathHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_CombineWithPath(long pathHandle, long srcPathHandle, long matrixHandle, int combineMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_GetBounds(long pathHandle, long boundsPtr, L_RECTD bounds, long matrixPtr, L_MATRIX matrix, long penHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_GetFillMode(long pathHandle) {
        return 0;
    }

    public static int L_Drw_GraphicsPath_GetPathData(long pathHandle, long[] pathDataHandle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_IsOutlineVisible(long pathHandle, double x, double y, long penHandle) {
        return 0;
    }

    public static int L_Drw_GraphicsPath_IsVisible(long pathHandle, double x, double y) {
        return 0;
    }

    public static int L_Drw_GraphicsPath_SetFillMode(long pathHandle, int fillMode) {
        return NOT_LICENSED;
    }

    public static int L_Drw_GraphicsPath_StartFigure(long pathHandle) {
        return NOT_LICENSED;
    }

    public static long L_Drw_PathData_GetCount(long pathDataHandle) {
        return 0;
    }

    public static int L_Drw_Pen_GetColor(long penHandle, long colorPtr, Color color) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Pen_GetDashStyle(long penHandle) {
        return 0;
    }

    public static double L_Drw_Pen_GetWidth(long penHandle) {
        return 0;
    }

    public static int L_Drw_Pen_SetColor(long penHandle, long colorPtr, Color color) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Pen_SetDashPattern(long penHandle, double[] dashPattern, int count) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Pen_SetDashStyle(long penHandle, int dashStyle) {
        return NOT_LICENSED;
    }

    public static int L_Drw_Pen_SetWidth(long penHandle, double width) {
        return NOT_LICENSED;
    }

    public static int L_Drw_SetDefaultEngine(int engineType) {
        defaultEngine = engineType;
        return SUCCESS;
    }

    public static int L_Drw_SolidBrush_GetColor(long brushHandle, long colorPtr, Color color) {
        return NOT_LICENSED;
    }

    public static int L_Drw_SolidBrush_SetColor(long brushHandle, long colorPtr, Color color) {
        return NOT_LICENSED;
    }

    public static int L_Drw_StringFormat_GetAlignment(long stringFormat) {
        return 0;
    }

    public static long L_Drw_StringFormat_GetFormatFlags(long stringFormat) {
        return 0;
    }

    public static int L_Drw_StringFormat_GetLineAlignment(long stringFormat) {
        return 0;
    }

    public static int L_Drw_StringFormat_SetAlignment(long stringFormat, int alignment) {
        return NOT_LICENSED;
    }

    public static int L_Drw_StringFormat_SetFormatFlags(long stringFormat, long formatFlags) {
        return NOT_LICENSED;
    }

    public static int L_Drw_StringFormat_SetLineAlignment(long stringFormat, int lineAlignment) {
        return NOT_LICENSED;
    }
}
