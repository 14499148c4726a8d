/*
 * Undo and redo history for a collection of annotation objects, kept as two LimitedStacks of Node
 * snapshots. To record a change, call prepare before it to snapshot the objects into pending, then
 * commit to push that snapshot onto the undo stack and empty the redo stack, or cancel to discard
 * it. undo and redo each push a snapshot of the current state onto the opposite stack, then refill
 * the collection with clones from the popped snapshot. A capacity of zero sets both stacks to
 * null, so recording and replay calls do nothing.
 */
package belvira.annotations.automation;

import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnObject;
import belvira.annotations.engine.AnnObjectCollection;
import belvira.annotations.engine.AnnOperationType;
import belvira.annotations.engine.AnnSelectionObject;
import belvira.annotations.engine.ExceptionHelper;
import belvira.annotations.engine.Utils;

public class UndoRedo
{
   private LimitedStack redoStack;
   private LimitedStack undoStack;
   private Node pending;

   public UndoRedo(int capacity)
   {
      setCapacity(capacity);
      pending = null;
   }

   private static Node snapshot(AnnObjectCollection objects, AnnObject activeObject)
   {
      AnnContainer container = new AnnContainer();

      for(AnnObject o : objects)
      {
         AnnObject parent = (o.getParent() instanceof AnnObject) ? (AnnObject)o.getParent() : null;
         // The owning container is the grandparent when the object sits inside an
         // AnnSelectionObject, otherwise its direct parent if that is a container, else null.
         AnnContainer oldContainer = parent instanceof AnnSelectionObject ? (AnnContainer)((parent.getParent() instanceof AnnContainer) ? parent.getParent() : null) : (AnnContainer)((o.getParent() instanceof AnnContainer) ? o.getParent() : null);

         // Only objects that pass the RENDERING_OBJECTS role check are put into the snapshot, but
         // every object is then pointed back at its owning container.
         if (AnnAutomation.isUserInRole(AnnOperationType.RENDERING_OBJECTS, o, oldContainer))
            container.getChildren().add(o);

         o.setParent(oldContainer);

         // Set the selection the same as what was selected before we called prepare()
         if (o == activeObject && Utils.isNullOrEmpty(o.getGroupName()))
            o.setSelected(true);
      }

      // The snapshot keeps a clone of the temporary container; the temporary's children are then
      // cleared so it no longer holds the live objects.
      Node node = new Node(container.clone());
      container.getChildren().clear();

      return node;
   }

   public boolean canRedo()
   {
      return redoStack != null && redoStack.getCount() > 0;
   }

   public boolean canUndo()
   {
      return undoStack != null && undoStack.getCount() > 0;
   }

   public void cancel()
   {
      if (undoStack != null && redoStack != null && pending != null)
      {
         pending.dispose();
         pending = null;
      }
   }

   public void commit()
   {
      if (undoStack != null && redoStack != null && pending != null)
      {
         undoStack.push(pending);
         pending = null;

         // A newly committed change throws away the whole redo branch.
         while (redoStack.getCount() > 0)
            redoStack.pop();
      }
   }

   public int getCapacity()
   {
      if (undoStack == null)
         return 0;
      else
         return undoStack.getCapacity();
   }

   public void prepare(AnnObjectCollection objects, AnnObject activeObject)
   {
      // A second prepare before commit or cancel keeps the first snapshot.
      if (undoStack != null && redoStack != null && pending == null)
         pending = snapshot(objects, activeObject);
   }

   public AnnObject redo(AnnObjectCollection objects, AnnObject activeObject)
   {
      if (canRedo())
      {
         Node node = snapshot(objects, activeObject);
         undoStack.push(node);

         return restore(objects, redoStack);
      }

      return null;
   }

   public void setCapacity(int capacity)
   {
      if (capacity < 0)
         ExceptionHelper.invalidOperationException("Undo/Redo capacity should be greater than or equal to zero");

      // Each call builds new stacks, so all existing history is lost.
      if (capacity > 0)
      {
         undoStack = new LimitedStack(capacity);
         redoStack = new LimitedStack(capacity);
      }
      else
         undoStack = redoStack = null;
   }

   public AnnObject undo(AnnObjectCollection objects, AnnObject activeObject)
   {
      if (canUndo())
      {
         Node node = snapshot(objects, activeObject);
         redoStack.push(node);

         return restore(objects, undoStack);
      }

      return null;
   }

   private static AnnObject restore(AnnObjectCollection objects, LimitedStack stack)
   {
      Object nodeObject = stack.pop();
      AnnObject activeObject = null;
      // A popped item that is not a Node becomes null here, and calling getContainer on it throws
      // NullPointerException.
      AnnContainer containerPoped = ((Node)((nodeObject instanceof Node) ? nodeObject : null)).getContainer();

      if (containerPoped != null)
      {
         objects.clear();

         for(AnnObject o : containerPoped.getChildren())
         {
            // The snapshot's objects are cloned before they are handed out. The clone of the
            // object marked as selected becomes the returned active object, or null is returned if
            // none is marked.
            AnnObject objClone = o.clone();
            if (o.isSelected())
               activeObject = objClone;

            objects.add(objClone);
         }

         // Emptied once copied, because the popped node is no longer on either stack.
         containerPoped.getChildren().clear();
      }

      return activeObject;
   }
}
