package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A review object stored as pairs of points, top-left then bottom-right, with one pair for each
 * rectangle. Moving and scaling are off by default, and rotation is never allowed.
 */
public abstract class AnnTextReviewObject extends AnnObject
{
  private boolean canTranslate = false;
  private boolean canScale = false;

  private static LeadPointD[] toCornerPoints(LeadRectD rect) {
    // Empty rectangles give null, so callers must skip them.
    if (rect.isEmpty()) return null;
    LeadPointD[] cornerPoints = new LeadPointD[2];
    cornerPoints[0] = rect.getTopLeft();
    cornerPoints[1] = rect.getBottomRight();
    return cornerPoints;
  }
  

  public void addRectangle(LeadRectD rectangle) {
    if (!rectangle.isEmpty())
    {
      LeadPointD[] points = toCornerPoints(rectangle);
      for (LeadPointD p : points)
        getPoints().add(p);
    }
  }

  @Override
  public boolean canRotate() {
    return false;
  }

  public boolean canScale() {
    return canScale;
  }

  public boolean canTranslate() {
    return canTranslate;
  }

  @Override
  public AnnObject clone() 
  {
    AnnTextReviewObject newObj = (AnnTextReviewObject) super.clone();

    newObj.setCanScale(canScale());
    newObj.setCanTranslate(canTranslate());
    return newObj;
  }

  /**
   * HitTestInterior property is overridden because the object points are added individually
   * as rectangles, so there is no need to look at the interior.
   */
  @Override
  public boolean getHitTestInterior() {
    return false;
  }

  /**
   * SupportsFill property is overridden because this object supports fill.
   */
  @Override
  public boolean getSupportsFill() {
    return true;
  }

  /**
   * SupportsBorderStyle property is overridden because this object doesn't support border style.
   */
  @Override
  public boolean getSupportsBorderStyle() {
    return false;
  }

  /**
   * SupportsSelectionStroke property is overridden because this object supports the selection stroke.
   */
  @Override
  public boolean getSupportsSelectionStroke() {
    return true;
  } 

  /**
   * SupportsStroke property is overridden because this object doesn't support stroke.
   */
  @Override
  public boolean getSupportsStroke() {
    return false;
  } 

  @Override
  public void deserialize(AnnDeserializeOptions options, Node data, Document document) {
    super.deserialize(options, data, document);
    this.setCanScale(AnnXmlHelper.readBooleanElement(document, "CanScale", data, canScale()));
    this.setCanTranslate(AnnXmlHelper.readBooleanElement(document, "CanTranslate", data, canTranslate()));
    // Loaded objects always start unselected, whatever state they were saved in.
    this.setSelected(false);
  }

 
  public LeadRectD[] getRectangles() {
    int count = getPoints().size();
    // Each pair of points forms one rectangle. For example, four points give two rectangles.
    LeadRectD[] ret = new LeadRectD[count / 2];

    for (int i = 0, pos = 0; i < count; pos++, i += 2)
    {
      LeadPointD ptTemp = getPoints().get(i);
      LeadPointD topLeft = new LeadPointD(ptTemp.getX(), ptTemp.getY());

      ptTemp = getPoints().get(i + 1);
      LeadPointD bottomRight = new LeadPointD(ptTemp.getX(), ptTemp.getY());

      ret[pos] = LeadRectD.fromLTRB(topLeft.getX(), topLeft.getY(), bottomRight.getX(), bottomRight.getY());
    }
    return ret;
  }
  

  @Override
  public boolean hitTest(LeadPointD point, double tolerance) {
    if (!isVisible())
    {
      return false;
    }

    boolean bContainPoint = false;
    LeadRectD[] rectArray = getRectangles();
    if (rectArray != null && rectArray.length > 0)
    {
      for (int i = 0; i < rectArray.length && !bContainPoint; i++)
      {
        if (rectArray[i].isEmpty())
        {
          continue;
        }
        // The test box grows by the tolerance on every side. A 10x10 rectangle with tolerance 2 is
        // checked as a 14x14 area.
        LeadRectD inflatedRect = LeadRectD.inflateRect(rectArray[i], tolerance, tolerance);

        if (inflatedRect.containsPoint(point))
        {
          bContainPoint = true;
        }
      }
    }

    return bContainPoint;


  }

  @Override
  public void scale(double scaleX, double scaleY, LeadPointD point)
  {
    // Scaling does nothing until setCanScale(true). translate follows the same rule with
    // canTranslate.
    if (!canScale())
    {
       return;
    }
    super.scale(scaleX, scaleY, point);
  }

  /**
   * Scales the annotation object by scaleX and scaleY factors relative to the given points.
   */
  @Override
  public void scaleVector(double scaleX, double scaleY, LeadPointD fixedPoint, LeadPointD controlPoint, LeadPointD movingPoint)
  {
    if (!canScale())
    {
       return;
    }
    super.scaleVector(scaleX, scaleY, fixedPoint, controlPoint, movingPoint);
  }

  @Override
  public void serialize(AnnSerializeOptions options, Node data, Document document)
  {
    super.serialize(options, data, document);

    AnnXmlHelper.writeBooleanElement(document, "CanScale", data, canScale());
    AnnXmlHelper.writeBooleanElement(document, "CanTranslate", data, canTranslate());
  }

  public void setCanScale(boolean value) {
    this.canScale = value;
  }

  public void setCanTranslate(boolean value) {
    this.canTranslate = value;
  }

  public void setRectangles(LeadRectD[] value) {
    // The points are always cleared. Any non-empty input then replaces them with its rectangles'
    // corner points.
    if (value == null ||value.length == 0)
    {
      getPoints().clear();
      return;
    }

    getPoints().clear();
    int count = value.length;
    for (int i = 0; i < count; i++)
    {
      LeadPointD[] pts = toCornerPoints(value[i]);
      // empty rectangles have no corner points
      if (pts == null)
        continue;
      for (LeadPointD pt : pts)
        getPoints().add(pt);
    }
  }

  @Override
  public void translate(double dx, double dy)
  {
    if (!canTranslate())
    {
       return;
    }
    super.translate(dx, dy);
  }
}
