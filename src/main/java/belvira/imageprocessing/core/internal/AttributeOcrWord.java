package belvira.imageprocessing.core.internal;

import belvira.LeadPoint;
import belvira.LeadRect;

/**
 * One recognized word handed to the table commands, which copy it into a {@link TABLEOCRWORD}.
 */
public class AttributeOcrWord {
    /** Bounds of the word in the page. */
    public LeadRect Bounds;
    /** Start point of the word's base line. */
    public LeadPoint ActualBaseStartPoint;
    /** End point of the word's base line. */
    public LeadPoint ActualBaseEndPoint;
    /** Position flags of the word's last character. */
    public int LastCharacterPositionFlag;
    /** Number of characters of {@link #Value} that are used. */
    public int stringLength;
    /** Text of the word. */
    public String Value;
}
