/*
 * Parses a machine readable passport's two 44-character MRZ lines into MRTD data elements, reading
 * each field at a fixed line and column and appending it to the inherited value list. Any other
 * line count or length gets the UNKNOWN_DOCUMENT_TYPE flag and is marked invalid. Each check digit
 * element reads the characters of a field added before it, so that order must hold. Error flags
 * accumulate by OR, and any flag left set after the last check marks the passport invalid.
 */
package belvira.forms.commands;

public class MRP extends MRTD {

    public MRP(String[] linesOfTextArray) {

        // Two lines, each of length 44
        if (linesOfTextArray.length == 2 && linesOfTextArray[0].length() == 44
                && linesOfTextArray[1].length() == 44) {

            setType(MRTDType.MRP);

            getValues().add(
                    new MRTDDataElement(MRTDField.TYPE, MRTDTypeToString(getType()), "", -1, -1, -1, true));

            getValues().add(readDocumentCodeElement(linesOfTextArray, 0, 0, 2));

            getValues().add(readIssuingStateElement(MRTDField.ISSUING_STATE, linesOfTextArray, 0, 2, 3));

            getValues().add(readNameElement(linesOfTextArray, 0, 5, 39));

            getValues().add(
                    readPassportNumberElement(MRTDField.PASSPORT_NUMBER, linesOfTextArray, 1, 0, 9));

            getValues().add(
                    checkNumberTestElement(MRTDField.PASSPORT_NUMBER_CHECK_DIGIT, linesOfTextArray, 1, 9,
                            1, getValueElement(MRTDField.PASSPORT_NUMBER).getMrzCharacters(), 9));

            getValues().add(readIssuingStateElement(MRTDField.NATIONALITY, linesOfTextArray, 1, 10, 3));

            getValues().add(readDateElement(MRTDField.DATE_OF_BIRTH, linesOfTextArray, 1, 0 + 13, 6));

            getValues().add(
                    checkNumberTestElement(MRTDField.DATE_OF_BIRTH_CHECK_DIGIT, linesOfTextArray, 1, 19,
                            1, getValueElement(MRTDField.DATE_OF_BIRTH).getMrzCharacters(), 6));

            getValues().add(readSexElement(linesOfTextArray, 1, 20, 1));

            getValues().add(readDateElement(MRTDField.DATE_OF_EXPIRY, linesOfTextArray, 1, 21, 6));

            getValues().add(
                    checkNumberTestElement(MRTDField.DATE_OF_EXPIRY_CHECK_DIGIT, linesOfTextArray, 1, 27,
                            1, getValueElement(MRTDField.DATE_OF_EXPIRY).getMrzCharacters(), 6));

            getValues().add(readFilterdStringElement(MRTDField.OPTIONAL_DATA, linesOfTextArray, 1, 28, 14));

            getValues().add(
                    checkNumberTestElement(MRTDField.OPTIONAL_DATA_CHECK_DIGIT, linesOfTextArray, 1, 42,
                            1, getValueElement(MRTDField.OPTIONAL_DATA).getMrzCharacters(), 6));

            // collect the specific digits data in a string
            String strToCheck = linesOfTextArray[1].substring(0, 10)
                    + linesOfTextArray[1].substring(13, 20) // date_of_birth and its
                                                            // check_digit
                    + linesOfTextArray[1].substring(0 + 21, 21 + 22) // date_of_expiry onwards
                    ;

            // The composite covers 10 + 7 + 22 = 39 characters, skipping nationality at 10 to 12
            // and sex at 20. Its digit sits in the last column, 43.
            getValues().add(
                    checkNumberTestElement(MRTDField.COMPOSITE_CHECK_DIGIT, linesOfTextArray, 1, 43, 1,
                            strToCheck, 43));

            if (getErrors() != MRTDErrors.NO_ERROR.getValue()) {

                setValid(false);
            }
        } else { // if you reached here it's not a type of mrp.

            // Error bits are OR'ed, so flags already set are kept.
            setValid(false);
            setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
            return;
        }
    }

    @Override
    public String toString() {
        return "Machine readable passport";
    }
}
