/*
 * Holder exposing a single UndoRedo reference through a getter and setter; it starts null.
 */
package belvira.annotations.automation;

public class AnnAutomationUndoRedoObject
{
   private UndoRedo undoRedo;
   public UndoRedo getUndoRedo()
   {
      return undoRedo;
   }
   public void setUndoRedo(UndoRedo value)
   {
      undoRedo = value;
   }
}
