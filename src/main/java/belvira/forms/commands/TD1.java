/*
 * Parses a three-line, 30-character machine-readable zone into MRTD data elements: document code,
 * issuing state, document number, dates, sex, nationality, optional data and name, plus
 * check-digit tests. A wrong line count or length marks the document invalid with
 * UNKNOWN_DOCUMENT_TYPE and adds no values. Any error flag present after reading also makes it
 * invalid.
 */
package belvira.forms.commands;

public class TD1 extends MRTD {
    public TD1(String[] mrzLines) {
        super();

        if (mrzLines.length != 3) {
            setValid(false);
            // The flag is ORed in, so error bits already set are kept.
            setErrors(getErrors() | (MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue()));
            return;
        }

        if ((mrzLines[0].length() != 30) || (mrzLines[1].length() != 30) || (mrzLines[2].length() != 30)) {
            setValid(false);
            setErrors(getErrors() | (MRTDErrors.UNKNOWN_DOCUMENT_TYPE.getValue()));
            return;
        }

        setValid(true);
        setType(MRTDType.TD_1);
        getValues().add(new MRTDDataElement(MRTDField.TYPE, MRTD.MRTDTypeToString(getType()), "", -1, -1, -1, true));
        getValues().add(MRTD.readDocumentCodeElement(mrzLines, 0, 0, 2));
        getValues().add(MRTD.readIssuingStateElement(MRTDField.ISSUING_STATE, mrzLines, 0, 2, 3));
        getValues().add(MRTD.readPassportNumberElement(MRTDField.DOCUMENT_NUMBER, mrzLines, 0, 5, 9));
        // Check-digit elements read the characters of an element already added, so each field must
        // be added before its check.
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DOCUMENT_NUMBER_CHECK_DIGIT, mrzLines, 0, 14, 1, getValueElement(MRTDField.DOCUMENT_NUMBER).getMrzCharacters(), 9));
        getValues().add(MRTD.readFilterdStringElement(MRTDField.OPTIONAL_DATA, mrzLines, 0, 15, 15));
        getValues().add(MRTD.readDateElement(MRTDField.DATE_OF_BIRTH, mrzLines, 1, 0, 6));
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DATE_OF_BIRTH_CHECK_DIGIT, mrzLines, 1, 6, 1, getValueElement(MRTDField.DATE_OF_BIRTH).getMrzCharacters(), 6));
        getValues().add(MRTD.readSexElement(mrzLines, 1, 7, 1));
        getValues().add(MRTD.readDateElement(MRTDField.DATE_OF_EXPIRY, mrzLines, 1, 8, 6));
        getValues().add(MRTD.checkNumberTestElement(MRTDField.DATE_OF_EXPIRY_CHECK_DIGIT, mrzLines, 1, 14, 1, getValueElement(MRTDField.DATE_OF_EXPIRY).getMrzCharacters(), 6));
        getValues().add(MRTD.readIssuingStateElement(MRTDField.NATIONALITY, mrzLines, 1, 15, 3));
        getValues().add(MRTD.readFilterdStringElement(MRTDField.OPTIONAL_DATA_2, mrzLines, 1, 18, 11));

        // Overall check input is the first line's indices 5-29 (document number, its check digit
        // and optional data, 25 characters), then birth date with check (7), expiry with check (7)
        // and the second optional data (11): 50 characters, matching the length passed.
        String val = mrzLines[0].substring(5, 5 + 25) + // DocNumber
                mrzLines[1].substring(0, 7) +     // DoB
                mrzLines[1].substring(8, 8 + 7) + // ExpDate
                mrzLines[1].substring(18, 18 + 11); // Optional Data

        getValues().add(MRTD.checkNumberTestElement(MRTDField.OVERALL_CHECK_DIGIT, mrzLines, 1, 29, 1, val, 50));

        // The whole third line is read as the name.
        getValues().add(MRTD.readNameElement(mrzLines, 2, 0, 30));

        // A document that passed the length checks still becomes invalid if any error flag was
        // recorded while reading.
        if (getErrors() != MRTDErrors.NO_ERROR.getValue()) {
            setValid(false);
        }
    }

    @Override
    public String toString() {
        return "Machine readable travel document (TD-1)";
    }
}
