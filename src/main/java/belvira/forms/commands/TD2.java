/*
 * Parses a two-line, 36-character machine-readable zone into MRTD data elements. Document code,
 * issuing state and name come from the first line; number, nationality, dates, sex, optional data
 * and their check digits come from the second. A wrong line count or length marks the document
 * invalid with UNKNOWN_DOCUMENT_TYPE and adds no values.
 */
package belvira.forms.commands;

public class TD2 extends MRTD {
    public TD2(String[] mrzLines) {
        super();

        if (mrzLines.length != 2) {
            setValid(false);
            setErrors((getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue()));
            return;
        }

        if ((mrzLines[0].length() != 36) || (mrzLines[1].length() != 36)) {
            setValid(false);
            setErrors((getErrors() | MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue()));
            return;
        }

        setValid(true);
        setType(MRTDType.TD_2);
        getValues().add(new MRTDDataElement(MRTDField.TYPE, MRTD.MRTDTypeToString(getType()), "", -1, -1, -1, true));
        getValues().add(MRTD.readDocumentCodeElement(mrzLines, 0, 0, 2));
        getValues().add(MRTD.readIssuingStateElement(MRTDField.ISSUING_STATE, mrzLines, 0, 2, 3));
        // The name fills the rest of the first line after code and state, indices 5 to 35.
        getValues().add(MRTD.readNameElement(mrzLines, 0, 5, 31));
        getValues().add(MRTD.readPassportNumberElement(MRTDField.DOCUMENT_NUMBER, mrzLines, 1, 0, 9));
        // Reads the characters of the document number element added just before, so the order of
        // adds matters.
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DOCUMENT_NUMBER_CHECK_DIGIT, mrzLines, 1, 9, 1, getValueElement(MRTDField.DOCUMENT_NUMBER).getMrzCharacters(), 9));
        getValues().add(MRTD.readIssuingStateElement(MRTDField.NATIONALITY, mrzLines, 1, 10, 3));
        getValues().add(MRTD.readDateElement(MRTDField.DATE_OF_BIRTH, mrzLines, 1, 13, 6));
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DATE_OF_BIRTH_CHECK_DIGIT, mrzLines, 1, 19, 1, getValueElement(MRTDField.DATE_OF_BIRTH).getMrzCharacters(), 6));
        getValues().add(MRTD.readSexElement(mrzLines, 1, 20, 1));
        getValues().add(MRTD.readDateElement(MRTDField.DATE_OF_EXPIRY, mrzLines, 1, 21, 6));
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DATE_OF_EXPIRY_CHECK_DIGIT, mrzLines, 1, 27, 1, getValueElement(MRTDField.DATE_OF_EXPIRY).getMrzCharacters(), 6));
        getValues().add(MRTD.readFilterdStringElement(MRTDField.OPTIONAL_DATA, mrzLines, 1, 28, 7));

        // Composite input is the second line's indices 0-9 (document number and check), 13-19
        // (birth date and check) and 21-34 (expiry, its check and optional data); the composite
        // digit is at index 35.
        String val = mrzLines[1].substring(0, 10) +
                mrzLines[1].substring(13, 13 + 7) +
                mrzLines[1].substring(21, 21 + 14);
        getValues().add(MRTD.checkNumberTestElement(MRTDField.COMPOSITE_CHECK_DIGIT, mrzLines, 1, 35, 1, val, 29));

        // Any error flag recorded while reading makes the document invalid, even though the
        // lengths matched.
        if (getErrors() != MRTDErrors.NO_ERROR.getValue()) {
            setValid(false);
        }
    }

    @Override
    public String toString() {
        return "Machine readable travel document (TD-2)";
    }
}
