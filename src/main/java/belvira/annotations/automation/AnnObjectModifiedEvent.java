/*
 * Event reporting that a set of annotation objects changed and what kind of change it was. Unlike
 * the before and after events it has no designer and no cancel flag, and both values are fixed at
 * construction.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.engine.AnnObjectCollection;

public class AnnObjectModifiedEvent extends LeadEvent
{
   private static final long serialVersionUID = -3681153630886232399L;
   private AnnObjectCollection objects;
   private AnnObjectChangedType changeType;


   public AnnObjectModifiedEvent(Object source, AnnObjectCollection objects, AnnObjectChangedType changeType)
   {
      super(source);
      this.objects = objects;
      this.changeType = changeType;
   }

   public AnnObjectCollection getObjects() {
         return objects;
   }


   public AnnObjectChangedType getChangeType() {
         return changeType;
   }
}
