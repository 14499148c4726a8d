/*
 * Base for the small handles drawn on annotations: each thumb is a rectangle of a set size centred
 * on a point, filled and stroked on the Android canvas. Subclasses decide the outline through
 * addPath and supply a blank instance through create. Two hit tests exist: hitTest maps through
 * the attached renderer's container mapper when one is set, and renderHitTest uses a mapper the
 * caller passes in. Size, brushes and visibility are per instance, and clone copies them into a
 * fresh subclass instance.
 */
package belvira.annotations.rendering;

import android.graphics.Paint;
import android.graphics.Path;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStroke;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.IAnnObjectRenderer;
import belvira.annotations.engine.IAnnThumbStyle;

public abstract class AnnThumbStyle implements IAnnThumbStyle {
	/**
	 * Stays null until setRenderer is called; hitTest uses it to pick device or container
	 * coordinates.
	 */
	private IAnnObjectRenderer _renderer = null;
	private LeadSizeD _size = new LeadSizeD(0, 0);
	private AnnBrush _fill;
	private AnnStroke _stroke;
	private boolean _isVisible;	
	/**
	 * Factor that, times a device DPI, turns a stored thumb size into device pixels; only
	 * mySizeFromContainerCoordinates uses it.
	 */
	private static final double PIXELS_PER_MM = 0.001388888888888889;
	
	/**
	 * Scales width by the X DPI and height by the Y DPI separately, so unequal DPIs give a
	 * non-square thumb. Example: width 100 at 96 DPI gives 100 × 0.0013888… × 96 ≈ 13.33.
	 */
	private LeadSizeD mySizeFromContainerCoordinates(LeadSizeD size, AnnContainerMapper mapper)
	{
		double width = (size.getWidth()) * PIXELS_PER_MM * mapper.getDeviceDpiX();
		double height = (size.getHeight()) * PIXELS_PER_MM * mapper.getDeviceDpiY();
		return new LeadSizeD(width, height);
	}
	
	/**
	 * Defaults are a white fill, a black stroke of width 1, visible, and a 0×0 size, so only the
	 * tolerance margin can register a hit until a size is set.
	 */
	public AnnThumbStyle()
	{
		_size = new LeadSizeD(0, 0);
		_fill = new AnnSolidColorBrush("white");
		_stroke = new AnnStroke(new AnnSolidColorBrush("black"), new LeadLengthD(1));
		_isVisible = true;
	}
	
	public AnnBrush getFill() {
		return _fill;
	}

	public IAnnObjectRenderer getRenderer() {
		return _renderer;
	}
	
	public LeadSizeD getSize() {
		return _size.clone();
	}

	public AnnStroke getStroke() {
		return _stroke;
	}

	/**
	 * Returns false when hidden. Otherwise it builds the thumb rectangle centred on point, grows
	 * it by tolerance on each side and tests whether testPoint lies inside.
	 */
	public boolean hitTest(LeadPointD testPoint, LeadPointD point, double tolerance)
	{
		if (!isVisible())
			return false;
		
		LeadPointD hitTestPoint;
		LeadRectD rect = LeadRectD.getEmpty();
		// With a renderer, both points are mapped with the NONE fixed-state value and the size is
		// converted to device pixels. Without one, everything stays in container units.
		if (_renderer != null)
		{
			AnnContainerMapper mapper = _renderer.getRenderingEngine().getContainer().getMapper();
			// the value to use for this representer is always "None"
			AnnFixedStateOperations value = AnnFixedStateOperations.NONE;
			hitTestPoint = mapper.pointFromContainerCoordinates(testPoint, value.getValue());
			LeadPointD realPoint = mapper.pointFromContainerCoordinates(point, value.getValue());
			LeadSizeD size = mySizeFromContainerCoordinates(getSize(), mapper);
			rect = new LeadRectD(realPoint.getX() - size.getWidth() / 2, realPoint.getY() - size.getHeight() / 2, size.getWidth(), size.getHeight());
		}
		else
		{
			hitTestPoint = testPoint;
			rect = new LeadRectD(point.getX() - getSize().getWidth() / 2, point.getY() - getSize().getHeight() / 2, getSize().getWidth(), getSize().getHeight());
		}
		
		// Grows the rectangle on every side, so a 10×10 thumb with tolerance 2 accepts points in a
		// 14×14 area.
		rect.inflate(tolerance, tolerance);
		return rect.containsPoint(hitTestPoint);
	}

	public boolean isVisible() {
		return _isVisible;
	}
	
	/**
	 * A null mapper or renderer is reported through ExceptionHelper before the visibility check.
	 * Drawing only happens on a stateless engine that is an AnnAndroidRenderingEngine with a
	 * canvas.
	 */
	public void render(IAnnObjectRenderer renderer, AnnContainerMapper mapper, LeadPointD point, int fixedResizeMode)
	{
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");
		if (renderer == null)
			ExceptionHelper.argumentNullException("renderer");
		
		if (!isVisible())
			return;
		
		if (renderer.getRenderingEngine().getStateless())
		{
			AnnAndroidRenderingEngine engine = renderer.getRenderingEngine() instanceof AnnAndroidRenderingEngine? (AnnAndroidRenderingEngine)renderer.getRenderingEngine() : null;
			if (engine != null && engine.getContext() != null)
			{
				Path path = new Path();
				LeadPointD realPoint = mapper.pointFromContainerCoordinates(point,fixedResizeMode);
				LeadSizeD size = mySizeFromContainerCoordinates(getSize(),mapper);
				LeadRectD rect = new LeadRectD(realPoint.getX() - size.getWidth() / 2, realPoint.getY() - size.getHeight() / 2, size.getWidth(), size.getHeight());
				
				// Skips drawing when mapping produced NaN, so a bad mapping leaves nothing on the
				// canvas.
				if (!Double.isNaN(rect.getX()) && !Double.isNaN(rect.getY()) && !Double.isNaN(rect.getWidth()) && !Double.isNaN(rect.getHeight()))
				{
					addPath(path, rect);
					
					// The fill is drawn before the stroke so the outline stays on top. A null fill
					// or stroke just omits that pass.
					if (getFill() != null)
					{
						Paint fill = AnnAndroidRenderingEngine.toPaint(getFill());
						engine.getContext().drawPath(path, fill);
					}
					
					if (getStroke() != null)
					{
						Paint stroke = AnnAndroidRenderingEngine.toPaint(getStroke());
						engine.getContext().drawPath(path, stroke);
					}
				}

			}
		}
	}
	
	public abstract void addPath(Path path, LeadRectD rect);
	
	public abstract AnnThumbStyle create();
			/**
			 * Same rectangle test as hitTest, but it uses the mapper passed in. The tolerance is
			 * also converted to device units first, so the margin matches the rectangle's units.
			 */
			public boolean renderHitTest(LeadPointD testPoint, LeadPointD point, double tolerance, AnnContainerMapper mapper)
			{
					if (!isVisible())
						  return false;

					LeadRectD rect = LeadRectD.getEmpty();
					// the value to use for this representer is always "None"
					AnnFixedStateOperations value = AnnFixedStateOperations.NONE;
					LeadPointD deviceHitTestPoint = mapper.pointFromContainerCoordinates(testPoint, value.getValue());
					LeadPointD realPoint = mapper.pointFromContainerCoordinates(point, value.getValue());
					LeadSizeD size = mySizeFromContainerCoordinates(getSize(), mapper);
					rect = new LeadRectD(realPoint.getX() - size.getWidth() / 2, realPoint.getY() - size.getHeight() / 2, size.getWidth(), size.getHeight());

					// Convert tolerance from container units to device units
					double containerTolerance = mapper.lengthFromContainerCoordinates(new LeadLengthD(tolerance), value.getValue());
					rect.inflate(containerTolerance, containerTolerance);
					return rect.containsPoint(deviceHitTestPoint);

			}

	
	public void setFill(AnnBrush value) {
		_fill = value;
	}
	public void setRenderer(IAnnObjectRenderer value) {
		 _renderer = value;
	}
	
	/**
	 * Null becomes 0×0, and a clone is stored, so the caller's object and the one returned by
	 * getSize are separate from the field.
	 */
	public void setSize(LeadSizeD value) {
		_size = (value == null ? new LeadSizeD(0, 0) : value).clone();
	}

	public void setStroke(AnnStroke value) {
		_stroke = value;
	}

	public void setVisible(boolean value) {
		_isVisible = value;
	}
	
	/**
	 * create() gives the concrete subclass type. Fill and stroke are cloned when present. The
	 * renderer is not copied, so the clone starts with none and hitTest uses container
	 * coordinates.
	 */
	public AnnThumbStyle clone()
	{
		AnnThumbStyle thumbStyleClone = create();
		
		thumbStyleClone._size = _size.clone();
		thumbStyleClone._fill = _fill != null ? _fill.clone() : null;
		thumbStyleClone._stroke = _stroke != null ? _stroke.clone() : null;
		thumbStyleClone._isVisible = _isVisible;
		
		return thumbStyleClone;
	}
}
