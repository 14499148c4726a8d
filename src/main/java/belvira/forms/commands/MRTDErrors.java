package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to list the MRTD errors.
 */
public enum MRTDErrors {
   /**
    * No error occurred.
    */
   NO_ERROR(0),

   /**
    * Unknown document type.
    */
   UNKNOWN_DOCUMENT_TYPE(1),

   /**
    * Invalid String.
    */
   INVALID_STRING(2),

   /**
    * Invalid character.
    */
   INVALID_CHARACTER_FOUND(4);

   // ---------------------------------------------

   private static Map<Integer, MRTDErrors> valueMap;
   private int value;

   MRTDErrors(int value) {
      this.value = value;
      getValueMap().put(value, this);
   }

   private static Map<Integer, MRTDErrors> getValueMap() {
      if (valueMap == null) {
         synchronized (MRTDErrors.class) {
            if (valueMap == null) {
               valueMap = new HashMap<Integer, MRTDErrors>();
            }
         }
      }
      return valueMap;
   }

   /**
    * Gets the MRTDErrors which matches the integer value.
    * 
    * @param value
    *           The integer value of the MRTDErrors.
    * @return MRTDErrors which matches the integer value.
    */
   public static MRTDErrors forValue(int value) {
      return getValueMap().get(value);
   }
   // ---------------------------------------------

   /**
    * Gets the integer value of this MRTDErrors.
    * 
    * @return The integer value of this MRTDErrors.
    */
   public int getValue() {
      return value;
   }
}
