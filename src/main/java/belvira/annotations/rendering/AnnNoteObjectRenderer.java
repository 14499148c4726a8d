/*
 * Draws a sticky-note annotation with a drop shadow behind it. render checks its arguments, paints
 * the shadow first, then lets the text renderer draw the note itself over it. The shadow is a
 * seven-point polygon built from three corners of the note's render points, offset by the shadow
 * border width. It is filled in translucent dark grey on the Android canvas between a save and a
 * restore.
 */
package belvira.annotations.rendering;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnNoteObject;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

public class AnnNoteObjectRenderer extends AnnTextObjectRenderer 
{	
    @Override
    public void render(AnnContainerMapper mapper, AnnObject annObject) 
    {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");

        if (annObject == null)
        	ExceptionHelper.argumentNullException("annObject");
        
        // Render the shadow
        renderShadow(mapper, annObject);
        
        // The note is drawn after the shadow, so it covers the part of the shadow that falls under
        // it.
        super.render(mapper, annObject);
    }
    
    public void renderShadow(AnnContainerMapper mapper, AnnObject annObject)
    {
    	if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");

        if (annObject == null)
        	ExceptionHelper.argumentNullException("annObject");    	    
    	
    	
    	// A non-Android engine or a missing canvas skips the shadow without an error.
    	AnnAndroidRenderingEngine aarEngine = (this.getRenderingEngine() instanceof AnnAndroidRenderingEngine)? 
        		(AnnAndroidRenderingEngine)this.getRenderingEngine() : null;
        				
    	if (aarEngine != null && aarEngine.getContext() != null)
    	{
	    	// The canvas is saved here and restored at the end of the block, so an object that is
	    	// not a note still gets a matched save and restore with nothing drawn.
	    	aarEngine.getContext().save();
	    	    	
	        AnnNoteObject noteObject = (annObject instanceof AnnNoteObject)? (AnnNoteObject)annObject : null;
	        LeadPointD startPoint = LeadPointD.getEmpty();
	        
	        if (noteObject != null)
	        {
	            // Get the render points in client coordinates
	            LeadPointD[] points = mapper.pointsFromContainerCoordinates(getRenderPoints(mapper, noteObject), noteObject.getFixedStateOperations());
	
	            // Render points 1 to 3 give two edges meeting at point[1]; the offsets below are
	            // measured along the first edge and perpendicular to it.
	            LeadPointD[] point = {points[1], points[2], points[3]};
	
	            LeadPointD normal = Utils.getUnitVectorPerpendicular(point[0], point[1]);
	            LeadPointD dirVector = Utils.getUnitVector(point[0], point[1]);
							
	            LeadPointD[] pointF1 = new LeadPointD[7];
	            
	            for ( int k = 0 ; k < 7 ; k++ )
	            {
	            	pointF1[k] = LeadPointD.getEmpty(); 
	            }
	            
	            LeadLengthD value = new LeadLengthD(noteObject.getShadowBorderWidth().getValue());
	            // Only the zooming operation is applied, so the shadow thickness follows the zoom
	            // whatever other fixed-state operations the note has.
	            LeadLengthD lineLength = new LeadLengthD(mapper.lengthFromContainerCoordinates(value, AnnFixedStateOperations.ZOOMING.getValue()));
	            LeadRectD bounds = annObject.getBounds();
	
	            // The shadow is drawn only when its thickness is smaller than both sides of the
	            // bounds; for example, a thickness of 5 against 100 by 40 bounds draws it, while
	            // 50 skips it.
	            if (lineLength.getValue() < bounds.getWidth() && lineLength.getValue() < bounds.getHeight())
	            {
	                pointF1[0] = Utils.transformPoint(dirVector, lineLength, point[0]);
	                pointF1[1] = Utils.transformPoint(normal, lineLength, pointF1[0]);
	                pointF1[2] = Utils.transformPoint(normal, lineLength, Utils.transformPoint(dirVector, lineLength, point[1]));
	                pointF1[3] = Utils.transformPoint(normal, lineLength, point[2]);
	                pointF1[3] = Utils.transformPoint(dirVector, lineLength, pointF1[3]);
	                pointF1[4] = Utils.transformPoint(normal, lineLength, point[2]);
	                pointF1[5] = point[1];
	                pointF1[6] = pointF1[0];
	
	                // The shadow corners are passed to updateRenderedObjectBounds before they are
	                // drawn.
	                updateRenderedObjectBounds(pointF1, mapper, noteObject);
	
	                // Path needs to be closed. Assure this here
	                Path path = new Path();
	                
	                path.moveTo((float)pointF1[0].getX(), (float)pointF1[0].getY());   
	                
	                for (int l = 1 ; l < 7 ; l++ )
	                {
	                	path.lineTo((float)pointF1[l].getX(), (float)pointF1[l].getY());
	                }
	                                
	                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	                
	    			paint.setStyle(Paint.Style.FILL_AND_STROKE);
	    			// Alpha is half the note's opacity on the 0 to 255 scale: an opacity of 1.0
	    			// gives 128 and an opacity of 0.5 gives 64.
	    			paint.setColor(Color.argb((int)(noteObject.getOpacity() * 128), 2, 2, 2));
	    			path.close();
	    						
					aarEngine.getContext().drawPath(path, paint);
	            }
	        }
	
	        aarEngine.getContext().restore();
    	}
        
    }
}
