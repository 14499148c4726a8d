/*
 * Line ending drawn as an axis-aligned square centred on the start point, with a side equal to the
 * ending's length; endPoint does not affect the shape. hitTest first checks the four edges against
 * the tolerance, and tests the square's interior only when the fill is a solid-color brush.
 */
package belvira.annotations.engine;

import belvira.LeadPointD;

public class AnnSquareLineEnding extends AnnLineEnding {

   public AnnLineEnding create() {
      return new AnnSquareLineEnding();
   }

   public LeadPointD[] getStylePoints(LeadPointD startPoint, LeadPointD endPoint) {
      double lengthValue = getLength().getValue();
      // w is half the side. For example, a length of 10 gives w = 5, and a start point of
      // (100,100) gives the corners (95,95), (105,95), (105,105) and (95,105), in clockwise order
      // on screen.
      double w = lengthValue / 2d;

      LeadPointD[] pts = new LeadPointD[4];
      pts[0] = LeadPointD.create(startPoint.getX() - w, startPoint.getY() - w);
      pts[1] = LeadPointD.create(startPoint.getX() + w, startPoint.getY() - w);
      pts[2] = LeadPointD.create(startPoint.getX() + w, startPoint.getY() + w);
      pts[3] = LeadPointD.create(startPoint.getX() - w, startPoint.getY() + w);
      return pts;
   }

   public boolean hitTest(LeadPointD point, double tolerance, LeadPointD startPoint, LeadPointD endPoint) {
      LeadPointD[] pts = getStylePoints(startPoint, endPoint);
      LeadPointD ptA = pts[0];
      LeadPointD ptB = pts[1];
      LeadPointD ptC = pts[2];
      LeadPointD ptD = pts[3];

      AnnSolidColorBrush brush = getFill() instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)getFill() : null;

      // The edges are tested in order, and each later test runs only while nothing has hit yet.
      boolean hit = Utils.hitTestLine(ptA, ptB, point, tolerance, true);
      if (!hit) hit = Utils.hitTestLine(ptB, ptC, point, tolerance, true);
      if (!hit) hit = Utils.hitTestLine(ptC, ptD, point, tolerance, true);
      if (!hit) hit = Utils.hitTestLine(ptD, ptA, point, tolerance, true);
      // The interior counts only for a solid-color fill; with any other fill, or no fill, a point
      // inside the square but away from its edges misses.
      if (!hit && brush != null) hit = Utils.hitTestPolygonArray(pts, point);

      return hit;
   }

   public String getFriendlyName() {
      return "Square";
   }

   public int getId() {
      return -4;
   }

}
