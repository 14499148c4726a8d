/*
 * Parses a French national identity card's two 36-character MRZ lines into MRTD data elements. The
 * constructor rejects a wrong line count or length with UNKNOWN_DOCUMENT_TYPE, and a first line
 * not starting with IDFRA with INVALID_STRING. It then reads each field at fixed offsets and
 * appends the elements to the inherited value list. Check digit elements look up earlier elements
 * by field, so each field must be added before its check digit. Error flags are OR'ed together,
 * and any flag left set marks the card invalid.
 */
package belvira.forms.commands;

public class FranceIdCard extends MRTD {

    public FranceIdCard(String[] linesOfTextArray) {

        if (linesOfTextArray.length != 2) {

            setValid(false);
            setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
            return;
        }

        // check length of lines
        if (linesOfTextArray[0].length() != 36) {

            setValid(false);
            setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
            return;
        }

        if (linesOfTextArray[1].length() != 36) {

            setValid(false);
            setErrors(getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue());
            return;
        }

        String country = linesOfTextArray[0].substring(0, 5);

        if (!country.equals("IDFRA")) {

            setValid(false);
            setErrors(getErrors() | MRTDErrors.INVALID_STRING.getValue());
            return;
        }

        setType(MRTDType.FRANCE_ID_CARD);

        getValues().add(
                new MRTDDataElement(MRTDField.TYPE, MRTDTypeToString(getType()), "", -1, -1, -1, true));

        getValues().add(readDocumentCodeElement(linesOfTextArray, 0, 0, 2));

        getValues().add(readIssuingStateElement(MRTDField.ISSUING_STATE, linesOfTextArray, 0, 2, 3));

        getValues().add(readLastNameElement(linesOfTextArray, 0, 5, 25));

        getValues().add(
                readFilterdStringElement(MRTDField.ID_CARD_NUMBER, linesOfTextArray, 1, 0, 12));

        getValues().add(
                checkNumberTestElement(MRTDField.ID_CARD_NUMBER_CHECK_DIGIT, linesOfTextArray, 1, 12,
                        1, getValueElement(MRTDField.ID_CARD_NUMBER).getMrzCharacters(), 12));

        getValues().add(readNameElement(linesOfTextArray, 1, 13, 14));

        getValues().add(readDateElement(MRTDField.DATE_OF_BIRTH, linesOfTextArray, 1, 0 + 27, 6));

        getValues().add(
                checkNumberTestElement(MRTDField.DATE_OF_BIRTH_CHECK_DIGIT, linesOfTextArray, 1,
                        0 + 27 + 6, 1, getValueElement(MRTDField.DATE_OF_BIRTH).getMrzCharacters(), 6));

        getValues().add(readSexElement(linesOfTextArray, 1, 0 + 34, 1));

        String strToCheck = linesOfTextArray[0].substring(0, 36) + linesOfTextArray[1].substring(0, 35);

        getValues().add(
                checkNumberTestElement(MRTDField.OVERALL_CHECK_DIGIT, linesOfTextArray, 1, 5 + 30, 1,
                        strToCheck, 5 + 30 + 36));

        if (getErrors() != MRTDErrors.NO_ERROR.getValue()) {

            setValid(false);
        }
    }

    @Override
    public String toString() {
        return "National identity card (France)";
    }
}
