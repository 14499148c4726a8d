/*
 * Treats the inherited rectangle as the bounding box of an ellipse. Area uses the ellipse formula,
 * region conversion builds an elliptical raster region, and hit testing goes from a quick check
 * against an inflated bounding box to a polygon that follows the shape and its angle.
 */
package belvira.annotations.engine;

import belvira.ArgumentNullException;
import belvira.LeadFillMode;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterRegion;

/**
 * Represents an elliptical area in a AnnContainer.
 */
public class AnnEllipseObject extends AnnRectangleObject {

	public AnnEllipseObject()
	{
		// Every new ellipse carries the id -4, and create goes through this constructor, so
		// objects made by it get the same id.
		setId(-4);
	}

	@Override
	public RasterRegion ConvertToRegion(LeadFillMode outlineFillMode)
	{
		RasterRegion ret = null;
		LeadRectD rect;
		AnnContainerMapper mapper;

		mapper = getMapper();
		// Without a mapper there are no DPI values to map with, so the method returns null instead
		// of a region.
		if (mapper == null)
		{
			return ret;
		}

		double dpiX = mapper.getSourceDpiX();
		double dpiY = mapper.getSourceDpiY();

		// The source DPI is used for both pairs of values, and the rectangle is mapped with this
		// object's fixed-state operations.
		AnnContainerMapper tMapper = new AnnContainerMapper(dpiX, dpiY, dpiX, dpiY);
		rect = tMapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations());

		ret = RasterRegion.fromEllipse(null, rect.toLeadRect());

		return ret;
	}

	@Override
	public AnnObject create()
	{
		return new AnnEllipseObject();
	}

	@Override
	public double getArea() {
		LeadRectD rect;
		rect = getRect();
		// This is pi times the two semi-axes, in container units. For example, a 100 by 60
		// rectangle gives 50 × π × 30 ≈ 4712.4.
		return (rect.getWidth() / 2.0) * Math.PI * (rect.getHeight() / 2.0);
	}

	@Override
	public double getAreaInPixels(AnnContainerMapper containerMapper) {
		if (containerMapper == null) {
			throw new ArgumentNullException("mapper");
		}

		LeadRectD rect;

		// This is the same formula as getArea, applied to the rectangle after it is mapped out of
		// container coordinates by the given mapper.
		rect = containerMapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations());
		return (rect.getWidth() / 2.0) * Math.PI * (rect.getHeight() / 2.0);
	}

	@Override
	public boolean hitTest(LeadPointD point, double toleranceFactor) {
		boolean ret = false;

		if (!isVisible())
			return ret;

		// Inflate widens this clone, so the tolerance growth stays on a local copy.
		LeadRectD rect = getBounds().clone();

		if (rect.isEmpty())
			return ret;

		rect.inflate(toleranceFactor, toleranceFactor);

		// The box is only a quick reject. Points outside the inflated box never reach the polygon
		// test.
		ret = rect.containsPoint(point);

		if (ret) {
			// The center is the middle of the bounds. For example, bounds at (10,20) sized 40 by
			// 30 give (30,35).
			LeadPointD center = new LeadPointD(getBounds().getX() + getBounds().getWidth() / 2, getBounds().getY()
					+ getBounds().getHeight() / 2);

			PolyPoint poly = PolyPoint.fromEllipse(getRect(), getAngle(), center);
			// The polygon test gives the final answer, and getHitTestInterior is passed through to
			// decide how interior points are handled.
			ret = poly.hitTest(point, toleranceFactor, getHitTestInterior());
		}
		return ret;
	}

	@Override
	public String getFriendlyName() {
		return "Ellipse";
	}

}
