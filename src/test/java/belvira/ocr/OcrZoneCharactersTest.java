package belvira.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.util.OcrTextUtils;
import belvira.LeadRect;

/**
 * Words and MICR fields built from the recognized characters of a zone.
 */
public class OcrZoneCharactersTest {
    private static final int CHARACTER_WIDTH = 10;

    /**
     * Characters of one line, 10 pixels wide each, with a space in the text ending the word before
     * it: the flags an engine gives recognized characters.
     */
    private static OcrZoneCharacters zone(String line) {
        OcrZoneCharacters characters = new OcrZoneCharacters(null, 0);
        int x = 0;
        for (int i = 0; i < line.length(); i++) {
            char code = line.charAt(i);
            if (code == ' ') {
                OcrCharacter previous = characters.get(characters.size() - 1);
                previous.setPosition(previous.getPosition() | OcrCharacterPosition.END_OF_WORD.getValue());
                x += CHARACTER_WIDTH;
                continue;
            }
            OcrCharacter character = new OcrCharacter();
            character.setCode(code);
            character.setBounds(new LeadRect(x, 100 + i % 3, CHARACTER_WIDTH, 20));
            character.setActualBase(118);
            characters.add(character);
            x += CHARACTER_WIDTH;
        }
        OcrCharacter last = characters.get(characters.size() - 1);
        last.setPosition(last.getPosition() | OcrCharacterPosition.END_OF_LINE.getValue());
        return characters;
    }

    @Test
    public void wordsAreBuiltFromTheCharacters() {
        OcrZoneCharacters characters = zone("PAY TO ORDER");
        List<OcrWord> words = characters.getWords();

        assertEquals(3, words.size());
        assertEquals("ORDER", words.get(2).getValue());
        assertEquals(5, words.get(2).getFirstCharacterIndex());
        assertEquals(9, words.get(2).getLastCharacterIndex());
        // The bounds are the union of the characters': 5 characters from x 70, tops 100 to 102.
        assertEquals(new LeadRect(70, 100, 50, 22), words.get(2).getBounds());
        assertEquals(70, words.get(2).getActualBaseStartPoint().getX());
        assertEquals(120, words.get(2).getActualBaseEndPoint().getX());
        assertEquals(118, words.get(2).getActualBaseEndPoint().getY());
        // The app reads the text of a zone through its words.
        assertEquals("PAY TO ORDER ", OcrTextUtils.joinWords(characters));
    }

    @Test
    public void micrFieldsAreReadFromTheCheckLine() {
        // Business check: check number in the auxiliary on-us field, EPC, routing, account, amount.
        OcrMicrData data = zone("\u2448004512\u2448 5\u2446021000021\u2446 123456789\u2448 \u24470000012550\u2447").extractMicrData();
        assertEquals("004512", data.getAuxiliary());
        assertEquals('5', data.getEpc());
        assertEquals(8, data.getEpcIndex());
        assertEquals("021000021", data.getRouting());
        assertEquals(10, data.getRoutingBegin());
        assertEquals(18, data.getRoutingEnd());
        assertEquals("123456789", data.getAccount());
        assertEquals("", data.getCheckNumber());
        assertEquals("0000012550", data.getAmount());

        // Personal check: the check number follows the account's on-us symbol; no EPC, no amount.
        data = zone("\u2446033020013\u2446 1234567890123\u2448 0731").extractMicrData();
        assertEquals("033020013", data.getRouting());
        assertEquals("1234567890123", data.getAccount());
        assertEquals("0731", data.getCheckNumber());
        assertEquals(-1, data.getEpcIndex());
        assertEquals("", data.getAuxiliary());
        assertEquals("", data.getAmount());

        // Without two transit symbols there is no routing field, so no account either.
        data = zone("\u2446033020013 1234567890123\u2448").extractMicrData();
        assertEquals("", data.getRouting());
        assertEquals("", data.getAccount());
        assertEquals(-1, data.getRoutingBegin());
    }

    @Test
    public void pageCharactersCannotBeNarrowed() {
        List<OcrZoneCharacters> zones = new ArrayList<>();
        zones.add(zone("PAY"));
        zones.add(zone("ORDER"));
        OcrPageCharacters pageCharacters = new OcrPageCharacters(null, zones);
        try {
            pageCharacters.retainAll(Collections.singletonList(zones.get(0)));
            fail("the read-only page characters were narrowed");
        } catch (UnsupportedOperationException expected) {
        }
        assertEquals(2, zones.size());
    }
}
