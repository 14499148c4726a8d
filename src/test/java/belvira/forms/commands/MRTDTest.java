package belvira.forms.commands;

import static org.junit.Assert.assertEquals;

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
        assertEquals(21, MRTD.intValueOfChar('L'));
        assertEquals(35, MRTD.intValueOfChar('Z'));
    }
}
