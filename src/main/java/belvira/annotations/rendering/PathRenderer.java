/*
 * Builds one Android Path from successive line segments and paints it on the engine's canvas,
 * either filled with a brush or outlined with a stroke. Both paint calls use the same accumulated
 * path.
 */
package belvira.annotations.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnStroke;

public class PathRenderer {

	// fields
	private Canvas _context = null;
	private Path _path = null;
	 
	private boolean _firstAdd = true;

	// ctor
	public PathRenderer(AnnAndroidRenderingEngine engine)
	{	
		_context = engine.getContext();
		_path = new Path();
	}
	
	// methods
	public void addLine(LeadPointD startPoint, LeadPointD endPoint)
	{
		// Only the first call moves to startPoint. Later calls draw from the previous end, so
		// their startPoint is ignored and the segments form one connected polyline.
		if (_firstAdd)
		{
			_path.moveTo((float)startPoint.getX(), (float)startPoint.getY());
			_firstAdd = false;
		}
		
		_path.lineTo((float)endPoint.getX(), (float)endPoint.getY());
	}

	public void dispose()
	{
		// Drops the path reference so the path is no longer held.
		if (_path != null)
			_path = null;
	}

	public void drawPath(AnnStroke stroke)
	{
		// A null stroke or brush draws nothing.
		if (stroke != null)
		{
			Paint paint = AnnAndroidRenderingEngine.toPaint(stroke);
			_context.drawPath(_path, paint);
		}
	}
	
	public void fillPath(AnnBrush brush)
	{
		if (brush != null)
		{
			Paint paint = AnnAndroidRenderingEngine.toPaint(brush);
			_context.drawPath(_path, paint);
		}
	}
}
