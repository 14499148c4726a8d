/*
 * Places evenly spaced arc centers around a closed polygon and gives each arc start and end angles
 * so that neighbouring arcs meet, forming a cloud outline. getCloudArcs picks the forward or
 * reverse collector, then walks the centers cyclically through computeArcAngles. Spacing is twice
 * cloudSize times strokeWeight, while cloudSize alone serves as the arc radius.
 */
package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPointD;

/**
 * Computes the arcs of a cloud stroke along a polygon
 */
public final class CloudStrokeHelper
{
	/**
	 * Contains arc data values
	 */
	public static class ArcData 
	{
		/**
		 * Ending Angle
		 */
		public double endAngle;
		
		/**
		 * Starting Angle
		 */
		public double startAngle;
		
		/**
		 * x ordinate
		 */
		public double x;
		
		/**
		 * y ordinate
		 */
		public double y;
	}

	/**
	 * Same walk as collectArcs in reverse vertex order: the first edge runs from points[0] to the
	 * last point, then each edge steps back down to points[0].
	 */
	private static List<ArcData> collectArcsReverse(double cloudSize, double strokeWeight, LeadPointD[] points) 
	{
		double alignmentPointDistance = 2 * cloudSize * strokeWeight;
		LeadPointD lastPoint = points[0];

		ArrayList<ArcData> cloudStrokeItems = new ArrayList<ArcData>();
		for (int i = points.length - 1; i > -1; i--) 
		{
			LeadPointD curPoint = points[i];
			double deltaX = curPoint.getX() - lastPoint.getX();
			double deltaY = curPoint.getY() - lastPoint.getY();
			double lineLength = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			deltaX = deltaX / lineLength;
			deltaY = deltaY / lineLength;
			double alNum = (int)(lineLength / alignmentPointDistance + 0.5);
			if (alNum < 1)
				alNum = 1;
			double stepsize = lineLength / alNum;
			double lineWalk = 0;
			while (lineWalk + stepsize * 0.1 < lineLength) 
			{
				ArcData item = new ArcData();
				item.x = lastPoint.getX() + lineWalk * deltaX;
				item.y = lastPoint.getY() + lineWalk * deltaY;
				cloudStrokeItems.add(item);

				lineWalk += stepsize;
			}
			lastPoint = curPoint;
		}

		return cloudStrokeItems;
	}
	
	private static List<ArcData> collectArcs(double cloudSize, double strokeWeight, LeadPointD[] points) 
	{
		double alignmentPointDistance = 2.0 * cloudSize * strokeWeight;
		// Starting from the last point makes the closing edge the first one walked; an empty array
		// throws ArrayIndexOutOfBoundsException here.
		LeadPointD lastPoint = points[points.length - 1];

		ArrayList<ArcData> cloudStrokeItems = new ArrayList<ArcData>();
		for (int i = 0; i < points.length; i++) 
		{
			LeadPointD curPoint = points[i];
			double deltaX = curPoint.getX() - lastPoint.getX();
			double deltaY = curPoint.getY() - lastPoint.getY();
			double lineLength = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
			deltaX = deltaX / lineLength;
			deltaY = deltaY / lineLength;
			// The edge is split into the nearest whole number of steps, at least one; e.g. length
			// 10 with spacing 4 gives (int)(2.5 + 0.5) = 3 steps of 3.33.
			double alNum = (int)(lineLength / alignmentPointDistance + 0.5);
			if (alNum < 1)
				alNum = 1;
			double stepsize = lineLength / alNum;
			double lineWalk = 0;
			// Centers sit at 0, stepsize, and so on, but not at the edge end, which is the next
			// edge's start; the 0.1 step margin stops rounding from adding a near-duplicate there.
			// The 3-step example gives 0, 3.33 and 6.67, and a zero-length edge adds none.
			while (lineWalk + stepsize * 0.1 < lineLength) {
				ArcData item = new ArcData();
				item.x = lastPoint.getX() + lineWalk * deltaX;
				item.y = lastPoint.getY() + lineWalk * deltaY;
				cloudStrokeItems.add(item);

				lineWalk += stepsize;
			}
			lastPoint = curPoint;
		}

		return cloudStrokeItems;
	}

	/**
	 * Gets the cloud stroke points
	 * @param cloudSize value
	 * @param strokeWeight factor
	 * @param startAngle start angle
	 * @param points array of points
	 * @param angleInDegree true to treat angle as degrees
	 * @param inverse true to invert direction
	 * @return list of cloud stroke points
	 */
	public static List<ArcData> getCloudArcs(double cloudSize, double strokeWeight, double startAngle, LeadPointD[] points, boolean angleInDegree, boolean inverse) 
	{
		List<ArcData> cloudStrokeItems = inverse ? collectArcsReverse(cloudSize, strokeWeight, points) : collectArcs(cloudSize, strokeWeight, points);

		// Reached when every edge has zero length, e.g. all points coincide.
		if (cloudStrokeItems.size() == 0)
			return null;

		// The first pair is the final center with the first, so each arc gets an end angle from
		// its successor and a start angle from its predecessor.
		ArcData lastItem = cloudStrokeItems.get(cloudStrokeItems.size() - 1);
		for (int curItemIdx = 0; curItemIdx < cloudStrokeItems.size(); curItemIdx++) 
		{
			ArcData curItem = cloudStrokeItems.get(curItemIdx);

			LeadPointD angles = computeArcAngles(lastItem, curItem, cloudSize, startAngle, angleInDegree);
			lastItem.endAngle = angles.getX();
			curItem.startAngle = angles.getY();

			cloudStrokeItems.set(curItemIdx, curItem);
			if (curItemIdx == 0)
				cloudStrokeItems.set(cloudStrokeItems.size() - 1, lastItem);
			else
				cloudStrokeItems.set(curItemIdx - 1, lastItem);

			lastItem = curItem;
		}

		return cloudStrokeItems;
	}

	private static LeadPointD computeArcAngles( ArcData itemA, ArcData itemB, double radius, double startAngle, boolean angleInDegree) 
	{
		double deltaX = itemB.x - itemA.x;
		double deltaY = itemB.y - itemA.y;

		double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		// Half the center distance over the radius is the cosine of the angle between the center
		// line and the circles' crossing point; clamping keeps acos in range, so centers over two
		// radii apart give delta 0.
		double dist2 = distance * 0.5 / radius;
		if (dist2 < -1)
			dist2 = -1;
		if (dist2 > 1)
			dist2 = 1;

		double lineAngle = Math.atan2(deltaY, deltaX);

		double delta = Math.acos(dist2);

		// startAngle is read as degrees whatever angleInDegree says. Example: A at (0,0), B at
		// (2,0), radius 2, startAngle 0 give delta pi/3, so A ends at -pi/3 and B starts at 4pi/3,
		// both facing the crossing point (1, -sqrt 3).
		double endAngle = (lineAngle - delta) + (startAngle / 180) * Math.PI;
		double startingAngle = (lineAngle) + Math.PI + delta;

		if (angleInDegree) 
		{
			endAngle = Utils.radianToDegrees(endAngle);
			startingAngle = Utils.radianToDegrees(startingAngle);

			endAngle = Utils.normalizeAngle(endAngle);
			startingAngle = Utils.normalizeAngle(startingAngle);
		}

		return LeadPointD.create(endAngle, startingAngle);
	}
}
