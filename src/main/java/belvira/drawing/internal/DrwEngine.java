/*
 * Wraps a native drawing engine handle and forwards every drawing, text, clipping, transform and
 * resource-creation call to the ltdrawing native library. Most calls follow one pattern: convert
 * Java points, rectangles, matrices or colors into native structs, make the native call while
 * keeping its status, delete the temporaries, then pass the status to
 * RasterException.checkErrorCode. Pens, brushes, fonts, paths and string formats from the new*
 * methods are wrapped with this engine passed to their constructors. An engine built over a
 * RasterImage keeps that image so dispose can refresh the image's bitmap handle once the native
 * engine is gone.
 */
package belvira.drawing.internal;

import belvira.ArgumentNullException;
import belvira.IRenderingEngine;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.RasterImageChangedEvent;
import belvira.RasterImageChangedFlags;
import belvira.internal.PrimitivesConverter;

import tallalin.Color;
import tallalin.ltdrawing;

import ltkrn.L_MATRIX;
import ltkrn.L_POINTD;
import ltkrn.L_RECTD;
import ltkrn.L_SIZED;

/**
 * The native handle and owner fields come from DrwDisposable; every constructor shown sets the
 * owner to the engine itself.
 */
public class DrwEngine extends DrwDisposable implements IRenderingEngine {
	/**
	 * Set only by the bitmap constructor; when non-null, dispose must refresh this image's bitmap
	 * handle after destroying the native engine.
	 */
	private RasterImage _image = null;
	
	/**
	 * Reads the native library's default engine and maps it to the enum through
	 * DrwEngineType.forValue.
	 */
	public static DrwEngineType getDefaultEngineType() {
		return DrwEngineType.forValue(ltdrawing.L_Drw_GetDefaultEngine());
	}

	/**
	 * Changes the default that the native library reports back through getDefaultEngineType.
	 */
	public static void setDefaultEngineType(DrwEngineType value) {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_SetDefaultEngine(value.value()));
	}

	/**
	 * Wraps an existing native engine handle.
	 */
	public DrwEngine(long zero) {
		// The parameter named zero is the existing native handle; the base class stores it as this
		// engine's handle.
		super(null, zero);
		// An engine is its own owner, while objects from the new* methods are constructed with
		// this engine instead.
		_owner = this;	
	}
	
	/**
	 * Pairs with endDocument; beginPage and endPage nest inside, and isInDocument and isInPage
	 * report the native state.
	 */
	public void beginDocument() {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_BeginDocument(_handle));
	}

	public void beginPage() {
		RasterException
				.checkErrorCode(ltdrawing.L_Drw_Engine_BeginPage(_handle));
	}

	/**
	 * Synchronized and guarded by the handle check, so a second call does nothing.
	 */
	@Override
	public synchronized void dispose() {
		if (this._handle != 0) {

			// The native engine is destroyed before the handle is cleared, so the handle is never
			// set to 0 while the engine still exists.
			ltdrawing.L_Drw_Destroy(this._handle);
			_handle = 0;
			
			// An engine created on an image has to refresh the image's bitmap handle
			if(_image != null) {
				_image.updateCurrentBitmapHandle();
				// Dropping the reference keeps the image from being refreshed again through this
				// engine.
				_image = null;
			}
		}
	}

	/**
	 * Null-tolerant helper that lets callers release resources created by this engine.
	 */
	public void destroy(DrwDisposable disposable) {
		if (disposable != null)
			disposable.dispose();
	}

	public void drawArc(DrwPen pen, double x, double y, double width,
			double height, double startAngle, double sweepAngle) {
		// Angles and the bounding box go to the native call unchanged.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawArc(_handle,
				getHandle(pen), x, y, width, height, startAngle, sweepAngle));
	}

	public void drawArc(DrwPen pen, LeadRectD rect,
			double startAngle, double sweepAngle) {
		// Unpacks the rectangle into x, y, width and height for the scalar overload.
		drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
				startAngle, sweepAngle);
	}

	public void drawBezier(DrwPen pen, LeadPointD start,
			LeadPointD control1, LeadPointD control2, LeadPointD end) {
		L_POINTD pStart = PrimitivesConverter.convert(start);
		L_POINTD pControl1 = PrimitivesConverter.convert(control1);
		L_POINTD pControl2 = PrimitivesConverter.convert(control2);
		L_POINTD pEnd = PrimitivesConverter.convert(end);
		// The status is held in a local so all four native points are deleted before
		// checkErrorCode gets a chance to report a failure.
		int errorCode = ltdrawing.L_Drw_Engine_DrawBezier(_handle,
				getHandle(pen), pStart, pControl1, pControl2, pEnd);
		pStart.delete();
		pControl1.delete();
		pControl2.delete();
		pEnd.delete();
		RasterException.checkErrorCode(errorCode);
	}

	public void drawBeziers(DrwPen pen, LeadPointD[] points) {
		// Converts the whole array into native points, each of which is deleted one by one after
		// the call.
		L_POINTD[] pbeziersPoints = PrimitivesConverter.convert(points);
		int err = ltdrawing.L_Drw_Engine_DrawBeziers(this._handle,
				getHandle(pen), pbeziersPoints);
		for (L_POINTD p : pbeziersPoints)
			p.delete();

		RasterException.checkErrorCode(err);
	}

	public void drawEllipse(DrwPen pen, DrwBrush brush, double x,
			double y, double width, double height) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawEllipse(
				_handle, getHandle(pen), getHandle(brush), x, y, width, height));
	}

	public void drawEllipse(DrwPen pen, DrwBrush brush, LeadRectD rect) {
		// Unpacks the rectangle into x, y, width and height for the scalar overload.
		drawEllipse(pen, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawHyperlink(String url, String text, DrwFont font,
			DrwBrush brush, LeadRectD rect, DrwStringFormat format) {
		// The layout rectangle is deleted before the status check, so it is freed on failure too.
		L_RECTD r = PrimitivesConverter.convert(rect);
		int err = ltdrawing.L_Drw_Engine_DrawHyperlinkA(_handle, url, -1,
				text, getHandle(font), getHandle(brush), r, getHandle(format));
		r.delete();
		RasterException.checkErrorCode(err);
	}

	public void drawImage(RasterImage bitmap, LeadRectD source,
			LeadRectD destination, double transparency) {
		// Checked before any native struct is allocated, so a null bitmap leaks nothing.
		if (bitmap == null)
			throw new ArgumentNullException("bitmap");

		L_RECTD src = PrimitivesConverter.convert(source);
		L_RECTD dst = PrimitivesConverter.convert(destination);
		// Draws from the image's current bitmap handle, scaling the source rectangle into the
		// destination rectangle with the given transparency.
		int err = ltdrawing.L_Drw_Engine_DrawImage(_handle,
				bitmap.getCurrentBitmapHandle(), src, dst, transparency);
		src.delete();
		dst.delete();

		RasterException.checkErrorCode(err);
	}

	public void drawLine(DrwPen pen, double x1, double y1,
			double x2, double y2) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawLine(_handle,
				getHandle(pen), x1, y1, x2, y2));
	}

	public void drawLine(DrwPen pen, LeadPointD point1, LeadPointD point2) {
		// Unpacks the two points into coordinates for the scalar overload.
		drawLine(pen, point1.getX(), point1.getY(), point2.getX(), point2.getY());
	}

	public void drawPath(DrwPen pen, DrwBrush brush, DrwGraphicsPath path) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawPath(_handle,
				getHandle(pen), getHandle(brush), getHandle(path)));
	}

	public void drawPie(DrwPen pen, DrwBrush brush, double x, double y,
			double width, double height, double startAngle, double sweepAngle) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawPie(_handle,
				getHandle(pen), getHandle(brush), x, y, width, height,
				startAngle, sweepAngle));
	}

	public void drawPie(DrwPen pen, DrwBrush brush, LeadRectD rect,
			double startAngle, double sweepAngle) {
		drawPie(pen, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
				startAngle, sweepAngle);
	}

	public void drawPolygon(DrwPen pen, DrwBrush brush,
			LeadPointD[] points, DrwFillMode fillMode) {
		L_POINTD[] ppoints = PrimitivesConverter.convert(points);
		// The fill mode is passed as its native enum value through DrwFillMode.value().
		int err = ltdrawing.L_Drw_Engine_DrawPolygon(_handle, getHandle(pen),
				getHandle(brush), ppoints, fillMode.value());
		for (L_POINTD p : ppoints)
			p.delete();

		RasterException.checkErrorCode(err);
	}

	public void drawPolyline(DrwPen pen, LeadPointD[] points) {
		// Same convert, call, delete and check sequence as drawBeziers, with one pen and no brush.
		L_POINTD[] pbeziersPoints = PrimitivesConverter.convert(points);
		int err = ltdrawing.L_Drw_Engine_DrawPolyline(this._handle,
				getHandle(pen), pbeziersPoints);
		for (L_POINTD p : pbeziersPoints)
			p.delete();

		RasterException.checkErrorCode(err);
	}

	public void drawRectangle(DrwPen pen, DrwBrush brush, double x,
			double y, double width, double height) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawRectangle(
				_handle, getHandle(pen), getHandle(brush), x, y, width, height));
	}

	public void drawRectangle(DrwPen pen, DrwBrush brush, LeadRectD rect) {
		// Unpacks the rectangle into x, y, width and height for the scalar overload.
		drawRectangle(pen, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void drawRoundRect(DrwPen pen, DrwBrush brush,
			double x, double y, double width, double height, double radiusX,
			double radiusY) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_DrawRoundRect(
				_handle, getHandle(pen), getHandle(brush), x, y, width, height,
				radiusX, radiusY));
	}

	public void drawRoundRect(DrwPen pen, DrwBrush brush,
			LeadRectD rect, double radiusX, double radiusY) {
		// Unpacks the rectangle and forwards the two corner radii unchanged.
		drawRoundRect(pen, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
				radiusX, radiusY);
	}

	public void drawString(String s, DrwFont font, DrwBrush brush,
			LeadPointD origin, DrwStringFormat format) {
		L_POINTD p = PrimitivesConverter.convert(origin);
		// Draws at a single origin point; the rectangle overload below lays the text out inside a
		// box instead.
		int err = ltdrawing.L_Drw_Engine_DrawStringPositionA(_handle, s, -1,
				getHandle(font), getHandle(brush), p, getHandle(format));
		p.delete();
		RasterException.checkErrorCode(err);
	}

	public void drawString(String s, DrwFont font, DrwBrush brush,
			LeadRectD rect, DrwStringFormat format) {
		L_RECTD r = PrimitivesConverter.convert(rect);
		int err = ltdrawing.L_Drw_Engine_DrawStringA(_handle, s, -1,
				getHandle(font), getHandle(brush), r, getHandle(format));
		r.delete();
		RasterException.checkErrorCode(err);
	}

	public void endDocument() {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_EndDocument(_handle));
	}

	public void endPage() {
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_EndPage(_handle));
	}

	/**
	 * Pairs with setDPI.
	 */
	public double getDPI() {
		return ltdrawing.L_Drw_Engine_GetDPI(_handle);
	}

	public double getFontSize(double fontSize) {
		return ltdrawing.L_Drw_Engine_GetFontSize(_handle, fontSize);
	}

	@Override
	public long getHandle() {
		return this._handle;
	}

	public DrwImageInterpolationMode getImageInterpolationMode() {
		return DrwImageInterpolationMode.forValue(ltdrawing
				.L_Drw_Engine_GetImageInterpolationMode(this._handle));
	}

	public int getPageCount() {
		// Narrows the native page count to int.
		return (int) ltdrawing.L_Drw_Engine_GetPageCount(_handle);
	}

	public DrwAntiAliasMode getRenderAntiAliasMode() {
		return DrwAntiAliasMode.forValue(ltdrawing
				.L_Drw_Engine_GetRenderAntiAliasMode(this._handle));
	}

	public DrwAntiAliasMode getTextAntiAliasMode() {
		return DrwAntiAliasMode.forValue(ltdrawing
				.L_Drw_Engine_GetTextAntiAliasMode(this._handle));
	}

	public DrwTextDrawingMode getTextDrawingMode() {
		return DrwTextDrawingMode.forValue(ltdrawing
				.L_Drw_Engine_GetTextDrawingMode(this._handle));
	}

	public LeadMatrix getTransform() {
		// An empty native matrix is allocated for the native call to fill in.
		L_MATRIX m = new L_MATRIX();
		int err = ltdrawing.L_Drw_Engine_GetTransform(_handle, m);
		// Converted before the status is checked, so when the call fails the converted matrix is
		// thrown away along with the exception.
		belvira.LeadMatrix matrix = PrimitivesConverter.convert(m);
		m.delete();
		RasterException.checkErrorCode(err);
		return matrix;
	}

	public boolean isInDocument() {
		// Any non-zero native result counts as true; isInPage follows the same rule.
		return ltdrawing.L_Drw_Engine_IsInDocument(this._handle) != 0;
	}

	public boolean isInPage() {
		return ltdrawing.L_Drw_Engine_IsInPage(this._handle) != 0;
	}

	public DrwEngine(DrwEngineType engineType) {
		// The base class starts with handle 0 until the native engine is created below.
		super(null, 0);
		// A one-element array acts as an out-parameter that receives the new engine handle.
		long[] pEngineHandle = new long[1];
		RasterException.checkErrorCode(ltdrawing.L_Drw_Create(
				engineType.value(), pEngineHandle));
		// Stored only after the status check, so a reported failure leaves the handle at 0.
		this._handle = pEngineHandle[0];
		this._owner = this;
	}

	public LeadRectD measureString(String text, DrwFont font,
			LeadRectD layoutRect, DrwStringFormat format) {
		// Receives the measured bounds from the native call and is converted into the returned
		// LeadRectD.
		L_RECTD outRect = new L_RECTD();
		L_RECTD layoutRectComplex = PrimitivesConverter.convert(layoutRect);
		int err = ltdrawing.L_Drw_Engine_MeasureStringA(_handle, text, -1,
				getHandle(font), layoutRectComplex, getHandle(format), outRect);
		LeadRectD rect = PrimitivesConverter.convert(outRect);
		// Both native rectangles are deleted before the status check, so they are freed on failure
		// too.
		layoutRectComplex.delete();
		outRect.delete();
		RasterException.checkErrorCode(err);
		return rect;
	}

	public LeadSizeD measureString(String text, DrwFont font) {
		L_SIZED outLSizeComplex = new L_SIZED();
		// Unlike the other text calls this passes text.length() as the length, so a null text
		// throws before any native call.
		int err = ltdrawing.L_Drw_Engine_MeasureStringSizeA(_handle, text,
				text.length(), getHandle(font), outLSizeComplex);
		LeadSizeD rect = PrimitivesConverter.convert(outLSizeComplex);
		outLSizeComplex.delete();
		RasterException.checkErrorCode(err);
		return rect;
	}

	/**
	 * Converts, calls, deletes and checks the same way as setTransform; it differs from
	 * multiplyTransformAppend only in which native multiply it invokes.
	 */
	public void multiplyTransform(LeadMatrix matrix) {
		L_MATRIX m = PrimitivesConverter.convert(matrix);
		int err = ltdrawing.L_Drw_Engine_MultiplyTransform(_handle, m);
		m.delete();
		RasterException.checkErrorCode(err);
	}

	public void multiplyTransformAppend(LeadMatrix matrix) {
		L_MATRIX m = PrimitivesConverter.convert(matrix);
		int err = ltdrawing.L_Drw_Engine_MultiplyTransformAppend(_handle, m);
		m.delete();
		RasterException.checkErrorCode(err);
	}

	public DrwFont newFont(String family, double size, int style) {
		// The native call writes the new font handle into this one-element array.
		long[] pHandle = new long[1];
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_NewFontA(_handle,
				pHandle, 0, family, size, style));

		// The returned font is bound to this engine through its constructor.
		return new DrwFont(this, pHandle[0]);
	}

	public DrwGraphicsPath newGraphicsPath() {
		long[] engineHandle = new long[1];
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_NewGraphicsPath(
				this._handle, engineHandle));
		return new DrwGraphicsPath(this, engineHandle[0]);
	}

	public DrwHatchBrush newHatchBrush(DrwHatchStyle style,
			RasterColor foreColor, RasterColor backColor) {
		long[] pEngineHandle = new long[1];
		// Native colors are created for both hatch colors and deleted after the call, before the
		// status check.
		Color fcolor = Tools.convert(foreColor);
		Color bcolor = Tools.convert(backColor);
		int err = ltdrawing.L_Drw_Engine_NewHatchBrush(this._handle,
				pEngineHandle, style.value(), fcolor, bcolor);
		fcolor.delete();
		bcolor.delete();
		RasterException.checkErrorCode(err);
		return new DrwHatchBrush(this, pEngineHandle[0]);
	}

	public DrwLinearGradientBrush newLinearGradientBrush(LeadPointD startPoint,
			LeadPointD endPoint, RasterColor beginColor, RasterColor endColor) {
		long[] pEngineHandle = new long[1];
		// Both points and both colors are converted and then deleted after the native call,
		// whatever its result.
		L_POINTD p1 = PrimitivesConverter.convert(startPoint);
		L_POINTD p2 = PrimitivesConverter.convert(endPoint);
		Color c1 = Tools.convert(beginColor);

		Color c2 = Tools.convert(endColor);

		int err = ltdrawing.L_Drw_Engine_NewLinearGradientBrush(
				this._handle, pEngineHandle, p1, p2, c1, c2);
		p1.delete();
		p2.delete();
		c1.delete();
		c2.delete();

		RasterException.checkErrorCode(err);
		return new DrwLinearGradientBrush(this, pEngineHandle[0]);
	}

	public DrwLinearGradientBrush newLinearGradientBrush(LeadRectD rect,
			RasterColor beginColor, RasterColor endColor, double angle) {
		long[] pEngineHandle = new long[1];
		// Builds the gradient from a rectangle and an angle instead of two end points.
		L_RECTD rc = PrimitivesConverter.convert(rect);
		Color c1 = Tools.convert(beginColor);

		Color c2 = Tools.convert(endColor);

		int err = ltdrawing.L_Drw_Engine_NewLinearGradientBrushFromRect(
				this._handle, pEngineHandle, rc, c1, c2, angle);
		rc.delete();
		c1.delete();
		c2.delete();

		RasterException.checkErrorCode(err);
		return new DrwLinearGradientBrush(this, pEngineHandle[0]);
	}
	
	public DrwLinearGradientBrush newLinearGradientBrush(LeadPointD[] points, RasterColor[] colors, double[] positions) {
		// All three arrays are checked before any native conversion, so a null argument allocates
		// nothing.
		if(points == null) throw new ArgumentNullException("points");
		if(colors == null) throw new ArgumentNullException("colors");
		if(positions == null) throw new ArgumentNullException("positions");
		
		long [] pEngine = new long[1];
		L_POINTD[] lpoints = PrimitivesConverter.convert(points);
		Color[] lcolors = Tools.convert(colors);
		
		// The native call takes the colors as raw pointers
		int len = lcolors.length;
		long[] lcolorPtrs = new long[len];
		for (int i = 0; i < len; ++i) {
			lcolorPtrs[i] = Color.getCPtr(lcolors[i]);
		}
		
		// The count passed is positions.length; the points and colors arrays are handed over
		// without a count of their own.
		int status = ltdrawing.L_Drw_Engine_NewInterpolationLinearGradientBrush2(_handle, pEngine, lpoints, lcolorPtrs, positions, positions.length);
		for(Color c : lcolors) c.delete();
		for(L_POINTD p : lpoints) p.delete();
		
		RasterException.checkErrorCode(status);		
		// Wraps the handle the native call wrote into the one-element array.
		return new DrwLinearGradientBrush(this, pEngine[0]);
	}

	public DrwPen newPen(RasterColor color, double width,
			DrwDashStyle dashStyle) {
		long[] penHandle = new long[1];
		Color c = Tools.convert(color);
		// The dash style is passed as its native enum value, and the native color is deleted
		// before the status check.
		int err = ltdrawing.L_Drw_Engine_NewPen(_handle, penHandle, c, width,
				dashStyle.value());
		c.delete();
		RasterException.checkErrorCode(err);
		return new DrwPen(this, penHandle[0]);
	}

	public DrwSolidBrush newSolidBrush(RasterColor color) {
		long[] brushHandle = new long[1];
		Color c = Tools.convert(color);
		// The native color is deleted before the status check, so it is freed on failure too.
		int errorCode = ltdrawing.L_Drw_Engine_NewSolidBrush(this._handle,
				brushHandle, c);
		c.delete();
		RasterException.checkErrorCode(errorCode);
		return new DrwSolidBrush(this, brushHandle[0]);
	}

	public DrwStringFormat newStringFormat(DrwAlignment alignment,
			DrwAlignment lineAlignment, int formatFlags) {
		long[] pFormat = new long[1];
		// Both alignments travel as native enum values; formatFlags is passed through unchanged.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_NewStringFormat(
				_handle, pFormat, alignment.value(), lineAlignment.value(),
				formatFlags));
		return new DrwStringFormat(this, pFormat[0]);
	}

	public void resetClip() {
		RasterException
				.checkErrorCode(ltdrawing.L_Drw_Engine_ResetClip(_handle));
	}

	public void resetTransform() {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_ResetTransform(_handle));
	}

	/**
	 * Restores a state returned by {@link #save()}; the state is a boxed native handle.
	 */
	public void restore(Object o) {
		// The cast requires the Long that save returns; any other object throws ClassCastException
		// and null throws NullPointerException during unboxing.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_Restore(
				_handle, ((Long) o).longValue()));
	}

	public Object save() {
		long[] o = new long[1];
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_Save(_handle,
				o));

		// Autoboxed to Long, the type restore casts back to.
		return o[0];
	}

	public void setClip(LeadRectD clip, DrwCombineMode combineMode) {
		L_RECTD clipComplex = PrimitivesConverter.convert(clip);
		// The combine mode decides how the new rectangle joins the current clip; resetClip clears
		// it.
		int err = ltdrawing.L_Drw_Engine_SetClip(_handle, clipComplex,
				combineMode.value());
		clipComplex.delete();
		RasterException.checkErrorCode(err);
	}

	public void setClip(DrwGraphicsPath path, DrwCombineMode combineMode) {
		// Path variant of setClip, using the native path handle rather than a converted rectangle.
		RasterException.checkErrorCode(ltdrawing.L_Drw_Engine_SetClipPath(
				_handle, getHandle(path), combineMode.value()));

	}

	/**
	 * A single value is passed to the native engine; getDPI reads it back.
	 */
	public void setDPI(double x) {
		RasterException
				.checkErrorCode(ltdrawing.L_Drw_Engine_SetDPI(_handle, x));
	}

	public void setImageInterpolationMode(DrwImageInterpolationMode value) {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_SetImageInterpolationMode(this._handle,
						value.value()));

	}

	public void setRenderAntiAliasMode(DrwAntiAliasMode value) {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_SetRenderAntiAliasMode(this._handle, value
						.value()));
	}

	public void setTextAntiAliasMode(DrwAntiAliasMode value) {
		RasterException.checkErrorCode(ltdrawing
				.L_Drw_Engine_SetTextAntiAliasMode(this._handle, value.value()));

	}

	public void setTransform(LeadMatrix value) {
		// Replaces the whole transform; resetTransform clears it and the multiply methods combine
		// with it.
		L_MATRIX m = PrimitivesConverter.convert(value);
		int err = ltdrawing.L_Drw_Engine_SetTransform(_handle, m);
		m.delete();
		RasterException.checkErrorCode(err);
	}

	public DrwEngine(DrwEngineType engineType, RasterImage bitmap)
	{
		super(null, 0);
		// Checked after super, so a null image throws before any native engine is created.
		if(bitmap == null) throw new  ArgumentNullException("image");

		long[] pEngineHandle = new long[1];
		// The finally block refreshes the image's bitmap handle and raises a DATA change event
		// even when native engine creation fails.
		try {
			RasterException.checkErrorCode(ltdrawing.L_Drw_FromBitmap(engineType.value(), pEngineHandle, bitmap.getCurrentBitmapHandle()));	
		} finally {
			bitmap.updateCurrentBitmapHandle();
			bitmap.onChanged(new RasterImageChangedEvent(bitmap, RasterImageChangedFlags.DATA));
		}
		
		// Reached only if the status check passes; the image is kept so dispose can refresh its
		// bitmap handle again once the engine is destroyed.
		_handle = pEngineHandle[0];
		_owner = this;
		_image = bitmap;
	}
}
