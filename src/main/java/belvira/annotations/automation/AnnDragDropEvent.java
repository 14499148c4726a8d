/*
 * Event for one step of dragging an annotation object between containers. It carries the dragged
 * object, the source and target containers, the operation and an operation container. Two
 * independent flags, allowed and canDrop, both start true and change only through their setters.
 * The containers and the operation may be replaced after construction, but the dragged object may
 * not.
 */
package belvira.annotations.automation;

import belvira.LeadEvent;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;

public class AnnDragDropEvent extends LeadEvent
{
   private static final long serialVersionUID = 4835899521361881875L;
   /**
    * canDrop gets its value from this initializer while allowed is set in the constructor; both
    * are true in every new event.
    */
   private boolean canDrop = true;
   private boolean allowed;

   public AnnDragDropEvent(Object source, AnnObject annObject, AnnContainer sourceContainer, AnnContainer targetContainer, AnnDragDropOperation operation, AnnContainer operationContainer)
   {
      super(source);
      this.sourceContainer = sourceContainer;
      this.targetContainer = targetContainer;
      this.annObject = annObject;
      this.operation = operation;
      this.operationContainer = operationContainer;
      allowed = true;
   }

   /**
    * Gives the same result as the constructor; no extra setup happens here.
    */
   public static AnnDragDropEvent Create(Object source, AnnObject annObject, AnnContainer sourceContainer, AnnContainer targetContainer, AnnDragDropOperation operation, AnnContainer operationContainer)
   {
      return new AnnDragDropEvent(source, annObject, sourceContainer, targetContainer, operation, operationContainer);
   }

   /**
    * Unlike the other flags, this is read through a method named canDrop rather than one with a
    * get prefix.
    */
   public boolean canDrop()
   {
      return canDrop;
   }

   public boolean getAllowed()
   {
      return allowed;
   }

   private AnnContainer sourceContainer;
   public AnnContainer getSourceContainer()
   {
      return sourceContainer;
   }
   public void setSourceContainer(AnnContainer value)
   {
      sourceContainer = value;
   }

   private AnnContainer targetContainer;
   public AnnContainer getTargetContainer()
   {
      return targetContainer;
   }
   public void setTargetContainer(AnnContainer value)
   {
      targetContainer = value;
   }

   private AnnObject annObject;
   public AnnObject getAnnObject()
   {
      return annObject;
   }


   private AnnDragDropOperation operation;
   public AnnDragDropOperation getOperation()
   {
      return operation;
   }
   public void setOperation(AnnDragDropOperation value)
   {
      operation = value;
   }


   private AnnContainer operationContainer;

   public AnnContainer getOperationContainer()
   {
      return operationContainer;
   }
   public void setOperationContainer(AnnContainer value)
   {
      operationContainer = value;
   }


   public void setAllowed(boolean value)
   {
      allowed = value;
   }

   public void setCanDrop(boolean value)
   {
      canDrop = value;
   }
}
