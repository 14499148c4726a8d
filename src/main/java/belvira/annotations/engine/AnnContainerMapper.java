/*
 * Converts annotation points, rectangles, sizes, lengths, fonts and strokes between container
 * coordinates and pixel coordinates, where a container value v becomes v * dpi / 1440 pixels
 * before the display matrix is applied. The From methods add the offset, scale by the target DPI
 * (source DPI when ignoreDpiScale is set), then apply a copy of the transform, optionally with
 * scroll translation and zoom divided out. The To methods apply the inverted transform and undo
 * that scaling and offset. Lengths, sizes and rectangles come from mapping two or four points
 * through these paths, while fonts and strokes take a zoom factor from how far the transform
 * widens a 10-unit rectangle. All settings are mutable, and matrices are cloned on the way in and
 * out.
 */
package belvira.annotations.engine;

import belvira.LeadDoubleTools;
import belvira.LeadLengthD;
import belvira.LeadMatrix;
import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * Non-positive DPI values are stored as given but read back as 96 through the getters, which every
 * conversion uses.
 */
public class AnnContainerMapper
{
	/**
	 * Multiplying a container value by this and a DPI gives pixels, so 1440 at 96 DPI becomes 96;
	 * dividing by it reverses the step.
	 */
	private static final double UNIT_SCALE = (double)1 / 1440;
	
	
	private double sourceDpiX;
	private double sourceDpiY;
	private double targetDpiX;
	private double targetDpiY;
	/**
	 * Device DPI stays 0 until set, so the device getters report 96; it feeds only the font and
	 * fixed-length calculations.
	 */
	private double deviceDpiX;
	private double deviceDpiY;
	
	/**
	 * Applied as a translation only when SCROLLING is passed to pointFromContainerCoordinates and
	 * this point is not empty.
	 */
	private LeadPoint scrollOffset = new LeadPoint(0, 0);
	/**
	 * When true, both directions divide by source DPI instead of target DPI.
	 */
	private boolean ignoreDpiScale = false;
	/**
	 * Added to container points when mapping out and subtracted when mapping in; stored by
	 * reference, so mutating the object given to setOffset changes the mapper.
	 */
	private LeadPointD offset = new LeadPointD(0, 0);
	/**
	 * Multiplier for fixed-size fonts, fixed strokes and fixed lengths; the default 1 leaves them
	 * unchanged.
	 */
	private double burnScaleFactor = 1;
	private AnnUnit calibrationUnit = AnnUnit.INCH;
	private boolean burnFontDpi = false;
	/**
	 * Ratio written by calibrate; this class only stores and copies it.
	 */
	private double calibrationScale = 1.0f;
	
	/**
	 * Display matrix read by every mapping; getters and setters clone it so no outside code shares
	 * this instance.
	 */
	private LeadMatrix transform = LeadMatrix.getIdentity();
	private LeadMatrix transformWithoutRotate = LeadMatrix.getIdentity();
	private LeadMatrix rotateTransform = LeadMatrix.getIdentity();
	
	// Default behavior is to move fonts and line widths with document
	private boolean fontRelativeToDevice = false;
	/**
	 * When true and fontRelativeToDevice is false, font sizes are first rescaled by source over
	 * device DPI and then by target over source DPI.
	 */
	private boolean fontRelativeToImageDpi = true;
	
	
	// ctor
	public AnnContainerMapper(double sourceDpiX, double sourceDpiY, double targetDpiX, double targetDpiY)
	{
		// Zero or negative DPIs are not rejected here; the getters substitute 96.
		this.sourceDpiX = sourceDpiX;
		this.sourceDpiY = sourceDpiY;
		this.targetDpiX = targetDpiX;
		this.targetDpiY = targetDpiY;
	}
	
	public static AnnContainerMapper createDefault()
	{
		// All four resolutions equal, so the DPI ratios are 1 and only UNIT_SCALE and the
		// transform change coordinates.
		return new AnnContainerMapper(96, 96, 96, 96);
	}
	
	/**
	 * Sets calibrationScale to the real-world distance over the container distance, both converted
	 * to AnnUnit.UNIT; 200 container units against 100 real units gives 0.5. A zero container
	 * distance makes the double division yield infinity or NaN instead of throwing.
	 */
	public void calibrate(LeadLengthD containerDistance, AnnUnit containerUnit, LeadLengthD realWorldDistance, AnnUnit setupUnit)
	{
		double sceneDistance;
		double setupDistance;
		
		// PIXEL is swapped for UNIT before converting, and the swapped value is what
		// calibrationUnit keeps.
		if (containerUnit == AnnUnit.PIXEL)
			containerUnit = AnnUnit.UNIT;
		
		if (setupUnit == AnnUnit.PIXEL)
			setupUnit = AnnUnit.UNIT;
		
		sceneDistance = AnnUnitConverter.convert(containerDistance.getValue(), containerUnit, AnnUnit.UNIT);
		
		setupDistance = AnnUnitConverter.convert(realWorldDistance.getValue(), setupUnit, AnnUnit.UNIT);
		
		
		calibrationScale = setupDistance / sceneDistance;
		calibrationUnit = setupUnit;
	}
	
	
	@Override
	public AnnContainerMapper clone()
	{
		// Only the DPIs, calibration scale, the three matrices and fontRelativeToImageDpi carry
		// over; device DPI, offset, scroll offset, burn factor, ignoreDpiScale,
		// fontRelativeToDevice, burnFontDpi and calibrationUnit start at defaults. DPIs pass
		// through the getters, so a non-positive value arrives as 96.
		AnnContainerMapper returnMapper = new AnnContainerMapper(this.getSourceDpiX(), this.getSourceDpiY(), this.getTargetDpiX(), this.getTargetDpiY());
		returnMapper.setCalibrationScale(this.getCalibrationScale());
		returnMapper.transform = (this.transform.clone());
		returnMapper.fontRelativeToImageDpi = this.getFontRelativeToImageDpi();
		returnMapper.setRotateTransform(this.getRotateTransform());
		returnMapper.setTransformWithoutRotate(this.getTransformWithoutRotate());
		return returnMapper;
	}
	

	/**
	 * Returns a scaled clone and leaves the argument untouched; the branch is chosen by testing
	 * FONT_SIZE, then ZOOMING, then neither.
	 */
	public AnnFont fontFromContainerCoordinates(AnnFont font, int flags)
	{
		AnnFont clone = font.clone();
		double fixF = 1;
	
		// A fixed font size only takes the burn factor, e.g. 12 with factor 2 becomes 24, and
		// height scales by the same ratio; the early return skips the dirty handling below.
		if ((flags & AnnFixedStateOperations.FONT_SIZE.getValue()) == AnnFixedStateOperations.FONT_SIZE.getValue())
		{
			clone.setFontSize(clone.getFontSize() * getBurnScaleFactor());
			clone.setFontHeight((int)(font.getFontHeight() * clone.getFontSize() / font.getFontSize()));
			return clone;
		}
		else if ((flags & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue())
		{
			double burnFactor;
			double newFontSize;
			
			// The two steps cancel the DPI ratio: relative to the device the size is unchanged
			// before the burn factor, otherwise it becomes size * target / device, e.g. 12 at
			// target 192 and device 96 gives 24.
			if (fontRelativeToDevice)
			{
				burnFactor = clone.getFontSize() * getSourceDpiX() / getTargetDpiX();
			}
			else
			{
	
				burnFactor = clone.getFontSize() * getSourceDpiX() / getDeviceDpiX();
			}
			
			newFontSize = burnFactor * getTargetDpiX() / getSourceDpiX();
			clone.setFontSize(newFontSize);
			clone.setFontSize(clone.getFontSize() * getBurnScaleFactor());
		}
		else
		{
			// Picks the base size: the raw size when relative to the device, otherwise size *
			// source / device when fontRelativeToImageDpi is set.
			if (fontRelativeToDevice)
			{
				fixF = clone.getFontSize();
			}
			else
			{
				if ((flags & AnnFixedStateOperations.FONT_SIZE.getValue()) != AnnFixedStateOperations.FONT_SIZE.getValue() && fontRelativeToImageDpi)
				{
					fixF = clone.getFontSize() * getSourceDpiX() / getDeviceDpiX();
				}
				else
				{
					fixF = clone.getFontSize();
				}
			}
			
			// The zoom factor is how much the transform widens a 10 by 10 rectangle, so a matrix
			// scaling X by 2 doubles the font.
			LeadRectD startRect = new LeadRectD(0, 0, 10f, 10f);
			
			LeadMatrix mat = transform.clone();
	
			LeadRectD rect = mat.transformRect(startRect);
	
			double ElipseFontSize = rect.getWidth() / startRect.getWidth();
			
	
			// Example with size 12, source 300, device 96, target 96, zoom 2 and image-DPI
			// scaling: base 37.5, result 37.5 * 2 * 96 / 300 = 24.
			if ((flags & AnnFixedStateOperations.FONT_SIZE.getValue()) != AnnFixedStateOperations.FONT_SIZE.getValue() && fontRelativeToImageDpi)
				clone.setFontSize(fixF * ElipseFontSize * this.getTargetDpiX() / this.getSourceDpiX());
			else
				clone.setFontSize(fixF * ElipseFontSize);
		}
		// Height is recomputed only for dirty fonts, keeping it proportional to the new size;
		// otherwise the clone is marked clean.
		if (font.isDirty())
		{
			clone.setFontHeight((int)(font.getFontHeight() * clone.getFontSize() / font.getFontSize()));
			clone.setDirty(true);
		}
		else
			clone.setDirty(false);

		return clone;
	}
	
	
	/**
	 * Scales only by source over target DPI, ignoring the transform, burn factor and device DPI,
	 * and leaves the height as cloned.
	 */
	public AnnFont fontToContainerCoordinates(AnnFont font)
	{
		AnnFont clone = font.clone();
		clone.setFontSize(font.getFontSize() * this.getSourceDpiX() / this.getTargetDpiX());
		return clone;
	}
	
	
	public boolean getBurnFontDpi()
	{
		return burnFontDpi;
	}
	
	
	public double getBurnScaleFactor()
	{
		return burnScaleFactor;
	}
	
	
	public double getCalibrationScale()
	{
		return calibrationScale;
	}
	
	
	public AnnUnit getCalibrationUnit()
	{
		return calibrationUnit;
	}
	
	
	public double getDeviceDpiX()
	{
		// Falls back to 96 while the stored value is zero or negative, which is also the initial
		// state.
		if (deviceDpiX > 0)
			return deviceDpiX;
		return 96.0;
	}
	
	
	public double getDeviceDpiY()
	{
		if (deviceDpiY > 0)
			return deviceDpiY;
		return 96.0;
	}
	
	
	public boolean getFontRelativeToDevice()
	{
		return fontRelativeToDevice;
	}
	
	
	public boolean getFontRelativeToImageDpi()
	{
		return fontRelativeToImageDpi;
	}
	
	
	
	/**
	 * Maps a horizontal segment three tolerances long into container units and scales its length
	 * by a fixed constant; with an identity transform, target DPI 96 and tolerance 2, the 6-pixel
	 * segment becomes 90 units and the result is 12.
	 */
	public double getHitTestBuffer(double tolerance)
	{
		 LeadPointD first = new LeadPointD(0, 0); 
		 LeadPointD second = new LeadPointD(tolerance * 3.0, 0);

		 first = pointToContainerCoordinates(first); 
		 second = pointToContainerCoordinates(second);


		 return Utils.distance(first, second) * 0.13333333333333333;
	}
	
	
	public boolean getIgnoreDpiScale()
	{
		return ignoreDpiScale;
	}
	
	
	public LeadPointD getOffset()
	{
		// Returns the stored object rather than a copy, unlike the matrix getters.
		return offset;
	}
	
	
	public LeadMatrix getRotateTransform()
	{
		return rotateTransform.clone();
	}
	
	
	public LeadPoint getScrollOffset()
	{
		return scrollOffset;
	}
	
	
	public double getSourceDpiX()
	{
		if (sourceDpiX > 0)
			return sourceDpiX;
		return 96.0;
	}
	
	
	public double getSourceDpiY()
	{
		if (sourceDpiY > 0)
			return sourceDpiY;
		return 96.0;
	}
	
	
	public double getTargetDpiX()
	{
		if (targetDpiX > 0)
			return targetDpiX;
		return 96.0;
	}
	
	
	public double getTargetDpiY()
	{
		if (targetDpiY > 0)
			return targetDpiY;
		return 96.0;
	}
	
	
	public LeadMatrix getTransform()
	{
		return transform.clone();
	}
	
	
	public LeadMatrix getTransformWithoutRotate()
	{
		return transformWithoutRotate.clone();
	}
	
	
	/**
	 * Undoes the pixel scaling of pointFromContainerCoordinates: the point goes through the given
	 * matrix, is multiplied by 1440 over the target DPI (source DPI with ignoreDpiScale) and has
	 * the offset subtracted, so 96 pixels at 96 DPI with zero offset gives 1440. Scroll and zoom
	 * are not undone; callers pass the already inverted transform so batches invert once.
	 */
	public LeadPointD internalPointToContainerCoordinates(LeadPointD point, LeadMatrix transform)
	{
		LeadPointD x;
		double divX;
		double divY;
		LeadPointD[] arr = new LeadPointD[1];
		// The point is copied into a one-element array because transformPoints works on the array,
		// leaving the caller's point as it was.
		arr[0] = new LeadPointD(point.getX(), point.getY());

		transform.transformPoints(arr);

		divX = getTargetDpiX();
		divY = getTargetDpiY();

		if (ignoreDpiScale)
		{
			divX = this.getSourceDpiX();
			divY = this.getSourceDpiY();
		}
		x = arr[0].clone();

		double return_x = x.getX() / (divX) / (UNIT_SCALE);
		double return_y = x.getY() / (divY) / (UNIT_SCALE);
		
		return new LeadPointD(return_x - offset.getX(), return_y - offset.getY());
	}
	
	
	/**
	 * With LENGTH_VALUE the length is fixed in device terms: value * device DPI / 1440 * burn
	 * factor, times M11 unless zooming or M11 is near zero; 1440 at device 96 with M11 2 gives
	 * 192, or 96 when zooming. Otherwise both ends of a horizontal segment are mapped with the
	 * same flags and their Euclidean distance is returned, so offsets cancel.
	 */
	public double lengthFromContainerCoordinates(LeadLengthD length, int flags)
	{
		double retval = 0;

	
		boolean isFixedStrokeWidth = (flags & AnnFixedStateOperations.LENGTH_VALUE.getValue()) == AnnFixedStateOperations.LENGTH_VALUE.getValue();
		boolean isZooming = (flags & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue();
		
		double length_val = length.getValue();

		if (isFixedStrokeWidth)
		{

			if (!isZooming)
			{
				double resW = 1;

				// Under a 90-degree rotation M11 is 0 and would zero the length, so the factor
				// then stays 1.
				if (LeadDoubleTools.areClose(getTransform().getM11(), 0) == false)
					resW =getTransform().getM11(); 

				retval = length_val * UNIT_SCALE * getDeviceDpiX() * resW * getBurnScaleFactor(); 
			}
			else
			{
		
				retval = length_val * UNIT_SCALE * getDeviceDpiX() * getBurnScaleFactor(); 
			}
		}
		else
		{
		
			LeadPointD x;
			LeadPointD x2;
		
			x = pointFromContainerCoordinates(new LeadPointD(0, 0), flags);
			x2 = pointFromContainerCoordinates(new LeadPointD(length_val, 0), flags);

			retval = Math.sqrt((Math.pow((x2.getX() - x.getX()), 2) + Math.pow((x2.getY() - x.getY()), 2)));
		}

		return retval;
	}

	
	
	/**
	 * Maps both ends of the segment through pointToContainerCoordinates, so offset and translation
	 * cancel and only scale and DPI affect the distance.
	 */
	public LeadLengthD lengthToContainerCoordinates(double length)
	{
		LeadPointD x;
		LeadPointD x2;

		x = pointToContainerCoordinates(new LeadPointD(0, 0));
		x2 = pointToContainerCoordinates(new LeadPointD(length, 0));

		return new LeadLengthD(Math.sqrt((Math.pow((x2.getX() - x.getX()), 2) + Math.pow((x2.getY() - x.getY()), 2))));
	}
	
	
	public void mapResolutions(double sourceResX, double sourceResY, double targetResX, double targetResY)
	{
		// Only positive values replace the stored ones, so passing 0 keeps the current resolution
		// for that axis.
		if (targetResX > 0)
			targetDpiX = targetResX;
		if (targetResY > 0)
			targetDpiY = targetResY;
		if (sourceResX > 0)
			sourceDpiX = sourceResX;
		if (sourceResY > 0)
			sourceDpiY = sourceResY;
	}

	
	public void setBurnFontDpi(boolean value)
	{
		this.burnFontDpi = value;
	}
	
	
	public void setBurnScaleFactor(double value)
	{
		this.burnScaleFactor = value;
	}
	
	
	public void setCalibrationScale(double value)
	{
		this.calibrationScale = value;
	}
	
	
	public void setCalibrationUnit(AnnUnit value)
	{
		this.calibrationUnit = value;
	}
	
	
	public void setDeviceDpiX(double value)
	{
		this.deviceDpiX = value;
	}
	
	
	public void setDeviceDpiY(double value)
	{
		this.deviceDpiY = value;
	}
	
	
	public void setFontRelativeToDevice(boolean value)
	{
		this.fontRelativeToDevice = value;
	}
	
	
	public void setFontRelativeToImageDpi(boolean value)
	{
		this.fontRelativeToImageDpi = value;
	}
	
	
	public void setIgnoreDpiScale(boolean value)
	{
		this.ignoreDpiScale = value;
	}
	
	
	public void setOffset(LeadPointD value)
	{
		this.offset = value;
	}
	
	
	/**
	 * Cloned on the way in, and the getter clones on the way out.
	 */
	public void setRotateTransform(LeadMatrix value)
	{
		this.rotateTransform = value.clone();
	}
	
	
	public void setScrollOffset(LeadPoint value)
	{
		this.scrollOffset = value;
	}
	
	
	public void setTransform(LeadMatrix value)
	{
		transform = value.clone();
	}

	
	public void setTransformWithoutRotate(LeadMatrix value)
	{
		transformWithoutRotate = value.clone();
	}
	
	
	/**
	 * Returns null for null; otherwise the thickness is multiplied by the burn factor when
	 * STROKE_WIDTH is set, else by the transform's widening of a 10-unit rectangle, then by target
	 * over source DPI; thickness 1, widening 2 and equal DPIs give 2.
	 */
	public AnnStroke strokeFromContainerCoordinates(AnnStroke stroke, int flags)
	{
		AnnStroke clone = null;

		if (stroke == null)
			return null;

		clone = stroke.clone();
		double fixP = 1;

		double elipseThickness = clone.getStrokeThickness().getValue();

		if ((flags & AnnFixedStateOperations.STROKE_WIDTH.getValue()) == AnnFixedStateOperations.STROKE_WIDTH.getValue())
		{
			fixP = getBurnScaleFactor();
		}
		else
		{
			LeadRectD startRect = new LeadRectD(0, 0, 10, 10);

			LeadMatrix mat = transform.clone();

			LeadRectD rect = mat.transformRect(startRect);

			fixP = rect.getWidth() / startRect.getWidth();
		}

		clone.setStrokeThickness(new LeadLengthD(elipseThickness * fixP * this.getTargetDpiX() / this.getSourceDpiX()));

		return clone;
	}
	
	
	public LeadPointD pointFromContainerCoordinates(LeadPointD point, int flags)
	{
		boolean scrolling;
		boolean zooming;
		double sourceResX;
		double sourceResY;
		double targetResX;
		double targetResY;
		double divX;
		double divY;
		double x;
		double y;

		// Empty points come back empty without reaching the transform.
		if (point.isEmpty())
			return LeadPointD.getEmpty();

		sourceResX = this.getSourceDpiX();
		sourceResY = this.getSourceDpiY();
		targetResX = this.getTargetDpiX();
		targetResY = this.getTargetDpiY();

		divX = targetResX;
		divY = targetResY;
		if (this.getIgnoreDpiScale())
		{
			divX = sourceResX;
			divY = sourceResY;
		}

		// want to clone point to avoid changing state
		LeadPointD clonePoint = point.clone();
		if (!clonePoint.isEmpty())
		{
			clonePoint.setX(clonePoint.getX() + this.getOffset().getX());
			clonePoint.setY(clonePoint.getY() + this.getOffset().getY());
		}

		// These give source-resolution pixels, and the inverted scale below trades source DPI for
		// the divisor, so the net is (point + offset) * divisor / 1440, e.g. 1440 at target 96
		// gives 96. The ratio passes through float and loses precision.
		x = clonePoint.getX() * sourceResX * UNIT_SCALE;
		y = clonePoint.getY() * sourceResY * UNIT_SCALE;

		LeadPointD[] arr = new LeadPointD[1];
		arr[0] = new LeadPointD(x, y);
		
		LeadMatrix mat = new LeadMatrix();
		mat.scale((float)(sourceResX/divX), (float)(sourceResY/divY));
                
                if (mat.hasInverse())
                    mat.invert();
                
                mat.transformPoints(arr);

		// work on a copy so the mapper's transform is left unchanged
		LeadMatrix containerTransform = transform.clone();

		scrolling = ((flags & AnnFixedStateOperations.SCROLLING.getValue()) == AnnFixedStateOperations.SCROLLING.getValue());

		zooming = ((flags & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue());

		if (scrolling && !this.getScrollOffset().isEmpty())
			containerTransform.translate(getScrollOffset().getX(), getScrollOffset().getY());

		// Divides out the magnitudes of M11 and M22, then re-adds the original offsets scaled by
		// the same factors; when either diagonal entry is near zero nothing changes.
		if (zooming)
		{
			double offsetX = containerTransform.getOffsetX();
			double offsetY = containerTransform.getOffsetY();
			double x_scale = 1;
			double y_scale = 1;

			if (LeadDoubleTools.areClose(containerTransform.getM11(), 0) == false && LeadDoubleTools.areClose(containerTransform.getM22(), 0) == false)
			{
				x_scale = (1 / Math.abs(containerTransform.getM11()));
				y_scale = (1 / Math.abs(containerTransform.getM22()));
			}

			containerTransform.scale(x_scale, y_scale);

			if (x_scale != 1 || y_scale != 1)
				containerTransform.translate(offsetX * x_scale, offsetY * y_scale);
		}

		containerTransform.transformPoints(arr);
		
		return new LeadPointD(arr[0].getX(), arr[0].getY());
	}
	
	
	/**
	 * Each point is mapped independently with the same flags, keeping input order and length.
	 */
	public LeadPointD[] pointsFromContainerCoordinates(LeadPointD[] points, int flags)
	{
		LeadPointD[] retVal;

		if (points == null)
			ExceptionHelper.argumentNullException("points");

		retVal = new LeadPointD[points.length];
		int i = 0;
		for (LeadPointD p : points)
		{
			retVal[i++] = pointFromContainerCoordinates(p, flags);
		}

		return retVal;
	}
	
	
	/**
	 * A non-invertible transform is used as it is rather than failing.
	 */
	public LeadPointD pointToContainerCoordinates(LeadPointD point)
	{
		LeadMatrix mat = transform.clone();
		if (mat.hasInverse())
			mat.invert();
		return internalPointToContainerCoordinates(point, mat);
	}
	
	
	public LeadPointD[] pointsToContainerCoordinates(LeadPointD[] points)
	{
		LeadPointD[] retVal;

		if (points == null)
			ExceptionHelper.argumentNullException("points");

		retVal = new LeadPointD[points.length];
		// Inverted once and reused for every point, matching per-point calls to
		// pointToContainerCoordinates.
		LeadMatrix mat = transform.clone();
		if (mat.hasInverse())
			mat.invert();

		int i = 0;
		for (LeadPointD p : points)
		{
			retVal[i++] = internalPointToContainerCoordinates(p, mat);
		}
		return retVal;
	}
	
	
	/**
	 * Maps only the top-left and bottom-right corners and rebuilds the rectangle from them, so the
	 * result spans those two points rather than all four corners; an empty rectangle is returned
	 * as the same instance.
	 */
	public LeadRectD rectFromContainerCoordinates(LeadRectD rect, int flags)
	{
		LeadRectD retVal;

		if (rect.isEmpty())
			return rect;

		LeadPointD[] pts = pointsFromContainerCoordinates(new LeadPointD[] { new LeadPointD(rect.getX(), rect.getY()), new LeadPointD(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()) }, flags);
		
		double leftD = pts[0].getX();
		double topD = pts[0].getY();
		
		double rightD = pts[1].getX();
		double bottomD = pts[1].getY();
		
		retVal = LeadRectD.fromLTRB(leftD, topD, rightD, bottomD);
		
		return retVal;
	}
	
	
	public LeadRectD rectToContainerCoordinates(LeadRectD rect)
	{
		LeadRectD retVal;

		if (rect.isEmpty())
			return rect;

		LeadPointD[] pts = pointsToContainerCoordinates(new LeadPointD[] { new LeadPointD(rect.getX(), rect.getY()), new LeadPointD(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight()) });
		
		double leftD = pts[0].getX();
		double topD = pts[0].getY();
		
		double rightD = pts[1].getX();
		double bottomD = pts[1].getY();
		
		
		retVal = LeadRectD.fromLTRB(leftD, topD, rightD, bottomD);
		return retVal;
	}
	
	
	/**
	 * Maps all four corners out of the container, measures the angle of the top edge, rotates the
	 * diagonal back by it about its midpoint and writes the axis-aligned box into the argument,
	 * returning the angle. An angle rounding to 180, such as 179.6, is treated as 0.
	 */
	public double normalizeRectangle(LeadRectD rectangle, int flags)
	{
		LeadPointD[] corners = pointsFromContainerCoordinates(
				new LeadPointD[]
				{ new LeadPointD(rectangle.getX(), rectangle.getY()),
						new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY()),
						new LeadPointD(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight()),
						new LeadPointD(rectangle.getX(), rectangle.getY() + rectangle.getHeight()) }, flags);

		
		
		double currentRotateAngle = 0;

		// get the rotation angle
		currentRotateAngle = Utils.findAngle(corners[0], corners[1]);
		
		if ((int)(0.5 + currentRotateAngle) == 180)
			currentRotateAngle = 0;

		 // get rectangle side points
		 LeadPointD startPoint = corners[0];
		 LeadPointD endPoint = corners[2];
		 // we get the diagonal of the rectangle
		 LeadPointD[] sidePoints = new LeadPointD[]
		 {
		  startPoint,
		  endPoint
		 };

		 // rotate the rectangle diagonal points to 0 angle
		 LeadPointD center = new LeadPointD((sidePoints[0].getX() + sidePoints[1].getX()) / 2, (sidePoints[0].getY() + sidePoints[1].getY()) / 2);

		 LeadPointD[] transformedCorners = AnnTransformer.rotateAtPoints(sidePoints, -currentRotateAngle, center.getX(), center.getY());

		 // normalize rectangle props again
		 double top = Math.min(transformedCorners[0].getX(), transformedCorners[1].getX());
		 double left = Math.min(transformedCorners[0].getY(), transformedCorners[1].getY());
		 double right = Math.max(transformedCorners[0].getX(), transformedCorners[1].getX());
		 double bottom = Math.max(transformedCorners[0].getY(), transformedCorners[1].getY());

		 rectangle.setX(top);
		 rectangle.setY(left);
		 rectangle.setWidth(right - top);
		 rectangle.setHeight(bottom - left);

		return currentRotateAngle;

	}
	
	
	/**
	 * Mutates and returns the argument, taking width and height from an origin rectangle mapped
	 * with NONE, so scroll and zoom are not compensated.
	 */
	public LeadSizeD sizeFromContainerCoordinates(LeadSizeD size)
	{
		LeadRectD rect;

		if (size.isEmpty())
			return size;

		rect = rectFromContainerCoordinates(new LeadRectD(0, 0, size.getWidth(), size.getHeight()), AnnFixedStateOperations.NONE.getValue());

		size.setWidth(rect.getWidth());
		size.setHeight(rect.getHeight());

		return size;
	}
	
	
	public LeadSizeD sizeToContainerCoordinates(LeadSizeD size)
	{
		LeadRectD rect;

		if (size.isEmpty())
			return size;

		rect = rectToContainerCoordinates(new LeadRectD(0, 0, size.getWidth(), size.getHeight()));

		size.setWidth(rect.getWidth());
		size.setHeight(rect.getHeight());

		return size;
	}
	
	
	public void updateDestinationRectangle(LeadRectD rect, LeadSizeD size)
	{
		// Always restarts from identity; a destination 200 by 100 for a 400 by 200 size gives
		// scale 0.5 before the translate. An empty rect or any zero dimension leaves identity, and
		// the rotate matrices are untouched.
		transform = LeadMatrix.getIdentity();	
		if (!rect.isEmpty() && rect.getWidth() != 0 && rect.getHeight() != 0 && size.getWidth() != 0 && size.getHeight() != 0)
		{
			 transform.scale(rect.getWidth() / size.getWidth(), rect.getHeight() / size.getHeight());
			 transform.translate(rect.getX(), rect.getY());
			
		}
	}
	
	
	public void updateTransform(LeadMatrix matrix)
	{
		// Cloned, so later changes to the caller's matrix do not reach the mapper.
		transform = matrix.clone();
	}
}
