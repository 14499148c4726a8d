package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * Applies transformations like rotation, scaling and translation on different geometric objects
 */
public final class AnnTransformer
{
	/**
	 * Rotates points around a specified point
	 * @param points Points to rotate
	 * @param angle The rotation angle in degrees
	 * @param x x part of the specified center
	 * @param y y part of the specified center
	 * @return An array of points rotated
	 */
	public static LeadPointD [] rotateAtPoints(LeadPointD [] points, double angle, double x, double y)
	{	
		// argumentNullException always throws, so a null array never reaches the loop. A null
		// element fails with a NullPointerException inside rotatePointAt.
		if (points == null)
			ExceptionHelper.argumentNullException("points"); //$NON-NLS-1$
		// The result is a new array of the same length and the input array is not modified. An
		// empty input gives an empty result.
		LeadPointD [] rotated = new LeadPointD[points.length]; 
		for (int i = 0; i < points.length; i++)
			rotated[i] = rotatePointAt(points[i], angle, x, y);
		return rotated;
	}
	
	/**
	 * Rotates a specified point
	 * @param point The point to rotate
	 * @param angle The angle in Degrees
	 * @return The rotated point
	 */
	public static LeadPointD rotatePoint(LeadPointD point, double angle) 
	{
		return rotatePointAt(point, angle, 0d, 0d);
	}

	/**
	 * Rotates a specified point around a specific point
	 * @param point The point to rotate
	 * @param angle The angle in degrees
	 * @param x X ordinate of the point
	 * @param y Y ordinate of the point
	 * @return Rotated point
	 */
	public static LeadPointD rotatePointAt(LeadPointD point, double angle, double x, double y)
	{
		// Moves the center to the origin, applies the 2-D rotation matrix, then moves back. The
		// order matters because the matrix only rotates about the origin.
		LeadPointD translatedPoint = translatePoint(point, -x, -y);
		
		// Convert to radians
		angle = Utils.degreesToRadian(angle);
		
		// Results carry floating-point error: rotating (1, 0) by 90 degrees about (0, 0) gives
		// about (6.1e-17, 1), not exactly (0, 1).
		double sinAngle = Math.sin(angle);
		double cosAngle = Math.cos(angle);
		
		LeadPointD rotatedPoint = new LeadPointD(
		   (translatedPoint.getX() * cosAngle) - (translatedPoint.getY() * sinAngle), 
		   (translatedPoint.getX() * sinAngle) + (translatedPoint.getY() * cosAngle));

		return translatePoint(rotatedPoint, x, y);
	}
	
	/**
	 * Rotates an array of points around the same point
	 * @param points Points that will be rotated
	 * @param angle The rotation angle in degrees
	 * @return An array of the rotated points
	 */
	public static LeadPointD [] rotatePoints(LeadPointD [] points, double angle) 
	{
		if (points == null)
			ExceptionHelper.argumentNullException("points"); //$NON-NLS-1$
		
		LeadPointD [] rotated = new LeadPointD[points.length]; 
		for (int i = 0; i < points.length; i++)
			rotated[i] = rotatePointAt(points[i], angle, 0d, 0d);
		return rotated;
	}

	/**
	 * Rotates a specified rectangle
	 * @param rect The rectangle that will be rotated
	 * @param angle The rotation angle in degrees
	 * @return The rotated rectangle
	 */
	public static LeadRectD rotateRect(LeadRectD rect, double angle) 
	{
		// A NaN or zero angle returns a clone of the rectangle.
		if (!Double.isNaN(angle) && (angle != 0d))
		{
			// Only the top-left and bottom-right corners are rotated about the rectangle center,
			// and the result is the box spanned by those two points.
			LeadPointD [] edgePoints = new LeadPointD [] {
							   		new LeadPointD(rect.getLeft(),  rect.getTop()   ),
							   		new LeadPointD(rect.getRight(), rect.getBottom())
							   		 };
			for (int j = 0; j < edgePoints.length; j++)
				edgePoints[j] = rotatePointAt(edgePoints[j], angle, rect.getLeft() + rect.getWidth() / 2d,  rect.getTop() + rect.getHeight() / 2d);
			
			// Min and max put the corners back in order, since rotation can swap which one is left
			// or top.
			double x = Math.min(edgePoints[0].getX(), edgePoints[1].getX());
		    double y = Math.min(edgePoints[0].getY(), edgePoints[1].getY());
		    double maxX = Math.max(edgePoints[0].getX(), edgePoints[1].getX());
		    double maxY = Math.max(edgePoints[0].getY(), edgePoints[1].getY());
		    
			return new LeadRectD(x, y, maxX - x, maxY - y);
		}
		return rect.clone();
	}
	
	/**
	 * Rotates the bounding box of an annotation object
	 * @param rect The bounding box to rotate
	 * @param angle The rotation angle in degrees
	 * @param specifiedX X part of the specified point
	 * @param specifiedY Y part of the specified point
	 * @return The rotated rectangle
	 */
	public static LeadRectD rotateRectAt(LeadRectD rect, double angle, double specifiedX, double specifiedY)
	{
		LeadPointD [] edgePoints = new LeadPointD [] {
		   							new LeadPointD(rect.getX(), rect.getY()),
								   	new LeadPointD(rect.getX() + rect.getWidth(), rect.getY()), 
								   	new LeadPointD(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()),
								   	new LeadPointD(rect.getX(), rect.getY() + rect.getHeight())
								   };
	
		for (int j = 0; j < edgePoints.length; j++)
			edgePoints[j] = rotatePointAt(edgePoints[j], angle,  specifiedX, specifiedY);
	    
		// Width and height come from the diagonal corners 0 and 2, and rotation can make them
		// negative.
		double x = edgePoints[0].getX();
	    double y = edgePoints[0].getY();
	    double width =  edgePoints[2].getX()  - edgePoints[0].getX();
	    double height =  edgePoints[2].getY()  - edgePoints[0].getY();
	    // A negative extent is flipped so the size stays non-negative: rotating (0, 0, 10, 5) by
	    // 180 degrees about (0, 0) puts corner 2 at (-10, -5), giving x = -10, width 10, y = -5,
	    // height 5.
	    if (width < 0)
	    {
	    	x = edgePoints[0].getX() + width;
	    	width = Math.abs(width);
	    }
	    if (height < 0)
	    {
	    	y = edgePoints[0].getY() + height;
	    	height = Math.abs(height);
	    }
	    return new LeadRectD(x, y, width, height);
	}
	
	/**
	 * Scales a point
	 * @param point The point to be scaled
	 * @param scaleX X ordinate of the scale factor
	 * @param scaleY Y ordinate of the scale factor 
	 * @return The scaled point
	 */
	public static LeadPointD scalePoint(LeadPointD point, double scaleX, double scaleY)
	{
		// Scales about (0, 0), so each coordinate is just multiplied: (3, 4) with factors 2 and
		// 0.5 gives (6, 2).
		return scalePointAt(point, scaleX, scaleY, 0d, 0d);
	}
	
	/**
	 * Scales a point
	 * @param point The point to be scaled
	 * @param scaleX X ordinate of the scale factor
	 * @param scaleY Y ordinate of the scale factor 
	 * @param originX Used as a reference for the scale point for X
	 * @param originY Used as a reference for the scale point for Y
	 * @return The scaled point
	 */
	public static LeadPointD scalePointAt(LeadPointD point, double scaleX, double scaleY, double originX, double originY)
	{
		// Equal to origin + (point - origin) * scale: origin 10, x 14, factor 2 gives 18. A factor
		// of 0 collapses onto the origin and a negative factor mirrors across it.
		return new LeadPointD(originX - ((originX - point.getX()) * scaleX),
				              originY - ((originY - point.getY()) * scaleY));
	}

	/**
	 * Scales an array of point around a reference point (used as a center)
	 * @param points Points to be scaled
	 * @param scaleX X ordinate of the scale factor
	 * @param scaleY Y ordinate of the scale factor
	 * @param originX X part of the reference point
	 * @param originY Y part of the reference point
	 * @return Array of the scaled points
	 */
	public static LeadPointD [] scalePointsAt(LeadPointD [] points, double scaleX, double scaleY, double originX, double originY) 
	{
		// As in the other array methods, a null array throws IllegalArgumentException and the
		// result is always a new array.
		if (points == null)
			ExceptionHelper.argumentNullException("points"); //$NON-NLS-1$
		
		LeadPointD [] scaled = new LeadPointD[points.length]; 
		for (int i = 0; i < points.length; i++)
			scaled[i] = scalePointAt(points[i], scaleX, scaleY, originX, originY);
		return scaled;
	}
	
	/**
	 * Translates a point
	 * @param ptPoint The point to be translated
	 * @param translateX X ordinate of the translation factor
	 * @param translateY Y ordinate of the translation factor
	 * @return The translated point
	 */
	public static LeadPointD translatePoint(LeadPointD ptPoint, double translateX, double translateY) 
	{
		 return new LeadPointD(ptPoint.getX() + translateX, ptPoint.getY() + translateY);
	}

	/**
	 * Translates an array of points
	 * @param points Points to be translated
	 * @param translateX X ordinate of the translation factor
	 * @param translateY Y ordinate of the translation factor
	 * @return Array of the translated points
	 */
	public static LeadPointD [] translatePoints(LeadPointD [] points, double translateX, double translateY) 
	{
		if (points == null)
			ExceptionHelper.argumentNullException("points"); //$NON-NLS-1$
		
		LeadPointD [] translated = new LeadPointD[points.length]; 
		for (int i = 0; i < points.length; i++)
			translated[i] = translatePoint(points[i], translateX, translateY);
		return translated;
	}
}
