/*
 * Event capturing cursor-related input: an id, the active designer type, a thumb index, whether
 * the rotate center or rotate gripper is involved, and the pointer and drag-drop events behind it.
 * All values are fixed in the constructor and only read back afterwards.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.engine.AnnPointerEvent;

public class AnnCursorEvent extends LeadEvent
{
   private static final long serialVersionUID = 1662276557245861490L;

   public AnnCursorEvent(Object source, int id, AnnDesignerType designerType, int thumbIndex, boolean rotateCenter, boolean rotateGripper, AnnPointerEvent pointerEvent, AnnDragDropEvent dragDropEvent)
   {
      super(source);
      this.id = id;
      this.designerType = designerType;
      this.thumbIndex = thumbIndex;
      this.rotateCenter = rotateCenter;
      this.rotateGripper = rotateGripper;
      // The pointer event is stored as a clone rather than the caller's instance, and null stays
      // null; the drag-drop event, by contrast, is kept as the same reference.
      this.pointerEvent = pointerEvent != null ? pointerEvent.clone() : null;
      this.dragDropEvent = dragDropEvent;
   }

   private int id;
   public int getId()
   {
      return id;
   }

   private AnnDesignerType designerType;
   public AnnDesignerType getDesignerType()
   {
      return designerType;
   }

   private int thumbIndex;
   public int getThumbIndex()
   {
      return thumbIndex;
   }

   private boolean rotateCenter;
   public boolean isRotateCenter()
   {
      return rotateCenter;
   }

   private boolean rotateGripper;
   public boolean isRotateGripper()
   {
      return rotateGripper;
   }

   private AnnPointerEvent pointerEvent;
   public AnnPointerEvent getPointerEvent()
   {
      return pointerEvent;
   }

   private AnnDragDropEvent dragDropEvent;
   public AnnDragDropEvent getDragDropEvent()
   {
      return dragDropEvent;
   }
}
