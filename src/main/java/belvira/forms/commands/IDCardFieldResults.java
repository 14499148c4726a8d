/*
 * Groups the OCR characters recognized for one ID card field and derives the field's text,
 * bounding rectangle and confidence from them. The list constructor runs updateConfidence,
 * updateBounds and updateText once. Because getCharacters returns the stored list itself, a caller
 * who changes that list must rerun these methods to refresh the derived values. The no-argument
 * constructor starts with an empty list, empty bounds and type UNKNOWN.
 */
package belvira.forms.commands;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrCharacterPosition;

public class IDCardFieldResults {

    private List<OcrCharacter> characters;
    private LeadRect bounds;
    private IDCardFieldType type;
    private String text;
    private int confidence;
    private int minConfidence;
    private int maxConfidence;

    /**
     * @return the bounds
     */
    public LeadRect getBounds() {
        return bounds.clone();
    }

    /**
     * @return the characters
     */
    public List<OcrCharacter> getCharacters() {
        return characters;
    }

    /**
     * @return the confidence
     */
    public int getConfidence() {
        return confidence;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * @return the type
     */
    public IDCardFieldType getType() {
        return type;
    }

    /**
     * @param confidence
     *            the confidence to set
     */
    public void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    /**
     * @param text
     *            the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(IDCardFieldType type) {
        this.type = type;
    }

    public IDCardFieldResults() {

        this.characters = new ArrayList<OcrCharacter>();
        this.bounds = LeadRect.getEmpty();
        this.type = IDCardFieldType.UNKNOWN;
    }

    public IDCardFieldResults(List<OcrCharacter> characters, IDCardFieldType type) {

        this.characters = characters;
        this.bounds = LeadRect.getEmpty();
        this.type = type;

        updateConfidence();
        updateBounds();
        updateText();

    }

    /**
     * Needs at least one character, since it starts from element 0. It then grows the rectangle by
     * union with each following character's bounds.
     */
    public void updateBounds() {

        OcrCharacter character = null;

        bounds = characters.get(0).getBounds();
        if (characters.size() > 1) {

            for (int i = 1; i < characters.size(); i++) {

                character = characters.get(i);
                bounds = LeadRect.union(bounds, character.getBounds());
            }
        }
    }

    /**
     * Averages character confidences with integer division, so 90, 85 and 81 give 256 / 3 = 85. It
     * also tracks the extremes, with the minimum starting at 99999, above the expected scores. It
     * returns false and leaves every value untouched when the list is null or empty.
     */
    public boolean updateConfidence() {

        boolean status = false;
        if (characters != null && characters.size() > 0) {

            confidence = 0;
            maxConfidence = 0;
            minConfidence = 99999;

            for (OcrCharacter character : characters) {
                int itemconfidence = character.getConfidence();
                confidence += itemconfidence;
                if (itemconfidence > maxConfidence) {

                    maxConfidence = itemconfidence;
                }
                if (itemconfidence < minConfidence) {

                    minConfidence = itemconfidence;
                }
            }

            confidence /= characters.size();
            status = true;
        }
        return status;
    }

    /**
     * Rebuilds the text as each character's leading spaces followed by its code. A CR LF pair
     * follows any character whose position flags include END_OF_LINE.
     */
    public void updateText() {

        StringBuilder textBuilder = new StringBuilder("");
        for (OcrCharacter character : getCharacters()) {

            for (int j = 0; j < character.getLeadingSpaces(); j++) {
                textBuilder.append(' ');
            }

            textBuilder.append(character.getCode());

            if ((character.getPosition() & OcrCharacterPosition.END_OF_LINE.getValue()) == OcrCharacterPosition.END_OF_LINE
                    .getValue()) {
                textBuilder.append('\r');
                textBuilder.append('\n');
            }
        }
        setText(textBuilder.toString());
    }
}
