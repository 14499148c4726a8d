/*
 * Event object describing a completed change: the affected objects, the kind of change and the
 * designer involved, all fixed at construction and only read back afterwards. A cancel flag starts
 * false and can be set by a handler; nothing in this class acts on it.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.designers.AnnDesigner;
import belvira.annotations.engine.AnnObjectCollection;

/**
 * @see AnnObjectChangedType
 * @see AnnObjectCollection
 */
public class AnnAfterObjectChangedEvent extends LeadEvent
{
   private static final long serialVersionUID = 6859216340820246615L;
   private boolean cancel;


   public AnnAfterObjectChangedEvent(Object source, AnnObjectCollection objects, AnnObjectChangedType changeType, AnnDesigner designer)
   {
      super(source);
      this.objects = objects;
      this.changeType = changeType;
      this.designer = designer;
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


   /**
    * Returns whatever a handler last passed to setCancel, or false if it was never called.
    */
   public boolean getCancel()
   {
      return cancel;
   }
   public void setCancel(boolean value)
   {
      cancel = value;
   }
}
