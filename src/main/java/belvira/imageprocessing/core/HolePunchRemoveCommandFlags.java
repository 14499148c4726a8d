/*
 * Bit values for the hole punch options; runCommand combines them with bitwise OR and tests them
 * with AND. forValue maps back only exact single values, so a combination such as 0xC1 returns
 * null.
 */
package belvira.imageprocessing.core;

public enum HolePunchRemoveCommandFlags {
   NONE(0x00000000),
   USE_DPI(0x00000001),
   SINGLE_REGION(0x00000002),
   LEAD_REGION(0x00000004),
   CALLBACK_REGION(0x00000008),
   IMAGE_UNCHANGED(0x00000010),
   USE_SIZE(0x00000020),
   USE_COUNT(0x00000040),
   USE_LOCATION(0x00000080),
   /**
    * This shares the value 0 with NONE; its constructor runs later and overwrites that map entry,
    * so forValue(0) returns USE_NORMAL_DETECTION.
    */
   USE_NORMAL_DETECTION(0x00000000),
   USE_ADVANCED_DETECTION(0x00010000);

   private int intValue;
   private static java.util.HashMap<Integer, HolePunchRemoveCommandFlags> mappings;
   /**
    * The map is created lazily because enum constants are constructed before the enum's static
    * field initializers run, and each constructor needs the map.
    */
   private static java.util.HashMap<Integer, HolePunchRemoveCommandFlags> getMappings() {
      if (mappings == null) {
         synchronized (HolePunchRemoveCommandFlags.class) {
            if (mappings == null) {
               mappings = new java.util.HashMap<Integer, HolePunchRemoveCommandFlags>();
            }
         }
      }
      return mappings;
   }

   private HolePunchRemoveCommandFlags(int value) {
      intValue = value;
      getMappings().put(value, this);
   }

   public int getValue() {
      return intValue;
   }

   public static HolePunchRemoveCommandFlags forValue(int value) {
      return getMappings().get(value);
   }
}
