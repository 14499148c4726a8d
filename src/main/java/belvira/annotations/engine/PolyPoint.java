package belvira.annotations.engine;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;

/**
 * Represents a polygon by keeping the points and point types in two arrays.
 */
public class PolyPoint
   {
   /**
    * Four cubic Bezier segments need one start point plus three points each: 1 + 4 * 3 = 13. Point
    * 12 repeats point 0 so the figure ends where it began.
    */
   private static int POINT_COUNT = 13;
   private LeadPointD[] points;
   private int[] pointTypes;

   /**
    * Initialize the point types to the correct values. The first point is set to MOVE_TO and the rest of the points depending on whether they form an open or closed shape
    * @param closed Whether the shape is closed.
    */
   private void initPointTypes(boolean closed)
      {
      // The loop runs over the points but writes pointTypes, so both arrays must have the same
      // length, as allocate gives them.
      for (int i = 0; i < this.getPoints().length; i++)
         {
         if (i == 0)
            this.pointTypes[i] = PointType.MOVE_TO.getValue();
         else
            this.pointTypes[i] = PointType.BEZIER_TO.getValue();

         if (closed)
            {
            if (i == this.pointTypes.length - 1)
               this.pointTypes[i] |= (PointType.CLOSE_FIGURE.getValue());
            }
         }

      }

   /**
    * Initialize polygon (array of points) from an ellipse
    * @param rect The rectangle of the ellipse
    * @param angle The rotation angle
    * @param center The center of the rotation
    * @return the polygon (array of points) for the given ellipse
    */
   public static PolyPoint fromEllipse(LeadRectD rect, double angle, LeadPointD center)
      {
      // This is half the usual Bezier circle constant of about 0.5523, and it is doubled below. A
      // rect 100 wide gives rw = 50 and dx ≈ 27.61.
      final double KAPPA = 0.2761423749154;
      double rw = rect.getWidth() / 2;
      double rh = rect.getHeight() / 2;
      double rcx = rect.getX() + rw;
      double rcy = rect.getY() + rh;
      double dx = 2 * rw * KAPPA;
      double dy = 2 * rh * KAPPA;
      PolyPoint result = new PolyPoint();
      result.allocate(PolyPoint.POINT_COUNT);

      // Initialize the points used by the ellipse
      result.getPoints()[0].setX(rcx - rw);
      result.getPoints()[1].setX(rcx - rw);
      result.getPoints()[11].setX(rcx - rw);
      result.getPoints()[12].setX(rcx - rw);
      result.getPoints()[5].setX(rcx + rw);
      result.getPoints()[6].setX(rcx + rw);
      result.getPoints()[7].setX(rcx + rw);
      result.getPoints()[2].setX(rcx - dx);
      result.getPoints()[10].setX(rcx - dx);
      result.getPoints()[4].setX(rcx + dx);
      result.getPoints()[8].setX(rcx + dx);
      result.getPoints()[3].setX(rcx);
      result.getPoints()[9].setX(rcx);

      result.getPoints()[2].setY(rcy - rh);
      result.getPoints()[3].setY(rcy - rh);
      result.getPoints()[4].setY(rcy - rh);
      result.getPoints()[8].setY(rcy + rh);
      result.getPoints()[9].setY(rcy + rh);
      result.getPoints()[10].setY(rcy + rh);
      result.getPoints()[7].setY(rcy + dy);
      result.getPoints()[11].setY(rcy + dy);
      result.getPoints()[1].setY(rcy - dy);
      result.getPoints()[5].setY(rcy - dy);
      result.getPoints()[0].setY(rcy);
      result.getPoints()[12].setY(rcy);
      result.getPoints()[6].setY(rcy);

      // Initialize the point types used by the ellipse
      result.initPointTypes(true);

      // Zero and NaN skip the rotation, and center is only read inside this block. The ellipse
      // turns about center, not about the middle of rect.
      if (angle != 0 && !Double.isNaN(angle))
         {
         // Rotate the ellipse points
         LeadMatrix matrix = LeadMatrix.getIdentity();
         matrix.rotateAt(angle, center.getX(), center.getY());
         matrix.transformPoints(result.getPoints());
         }

      return result;
      }

   /**
    * Gets the type of the points
    * @return the type of the points
    */
   public int[] getPointTypes()
      {
      return this.pointTypes;
      }

   /**
    * Gets the polygon points
    * @return the polygon points
    */
   public LeadPointD[] getPoints()
      {
      return this.points;
      }

   /**
    * Performs hit test on a polygon
    * @param pt The point to hit test
    * @param tolerance The radius around the line where hit test will return true. Valid values are any number greater than or equal to zero
    * @param fill Whether the inside of the shape is hit tested too
    * @return Whether the point falls on the polygon. If fill is true, checks whether the point is inside the shape, otherwise checks only on the outline of the shape
    */
   public boolean hitTest(LeadPointD pt, double tolerance, boolean fill)
      {
      // When fill is off, or the point is outside the filled shape, the outline is tested below.
      boolean result = false;

      if (fill)
         {
         result = Utils.hitTestPolygonArray(this.points, pt);
         }

      if (!result)
         {
         // startPoint begins at -1, so the first point type must be a move. A leading line or
         // Bezier would read points[-1].
         int startPoint = -1;
         int endPoint = 0;
         int count = this.points.length;
         int i = 0;

         while (i < count && !result)
            {
            endPoint = i;

            // Types are matched exactly. Any other flag combination falls through and only
            // advances one point.
            if (this.pointTypes[i] == (PointType.MOVE_TO.getValue() | PointType.CLOSE_FIGURE.getValue())
                  || this.pointTypes[i] == PointType.MOVE_TO.getValue())
               {
               // A move only starts a new figure, there is no segment to hit test
               }
            else if (this.pointTypes[i] == (PointType.LINE_TO.getValue() | PointType.CLOSE_FIGURE.getValue())
                  || this.pointTypes[i] == PointType.LINE_TO.getValue())
               {
               // The segment is a simple line
               if (Utils.hitTestLine(this.points[startPoint], this.points[endPoint], pt, tolerance, true))
                  result = true;
               }
            else if (this.pointTypes[i] == (PointType.BEZIER_TO.getValue() | PointType.CLOSE_FIGURE.getValue())
                  || this.pointTypes[i] == PointType.BEZIER_TO.getValue())
               {
               // The segment is a bezier curve
               if (Utils.hitTestBezier(this.points, startPoint, pt, tolerance))
                  result = true;

               // Bezier curves have 4 points, the last one starts the next segment
               startPoint = endPoint + 2;

               // Jump past the segment's last point
               i = endPoint + 3;
               // A Bezier segment spans startPoint and the next three points. For the 13-point
               // ellipse, i = 1, 4, 7, 10 test segments starting at 0, 3, 6 and 9, and i = 13 ends
               // the loop. The continue keeps the shared update below from overwriting startPoint.
               continue;
               }

            // Set the boundary points of the next segment
            startPoint = endPoint;

            // Check the next segment
            i++;
            }
         }

      return result;
      }

   /**
    * Sets the type of the points
    * @param pointTypes The new type of the points
    */
   public void setPointTypes(int[] pointTypes)
      {
      // The array itself is stored. hitTest expects it to be as long as the points array and to
      // start with a move.
      this.pointTypes = pointTypes;
      }

   /**
    * Sets the polygon points
    * @param points The new polygon points
    */
   public void setPoints(LeadPointD[] points)
      {
      this.points = points;
      }

   /**
    * Allocates memory for the points and the point types of the polygon
    * @param count The number of points
    */
   private void allocate(int count)
      {
      // Each slot gets its own point object, so setting a coordinate on one slot never changes
      // another.
      this.points = new LeadPointD[count];
      for (int i = 0; i < count; i++)
         this.points[i] = new LeadPointD(0, 0);
      this.pointTypes = new int[count];
      }

   }
