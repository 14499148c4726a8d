/*
 * Draws lines and ellipses on the engine's canvas using two cached Paints: a pen for outlines and
 * a brush for fills. setStroke and setFill convert annotation strokes and brushes into those
 * Paints. Each draw call does nothing while its matching Paint is unset, so a renderer with only a
 * stroke set draws outlines but ignores fillEllipse. dispose clears both Paints.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnStroke;

public class ShapesRenderer {

	// fields
	private AnnAndroidRenderingEngine _engine = null;
	
	private Canvas _context = null;
 
	private Paint _pen = null;
	private Paint _brush = null;
	
	public ShapesRenderer(AnnAndroidRenderingEngine engine)
	{
		init(engine);
	}
	
	private void init(AnnAndroidRenderingEngine engine)
	{
		_engine = engine;
		_context = engine.getContext();
	}
	
	/**
	 * Convenience for outline-only drawing: only the pen is set, so fill calls stay no-ops until
	 * setFill is called.
	 */
	public static ShapesRenderer createWithStroke(AnnAndroidRenderingEngine engine, AnnStroke stroke)
	{
		ShapesRenderer p = new ShapesRenderer(engine);
		p.setStroke(stroke);
		return p;
	}
	
	public void dispose()
	{
		if (_pen != null)
			_pen = null;
		
		if (_brush != null)
			_brush = null;
	}
	
	/**
	 * The oval is fitted inside the rectangle's left, top, right and bottom edges, converted to
	 * float.
	 */
	public void drawEllipse(LeadRectD rect)
	{
		if (_pen != null)
			_context.drawOval((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getRight(), (float)rect.getBottom(), _pen);
	}

	public void drawLine(LeadPointD startPoint, LeadPointD endPoint)
	{
		if (_pen != null)
			_context.drawLine((float)startPoint.getX(), (float)startPoint.getY(), (float)endPoint.getX(), (float)endPoint.getY(), _pen);
	}
	
	public void fillEllipse(LeadRectD rect)
	{
		if (_brush != null)
			_context.drawOval((float)rect.getLeft(), (float)rect.getTop(), (float)rect.getRight(), (float)rect.getBottom(), _brush);
	}

	/**
	 * Replaces any earlier brush with a new Paint built from the given brush.
	 */
	public void setFill(AnnBrush brush)
	{
		if (_brush != null)
			_brush = null;
		
		_brush = AnnAndroidRenderingEngine.toPaint(brush);
	}

	public void setStroke(AnnStroke stroke)
	{
		if (_pen != null)
			_pen = null;
		
		_pen = AnnAndroidRenderingEngine.toPaint(stroke);
	}
}
