/*
 * Exposes a native drawing library to Java as static methods that forward their arguments to the
 * matching method in ltdrawingJNI and return its result unchanged. Engines, pens, brushes, fonts,
 * font collections, paths and string formats live on the native side and are referred to only by
 * long handles. Creation and lookup methods hand back new handles through caller-supplied long
 * arrays, while the int result carries a status code. Enum arguments are lowered to their integer
 * values and enum results are mapped back, and structure arguments are passed as a native pointer
 * together with the Java object. No Java state is kept and no call order is checked here, so any
 * required order, such as page calls inside a document or destroying what was created, is left to
 * the native side.
 */
package tallalin;

import ltkrn.L_MATRIX;
import ltkrn.L_POINTD;
import ltkrn.L_RECTD;
import ltkrn.L_SIZED;

/**
 * Holds only static pass-through methods and has no fields of its own; the constants it gains from
 * ltdrawingConstants are shared with callers that implement or reference that interface.
 */
public class ltdrawing implements ltdrawingConstants {
  /**
   * The new engine handle is not the return value; it is written into the caller's array, so
   * callers must supply an array with room for it and read the handle from it after a successful
   * status. A null engineType throws NullPointerException in Java at swigValue(), before any
   * native call is made.
   */
  public static int L_Drw_Create(EngineType engineType, long[] handle) {
    return ltdrawingJNI.L_Drw_Create(engineType.swigValue(), handle);
  }

  /**
   * Destroys an engine or other top-level drawing object by handle; the long is not cleared or
   * tracked here, so the caller must stop using it after this returns.
   */
  public static int L_Drw_Destroy(long handle) {
    return ltdrawingJNI.L_Drw_Destroy(handle);
  }

  public static int L_Drw_DestroyFontManager(long fontManagerHandle) {
    return ltdrawingJNI.L_Drw_DestroyFontManager(fontManagerHandle);
  }

  /**
   * A tag is a caller-chosen long attached to a native disposable object; the getter returns it
   * through the array and the setter stores the value as given, with no interpretation in Java.
   */
  public static int L_Drw_Disposable_GetTag(long handle, long[] tag) {
    return ltdrawingJNI.L_Drw_Disposable_GetTag(handle, tag);
  }

  public static int L_Drw_Disposable_SetTag(long handle, long tag) {
    return ltdrawingJNI.L_Drw_Disposable_SetTag(handle, tag);
  }

  /**
   * Wraps an existing native graphics object or device context, given as a raw long, in a drawing
   * engine of the requested type; the new engine handle comes back through the first argument's
   * array, not through the return value.
   */
  public static int L_Drw_EngineFromGraphics(long[] handle, EngineType engineType, long graphics) {
    return ltdrawingJNI.L_Drw_EngineFromGraphics(handle, engineType.swigValue(), graphics);
  }

  public static int L_Drw_EngineFromHDC(long[] handle, EngineType engineType, long hdc) {
    return ltdrawingJNI.L_Drw_EngineFromHDC(handle, engineType.swigValue(), hdc);
  }

  /**
   * Document and page bracketing calls take only the engine handle; this class does not track
   * whether a document or page is open, so the pairing of Begin and End calls is the caller's
   * responsibility, and IsInDocument and IsInPage report the native state.
   */
  public static int L_Drw_Engine_BeginDocument(long handle) {
    return ltdrawingJNI.L_Drw_Engine_BeginDocument(handle);
  }

  public static int L_Drw_Engine_BeginPage(long handle) {
    return ltdrawingJNI.L_Drw_Engine_BeginPage(handle);
  }

  /**
   * Takes a second handle besides the engine, naming an object to be destroyed through that
   * engine; both longs are forwarded unchanged.
   */
  public static int L_Drw_Engine_Destroy(long handle, long deletedObjectHandle) {
    return ltdrawingJNI.L_Drw_Engine_Destroy(handle, deletedObjectHandle);
  }

  /**
   * Drawing methods come in pairs: one takes loose doubles for the bounds, the FromRect or
   * FromPoints form takes a structure. Both forward to separate native entry points, so behaviour
   * is whatever each native method defines.
   */
  public static int L_Drw_Engine_DrawArc(long handle, long penHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_Engine_DrawArc(handle, penHandle, x, y, width, height, startAngle, sweepAngle);
  }

  /**
   * Each structure is passed twice: getCPtr supplies its native address and the Java object itself
   * is passed alongside, which keeps that object reachable while the native call reads it.
   */
  public static int L_Drw_Engine_DrawArcFromRect(long handle, long penHandle, L_RECTD destRect, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_Engine_DrawArcFromRect(handle, penHandle, L_RECTD.getCPtr(destRect), destRect, startAngle, sweepAngle);
  }

  public static int L_Drw_Engine_DrawBezier(long handle, long penHandle, L_POINTD startPoint, L_POINTD startControlPoint, L_POINTD endControlPoint, L_POINTD endPoint) {
    return ltdrawingJNI.L_Drw_Engine_DrawBezier(handle, penHandle, L_POINTD.getCPtr(startPoint), startPoint, L_POINTD.getCPtr(startControlPoint), startControlPoint, L_POINTD.getCPtr(endControlPoint), endControlPoint, L_POINTD.getCPtr(endPoint), endPoint);
  }

  /**
   * The whole point array is handed to the native side with no separate count, so the number of
   * points drawn is taken from the array itself rather than from a length argument.
   */
  public static int L_Drw_Engine_DrawBeziers(long handle, long penHandle, L_POINTD[] points) {
    return ltdrawingJNI.L_Drw_Engine_DrawBeziers(handle, penHandle, points);
  }

  public static int L_Drw_Engine_DrawEllipse(long handle, long penHandle, long brushHandle, double x, double y, double width, double height) {
    return ltdrawingJNI.L_Drw_Engine_DrawEllipse(handle, penHandle, brushHandle, x, y, width, height);
  }

  public static int L_Drw_Engine_DrawEllipseFromRect(long handle, long penHandle, long brushHandle, L_RECTD destRect) {
    return ltdrawingJNI.L_Drw_Engine_DrawEllipseFromRect(handle, penHandle, brushHandle, L_RECTD.getCPtr(destRect), destRect);
  }

  /**
   * The text length is passed as given and is not computed from the string here, so it must agree
   * with how the native side counts the text; the URL string has no length argument.
   */
  public static int L_Drw_Engine_DrawHyperlinkA(long handle, String utf8Text, int utf8TextLength, String utf8URL, long fontHandle, long brushHandle, L_RECTD layoutRect, long stringFormatHandle) {
    return ltdrawingJNI.L_Drw_Engine_DrawHyperlinkA(handle, utf8Text, utf8TextLength, utf8URL, fontHandle, brushHandle, L_RECTD.getCPtr(layoutRect), layoutRect, stringFormatHandle);
  }

  public static int L_Drw_Engine_DrawImage(long handle, long imageHandle, L_RECTD srcRect, L_RECTD destRect, double alpha) {
    return ltdrawingJNI.L_Drw_Engine_DrawImage(handle, imageHandle, L_RECTD.getCPtr(srcRect), srcRect, L_RECTD.getCPtr(destRect), destRect, alpha);
  }

  public static int L_Drw_Engine_DrawLine(long handle, long penHandle, double startX, double startY, double endX, double endY) {
    return ltdrawingJNI.L_Drw_Engine_DrawLine(handle, penHandle, startX, startY, endX, endY);
  }

  public static int L_Drw_Engine_DrawLineFromPoints(long handle, long penHandle, L_POINTD startPoint, L_POINTD endPoint) {
    return ltdrawingJNI.L_Drw_Engine_DrawLineFromPoints(handle, penHandle, L_POINTD.getCPtr(startPoint), startPoint, L_POINTD.getCPtr(endPoint), endPoint);
  }

  public static int L_Drw_Engine_DrawPath(long handle, long penHandle, long brushHandle, long pathHandle) {
    return ltdrawingJNI.L_Drw_Engine_DrawPath(handle, penHandle, brushHandle, pathHandle);
  }

  /**
   * Draws from a path data handle rather than a path handle, so the fill mode is supplied on the
   * call instead of being read from the path as with paths built through the GraphicsPath methods.
   */
  public static int L_Drw_Engine_DrawPathDataFromData(long handle, long penHandle, long brushHandle, long pathDataHandle, FillMode fillMode) {
    return ltdrawingJNI.L_Drw_Engine_DrawPathDataFromData(handle, penHandle, brushHandle, pathDataHandle, fillMode.swigValue());
  }

  public static int L_Drw_Engine_DrawPie(long handle, long penHandle, long brushHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_Engine_DrawPie(handle, penHandle, brushHandle, x, y, width, height, startAngle, sweepAngle);
  }

  public static int L_Drw_Engine_DrawPieFromRect(long handle, long penHandle, long brushHandle, L_RECTD destRect, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_Engine_DrawPieFromRect(handle, penHandle, brushHandle, L_RECTD.getCPtr(destRect), destRect, startAngle, sweepAngle);
  }

  /**
   * Pen and brush are separate handles, so a polygon can be stroked, filled or both depending on
   * which handles the caller supplies; fillMode is lowered to its integer value.
   */
  public static int L_Drw_Engine_DrawPolygon(long handle, long penHandle, long brushHandle, L_POINTD[] points, FillMode fillMode) {
    return ltdrawingJNI.L_Drw_Engine_DrawPolygon(handle, penHandle, brushHandle, points, fillMode.swigValue());
  }

  public static int L_Drw_Engine_DrawPolyline(long handle, long penHandle, L_POINTD[] points) {
    return ltdrawingJNI.L_Drw_Engine_DrawPolyline(handle, penHandle, points);
  }

  public static int L_Drw_Engine_DrawRectangle(long handle, long penHandle, long brushHandle, double x, double y, double width, double height) {
    return ltdrawingJNI.L_Drw_Engine_DrawRectangle(handle, penHandle, brushHandle, x, y, width, height);
  }

  public static int L_Drw_Engine_DrawRectangleFromRect(long handle, long penHandle, long brushHandle, L_RECTD destRect) {
    return ltdrawingJNI.L_Drw_Engine_DrawRectangleFromRect(handle, penHandle, brushHandle, L_RECTD.getCPtr(destRect), destRect);
  }

  public static int L_Drw_Engine_DrawRoundRect(long handle, long penHandle, long brushHandle, double x, double y, double width, double height, double cornerRadiusX, double cornerRadiusY) {
    return ltdrawingJNI.L_Drw_Engine_DrawRoundRect(handle, penHandle, brushHandle, x, y, width, height, cornerRadiusX, cornerRadiusY);
  }

  public static int L_Drw_Engine_DrawRoundRectFromRect(long handle, long penHandle, long brushHandle, L_RECTD destRect, double cornerRadiusX, double cornerRadiusY) {
    return ltdrawingJNI.L_Drw_Engine_DrawRoundRectFromRect(handle, penHandle, brushHandle, L_RECTD.getCPtr(destRect), destRect, cornerRadiusX, cornerRadiusY);
  }

  /**
   * The two string-drawing forms differ in placement: this one lays text out inside a rectangle,
   * the Position form starts it at a single origin point; both take the same text, length, font,
   * brush and format handles.
   */
  public static int L_Drw_Engine_DrawStringA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long brushHandle, L_RECTD layoutRect, long stringFormatHandle) {
    return ltdrawingJNI.L_Drw_Engine_DrawStringA(handle, utf8Text, utf8TextLength, fontHandle, brushHandle, L_RECTD.getCPtr(layoutRect), layoutRect, stringFormatHandle);
  }

  public static int L_Drw_Engine_DrawStringPositionA(long handle, String utf8Text, int utf8TextLength, long fontHandle, long brushHandle, L_POINTD origin, long stringFormatHandle) {
    return ltdrawingJNI.L_Drw_Engine_DrawStringPositionA(handle, utf8Text, utf8TextLength, fontHandle, brushHandle, L_POINTD.getCPtr(origin), origin, stringFormatHandle);
  }

  public static int L_Drw_Engine_EndDocument(long handle) {
    return ltdrawingJNI.L_Drw_Engine_EndDocument(handle);
  }

  public static int L_Drw_Engine_EndPage(long handle) {
    return ltdrawingJNI.L_Drw_Engine_EndPage(handle);
  }

  /**
   * Returns the engine's resolution as a double straight from native code; SetDPI changes the same
   * native value, and nothing is cached in Java.
   */
  public static double L_Drw_Engine_GetDPI(long handle) {
    return ltdrawingJNI.L_Drw_Engine_GetDPI(handle);
  }

  /**
   * The native integer is mapped back to an EngineType constant with swigToEnum, so a value with
   * no matching constant is not returned as-is.
   */
  public static EngineType L_Drw_Engine_GetEngineType(long handle) {
    return EngineType.swigToEnum(ltdrawingJNI.L_Drw_Engine_GetEngineType(handle));
  }

  /**
   * Returns a native-computed size for the given point size on this engine; the conversion lives
   * entirely on the native side and depends on the engine handle passed in.
   */
  public static double L_Drw_Engine_GetFontSize(long handle, double pointSize) {
    return ltdrawingJNI.L_Drw_Engine_GetFontSize(handle, pointSize);
  }

  public static ImageInterpolationMode L_Drw_Engine_GetImageInterpolationMode(long handle) {
    return ImageInterpolationMode.swigToEnum(ltdrawingJNI.L_Drw_Engine_GetImageInterpolationMode(handle));
  }

  /**
   * The page count comes back as a long rather than an int, matching the width used on the native
   * side.
   */
  public static long L_Drw_Engine_GetPageCount(long handle) {
    return ltdrawingJNI.L_Drw_Engine_GetPageCount(handle);
  }

  public static AntiAliasMode L_Drw_Engine_GetRenderAntiAliasMode(long handle) {
    return AntiAliasMode.swigToEnum(ltdrawingJNI.L_Drw_Engine_GetRenderAntiAliasMode(handle));
  }

  public static AntiAliasMode L_Drw_Engine_GetTextAntiAliasMode(long handle) {
    return AntiAliasMode.swigToEnum(ltdrawingJNI.L_Drw_Engine_GetTextAntiAliasMode(handle));
  }

  public static TextDrawingMode L_Drw_Engine_GetTextDrawingMode(long handle) {
    return TextDrawingMode.swigToEnum(ltdrawingJNI.L_Drw_Engine_GetTextDrawingMode(handle));
  }

  /**
   * The caller's L_MATRIX is passed by native pointer so the engine's current transform can be
   * written into it; the int result is only a status, not the matrix.
   */
  public static int L_Drw_Engine_GetTransform(long handle, L_MATRIX matrix) {
    return ltdrawingJNI.L_Drw_Engine_GetTransform(handle, L_MATRIX.getCPtr(matrix), matrix);
  }

  public static int L_Drw_Engine_IsInDocument(long handle) {
    return ltdrawingJNI.L_Drw_Engine_IsInDocument(handle);
  }

  public static int L_Drw_Engine_IsInPage(long handle) {
    return ltdrawingJNI.L_Drw_Engine_IsInPage(handle);
  }

  /**
   * Both rectangles are passed by native pointer: layoutRect bounds the text and measuredRect is
   * the caller's object that receives the measured area, so it must be allocated before the call.
   */
  public static int L_Drw_Engine_MeasureStringA(long handle, String utf8Text, int utf8TextLength, long fontHandle, L_RECTD layoutRect, long stringFormatHandle, L_RECTD measuredRect) {
    return ltdrawingJNI.L_Drw_Engine_MeasureStringA(handle, utf8Text, utf8TextLength, fontHandle, L_RECTD.getCPtr(layoutRect), layoutRect, stringFormatHandle, L_RECTD.getCPtr(measuredRect), measuredRect);
  }

  /**
   * Like MeasureStringA but with no layout rectangle or format, returning the extent into the
   * caller's L_SIZED instead of a rectangle.
   */
  public static int L_Drw_Engine_MeasureStringSizeA(long handle, String utf8Text, int utf8TextLength, long fontHandle, L_SIZED measuredSize) {
    return ltdrawingJNI.L_Drw_Engine_MeasureStringSizeA(handle, utf8Text, utf8TextLength, fontHandle, L_SIZED.getCPtr(measuredSize), measuredSize);
  }

  /**
   * The two multiply methods take the same matrix arguments and differ only in the native entry
   * point they reach, which determines the side on which the matrix is combined with the current
   * transform.
   */
  public static int L_Drw_Engine_MultiplyTransform(long handle, L_MATRIX matrix) {
    return ltdrawingJNI.L_Drw_Engine_MultiplyTransform(handle, L_MATRIX.getCPtr(matrix), matrix);
  }

  public static int L_Drw_Engine_MultiplyTransformAppend(long handle, L_MATRIX matrix) {
    return ltdrawingJNI.L_Drw_Engine_MultiplyTransformAppend(handle, L_MATRIX.getCPtr(matrix), matrix);
  }

  /**
   * Creates a font owned by the engine and writes its handle into fontHandle; the style is a raw
   * long rather than an enum, so flag values are not checked in Java.
   */
  public static int L_Drw_Engine_NewFontA(long handle, long[] fontHandle, long fontFamily, String utf8Name, double pointSize, long style) {
    return ltdrawingJNI.L_Drw_Engine_NewFontA(handle, fontHandle, fontFamily, utf8Name, pointSize, style);
  }

  public static int L_Drw_Engine_NewGraphicsPath(long handle, long[] pathHandle) {
    return ltdrawingJNI.L_Drw_Engine_NewGraphicsPath(handle, pathHandle);
  }

  /**
   * Colors are structures passed by native pointer like rectangles, while hatchStyle is lowered to
   * its integer value; the brush handle is returned through the array.
   */
  public static int L_Drw_Engine_NewHatchBrush(long handle, long[] brushHandle, HatchStyle hatchStyle, Color foreColor, Color backColor) {
    return ltdrawingJNI.L_Drw_Engine_NewHatchBrush(handle, brushHandle, hatchStyle.swigValue(), Color.getCPtr(foreColor), foreColor, Color.getCPtr(backColor), backColor);
  }

  /**
   * offsetCount is forwarded as given and is not taken from offsets.length, so for example offsets
   * of length 3 with offsetCount 2 reaches the native side as a count of 2 with no clamping or
   * check in Java.
   */
  public static int L_Drw_Engine_NewInterpolationLinearGradientBrush2(long handle, long[] brushHandle, L_POINTD[] startEndPoints, long[] colorHandles, double[] offsets, int offsetCount) {
    return ltdrawingJNI.L_Drw_Engine_NewInterpolationLinearGradientBrush2(handle, brushHandle, startEndPoints, colorHandles, offsets, offsetCount);
  }

  public static int L_Drw_Engine_NewLinearGradientBrush(long handle, long[] brushHandle, L_POINTD startPoint, L_POINTD endPoint, Color startColor, Color endColor) {
    return ltdrawingJNI.L_Drw_Engine_NewLinearGradientBrush(handle, brushHandle, L_POINTD.getCPtr(startPoint), startPoint, L_POINTD.getCPtr(endPoint), endPoint, Color.getCPtr(startColor), startColor, Color.getCPtr(endColor), endColor);
  }

  public static int L_Drw_Engine_NewLinearGradientBrushFromRect(long handle, long[] brushHandle, L_RECTD rect, Color startColor, Color endColor, double angleInDegrees) {
    return ltdrawingJNI.L_Drw_Engine_NewLinearGradientBrushFromRect(handle, brushHandle, L_RECTD.getCPtr(rect), rect, Color.getCPtr(startColor), startColor, Color.getCPtr(endColor), endColor, angleInDegrees);
  }

  /**
   * The new pen's handle is written into penHandle; the width and dash style set here can later be
   * read and changed through the Pen_ methods using that handle.
   */
  public static int L_Drw_Engine_NewPen(long handle, long[] penHandle, Color color, double width, DashStyle dashStyle) {
    return ltdrawingJNI.L_Drw_Engine_NewPen(handle, penHandle, Color.getCPtr(color), color, width, dashStyle.swigValue());
  }

  public static int L_Drw_Engine_NewSolidBrush(long handle, long[] brushHandle, Color color) {
    return ltdrawingJNI.L_Drw_Engine_NewSolidBrush(handle, brushHandle, Color.getCPtr(color), color);
  }

  /**
   * Alignment and line alignment are separate enum values, and formatFlags is a raw long bit set
   * passed through unchecked.
   */
  public static int L_Drw_Engine_NewStringFormat(long handle, long[] stringFormatHandle, Alignment alignment, Alignment lineAlignment, long formatFlags) {
    return ltdrawingJNI.L_Drw_Engine_NewStringFormat(handle, stringFormatHandle, alignment.swigValue(), lineAlignment.swigValue(), formatFlags);
  }

  public static int L_Drw_Engine_ResetClip(long handle) {
    return ltdrawingJNI.L_Drw_Engine_ResetClip(handle);
  }

  public static int L_Drw_Engine_ResetTransform(long handle) {
    return ltdrawingJNI.L_Drw_Engine_ResetTransform(handle);
  }

  /**
   * Restore expects a state value previously returned by Save on the same engine; the state is an
   * opaque long that this class neither validates nor frees.
   */
  public static int L_Drw_Engine_Restore(long handle, long state) {
    return ltdrawingJNI.L_Drw_Engine_Restore(handle, state);
  }

  /**
   * Writes the saved engine state token into the caller's array; pass that token to Restore to
   * return to this state.
   */
  public static int L_Drw_Engine_Save(long handle, long[] state) {
    return ltdrawingJNI.L_Drw_Engine_Save(handle, state);
  }

  /**
   * The clip can be set from a rectangle or a path handle, and CombineMode decides how it joins
   * the current clip; ResetClip clears it on the native side.
   */
  public static int L_Drw_Engine_SetClip(long handle, L_RECTD rect, CombineMode combineMode) {
    return ltdrawingJNI.L_Drw_Engine_SetClip(handle, L_RECTD.getCPtr(rect), rect, combineMode.swigValue());
  }

  public static int L_Drw_Engine_SetClipPath(long handle, long pathHandle, CombineMode combineMode) {
    return ltdrawingJNI.L_Drw_Engine_SetClipPath(handle, pathHandle, combineMode.swigValue());
  }

  public static int L_Drw_Engine_SetDPI(long handle, double DPI) {
    return ltdrawingJNI.L_Drw_Engine_SetDPI(handle, DPI);
  }

  public static int L_Drw_Engine_SetImageInterpolationMode(long handle, ImageInterpolationMode mode) {
    return ltdrawingJNI.L_Drw_Engine_SetImageInterpolationMode(handle, mode.swigValue());
  }

  public static int L_Drw_Engine_SetRenderAntiAliasMode(long handle, AntiAliasMode antiAliasMode) {
    return ltdrawingJNI.L_Drw_Engine_SetRenderAntiAliasMode(handle, antiAliasMode.swigValue());
  }

  public static int L_Drw_Engine_SetTextAntiAliasMode(long handle, AntiAliasMode antiAliasMode) {
    return ltdrawingJNI.L_Drw_Engine_SetTextAntiAliasMode(handle, antiAliasMode.swigValue());
  }

  public static int L_Drw_Engine_SetTransform(long handle, L_MATRIX matrix) {
    return ltdrawingJNI.L_Drw_Engine_SetTransform(handle, L_MATRIX.getCPtr(matrix), matrix);
  }

  /**
   * Unlike most methods here, the result is the name string itself, so the status is returned
   * through the int array instead.
   */
  public static String L_Drw_FontCollectionGetFamilyNameA(long fontCollection, long index, int[] status) {
    return ltdrawingJNI.L_Drw_FontCollectionGetFamilyNameA(fontCollection, index, status);
  }

  public static String L_Drw_FontCollectionGetNameA(long fontCollection, int[] status) {
    return ltdrawingJNI.L_Drw_FontCollectionGetNameA(fontCollection, status);
  }

  public static int L_Drw_FontCollection_AddFontDataFromFileA(long fontCollection, String utf8FileName) {
    return ltdrawingJNI.L_Drw_FontCollection_AddFontDataFromFileA(fontCollection, utf8FileName);
  }

  /**
   * The whole byte array is handed to the native side with no offset or length, so the entire
   * array is treated as font data.
   */
  public static int L_Drw_FontCollection_AddFontDataFromMemory(long fontCollection, byte[] bytes) {
    return ltdrawingJNI.L_Drw_FontCollection_AddFontDataFromMemory(fontCollection, bytes);
  }

  public static long L_Drw_FontCollection_GetFamilyCount(long fontCollection) {
    return ltdrawingJNI.L_Drw_FontCollection_GetFamilyCount(fontCollection);
  }

  public static int L_Drw_FontCollection_HasFamilyNameA(long fontCollection, String utf8Name) {
    return ltdrawingJNI.L_Drw_FontCollection_HasFamilyNameA(fontCollection, utf8Name);
  }

  public static int L_Drw_FontCollection_IsSystem(long fontCollection) {
    return ltdrawingJNI.L_Drw_FontCollection_IsSystem(fontCollection);
  }

  /**
   * Returns the family name of a single font handle, with the status again reported through the
   * int array because the return value is the name string.
   */
  public static String L_Drw_FontGetFamilyNameA(long font, int[] status) {
    return ltdrawingJNI.L_Drw_FontGetFamilyNameA(font, status);
  }

  public static int L_Drw_FontManager_AddFontCollection(long fontManager, long fontCollection) {
    return ltdrawingJNI.L_Drw_FontManager_AddFontCollection(fontManager, fontCollection);
  }

  /**
   * Looks up a collection either by collection name or by a family it contains; on success the
   * collection handle is written into the caller's array.
   */
  public static int L_Drw_FontManager_GetFontCollectionA(long fontManager, String utf8Name, long[] fontCollection) {
    return ltdrawingJNI.L_Drw_FontManager_GetFontCollectionA(fontManager, utf8Name, fontCollection);
  }

  public static int L_Drw_FontManager_GetFontCollectionFromFamilyNameA(long fontManager, String utf8FamilyName, long[] fontCollection) {
    return ltdrawingJNI.L_Drw_FontManager_GetFontCollectionFromFamilyNameA(fontManager, utf8FamilyName, fontCollection);
  }

  public static int L_Drw_FontManager_NewFontCollectionA(long fontManager, String utf8Name, long[] fontCollection) {
    return ltdrawingJNI.L_Drw_FontManager_NewFontCollectionA(fontManager, utf8Name, fontCollection);
  }

  public static int L_Drw_FontManager_RemoveFontCollectionA(long fontManager, String utf8Name) {
    return ltdrawingJNI.L_Drw_FontManager_RemoveFontCollectionA(fontManager, utf8Name);
  }

  /**
   * Returns a long from native code while the byte array is passed alongside for the native side
   * to read or fill; the meaning of the tag value is defined natively.
   */
  public static long L_Drw_Font_GetData(long font, long tag, byte[] data) {
    return ltdrawingJNI.L_Drw_Font_GetData(font, tag, data);
  }

  public static double L_Drw_Font_GetHeight(long font, double emSize) {
    return ltdrawingJNI.L_Drw_Font_GetHeight(font, emSize);
  }

  /**
   * Font methods taking an index address one face inside a font handle; the index is forwarded as
   * given and not checked against anything in Java.
   */
  public static int L_Drw_Font_GetIndexUnicodeString(long hFont, long index, String utf8Text, String indexedText) {
    return ltdrawingJNI.L_Drw_Font_GetIndexUnicodeString(hFont, index, utf8Text, indexedText);
  }

  public static int L_Drw_Font_GetMetrics(long hFont, long index, double emSize, FontMetrics metrics) {
    return ltdrawingJNI.L_Drw_Font_GetMetrics(hFont, index, emSize, FontMetrics.getCPtr(metrics), metrics);
  }

  public static double L_Drw_Font_GetPointSize(long font) {
    return ltdrawingJNI.L_Drw_Font_GetPointSize(font);
  }

  public static long L_Drw_Font_GetStyle(long font) {
    return ltdrawingJNI.L_Drw_Font_GetStyle(font);
  }

  /**
   * The table is chosen by FontTableTag, lowered to its integer value, and the offset and length
   * are forwarded unchanged with results going into the long array.
   */
  public static int L_Drw_Font_GetTableData(long hFont, long index, FontTableTag table, long offset, long length, long[] data) {
    return ltdrawingJNI.L_Drw_Font_GetTableData(hFont, index, table.swigValue(), offset, length, data);
  }

  /**
   * Glyph and width results go into caller-supplied int arrays, so callers must size them for the
   * text before the call; no size check happens here.
   */
  public static int L_Drw_Font_GetTextGlyphs(long hFont, long index, String utf8Text, int utf8TextLength, int[] glyphs) {
    return ltdrawingJNI.L_Drw_Font_GetTextGlyphs(hFont, index, utf8Text, utf8TextLength, glyphs);
  }

  public static int L_Drw_Font_GetTextWidths(long hFont, long index, String utf8Text, int utf8TextLength, int[] widths) {
    return ltdrawingJNI.L_Drw_Font_GetTextWidths(hFont, index, utf8Text, utf8TextLength, widths);
  }

  public static int L_Drw_Font_GetUnitsPerEm(long hFont, long index, int[] unitsPerEm) {
    return ltdrawingJNI.L_Drw_Font_GetUnitsPerEm(hFont, index, unitsPerEm);
  }

  public static int L_Drw_Font_IsAvailable(long font) {
    return ltdrawingJNI.L_Drw_Font_IsAvailable(font);
  }

  /**
   * Creates an engine of the given type over an existing bitmap given as a raw long; unlike
   * EngineFromGraphics, the engine type comes first and the handle array second.
   */
  public static int L_Drw_FromBitmap(EngineType engineType, long[] handle, long bitmap) {
    return ltdrawingJNI.L_Drw_FromBitmap(engineType.swigValue(), handle, bitmap);
  }

  /**
   * These two forms take no engine type, so which engine wraps the graphics object or device
   * context is decided on the native side.
   */
  public static int L_Drw_FromGraphics(long[] handle, long graphics) {
    return ltdrawingJNI.L_Drw_FromGraphics(handle, graphics);
  }

  public static int L_Drw_FromHDC(long[] handle, long hdc) {
    return ltdrawingJNI.L_Drw_FromHDC(handle, hdc);
  }

  /**
   * The accelerated and threadSafe flags are ints rather than booleans and are passed through
   * unchanged; maxSize is passed by native pointer like other structures.
   */
  public static int L_Drw_GRCreateRenderer(long[] rendererHandle, int accelerated, int threadSafe, long gpDevice, L_SIZED maxSize) {
    return ltdrawingJNI.L_Drw_GRCreateRenderer(rendererHandle, accelerated, threadSafe, gpDevice, L_SIZED.getCPtr(maxSize), maxSize);
  }

  public static int L_Drw_GRDestroyRenderer(long rendererHandle) {
    return ltdrawingJNI.L_Drw_GRDestroyRenderer(rendererHandle);
  }

  /**
   * Creates a drawing engine bound to an existing renderer; SetSize later changes the renderer's
   * size through a caller-owned L_SIZED.
   */
  public static int L_Drw_GRRenderer_CreateEngine(long rendererHandle, long[] engineHandle) {
    return ltdrawingJNI.L_Drw_GRRenderer_CreateEngine(rendererHandle, engineHandle);
  }

  public static int L_Drw_GRRenderer_SetSize(long rendererHandle, L_SIZED size) {
    return ltdrawingJNI.L_Drw_GRRenderer_SetSize(rendererHandle, L_SIZED.getCPtr(size), size);
  }

  /**
   * The default engine lives on the native side; this class stores no copy, so SetDefaultEngine
   * followed by GetDefaultEngine reads the native value each time.
   */
  public static EngineType L_Drw_GetDefaultEngine() {
    return EngineType.swigToEnum(ltdrawingJNI.L_Drw_GetDefaultEngine());
  }

  /**
   * Returns, through the array, the font manager for the given engine type; DestroyFontManager
   * takes that handle when it is no longer needed.
   */
  public static int L_Drw_GetFontManager(EngineType engineType, long[] fontManagerHandle) {
    return ltdrawingJNI.L_Drw_GetFontManager(engineType.swigValue(), fontManagerHandle);
  }

  /**
   * Path-building methods append shapes to the path handle; each has a loose-value form and a
   * structure form that reach separate native entry points.
   */
  public static int L_Drw_GraphicsPath_AddArc(long pathHandle, double x, double y, double width, double height, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddArc(pathHandle, x, y, width, height, startAngle, sweepAngle);
  }

  public static int L_Drw_GraphicsPath_AddArcFromRect(long pathHandle, L_RECTD rect, double startAngle, double sweepAngle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddArcFromRect(pathHandle, L_RECTD.getCPtr(rect), rect, startAngle, sweepAngle);
  }

  public static int L_Drw_GraphicsPath_AddBezier(long pathHandle, L_POINTD startPoint, L_POINTD startControlPoint, L_POINTD endControlPoint, L_POINTD endPoint) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddBezier(pathHandle, L_POINTD.getCPtr(startPoint), startPoint, L_POINTD.getCPtr(startControlPoint), startControlPoint, L_POINTD.getCPtr(endControlPoint), endControlPoint, L_POINTD.getCPtr(endPoint), endPoint);
  }

  public static int L_Drw_GraphicsPath_AddBeziers(long pathHandle, L_POINTD[] points) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddBeziers(pathHandle, points);
  }

  public static int L_Drw_GraphicsPath_AddEllipse(long pathHandle, double x, double y, double width, double height) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddEllipse(pathHandle, x, y, width, height);
  }

  public static int L_Drw_GraphicsPath_AddEllipseFromRect(long pathHandle, L_RECTD rect) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddEllipseFromRect(pathHandle, L_RECTD.getCPtr(rect), rect);
  }

  public static int L_Drw_GraphicsPath_AddLine(long pathHandle, double startX, double startY, double endX, double endY) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddLine(pathHandle, startX, startY, endX, endY);
  }

  public static int L_Drw_GraphicsPath_AddLineFromPoints(long pathHandle, L_POINTD startPoint, L_POINTD endPoint) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddLineFromPoints(pathHandle, L_POINTD.getCPtr(startPoint), startPoint, L_POINTD.getCPtr(endPoint), endPoint);
  }

  public static int L_Drw_GraphicsPath_AddPathDataFromData(long pathHandle, long srcPathDataHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddPathDataFromData(pathHandle, srcPathDataHandle);
  }

  public static int L_Drw_GraphicsPath_AddPolygon(long pathHandle, L_POINTD[] points) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddPolygon(pathHandle, points);
  }

  public static int L_Drw_GraphicsPath_AddPolyline(long pathHandle, L_POINTD[] points) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddPolyline(pathHandle, points);
  }

  public static int L_Drw_GraphicsPath_AddRectangle(long pathHandle, double x, double y, double width, double height) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddRectangle(pathHandle, x, y, width, height);
  }

  public static int L_Drw_GraphicsPath_AddRectangleFromRect(long pathHandle, L_RECTD rect) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddRectangleFromRect(pathHandle, L_RECTD.getCPtr(rect), rect);
  }

  /**
   * Adds text outlines to the path using a font family handle and a raw long style rather than a
   * font handle, with the text length forwarded as given.
   */
  public static int L_Drw_GraphicsPath_AddStringA(long pathHandle, long fontFamilyHandle, String utf8Text, int utf8TextLength, long fontStyle, L_RECTD layoutRect, long stringFormat) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddStringA(pathHandle, fontFamilyHandle, utf8Text, utf8TextLength, fontStyle, L_RECTD.getCPtr(layoutRect), layoutRect, stringFormat);
  }

  public static int L_Drw_GraphicsPath_AddStringPositionA(long pathHandle, long fontFamilyHandle, String utf8Text, int utf8TextLength, long fontStyle, L_POINTD origin, long stringFormat) {
    return ltdrawingJNI.L_Drw_GraphicsPath_AddStringPositionA(pathHandle, fontFamilyHandle, utf8Text, utf8TextLength, fontStyle, L_POINTD.getCPtr(origin), origin, stringFormat);
  }

  public static int L_Drw_GraphicsPath_CloseFigure(long pathHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_CloseFigure(pathHandle);
  }

  /**
   * The matrixHandle is a raw long handle here, unlike GetBounds, which takes an L_MATRIX
   * structure.
   */
  public static int L_Drw_GraphicsPath_CombineWithPath(long pathHandle, long srcPathHandle, long matrixHandle, CombineMode combineMode) {
    return ltdrawingJNI.L_Drw_GraphicsPath_CombineWithPath(pathHandle, srcPathHandle, matrixHandle, combineMode.swigValue());
  }

  /**
   * The bounds rectangle is passed by native pointer so the result can be written into the
   * caller's object; the matrix and pen handle are passed so the native side can account for them.
   */
  public static int L_Drw_GraphicsPath_GetBounds(long pathHandle, L_RECTD bounds, L_MATRIX matrix, long penHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_GetBounds(pathHandle, L_RECTD.getCPtr(bounds), bounds, L_MATRIX.getCPtr(matrix), matrix, penHandle);
  }

  public static FillMode L_Drw_GraphicsPath_GetFillMode(long pathHandle) {
    return FillMode.swigToEnum(ltdrawingJNI.L_Drw_GraphicsPath_GetFillMode(pathHandle));
  }

  public static int L_Drw_GraphicsPath_GetPathData(long pathHandle, long[] pathDataHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_GetPathData(pathHandle, pathDataHandle);
  }

  /**
   * Hit tests take a single point and return an int rather than a boolean; the outline form also
   * takes a pen handle.
   */
  public static int L_Drw_GraphicsPath_IsOutlineVisible(long pathHandle, double x, double y, long penHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_IsOutlineVisible(pathHandle, x, y, penHandle);
  }

  public static int L_Drw_GraphicsPath_IsVisible(long pathHandle, double x, double y) {
    return ltdrawingJNI.L_Drw_GraphicsPath_IsVisible(pathHandle, x, y);
  }

  public static int L_Drw_GraphicsPath_SetFillMode(long pathHandle, FillMode fillMode) {
    return ltdrawingJNI.L_Drw_GraphicsPath_SetFillMode(pathHandle, fillMode.swigValue());
  }

  public static int L_Drw_GraphicsPath_StartFigure(long pathHandle) {
    return ltdrawingJNI.L_Drw_GraphicsPath_StartFigure(pathHandle);
  }

  /**
   * Returns the number of entries in a path data handle obtained from GraphicsPath_GetPathData, as
   * a long.
   */
  public static long L_Drw_PathData_GetCount(long pathDataHandle) {
    return ltdrawingJNI.L_Drw_PathData_GetCount(pathDataHandle);
  }

  /**
   * Pen and brush color getters write into the caller's Color object through its native pointer;
   * setters read from it the same way.
   */
  public static int L_Drw_Pen_GetColor(long penHandle, Color color) {
    return ltdrawingJNI.L_Drw_Pen_GetColor(penHandle, Color.getCPtr(color), color);
  }

  public static DashStyle L_Drw_Pen_GetDashStyle(long penHandle) {
    return DashStyle.swigToEnum(ltdrawingJNI.L_Drw_Pen_GetDashStyle(penHandle));
  }

  public static double L_Drw_Pen_GetWidth(long penHandle) {
    return ltdrawingJNI.L_Drw_Pen_GetWidth(penHandle);
  }

  public static int L_Drw_Pen_SetColor(long penHandle, Color color) {
    return ltdrawingJNI.L_Drw_Pen_SetColor(penHandle, Color.getCPtr(color), color);
  }

  /**
   * count is forwarded unchanged and not derived from dashPattern.length, so the caller must keep
   * the two consistent.
   */
  public static int L_Drw_Pen_SetDashPattern(long penHandle, double[] dashPattern, int count) {
    return ltdrawingJNI.L_Drw_Pen_SetDashPattern(penHandle, dashPattern, count);
  }

  public static int L_Drw_Pen_SetDashStyle(long penHandle, DashStyle dashStyle) {
    return ltdrawingJNI.L_Drw_Pen_SetDashStyle(penHandle, dashStyle.swigValue());
  }

  public static int L_Drw_Pen_SetWidth(long penHandle, double width) {
    return ltdrawingJNI.L_Drw_Pen_SetWidth(penHandle, width);
  }

  /**
   * Changes the native default engine type used by calls that do not name one; the return is a
   * status code.
   */
  public static int L_Drw_SetDefaultEngine(EngineType engineType) {
    return ltdrawingJNI.L_Drw_SetDefaultEngine(engineType.swigValue());
  }

  public static int L_Drw_SolidBrush_GetColor(long brushHandle, Color color) {
    return ltdrawingJNI.L_Drw_SolidBrush_GetColor(brushHandle, Color.getCPtr(color), color);
  }

  public static int L_Drw_SolidBrush_SetColor(long brushHandle, Color color) {
    return ltdrawingJNI.L_Drw_SolidBrush_SetColor(brushHandle, Color.getCPtr(color), color);
  }

  /**
   * String format getters map native integers back to Alignment constants, while the format flags
   * come back as a raw long.
   */
  public static Alignment L_Drw_StringFormat_GetAlignment(long stringFormat) {
    return Alignment.swigToEnum(ltdrawingJNI.L_Drw_StringFormat_GetAlignment(stringFormat));
  }

  public static long L_Drw_StringFormat_GetFormatFlags(long stringFormat) {
    return ltdrawingJNI.L_Drw_StringFormat_GetFormatFlags(stringFormat);
  }

  public static Alignment L_Drw_StringFormat_GetLineAlignment(long stringFormat) {
    return Alignment.swigToEnum(ltdrawingJNI.L_Drw_StringFormat_GetLineAlignment(stringFormat));
  }

  public static int L_Drw_StringFormat_SetAlignment(long stringFormat, Alignment alignment) {
    return ltdrawingJNI.L_Drw_StringFormat_SetAlignment(stringFormat, alignment.swigValue());
  }

  public static int L_Drw_StringFormat_SetFormatFlags(long stringFormat, long formatFlags) {
    return ltdrawingJNI.L_Drw_StringFormat_SetFormatFlags(stringFormat, formatFlags);
  }

  public static int L_Drw_StringFormat_SetLineAlignment(long stringFormat, Alignment lineAlignment) {
    return ltdrawingJNI.L_Drw_StringFormat_SetLineAlignment(stringFormat, lineAlignment.swigValue());
  }

  /**
   * Color mask values are read from native code on every call rather than cached in a Java field,
   * so each call crosses into native code.
   */
  public static long getColorMask_Alpha() {
    return ltdrawingJNI.ColorMask_Alpha_get();
  }

  public static long getColorMask_Blue() {
    return ltdrawingJNI.ColorMask_Blue_get();
  }

  public static long getColorMask_Green() {
    return ltdrawingJNI.ColorMask_Green_get();
  }

  public static long getColorMask_Red() {
    return ltdrawingJNI.ColorMask_Red_get();
  }

  /**
   * Shift values are read the same way as the masks, straight from native code on each call.
   */
  public static long getColorShift_Alpha() {
    return ltdrawingJNI.ColorShift_Alpha_get();
  }

  public static long getColorShift_Blue() {
    return ltdrawingJNI.ColorShift_Blue_get();
  }

  public static long getColorShift_Green() {
    return ltdrawingJNI.ColorShift_Green_get();
  }

  public static long getColorShift_Red() {
    return ltdrawingJNI.ColorShift_Red_get();
  }

  /**
   * The degree-to-radian factor is a native constant returned as a double; its value is fixed on
   * the native side, not in Java.
   */
  public static double getDEGREE_TO_RADIAN() {
    return ltdrawingJNI.DEGREE_TO_RADIAN_get();
  }

  /**
   * Returns native counts as longs, read on every call like the color constants.
   */
  public static long getEngines_Count() {
    return ltdrawingJNI.Engines_Count_get();
  }

  public static long getFONT_FAMILY_SIZE() {
    return ltdrawingJNI.FONT_FAMILY_SIZE_get();
  }

}
