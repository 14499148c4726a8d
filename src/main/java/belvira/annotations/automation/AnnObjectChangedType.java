/*
 * Enum of the kinds of change an annotation object can undergo, from z-order and locking through
 * redaction, encryption, style properties and designer switches. Each is tied to a fixed int code
 * from 0 to 36, and forValue maps a code back through a map that each constant fills during
 * construction.
 */
package belvira.annotations.automation;

import java.util.HashMap;
import java.util.Map;

public enum AnnObjectChangedType
{
   NONE(0),
   BRING_TO_FRONT(1),
   SEND_TO_BACK(2),
   DELETED(3),
   LOCK(4),
   UNLOCK(5),
   PASTE(6),
   FLIP(7),
   REALIZE_REDACTION(8),
   RESTORE_REDACTION(9),
   APPLY_ENCRYPTOR(10),
   APPLY_DECRYPTOR(11),
   NAME(12),
   HYPERLINK(13),
   TEXT(14),
   PICTURE(15),
   PICTURES(16),
   RULER(17),
   STROKE(18),
   FILL(19),
   FONT(20),
   ENCRYPT(21),
   POLYGON(22),
   CURVE(23),
   PROTRACTOR(24),
   RUBBER_STAMP(25),
   POINT(26),
   AUDIO(27),
   THUMBS(28),
   HILITE(29),
   DESIGNER_DRAW(30),
   DESIGNER_EDIT(31),
   RESET_ROTATE_POINTS(32),
   FIXED(33),
   ADDED(34),
   MODIFIED(35),
   METADATA(36);
   
   private int value;

   // No initializer: the constants fill this map before static initializers run
   private static Map<Integer, AnnObjectChangedType> valueMap;

   private AnnObjectChangedType(int value)
   {
      this.value = value;
      // Codes 0 to 36 are all distinct, so no entry in the map overwrites another.
      getValueMap().put(value, this);
   }

   private static Map<Integer, AnnObjectChangedType> getValueMap()
   {
      if (valueMap == null)
      {
         synchronized (AnnObjectChangedType.class)
         {
            if (valueMap == null)
               valueMap = new HashMap<Integer, AnnObjectChangedType>();
         }
      }

      return valueMap;
   }

   public static AnnObjectChangedType forValue(int value)
   {
      // An unknown code gives null.
      return getValueMap().get(value);
   }

   public int getValue()
   {
      return value;
   }
}
