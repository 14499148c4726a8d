package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to list the MRTD types.
 */
public enum MRTDType {

   /**
    * Error, no known type.
    */
   ERROR(0),

   /**
    * Machine readable passport.
    */
   MRP(1),

   /**
    * Machine readable visa of type A.
    */
   MRV_A(2),

   /**
    * Machine readable visa of type B.
    */
   MRV_B(3),

   /**
    * Travel document model TD_1
    */
   TD_1(4),

   /**
    * Travel document model TD_2
    */
   TD_2(5),

   /**
    * France national ID card.
    */
   FRANCE_ID_CARD(6);

   // ---------------------------------------------

   private static Map<Integer, MRTDType> valueMap;
   private int value;

   MRTDType(int value) {
      this.value = value;
      getValueMap().put(value, this);
   }

   private static Map<Integer, MRTDType> getValueMap() {
      if (valueMap == null) {
         synchronized (MRTDType.class) {
            if (valueMap == null) {
               valueMap = new HashMap<Integer, MRTDType>();
            }
         }
      }
      return valueMap;
   }

   /**
    * Gets the MRTDType which matches the integer value.
    * 
    * @param value
    *           The integer value of the MRTDType.
    * @return MRTDType which matches the integer value.
    */
   public static MRTDType forValue(int value) {
      return getValueMap().get(value);
   }
   // ---------------------------------------------

   /**
    * Gets the integer value of this MRTDType.
    * 
    * @return The integer value of this MRTDType.
    */
   public int getValue() {
      return value;
   }
}
