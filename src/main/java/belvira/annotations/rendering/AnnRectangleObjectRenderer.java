/*
 * Draws a rectangle annotation on an Android canvas. Its render points are mapped from container
 * to canvas coordinates and joined into one closed path. The path is filled first and then
 * stroked, so the border lies over the fill. Nothing is drawn unless the rendering engine is an
 * AnnAndroidRenderingEngine with a context and there are at least two points.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadPointD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnRectangleObject;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.ExceptionHelper;

/**
 * The AnnRectangleObjectRenderer class renders AnnRectangleObject objects.
 * Use this class when working with an existing AnnRectangleObject object or subclass
 */
public class AnnRectangleObjectRenderer extends AnnObjectRenderer {
	/**
	 * Renders the object using the specified mapper.
	 * 
	 * @param mapper
	 *            The mapper used for rendering.
	 * @param annObject
	 *            The object to be rendered.
	 */
	@Override
	public void render(AnnContainerMapper mapper, AnnObject annObject) {
		if (mapper == null)
        {
    		ExceptionHelper.argumentNullException("mapper");
        }
        
        if (annObject == null)
        {
        	ExceptionHelper.argumentNullException("annObject");
        }
		
		AnnAndroidRenderingEngine renderEngine = null;
        if (getRenderingEngine() instanceof AnnAndroidRenderingEngine) {
            renderEngine = (AnnAndroidRenderingEngine) ((getRenderingEngine() instanceof AnnAndroidRenderingEngine) ? getRenderingEngine() : null);
        }
        
        // Drawing needs the Android engine's canvas context, so without one the method returns
        // quietly instead of throwing.
        if (renderEngine == null || renderEngine.getContext() == null) {
            return;
        }
        
        // Objects that are not AnnRectangleObject pass the null checks but draw nothing.
        AnnRectangleObject rectangleObject = (annObject instanceof AnnRectangleObject) ? ((AnnRectangleObject) annObject) : null;
        
        if (rectangleObject != null) {
        	// getRenderPoints gives the shape's corners in container coordinates. Mapping them
        	// with the object's fixed-state operations puts them in canvas space.
        	LeadPointD[] points = mapper.pointsFromContainerCoordinates( getRenderPoints(mapper, rectangleObject), rectangleObject.getFixedStateOperations());
        	Path shapePath = new Path();
        	// With fewer than two points the path stays empty, and the fill and stroke checks
        	// below test the same length so it is never drawn.
        	if (points.length > 1) {
        		shapePath.moveTo((float)points[0].getX(), (float)points[0].getY()); 
        		for (int i = 1; i < points.length; i++) 
        			shapePath.lineTo((float)points[i].getX(), (float)points[i].getY()); 

        		shapePath.close();
        	}
        	
        	if (rectangleObject.getSupportsFill() && rectangleObject.getFill() != null && points.length > 1) {
        		// The fill paint is built from the fill, the object opacity and the object bounds
        		// mapped to canvas coordinates.
        		Paint fill = AnnAndroidRenderingEngine.toPaint(rectangleObject.getFill(), rectangleObject.getOpacity(), mapper.rectFromContainerCoordinates(rectangleObject.getBounds(), rectangleObject.getFixedStateOperations()));
        		renderEngine.getContext().drawPath(shapePath, fill);
        	}
        	
        	// A stroke thickness of zero or less skips the border, leaving only the fill.
        	if (rectangleObject.getSupportsStroke() && rectangleObject.getStroke() != null && rectangleObject.getStroke().getStrokeThickness().getValue() > 0 && points.length > 1) {
        		AnnStroke pen = rectangleObject.getStroke();
        		double opacity = rectangleObject.getOpacity();

        		// An id of -1 marks the selection object
        		if (rectangleObject.getId() == -1) {
        			pen = ((AnnSelectionObject)rectangleObject).getSelectionStroke();
        			opacity = ((AnnSelectionObject)rectangleObject).getSelectionOpacity();
        		}

        		// The pen's thickness is mapped to canvas coordinates before it becomes a Paint
        		// with the chosen opacity.
        		Paint borderPen = AnnAndroidRenderingEngine.toPaint(mapper.strokeFromContainerCoordinates(pen, annObject.getFixedStateOperations()), opacity);
        		renderEngine.getContext().drawPath(shapePath, borderPen);
        	}
        }
	}

}
