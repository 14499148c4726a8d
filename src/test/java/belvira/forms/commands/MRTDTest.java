/*
 * Checks the machine readable zone parser: the value each character takes in check digits, and the
 * reading of passport and identity card zones from their text lines into typed fields with
 * readable values and check digit validity.
 */
package belvira.forms.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Machine readable zones read from their text lines.
 */
public class MRTDTest {

    @Test
    public void lettersTakeTheirCheckDigitValues() {
        // Digits are their value, '<' is 0 and A to Z are 10 to 35.
        assertEquals(7, MRTD.intValueOfChar('7'));
        assertEquals(0, MRTD.intValueOfChar('<'));
        assertEquals(10, MRTD.intValueOfChar('A'));
        // 'L' is the twelfth letter, so its value is 10 + 11 = 21.
        assertEquals(21, MRTD.intValueOfChar('L'));
        assertEquals(35, MRTD.intValueOfChar('Z'));
    }

    @Test
    public void aPassportZoneIsReadFromItsLines() {
        // The check digit after L898902C3 is 6: with weights 7, 3, 1 repeating, 21·7 + 8·3 + 9 +
        // 8·7 + 9·3 + 0 + 2·7 + 12·3 + 3 = 316, and 316 mod 10 = 6.
        MRTD passport = MRTD.parseString(new String[] {
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
                "L898902C36UTO7408122F1204159ZE184226B<<<<<10" });
        assertEquals(MRTDType.MRP, passport.getType());
        assertEquals("L898902C3", passport.getValueElement(MRTDField.PASSPORT_NUMBER).getReadableValue());
        assertTrue(passport.getValueElement(MRTDField.PASSPORT_NUMBER_CHECK_DIGIT).isValid());
    }

    @Test
    public void aPassportNameAndOptionalDataDropTheirTrailingFillers() {
        MRTD passport = MRTD.parseString(new String[] {
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
                "L898902C36UTO7408122F1204159ZE184226B<<<<<10" });
        // The surname comes before "<<" and the given names are split by single "<". They are read
        // out as the given names followed by the surname, while the "<" filling after ZE184226B is
        // dropped from the optional data.
        assertEquals("ANNA MARIA ERIKSSON", passport.getValueElement(MRTDField.NAME).getReadableValue());
        assertEquals("ZE184226B", passport.getValueElement(MRTDField.OPTIONAL_DATA).getReadableValue());
    }

    @Test
    public void anIdentityCardReportsItsDocumentNumberCheckDigit() {
        // D23145890 is followed by its check digit 7: 13·7 + 2·3 + 3 + 1·7 + 4·3 + 5 + 8·7 + 9·3 +
        // 0 = 207, and 207 mod 10 = 7.
        MRTD card = MRTD.parseString(new String[] {
                "I<UTOD231458907<<<<<<<<<<<<<<<",
                "7408122F1204159UTO<<<<<<<<<<<6",
                "ERIKSSON<<ANNA<MARIA<<<<<<<<<<" });
        assertEquals("D23145890", card.getValueElement(MRTDField.DOCUMENT_NUMBER).getReadableValue());
        assertTrue(card.getValueElement(MRTDField.DOCUMENT_NUMBER_CHECK_DIGIT).isValid());
    }
}
