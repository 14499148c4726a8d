package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnTextPointerObject extends AnnTextObject {

  /**
   * Null means no line ending is drawn at the tip. getInvalidateRect, hitTest and serialize each
   * check for null before using it.
   */
  private AnnLineEnding pointerStyle = null;
  private boolean useKnee;
  /**
   * Knee distance from the midpoint of an object edge, used by updatePointerPoints. Default is 100
   * units.
   */
  private LeadLengthD kneeLength = LeadLengthD.create(100);
  private LeadPointD pointerPosition;
  private LeadPointD pointerKnee;
  private LeadPointD pointerStart;
  private boolean fixedPointer;

  /**
   * Starts with all three pointer points empty. Empty points are left out of the bounds, rotation
   * and translation until something sets them.
   */
  public AnnTextPointerObject()
  {
    super();
    setId(-14);
    this.pointerPosition = LeadPointD.getEmpty();
    this.pointerKnee = LeadPointD.getEmpty();
    this.pointerStart = LeadPointD.getEmpty();
    this.fixedPointer = false;
  }

  //return type same as cloned object
  @Override
  public AnnObject clone() {
    // The pointer points are cloned because translate changes them in place with setX/setY. A
    // shared instance would move the copy together with the original.
    AnnTextPointerObject target = (AnnTextPointerObject) super.clone();
    if (target != null)
    {
      target.pointerPosition = this.pointerPosition.clone();
      target.pointerKnee = this.pointerKnee.clone();
      target.pointerStart = this.pointerStart.clone();
      target.fixedPointer = this.fixedPointer;
      target.useKnee = this.useKnee;
      target.kneeLength = this.kneeLength.clone();
    }

    return target;
  }

  @Override
  public AnnObject create()
  {
    return new AnnTextPointerObject();
  }

  @Override
  public void deserialize(AnnDeserializeOptions options, Node data, Document document)
  {
    // The element names match the ones written in serialize. The current field value is passed as
    // the fallback for each element.
    super.deserialize(options, data, document);

    pointerPosition = AnnXmlHelper.readPointElement(document, "PointerPosition", data, pointerPosition);
    fixedPointer = AnnXmlHelper.readBooleanElement(document, "FixedPointer", data, fixedPointer);
    useKnee = AnnXmlHelper.readBooleanElement(document, "UseKnee", data, useKnee);
    kneeLength = AnnXmlHelper.readLengthElement(document, "KneeLength", data, kneeLength);
    pointerStart = AnnXmlHelper.readPointElement(document, "PointerStart", data, pointerStart);
    pointerKnee = AnnXmlHelper.readPointElement(document, "PointerKnee", data, pointerKnee);
    pointerStyle = Utils.readEndingStyle(options, this, document, data, "PointerStyle");

  }

  @Override
  public LeadRectD getBoundingRectangle()
  {
    // PointerStart is not added to the bounds. The knee is added only while useKnee is true, so an
    // unused leftover knee does not grow the rectangle.
    LeadRectD boundingRect = super.getBoundingRectangle();
    if (pointerPosition.isEmpty() == false)
       boundingRect = LeadRectD.union(boundingRect, pointerPosition);
    if (useKnee && pointerKnee.isEmpty() == false)
       boundingRect = LeadRectD.union(boundingRect, pointerKnee);
    
    return boundingRect;
  }

  /**
   * Gets a value indicating whether we use the Pointer as a static versus dynamic object.
   * <p>The default value is false.</p>
   * <p>When this value is true, the pointer position stays in place and PointerStart and
   * PointerKnee are recalculated from the main object points. Otherwise the pointer points
   * are transformed together with the object.</p>
   */
  public boolean getFixedPointer()
  {
    return this.fixedPointer;
  }

  /**
   * Gets the bounding rectangle of the object that needs to be invalidated.
   * The coordinates are in the source coordinates.
   */
  @Override
  public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer)
  {
    LeadRectD invalidateRect = super.getInvalidateRect(mapper, renderer);

    // The line ending is drawn between the tip and the knee, or between the tip and the start when
    // there is no knee. If that other end is empty, only the base rectangle is returned.
    if (this.pointerStyle != null)
    {
      LeadPointD pointerMidPoint = this.pointerStart;
      if(this.useKnee)
      {
        pointerMidPoint = this.pointerKnee;
      }

      if(pointerMidPoint.isEmpty())
      {
        return invalidateRect;
      }

      LeadRectD rc = pointerStyle.getInvalidateRect(mapper, this.getFixedStateOperations(), this.pointerPosition, pointerMidPoint);
      if (!rc.isEmpty())
      {
        invalidateRect = LeadRectD.unionRects(invalidateRect, rc);
      }
    }
    return invalidateRect;
  }

  /**
   * Gets a LeadLengthD that is used to measure the length of the knee.
   * <p>The default value is 100.</p>
   * <p>When the UseKnee property is set to true, the PointerKnee is positioned on a line that runs
   * perpendicularly to one of the object's edges. This property sets the length of that line.</p>
   */
  public LeadLengthD getKneeLength()
  {
    return this.kneeLength;
  }

  /**
   * Gets a LeadPointD that indicates the coordinates of the knee of the pointer.
   * <p>The default value is an empty LeadPointD.</p>
   */
  public LeadPointD getPointerKnee()
  {
    return this.pointerKnee;
  }

  /**
   * Gets PointerPosition, PointerStart, and PointerKnee LeadPointD arrays, in that order.
   */
  public LeadPointD[] getPointerPoints()
  {
    // These are the live point instances, not copies. Changing them through this array changes the
    // object.
    return new LeadPointD[]
            {
              this.pointerPosition,
              this.pointerStart,
              this.pointerKnee
    };
  }

  /**
   * Gets a LeadPointD that indicates the coordinates of the tip of the pointer.
   * <p>The default value is an empty LeadPointD.</p>
   */
  public  LeadPointD getPointerPosition()
  {
    return this.pointerPosition;
  }

  /**
   * Gets a LeadPointD that indicates the coordinates of the point on the object
   * where the pointer leg starts.
   * <p>The default value is an empty LeadPointD value.</p>
   */
  public LeadPointD getPointerStart()
  {
    return this.pointerStart;
  }

  /**
   * Gets an AnnLineEnding object that indicates how the pointer tip is
   * drawn on the annotation. The default is null.
   */
  public AnnLineEnding getPointerStyle()
  {
    return this.pointerStyle;
  }

  /**
   * Gets a value indicating whether the pointer will attach to the PointerKnee instead
   * of the PointerStart property set in addition to PointerPosition.
   */
  public boolean getUseKnee()
  {
    return this.useKnee;
  }

  @Override
  public boolean hitTest(LeadPointD pt, double tolerance)
  {
    if (!this.isVisible())
    {
       return false;
    }
    if (super.hitTest(pt, tolerance))
    {
       return true;
    }

    // With a knee, the pointer is tested as two segments: start to knee, then knee to tip. Without
    // one it is a single segment from start to tip.
    LeadPointD kneePoint2 = pointerStart;

    boolean result = false;
    if(useKnee == false)
    {
      result = Utils.hitTestLine(pointerPosition, kneePoint2, pt, tolerance, true);
      if (result == true)
      {
         return true;
      }
    }
    else
    {
      result = Utils.hitTestLine(kneePoint2, pointerKnee, pt, tolerance, true);

      if (result == true)
      {
         return true;
      }
      else
      {
        // Use the line from the knee to the pointer position
        result = Utils.hitTestLine(pointerKnee, pointerPosition, pt, tolerance, true);
        if (result == true)
        {
           return true;
        }
      }

      // The line ending sits along the knee-to-tip segment, so its direction is taken from the
      // knee instead of the start.
      kneePoint2 = pointerKnee;
    }

    // Check the line ending
    AnnLineEnding le = pointerStyle;
    // With no line ending, the result is false, because every segment hit already returned true.
    if (le != null)
    {
      result = le.hitTest(pt, tolerance, pointerPosition, kneePoint2);
    }
    return result;
  }

  /**
   * Rotates the annotation object through the specified angle by
   * moving the Points array.
   */
  @Override
  public void rotate(double angle, LeadPointD center)
  {
    super.rotate(angle, center);

    // A floating pointer turns with the object. Start and knee are rotated only when the tip
    // itself is set. A fixed pointer keeps its tip and has its start and knee rebuilt from the
    // rotated outline.
    if (getFixedPointer() == false)
    {
      if (!pointerPosition.isEmpty())
      {
        pointerPosition = AnnTransformer.rotatePointAt(pointerPosition, angle, center.getX(), center.getY());
        if (!pointerStart.isEmpty())
        {
          pointerStart = AnnTransformer.rotatePointAt(pointerStart, angle, center.getX(), center.getY());
        }

        if (!pointerKnee.isEmpty())
        {
          pointerKnee = AnnTransformer.rotatePointAt(pointerKnee, angle, center.getX(), center.getY());
        }
      }
    }
    else
    {
      updatePointerPoints();
    }
  }

  @Override
  public void scale(double scaleX, double scaleY, LeadPointD center)
  {
    super.scale(scaleX, scaleY, center);

    if (getFixedPointer() == false)
    {
      // The setters are used, so each point raises a property changed event, and a listener can
      // cancel that point's change.
      setPointerPosition(AnnTransformer.scalePointAt(this.getPointerPosition(), scaleX, scaleY, center.getX(), center.getY()));
      setPointerKnee(AnnTransformer.scalePointAt(this.getPointerKnee(), scaleX, scaleY, center.getX(), center.getY()));
      setPointerStart(AnnTransformer.scalePointAt(this.getPointerStart(), scaleX, scaleY, center.getX(), center.getY()));
    }
    else
    {
      // just update the pointer points, the standard translation and scaling was already done, and that's all we do
      updatePointerPoints();
    }
  }

  /**
   * Scales the annotation object by scaleX and scaleY factors relative to the given points.
   */
  @Override
  public void scaleVector(double scaleX, double scaleY, LeadPointD fixedPoint, LeadPointD controlPoint, LeadPointD movingPoint)
  {
    super.scaleVector(scaleX, scaleY, fixedPoint, controlPoint, movingPoint);

    // This runs whatever fixedPointer is set to, unlike scale, rotate and translate.
    setPointerPosition(Utils.pointScale(this.getPointerPosition(), scaleX, scaleY, fixedPoint, controlPoint, movingPoint));
    setPointerKnee(Utils.pointScale(this.getPointerKnee(), scaleX, scaleY, fixedPoint, controlPoint, movingPoint));
    setPointerStart(Utils.pointScale(this.getPointerStart(), scaleX, scaleY, fixedPoint, controlPoint, movingPoint));

  }

  @Override
  public void serialize(AnnSerializeOptions options, Node data, Document document)
  {
    super.serialize(options, data, document);

    AnnXmlHelper.writePointElement(document, "PointerPosition", data, pointerPosition);
    AnnXmlHelper.writeBooleanElement(document, "FixedPointer", data, fixedPointer);
    AnnXmlHelper.writeBooleanElement(document, "UseKnee", data, useKnee);
    AnnXmlHelper.writeLengthElement(document, "KneeLength", data, kneeLength);
    AnnXmlHelper.writePointElement(document, "PointerStart", data, pointerStart);
    AnnXmlHelper.writePointElement(document, "PointerKnee", data, pointerKnee);
    // A null style writes no PointerStyle element.
    if (this.pointerStyle != null)
    {
      this.pointerStyle.serialize(options, data, document, "PointerStyle");
    }
  }

  /**
   * Sets a value indicating whether the pointer is a static or dynamic object.
   * <p>Setting this property raises the "FixedPointer" property changed event.</p>
   */
  public void setFixedPointer(boolean value)
  {
    if (this.fixedPointer != value)
    {
      // The BEFORE event lets a listener cancel. The field is changed, and AFTER is raised, only
      // when nothing cancelled. The same pattern is used by every setter below.
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FixedPointer", PropertyChangedStatus.BEFORE, this.fixedPointer, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.fixedPointer = value;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets a LeadLengthD that is used to measure the length of the knee.
   * <p>Setting this property raises the "KneeLength" property changed event.</p>
   */
  public void setKneeLength(LeadLengthD value)
  {
    // The comparison uses equals, so a different instance with the same length raises no events.
    if (!this.kneeLength.equals(value))
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "KneeLength", PropertyChangedStatus.BEFORE, this.kneeLength, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.kneeLength = value;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets a LeadPointD that indicates the coordinates of the knee of the pointer.
   * <p>Setting this property raises the "PointerKnee" property changed event.</p>
   */
  public void setPointerKnee(LeadPointD value)
  {
    if (!this.pointerKnee.equals(value))
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PointerKnee", PropertyChangedStatus.BEFORE, this.pointerKnee, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.pointerKnee = value;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets a LeadPointD that indicates the coordinates of the tip of the pointer.
   * <p>Setting this property raises the "PointerPosition" property changed event.</p>
   */
  public void setPointerPosition(LeadPointD value)
  {
    if (!this.pointerPosition.equals(value))
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PointerPosition", PropertyChangedStatus.BEFORE, this.pointerPosition, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.pointerPosition = value;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets a LeadPointD that indicates the coordinates of the point on the object
   * where the pointer leg starts.
   * <p>Setting this property raises the "PointerStart" property changed event.</p>
   */
  public void setPointerStart(LeadPointD value)
  {
    if (!this.pointerStart.equals(value))
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PointerStart", PropertyChangedStatus.BEFORE, this.pointerStart, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.pointerStart = value;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets an AnnLineEnding object that indicates how the pointer tip is
   * drawn on the annotation.
   * <p>Setting this property raises the "PointerStyle" property changed event.</p>
   */
  public void setPointerStyle(AnnLineEnding lineEnding)
  {
    // The comparison is by reference, unlike the point setters, so an equal but distinct ending
    // still raises the events.
    if (pointerStyle != lineEnding)
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PointerStyle", PropertyChangedStatus.BEFORE, this.pointerStyle, lineEnding);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.pointerStyle = lineEnding;
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Sets a value indicating whether the pointer will attach to the PointerKnee instead
   * of the PointerStart property set in addition to PointerPosition.
   * <p>Setting this property raises the "UseKnee" property changed event.</p>
   */
  public void setUseKnee(boolean value)
  {
    if (useKnee != value)
    {
      AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "UseKnee", PropertyChangedStatus.BEFORE, this.useKnee, value);
      onPropertyChanged(e);
      if (!e.getCancel())
      {
        e.setStatus(PropertyChangedStatus.AFTER);
        this.useKnee = value;
        // If the new value of useKnee is true and the pointer knee position is
        // empty make the pointer knee equal to the pointer position
        // otherwise nothing will be made and the knee will be drawn incorrectly
        if (this.useKnee && this.pointerKnee.isEmpty())
        {
           this.pointerKnee = this.pointerPosition.clone();
        }
        onPropertyChanged(e);
      }
    }
  }

  /**
   * Translates the annotation object through the specified point.
   */
  @Override
  public void translate(double dx, double dy)
  {
    // A zero move returns before anything else, so a fixed pointer is not recalculated for a no-op
    // translate.
    if (dx == 0 && dy == 0)
    {
      return;
    }
    super.translate(dx, dy);

    if (getFixedPointer() == false)
    {
      if (!pointerPosition.isEmpty())
      {
        // Points are changed in place, so arrays taken earlier from getPointerPoints see the move
        // too.
        pointerPosition.setX(pointerPosition.getX() + dx);
        pointerPosition.setY(pointerPosition.getY() + dy);
      }
      if (!pointerStart.isEmpty())
      {
        pointerStart.setX(pointerStart.getX() + dx);
        pointerStart.setY(pointerStart.getY() + dy);
      }
      if (!pointerKnee.isEmpty())
      {
        pointerKnee.setX(pointerKnee.getX() + dx);
        pointerKnee.setY(pointerKnee.getY() + dy);
      }
    }
    else
    {
      // just update the pointer points, the standard translation was already done, and that's all we do
      updatePointerPoints();
    }
  }

  // This method is used to update the object's pointer knee position
  public void updatePointerPoints()
  {
    LeadPointCollection Points = getPoints();
    LeadPointD ptPosition = getPointerPosition();
    if (ptPosition.isEmpty())
      return;
    if (Points.size() > 0)
    {
      LeadPointD[] startKnee = new LeadPointD [4];
      LeadPointD[] kneePoints = new LeadPointD[4];

      // Check if we have junk points
      
      LeadPointD pt0 = Points.get(0);
      // Reads index 3, so the object needs at least four points. The points are treated as a
      // closed four-corner outline.
      LeadPointD pt1 = Points.get(3);
      if (AnnDouble.isNaN(pt0.getX()) || AnnDouble.isNaN(pt0.getY()) || AnnDouble.isNaN(pt1.getX()) || AnnDouble.isNaN(pt1.getY()))
        return;

      if (this.useKnee)
      {
        LeadPointD pt;
        // Edge i runs from point i to point i+1. The last edge wraps from point 3 back to point 0.
        for (int i = 0; i < 4; i++)
        {
          LeadPointD pt1_0 = Points.get(i);
          LeadPointD pt2_0 = LeadPointD.getEmpty();

          if (i < 3)
          {
            pt2_0 = Points.get(i + 1);
          }
          else
          {
            pt2_0 = Points.get(0);
          }
          double distance = Utils.distance(pt1_0, pt2_0);
          // now get the midpoint of the object line
          startKnee[i] = Utils.transformPoint(Utils.getUnitVector(pt1_0, pt2_0), LeadLengthD.create(0.5 * distance), pt1_0);
         // The knee position is on a line perpendicular to the line formed by (pt1, pt2) at the point kneePoints
          pt = Utils.getUnitVectorPerpendicular(pt1_0, pt2_0);
          // A zero-length edge has no perpendicular. The method stops here, leaving the start and
          // knee as they were.
          if (pt.isEmpty())
              return;

          // Reversed and flipped each invert the perpendicular, so when both are set they cancel
          // out. Both axes always get the same sign.
          final int reverseX = (this.isReversed() ? -1 : 1) * (this.isFlipped() ? -1 : 1);
          final int reverseY = (this.isReversed() ? -1 : 1) * (this.isFlipped() ? -1 : 1);
          pt.setX(pt.getX() * reverseX);
          pt.setY(pt.getY() * reverseY);
          // The knee lies kneeLength out from the midpoint. With length 100 and the edge above, it
          // is (5,100) or (5,-100), depending on the perpendicular's direction and the sign.
          kneePoints[i] = Utils.transformPoint(pt, kneeLength, startKnee[i]);
        }

        this.pointerKnee = kneePoints[0];
      }
      else
      {
        // just copy the object points so it is easier below
        startKnee = Points.toArray(new LeadPointD[Points.size()]);
        this.pointerKnee = LeadPointD.getEmpty();
      }

      // find the nearest point of the object to the pointer position
        LeadPointD start = startKnee[0].clone();
        // The nearest candidate to the tip becomes the start. The comparison is strict, so on a
        // tie the lower index wins.
        double distanceFromStart = Utils.distance(start, ptPosition);
        this.pointerStart = start;
        for (int i = 1; i < Points.size(); i++)
        {
          LeadPointD end = startKnee[i].clone();
          double dist = Utils.distance(end, ptPosition);
          if (dist < distanceFromStart)
          {
            distanceFromStart = dist;
            this.pointerStart = end;
            if (this.useKnee)
            {
              // The knee always comes from the same edge as the chosen start.
              this.pointerKnee = kneePoints[i];
            }
          }
        }
    }
  }

  @Override
  public String getFriendlyName() {
      return "Text Pointer";
  }
}
