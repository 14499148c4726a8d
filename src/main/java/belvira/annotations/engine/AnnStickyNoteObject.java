/*
 * Sticky-note annotation anchored at its first point, drawn as its picture centred on that point.
 * The bounding rectangle, invalidate rectangle and hit test all centre a size on that point. The
 * last two convert the size with a default mapper that shares only the caller's transform, and map
 * the point with the real mapper. The note has no stroke, fill, font or border style, always
 * hit-tests its interior, ignores scaling and reports that it cannot rotate. The setters raise a
 * cancellable BEFORE event followed by an AFTER event.
 */
package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnStickyNoteObject extends AnnObject {

   public AnnStickyNoteObject() {
      setId(-32);
   }

   public AnnObject clone() {
      AnnObject clonedObject = super.clone();
      // If the base clone is not an AnnStickyNoteObject, newObject is null and clone returns null.
      AnnStickyNoteObject newObject = (AnnStickyNoteObject) ((clonedObject instanceof AnnStickyNoteObject) ? clonedObject : null);
      if (newObject != null) {
         // The picture is deep-copied straight into the field, so no event fires. The default
         // picture goes through the setter, which raises events only when the value differs.
         if (picture != null) newObject.picture = picture.clone();
         newObject.setDefaultPicture(defaultPicture);
      }
      return newObject;
   }

   public AnnObject create() {
      return new AnnStickyNoteObject();
   }

   public void deserialize(AnnDeserializeOptions options, Node root, Document document) {
      super.deserialize(options, root, document);

      picture = AnnXmlHelper.readPictureElement(document, "Picture", root);
      // After the base fields and the picture are read, the note is always left unselected.
      setSelected(false);
   }

   public LeadRectD getBoundingRectangle() {
      LeadRectD rect = LeadRectD.getEmpty();
      LeadPointD location = LeadPointD.getEmpty();

      // With no points the result is the empty rectangle. With a picture it is centred on the
      // first point: for example, a point at (50,40) and a 20x10 picture give (40,35,20,10). With
      // no picture it is a 1x1 rectangle whose top-left corner is the point.
      if (getPoints().size() > 0) {
         location = getPoints().get(0);
         AnnPicture picture = getPicture();
         rect = picture != null ? new LeadRectD(location.getX() - (picture.getWidth() / 2d), location.getY() - (picture.getHeight() / 2d), picture.getWidth(), picture.getHeight()) : new LeadRectD(location.getX(), location.getY(), 1d, 1d);
      }

      return rect;
   }

   public int getDefaultPicture() {
      return defaultPicture;
   }

   /** 
    Gets the rectangle that needs to be redrawn when this object needs to be rendered. 
    @param mapper The ContainerMapper object that is used to do the mapping.
    @param renderer The ObjectRenderer object that is used to do the rendering.
    @return The rectangle that needs to be redrawn when this object needs to be rendered.
   */
   public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
      LeadRectD rect = LeadRectD.getEmpty();

      LeadRectD bounds = getBounds();
      // Returning early also avoids reading getPoints().get(0) below when the bounds are empty.
      if (bounds.isEmpty()) return LeadRectD.getEmpty();

      LeadSizeD sz = new LeadSizeD(bounds.getWidth(), bounds.getHeight());
      AnnContainerMapper defaultMapper = AnnContainerMapper.createDefault();
      // The default mapper takes only the transform, so the size is scaled by that transform
      // alone, while the centre point is mapped by the caller's mapper with this object's
      // fixed-state operations.
      defaultMapper.updateTransform(mapper.getTransform());
      sz = defaultMapper.sizeFromContainerCoordinates(sz);

      LeadPointD point = mapper.pointFromContainerCoordinates(getPoints().get(0), getFixedStateOperations());
      rect = LeadRectD.create(point.getX() - (sz.getWidth() / 2d), point.getY() - (sz.getHeight() / 2d), sz.getWidth(), sz.getHeight());

      // Add labels bounds to the invalidate rect if there
      if (getLabels().containsKey("AnnObjectName")) {
         AnnLabel label = getLabels().get("AnnObjectName");
         if (label.isVisible()) {
            LeadRectD labelRect = renderer.getLabelRenderer().getBounds(mapper, label, getFixedStateOperations());
            if (!labelRect.isEmpty()) rect = LeadRectD.unionRects(rect, labelRect);
         }
      }

      // getSupportsStroke returns false in this class, so this block runs only if a subclass
      // overrides it.
      if (getSupportsStroke() && getStroke() != null) {
         AnnStroke strokeC = mapper.strokeFromContainerCoordinates(getStroke(), getFixedStateOperations());
         // A stroke thinner than 1 still gives a margin of 2; a thickness of 3 gives 4.
         double margin = Math.max(strokeC.getStrokeThickness().getValue(), 1d) + 1;

         rect = LeadRectD.inflateRect(rect, margin, margin);
      }

      if (getSupportsSelectionStroke() && getSelectionStroke() != null) {
         AnnStroke strokeC = mapper.strokeFromContainerCoordinates(getSelectionStroke(), getFixedStateOperations());
         // For example, a selection stroke 2 units thick in screen space inflates the rectangle by
         // 3 on each side.
         double margin = strokeC.getStrokeThickness().getValue() + 1;

         rect = LeadRectD.inflateRect(rect, margin, margin);
      }

      return rect;
   }

   public AnnPicture getPicture() {
      return picture;
   }

   public String getFriendlyName() {
      return "Sticky Note";
   }

   public boolean getHitTestInterior() {
      return true;
   }

   public boolean getSupportsBorderStyle() {
      return false;
   }

   public boolean getSupportsFill() {
      return false;
   }

   public boolean getSupportsFont() {
      return false;
   }

   public boolean getSupportsSelectionStroke() {
      return true;
   }

   public boolean getSupportsStroke() {
      return false;
   }

   /** 
    Tests whether a point is within the object.
    
    @param point The point to be tested.
    @param distance The tolerance for this hit test.
    @return true if the point is within the object, otherwise false.
   */
   public boolean hitTest(LeadPointD point, double distance) {
      // The note is hit only when it is visible, has non-empty bounds and has a mapper.
      if (!isVisible()) return false;
      if (getBounds().isEmpty()) return false;

      AnnContainerMapper mapper = getMapper();
      if (mapper == null) return false;

      LeadRectD bounds = getBounds().clone();
      LeadSizeD size = LeadSizeD.create(bounds.getWidth(), bounds.getHeight());

      AnnContainerMapper defaultMapper = AnnContainerMapper.createDefault();
      defaultMapper.updateTransform(mapper.getTransform());
      size = defaultMapper.sizeFromContainerCoordinates(size);

      LeadPointD location = getPoints().get(0);
      location = mapper.pointFromContainerCoordinates(location, AnnFixedStateOperations.NONE.getValue());
      LeadRectD rect = LeadRectD.create(location.getX() - (size.getWidth() / 2d), location.getY() - (size.getHeight() / 2d), size.getWidth(), size.getHeight());
      // The test point is mapped to screen space as well, so the containment check compares both
      // values in the same coordinates.
      return rect.containsPoint(mapper.pointFromContainerCoordinates(point, AnnFixedStateOperations.NONE.getValue()));
   }

   public void scale(double scaleX, double scaleY, LeadPointD scaleCenter) {
      // We don't support this operation
   }

   public void scaleVector(double scaleXVector, double scaleYVector, LeadPointD center, LeadPointD firstPoint, LeadPointD lastPoint) {
      // We don't support this operation
   }

   public void serialize(AnnSerializeOptions options, Node root, Document document) {
      super.serialize(options, root, document);
      
      AnnXmlHelper.writePictureElement(document, "Picture", root, picture);
   }

   /**
    * final keeps subclasses from replacing this setter, which clone calls.
    */
   public final void setDefaultPicture(int value) {
      if (defaultPicture != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultPicture", PropertyChangedStatus.BEFORE, defaultPicture, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            defaultPicture = value;
            onPropertyChanged(e);
         }
      }
   }

   public void setPicture(AnnPicture value) {
      if (picture != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Picture", PropertyChangedStatus.BEFORE, picture, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            picture = value;
            onPropertyChanged(e);
         }
      }
   }

   public boolean canRotate() {
      return false;
   }

   private AnnPicture picture;
   /**
    * The default picture starts at 8.
    */
   private int defaultPicture = 8;

}
