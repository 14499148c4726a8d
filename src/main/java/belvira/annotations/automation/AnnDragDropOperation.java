/*
 * Enum of the four drag-drop phases with int codes 0 to 3, mapped back to constants by forValue
 * through a map that each constant fills as it is constructed.
 */
package belvira.annotations.automation;

import java.util.HashMap;
import java.util.Map;

/**
 * @see AnnDragDropEvent
 */
public enum AnnDragDropOperation
{
   ENTER(0), LEAVE(1), OVER(2), DROP(3);
   
   private int value;

   // No initializer: the constants fill this map before static initializers run
   private static Map<Integer, AnnDragDropOperation> valueMap;

   private AnnDragDropOperation(int value)
   {
      this.value = value;
      getValueMap().put(value, this);
   }

   private static Map<Integer, AnnDragDropOperation> getValueMap()
   {
      if (valueMap == null)
      {
         synchronized (AnnDragDropOperation.class)
         {
            if (valueMap == null)
               valueMap = new HashMap<Integer, AnnDragDropOperation>();
         }
      }

      return valueMap;
   }

   public static AnnDragDropOperation forValue(int value)
   {
      // Any code outside 0 to 3 gives null instead of throwing.
      return getValueMap().get(value);
   }

   public int getValue()
   {
      return value;
   }
}
