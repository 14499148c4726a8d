/*
 * Draws the end marker of an annotation line on the Android canvas, choosing an arrow, butt,
 * square or round shape by the id of the configured line ending. The caller stores an ending with
 * setLineEnding, and render then hands it to the matching private helper. Each helper asks the
 * ending for its style points in container coordinates and maps them and the stroke to client
 * coordinates through the mapper. It then draws them with a PathRenderer or ShapesRenderer, which
 * it disposes of once drawing is done.
 */
package belvira.annotations.rendering;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnArrowLineEnding;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnButtLineEnding;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnLineEnding;
import belvira.annotations.engine.AnnRenderingEngine;
import belvira.annotations.engine.AnnRoundLineEnding;
import belvira.annotations.engine.AnnSquareLineEnding;
import belvira.annotations.engine.AnnStroke;

public class AnnLineEndingRenderer
{
	/**
	 * Ending chosen by render; it starts null, so setLineEnding must store a non-null ending
	 * before render is called, because render reads its id without a check.
	 */
	private AnnLineEnding _lineEnding = null;
	
	/**
	 * Draws two sides running from style points 1 and 2 to the tip at firstPoint; a closed arrow
	 * also gets a base side and an optional fill.
	 */
	private static void renderArrow(AnnRenderingEngine engine, AnnContainerMapper mapper, LeadPointD containerLeadPoint, LeadPointD firstPoint, LeadPointD secondPoint, int drawingFlags, AnnArrowLineEnding arrowLineEnding)
	{
		AnnAndroidRenderingEngine androidEngine = (AnnAndroidRenderingEngine)engine;
		// Any missing engine, canvas context or ending makes the call draw nothing instead of
		// failing.
		if (androidEngine == null || androidEngine.getContext() == null || arrowLineEnding == null)
			return;
		
		AnnStroke stroke = mapper.strokeFromContainerCoordinates(arrowLineEnding.getStroke(), drawingFlags);
		// A stroke the mapper cannot convert means nothing is drawn, even for a closed arrow with
		// a fill.
		if (stroke == null)
			return;
		
		LeadPointD[] stylePoints = arrowLineEnding.getStylePoints(firstPoint, secondPoint); 
		
		LeadPointD point1 = mapper.pointFromContainerCoordinates(stylePoints[1], drawingFlags);
		LeadPointD point2 = mapper.pointFromContainerCoordinates(stylePoints[2], drawingFlags);
		LeadPointD point = mapper.pointFromContainerCoordinates(firstPoint, drawingFlags);
		
		PathRenderer pathRenderer = new PathRenderer(androidEngine);
		
		pathRenderer.addLine(point1, point);
		
		pathRenderer.addLine(point, point2);
		if (arrowLineEnding.isClosed())
		{
			// The base side closes the triangle so the fill covers the whole arrow head.
			pathRenderer.addLine(point2, point1);
			AnnBrush fill = arrowLineEnding.getFill();
			if (fill != null)
				pathRenderer.fillPath(fill);
		}
		// The outline is drawn after the fill so that it stays visible on top of it.
		pathRenderer.drawPath(stroke);
		pathRenderer.dispose();
	}
	
	/**
	 * Draws a single straight segment between style points 0 and 1, with no fill.
	 */
	private static void renderButt(AnnRenderingEngine engine, AnnContainerMapper mapper, LeadPointD containerLeadPoint, LeadPointD firstPoint, LeadPointD secondPoint, int drawingFlags, AnnButtLineEnding buttLineEnding)
	{
		AnnAndroidRenderingEngine androidEngine = (AnnAndroidRenderingEngine)engine;
		if (androidEngine == null || androidEngine.getContext() == null || buttLineEnding == null)
			return;
		
		AnnStroke stroke = mapper.strokeFromContainerCoordinates(buttLineEnding.getStroke(), drawingFlags);
		if (stroke == null)
			return;
		
		LeadPointD[] stylePoints =  buttLineEnding.getStylePoints(firstPoint, secondPoint);
		LeadPointD point1 = mapper.pointFromContainerCoordinates(stylePoints[0], drawingFlags);
		LeadPointD point2 = mapper.pointFromContainerCoordinates(stylePoints[1], drawingFlags);
		
		ShapesRenderer shapesRenderer = ShapesRenderer.createWithStroke(androidEngine, stroke);
		shapesRenderer.drawLine(point1, point2);
		shapesRenderer.dispose();
	}
	
	private static void renderRound(AnnRenderingEngine engine, AnnContainerMapper mapper, LeadPointD containerLeadPoint, LeadPointD firstPoint, LeadPointD secondPoint, int drawingFlags, AnnRoundLineEnding roundLineEnding)
	{
		AnnAndroidRenderingEngine androidEngine = (AnnAndroidRenderingEngine)engine;
		if (androidEngine == null || androidEngine.getContext() == null || roundLineEnding == null)
			return;
		
		AnnStroke stroke = mapper.strokeFromContainerCoordinates(roundLineEnding.getStroke(), drawingFlags);
		if (stroke == null)
			return;
		
		LeadPointD[] stylePoints =  roundLineEnding.getStylePoints(firstPoint, secondPoint);
		LeadPointD point1 = mapper.pointFromContainerCoordinates(stylePoints[0], drawingFlags);
		LeadPointD point2 = mapper.pointFromContainerCoordinates(stylePoints[2], drawingFlags);
		
		// Style points 0 and 2 are used as opposite corners of the box that bounds the ellipse.
		LeadRectD rect = LeadRectD.fromLTRB(point1.getX(), point1.getY(), point2.getX(), point2.getY());		
		
		ShapesRenderer shapesRenderer = new ShapesRenderer(androidEngine);
		AnnBrush fill = roundLineEnding.getFill();
		if(fill != null)
		{
			shapesRenderer.setFill(fill);
			// The fill is painted first and the stroke after it, so the outline is not covered by
			// the fill.
			shapesRenderer.fillEllipse(rect);
		}
		shapesRenderer.setStroke(stroke);
		shapesRenderer.drawEllipse(rect);
		
		shapesRenderer.dispose();
	}
	
	private static void renderSquare(AnnRenderingEngine engine, AnnContainerMapper mapper, LeadPointD containerLeadPoint, LeadPointD firstPoint, LeadPointD secondPoint, int drawingFlags, AnnSquareLineEnding squareLineEnding)
	{
		AnnAndroidRenderingEngine androidEngine = (AnnAndroidRenderingEngine)engine;
		if(androidEngine == null || androidEngine.getContext() == null || squareLineEnding == null)
			return;
		
		AnnStroke stroke = mapper.strokeFromContainerCoordinates(squareLineEnding.getStroke(), drawingFlags);
		if(stroke == null)
			return;
		
		// Four style points are needed here, mapped in order so the path below runs around the
		// quadrilateral.
		LeadPointD[] stylePoints =  squareLineEnding.getStylePoints(firstPoint, secondPoint);
		LeadPointD point1 = mapper.pointFromContainerCoordinates(stylePoints[0], drawingFlags);
		LeadPointD point2 = mapper.pointFromContainerCoordinates(stylePoints[1], drawingFlags);
		LeadPointD point3 = mapper.pointFromContainerCoordinates(stylePoints[2], drawingFlags);
		LeadPointD point4 = mapper.pointFromContainerCoordinates(stylePoints[3], drawingFlags);
		
		PathRenderer pathRenderer = new PathRenderer(androidEngine);
		
		pathRenderer.addLine(point1, point2);
		pathRenderer.addLine(point2, point3);
		pathRenderer.addLine(point3, point4);
		// This side joins the last point back to the first, closing the shape before it is filled.
		pathRenderer.addLine(point4, point1);
		
		AnnBrush fill = squareLineEnding.getFill();
		if (fill != null)
			pathRenderer.fillPath(fill);
		
		pathRenderer.drawPath(stroke);
		pathRenderer.dispose();
	}   
	
	public AnnLineEnding getLineEnding()
	{
		return _lineEnding;
	}
	
	/**
	 * Passes newEndPoint as the helpers' firstPoint and startPoint as their secondPoint; an id
	 * outside the handled values draws nothing.
	 */
	public void render(AnnRenderingEngine engine, AnnContainerMapper mapper, LeadPointD point, LeadPointD newEndPoint, LeadPointD startPoint, int drawingFlags)
	{
		// Line ending ids: -1 arrow, -2/-3 butt, -4/-5 square, -6 round
		if (_lineEnding.getId() == -1)
			renderArrow(engine, mapper, point, newEndPoint, startPoint, drawingFlags, ((AnnArrowLineEnding)_lineEnding));
		else if (_lineEnding.getId() == -2 || _lineEnding.getId() == -3)
			renderButt(engine, mapper, point, newEndPoint, startPoint, drawingFlags, ((AnnButtLineEnding)_lineEnding));
		else if (_lineEnding.getId() == -4 || _lineEnding.getId() == -5)
			renderSquare(engine, mapper, point, newEndPoint, startPoint, drawingFlags, ((AnnSquareLineEnding)_lineEnding));
		else if (_lineEnding.getId() == -6) 
			renderRound(engine, mapper, point, newEndPoint, startPoint, drawingFlags, ((AnnRoundLineEnding)_lineEnding));
	}
	
	public void setLineEnding(AnnLineEnding lineEnding)
	{
		_lineEnding = lineEnding;
	}
}
