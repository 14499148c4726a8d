/*
 * Enum of designer modes, each carrying a fixed int code, with forValue mapping a code back to its
 * constant through a lazily created map.
 */
package belvira.annotations.automation;

import java.util.HashMap;
import java.util.Map;

public enum AnnDesignerType
{
   NONE(0),
   DRAW(1),
   RUN(2),
   EDIT(3);
   
   private int value;

   // No initializer: the constants fill this map before static initializers run
   private static Map<Integer, AnnDesignerType> valueMap;

   private AnnDesignerType(int value)
   {
      this.value = value;
      // Each constructor registers its own constant, so the map holds all four codes once class
      // initialization completes.
      getValueMap().put(value, this);
   }

   private static Map<Integer, AnnDesignerType> getValueMap()
   {
      if (valueMap == null)
      {
         synchronized (AnnDesignerType.class)
         {
            if (valueMap == null)
               valueMap = new HashMap<Integer, AnnDesignerType>();
         }
      }

      return valueMap;
   }

   public static AnnDesignerType forValue(int value)
   {
      // Returns null for any code without a constant, such as 4.
      return getValueMap().get(value);
   }

   public int getValue()
   {
      return value;
   }
}
