package belvira.forms.commands;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to list the MRTD fields.
 */
public enum MRTDField {
   /**
    * Type of the document.
    */
   TYPE(0, "Type"),

   /**
    * Code of the document.
    */
   DOCUMENT_CODE(1, "DocumentCode"),

   /**
    * Number of the document.
    */
   DOCUMENT_NUMBER(2, "DocumentNumber"),

   /**
    * Passport number.
    */
   PASSPORT_NUMBER(3, "PassportNumber"),

   /**
    * Issuing state.
    */
   ISSUING_STATE(4, "IssuingState"),

   /**
    * Name.
    */
   NAME(5, "Name"),

   /**
    * Last name.
    */
   LAST_NAME(6, "LastName"),

   /**
    * Sex.
    */
   SEX(7, "Sex"),

   /**
    * Nationality.
    */
   NATIONALITY(8, "Nationality"),

   /**
    * Date of birth.
    */
   DATE_OF_BIRTH(9, "DateOfBirth"),

   /**
    * Date of expiry.
    */
   DATE_OF_EXPIRY(10, "DateOfExpiry"),

   /**
    * Valid until date.
    */
   VALID_UNTIL_DATE(11, "ValidUntilDate"),

   /**
    * Optional data.
    */
   OPTIONAL_DATA(12, "OptionalData"),

   /**
    * Second optional data.
    */
   OPTIONAL_DATA_2(13, "OptionalData2"),

   /**
    * ID card number.
    */
   ID_CARD_NUMBER(14, "IDCardNumber"),

   /**
    * Passport number check digit.
    */
   PASSPORT_NUMBER_CHECK_DIGIT(100, "PassportNumberCheckDigit"),

   /**
    * Document number check digit.
    */
   DOCUMENT_NUMBER_CHECK_DIGIT(101, "DocumentNumberCheckDigit"),

   /**
    * ID card number check digit.
    */
   ID_CARD_NUMBER_CHECK_DIGIT(102, "IDCardNumberCheckDigit"),

   /**
    * Date of birth check digit.
    */
   DATE_OF_BIRTH_CHECK_DIGIT(103, "DateOfBirthCheckDigit"),

   /**
    * Date of expiry check digit.
    */
   DATE_OF_EXPIRY_CHECK_DIGIT(104, "DateOfExpiryCheckDigit"),

   /**
    * Valid until date check digit.
    */
   VALID_UNTIL_DATE_CHECK_DIGIT(105, "ValidUntilDateCheckDigit"),

   /**
    * Optional data check digit.
    */
   OPTIONAL_DATA_CHECK_DIGIT(106, "OptionalDataCheckDigit"),

   /**
    * Composite check digit.
    */
   COMPOSITE_CHECK_DIGIT(107, "CompositeCheckDigit"),

   /**
    * Overall check digit.
    */
   OVERALL_CHECK_DIGIT(108, "OverallCheckDigit");

   // ---------------------------------------------

   private static HashMap<Integer, MRTDField> valueMap;
   private final int value;
   private final String label;

   MRTDField(int value, String label) {
      this.value = value;
      this.label = label;
      getValueMap().put(value, this);
   }

   private static HashMap<Integer, MRTDField> getValueMap() {
      if (valueMap == null) {
         synchronized (MRTDField.class) {
            if (valueMap == null) {
               valueMap = new HashMap<Integer, MRTDField>();
            }
         }
      }
      return valueMap;
   }

   /**
    * Gets the MRTDField which matches the integer value.
    * 
    * @param value
    *           The integer value of the MRTDField.
    * @return MRTDField which matches the integer value.
    */
   public static MRTDField forValue(int value) {
      return getValueMap().get(value);
   }

   /**
    * Gets the integer value of this MRTDField.
    * 
    * @return The integer value of this MRTDField.
    */
   public int getValue() {
      return value;
   }

   /**
    * Gets the MRTDField from its String representation.
    * 
    * @param name
    *           The String representation of an MRTD Field.
    * @return The MRTDField from its String representation.
    */
   public static MRTDField valueofString(String name) {
      try {
         for (Map.Entry<Integer, MRTDField> pair : getValueMap().entrySet()) {
            if (pair.getValue().label.compareTo(name) == 0) {
               return pair.getValue();
            }
         }
         return forValue(0);
      } catch (NumberFormatException e) {
         return valueOf(name);
      }
   }

   /**
    * Returns the MRTDField as String.
    */
   @Override
   public String toString() {
      return label;
   }
}
