/*
 * Stamp annotation: a text object that starts with centred horizontal and vertical alignment and a
 * yellow solid fill. It adds an optional picture, a picture size mode and a shadow flag. Each
 * setter raises a cancellable BEFORE event followed by an AFTER event. serialize and deserialize
 * handle the base class first and then the Picture and DrawShadow elements, and the shadow flag
 * widens the invalidate rectangle.
 */
package belvira.annotations.engine;

import belvira.LeadLengthD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AnnStampObject extends AnnTextObject {

   public AnnStampObject() {
      setId(-16);

      setHorizontalAlignment(AnnHorizontalAlignment.CENTER);
      setVerticalAlignment(AnnVerticalAlignment.CENTER);
      setFill(new AnnSolidColorBrush("yellow"));
   }

   public AnnObject clone() {
      // The cast assumes the base clone produces an AnnStampObject; the null check covers a null
      // result.
      AnnStampObject newObject = (AnnStampObject)super.clone();

      if (newObject != null) {
         // The picture is copied with its own clone rather than shared. The size mode is copied
         // only when a picture is present.
         if (picture != null) {
            newObject.setPicture(picture.clone());
            newObject.setPictureSizeMode(pictureSizeMode);
         }

         newObject.setDrawShadow(drawShadow);
      }

      return newObject;
   }

   public AnnObject create() {
      return new AnnStampObject();
   }

   public void deserialize(AnnDeserializeOptions options, Node root, Document document) {
      super.deserialize(options, root, document);

      // The fields are assigned directly, so loading raises no property-changed events.
      picture = AnnXmlHelper.readPictureElement(document, "Picture", root);
      drawShadow = AnnXmlHelper.readBooleanElement(document, "DrawShadow", root, false);
   }

   public boolean getDrawShadow() {
      return drawShadow;
   }

   public boolean getHitTestInterior() {
      // Interior hits need the base class to allow them, and in addition either a picture or a
      // fill to be present.
      return super.getHitTestInterior() && (getPicture() != null || getFill() != null);
   }

   public LeadRectD getInvalidateRect(AnnContainerMapper mapper, IAnnObjectRenderer renderer) {
      LeadRectD rect = super.getInvalidateRect(mapper, renderer);

      if (drawShadow) {
         // The shadow margin is 30 container units, converted to screen units with the ZOOMING
         // fixed-state operation, so its size follows the mapper's zoom handling.
         double margin = mapper.lengthFromContainerCoordinates(new LeadLengthD(30d), AnnFixedStateOperations.ZOOMING.getValue());
         // An empty rectangle is not inflated, so an object that produces no area does not gain a
         // margin-only area.
         if (!rect.isEmpty()) rect = LeadRectD.inflateRect(rect, margin, margin);
      }

      return rect;
   }

   public AnnPicture getPicture() {
      return picture;
   }

   public AnnSizeMode getPictureSizeMode() {
      return pictureSizeMode;
   }

   public boolean getSupportsBorderStyle() {
      return false;
   }

   public String getFriendlyName() {
      return "Stamp";
   }

   public void serialize(AnnSerializeOptions options, Node root, Document document) {
      super.serialize(options, root, document);

      // The elements are written after the base fields, in the same order deserialize reads them.
      AnnXmlHelper.writePictureElement(document, "Picture", root, picture);
      AnnXmlHelper.writeBooleanElement(document, "DrawShadow", root, drawShadow);
   }

   public void setDrawShadow(boolean value) {
      if (drawShadow != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DrawShadow", PropertyChangedStatus.BEFORE, drawShadow, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            drawShadow = value;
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

   public void setPictureSizeMode(AnnSizeMode value) {
      if (pictureSizeMode != value) {
         AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PictureSizeMode", PropertyChangedStatus.BEFORE, pictureSizeMode, value);
         onPropertyChanged(e);
         if (!e.getCancel()) {
            e.setStatus(PropertyChangedStatus.AFTER);
            pictureSizeMode = value;
            onPropertyChanged(e);
         }
      }
   }

   /**
    * The defaults are no shadow, no picture, and STRETCH as the size mode.
    */
   private boolean drawShadow = false;
   private AnnSizeMode pictureSizeMode = AnnSizeMode.STRETCH;
   private AnnPicture picture = null;

}
