/*
 * Parses a two-row machine readable visa into field elements held by the base class, choosing type
 * A for 44-character rows and type B for 36-character rows. Fields are read in a fixed order from
 * fixed row positions, each check digit right after the field it checks, and any error left at the
 * end marks the visa invalid.
 */
package belvira.forms.commands;

public class MRV extends MRTD {

   /**
    * Constructs an MRV object.
    * 
    * @param rows
    *           The machine readable visa rows.
    */
   public MRV(String[] rows) {
      super();
      if (rows.length != 2) {
         setValid(false);
         setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
         return;
      }

      // Rows must both be 36 or both 44 characters; rows of 44 and 36 fail both pairs and flag
      // UNKNOWN_DOCUMENT_TYPE before any element is added.
      if ((rows[0].length() != 36 || rows[1].length() != 36) && (rows[0].length() != 44 || rows[1].length() != 44)) {
         setValid(false);
         setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
         return;
      }

      setValid(true);
      setType((rows[0].length() == 36) ? MRTDType.MRV_B : MRTDType.MRV_A);

      // Built from the chosen type rather than read from the rows.
      getValues().add(new MRTDDataElement(MRTDField.TYPE, MRTDTypeToString(getType()), "", -1, -1, -1, true));
      getValues().add(readDocumentCodeElement(rows, 0, 0, 2));
      getValues().add(readIssuingStateElement(MRTDField.ISSUING_STATE, rows, 0,  2, 3));

      // Spans fit the row width: 5 + 39 reaches 44 for type A, 5 + 31 reaches 36 for type B, as do
      // 28 + 16 and 28 + 8 for optional data below.
      if (getType() == MRTDType.MRV_A) {
         getValues().add(readNameElement(rows, 0, 5, 39));
      } else {
         getValues().add(readNameElement(rows, 0, 5, 31));
      }

      getValues().add(readPassportNumberElement(MRTDField.PASSPORT_NUMBER, rows, 1, 0, 9));
      // Each check digit looks up its field's element, so it must follow it; the passport number
      // uses its readable value, the dates their raw MRZ characters.
      getValues().add(checkNumberTestElement(MRTDField.PASSPORT_NUMBER_CHECK_DIGIT, rows, 1, 9, 1, getValueElement(MRTDField.PASSPORT_NUMBER).getReadableValue(), 9));
      getValues().add(readIssuingStateElement(MRTDField.NATIONALITY, rows, 1,  10, 3));
      getValues().add(readDateElement(MRTDField.DATE_OF_BIRTH, rows, 1,  13, 6));
      getValues().add(checkNumberTestElement(MRTDField.DATE_OF_BIRTH_CHECK_DIGIT, rows, 1, 19, 1, getValueElement(MRTDField.DATE_OF_BIRTH).getMrzCharacters(), 6));
      getValues().add(readSexElement(rows, 1, 20, 1));
      getValues().add(readDateElement(MRTDField.VALID_UNTIL_DATE, rows, 1, 21, 6));
      getValues().add(checkNumberTestElement(MRTDField.VALID_UNTIL_DATE_CHECK_DIGIT, rows, 1, 27, 1, getValueElement(MRTDField.VALID_UNTIL_DATE).getMrzCharacters(), 6));

      if (getType() == MRTDType.MRV_A) {
         getValues().add(readFilterdStringElement(MRTDField.OPTIONAL_DATA, rows, 1,  28, 16));
      } else {
         getValues().add(readFilterdStringElement(MRTDField.OPTIONAL_DATA, rows, 1,  28, 8));
      }

      if (getErrors() != MRTDErrors.NO_ERROR.getValue()) {
         setValid(false);
      }
   }

   /**
    * Returns the machine readable visa as String.
    */
   @Override
   public String toString() {
      return "Machine readable visa";
   }
}
