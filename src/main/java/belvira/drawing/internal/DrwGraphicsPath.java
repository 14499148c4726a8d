/*
 * Builds a native graphics path one shape at a time (arcs, Béziers, ellipses, lines, polygons,
 * polylines, rectangles and text) and queries its bounds, fill mode and point hits.
 * PrimitivesConverter turns Java geometry into native structs, which are passed with the inherited
 * _handle. Each struct is deleted before the native status is checked, so a failing call still
 * frees them. Rectangle and point overloads unpack their fields and forward to the coordinate
 * versions. startFigure and closeFigure mark figure boundaries in the native path.
 */
package belvira.drawing.internal;

import belvira.ArgumentNullException;
import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterException;
import belvira.internal.PrimitivesConverter;
import belvira.internal.StringHelper;

import tallalin.ltdrawing;

import ltkrn.L_MATRIX;
import ltkrn.L_POINTD;
import ltkrn.L_RECTD;

public class DrwGraphicsPath extends DrwDisposable {

	public DrwGraphicsPath(DrwEngine engine, long handle) {
		super(engine, handle);		
	}
	
	public void addArc(double x, double y, double width, double height, double startAngle, double sweepAngle) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_AddArc(_handle, x, y, width, height, startAngle, sweepAngle));
	}
	
	/**
	 * A null rect throws NullPointerException on getX before any native call.
	 */
	public void addArc(LeadRectD rect, double startAngle, double sweepAngle) {
		addArc(rect.getX(),  rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	public void addBezier(LeadPointD pt1, LeadPointD pt2, LeadPointD pt3, LeadPointD pt4) {
		L_POINTD ptd1 = PrimitivesConverter.convert(pt1);
		L_POINTD ptd2 = PrimitivesConverter.convert(pt2);
		L_POINTD ptd3 = PrimitivesConverter.convert(pt3);
		L_POINTD ptd4 = PrimitivesConverter.convert(pt4);
		
		// The status is held instead of checked right away, so the four native points are deleted
		// first. Checking first would leave them allocated whenever checkErrorCode throws.
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddBezier(_handle,  ptd1, ptd2, ptd3, ptd4);
		
		ptd1.delete();
		ptd2.delete();
		ptd3.delete();
		ptd4.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void addBeziers(LeadPointD[] points) {
		// A null array is rejected up front with an ArgumentNullException that names the
		// parameter.
		if(points == null)
			throw new ArgumentNullException("points");
		
		// Each converted point is a separate native struct that the loop below must delete.
		L_POINTD[] ptsd = PrimitivesConverter.convert(points);		
		
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddBeziers(_handle,  ptsd);
		
		for(L_POINTD ptd : ptsd)
			ptd.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void addEllipse(double x, double y, double width, double height) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_AddEllipse(_handle,  x,  y, width, height));		
	}

	public void addEllipse(LeadRectD rect) {
		addEllipse(rect.getX(),  rect.getY(), rect.getWidth(), rect.getHeight());
	}
	
	public void addLine(double x1, double y1, double x2, double y2) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_AddLine(_handle, x1, y1, x2, y2));
	}
	
	public void addLine(LeadPointD pt1, LeadPointD pt2) {
		addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
	}
	
	public void addPolygon(LeadPointD[] points) {
		// The null check, the conversion, and the delete-before-check order all match addBeziers.
		if(points == null)
			throw new ArgumentNullException("points");
		
		L_POINTD[] ptsd = PrimitivesConverter.convert(points);
		
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddPolygon(_handle, ptsd);
		
		for(L_POINTD ptd : ptsd)
			ptd.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void addPolyline(LeadPointD[] points) {
		// The null check, the conversion, and the delete-before-check order all match addPolygon.
		if(points == null)
			throw new ArgumentNullException("points");
		
		L_POINTD[] ptsd = PrimitivesConverter.convert(points);
		
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddPolyline(_handle, ptsd);
		
		for(L_POINTD ptd : ptsd)
			ptd.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void addRectangle(double x, double y, double width, double height) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_AddRectangle(_handle, x, y, width, height));
	}
	
	public void addRectangle(LeadRectD rect) {
		addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	public void addString(DrwEngine engine, String text, DrwFont font, LeadPointD pt, DrwStringFormat format) {
		// Null or empty text returns before any native call, so nothing is added and no error is
		// raised.
		if(StringHelper.isNullOrEmpty(text))
			return;
		
		L_POINTD ptd = PrimitivesConverter.convert(pt);
		
		// The character count comes from text.length(). The engine, font and format are passed as
		// their native handles through DrwDisposable.getHandle.
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddStringPositionA(_handle, DrwDisposable.getHandle(engine), text, text.length(), DrwDisposable.getHandle(font), ptd, DrwDisposable.getHandle(format));
		
		ptd.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void addString(DrwEngine engine, String text, DrwFont font, LeadRectD layoutRect, DrwStringFormat format) {
		// This overload lays the text out in a rectangle instead of at a point; the empty-text
		// rule and the cleanup order are the same.
		if(StringHelper.isNullOrEmpty(text))
			return;
		
		L_RECTD rect = PrimitivesConverter.convert(layoutRect);
		
		int errorCode = ltdrawing.L_Drw_GraphicsPath_AddStringA(_handle, DrwDisposable.getHandle(engine), text, text.length(), DrwDisposable.getHandle(font), rect, DrwDisposable.getHandle(format));
		
		rect.delete();
		
		RasterException.checkErrorCode(errorCode);
	}
	
	public void closeFigure() {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_CloseFigure(_handle));		
	}
	
	public LeadRectD getBounds(LeadMatrix worldTransform, DrwPen pen) {
		// rect receives the bounds from the native call. It is converted to a LeadRectD before
		// both native structs are deleted, and the status is checked last. On failure the
		// converted value is discarded and the exception propagates.
		L_RECTD rect = new L_RECTD();
		
		L_MATRIX wt = PrimitivesConverter.convert(worldTransform);
		int errorCode = ltdrawing.L_Drw_GraphicsPath_GetBounds(_handle, rect, wt,	DrwDisposable.getHandle(pen));
		
		LeadRectD bounds = PrimitivesConverter.convert(rect);
		rect.delete();
		wt.delete();
		
		RasterException.checkErrorCode(errorCode);
		
		return bounds;
	}
	
	public DrwFillMode getFillMode() {
		// The native int is mapped back through DrwFillMode.forValue.
		return DrwFillMode.forValue(ltdrawing.L_Drw_GraphicsPath_GetFillMode(_handle));		
	}
	
	public boolean isOutlineVisible(double x, double y, DrwPen pen) {
		// A nonzero native result means the point (x, y) hits the path outline as drawn with pen.
		return ltdrawing.L_Drw_GraphicsPath_IsOutlineVisible(_handle, x, y, DrwDisposable.getHandle(pen)) != 0;		
	}
	
	public boolean isVisible(double x, double y) {
		return ltdrawing.L_Drw_GraphicsPath_IsVisible(_handle, x, y) != 0;
	}
	
	public void setFillMode(DrwFillMode fillMode) {
		// A null fillMode throws NullPointerException on value() before the native call.
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_SetFillMode(_handle, fillMode.value()));
	}
	
	public void startFigure() {
		RasterException.checkErrorCode(ltdrawing.L_Drw_GraphicsPath_StartFigure(_handle));
	}
}
