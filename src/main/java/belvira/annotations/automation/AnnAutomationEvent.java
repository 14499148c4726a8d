/*
 * Event wrapping one automation object, with a cancel flag that a handler may set; the static
 * create factory only calls the constructor.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;

public class AnnAutomationEvent extends LeadEvent
{
   private static final long serialVersionUID = -5411867136733495652L;
   private AnnAutomationObject object;
   private boolean cancel;

   public AnnAutomationEvent(Object source, AnnAutomationObject object)
   {
      super(source);
      this.object = object;
      // Starts false, and only setCancel changes it.
      cancel = false;
   }

   public static AnnAutomationEvent create(Object source, AnnAutomationObject object)
   {
      return new AnnAutomationEvent(source, object);
   }

   public boolean getCancel()
   {
      return cancel;
   }


   public AnnAutomationObject getObject()
   {
      return object;
   }


   public void setCancel(boolean value)
   {
      cancel = value;
   }
}
