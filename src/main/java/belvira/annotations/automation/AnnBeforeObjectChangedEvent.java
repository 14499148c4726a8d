/*
 * Event describing a pending change: the affected objects, the change type and the designer, fixed
 * at construction and exposed read-only. Its cancel flag is the one mutable field and is for a
 * handler to set; this class does not read it itself.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.engine.AnnObjectCollection;

/**
 * @see AnnObjectChangedType
 * @see AnnObjectCollection
 */
public class AnnBeforeObjectChangedEvent extends LeadEvent
{
   private static final long serialVersionUID = 8502753375249608807L;
   private boolean cancel;

   public AnnBeforeObjectChangedEvent(Object source, AnnObjectCollection objects, AnnObjectChangedType changeType, AnnDesigner designer)
   {
      super(source);
      this.objects = objects;
      this.changeType = changeType;
      this.designer = designer;
      // Explicitly clears the flag, which matches the field's default of false.
      cancel = false;
   }

   private AnnObjectCollection objects;
   public AnnObjectCollection getObjects()
   {
      return objects;
   }


   private AnnObjectChangedType changeType;
   public AnnObjectChangedType getChangeType()
   {
      return changeType;
   }


   private AnnDesigner designer;
   public AnnDesigner getDesigner()
   {
      return designer;
   }


   public boolean getCancel()
   {
      return cancel;
   }
   public void setCancel(boolean value)
   {
      cancel = value;
   }
}
