/*
 * Edge of the page where holes are looked for, paired with the int code that runCommand sends to
 * the native call. forValue returns null for any code outside 1 to 4.
 */
package belvira.imageprocessing.core;

public enum HolePunchRemoveCommandLocation {
   LEFT(1),
   RIGHT(2),
   TOP(3),
   BOTTOM(4);

   private int intValue;
   private static java.util.HashMap<Integer, HolePunchRemoveCommandLocation> mappings;
   private static java.util.HashMap<Integer, HolePunchRemoveCommandLocation> getMappings() {
      if (mappings == null) {
         synchronized (HolePunchRemoveCommandLocation.class) {
            if (mappings == null) {
               mappings = new java.util.HashMap<Integer, HolePunchRemoveCommandLocation>();
            }
         }
      }
      return mappings;
   }

   /**
    * Each constant registers itself in the shared map as it is built, which is why the map is
    * created on first use.
    */
   private HolePunchRemoveCommandLocation(int value) {
      intValue = value;
      getMappings().put(value, this);
   }

   public int getValue() {
      return intValue;
   }

   public static HolePunchRemoveCommandLocation forValue(int value) {
      return getMappings().get(value);
   }
}
