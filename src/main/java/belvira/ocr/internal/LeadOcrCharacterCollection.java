package belvira.ocr.internal;

import belvira.LeadCollection;
import belvira.ocr.OcrCharacter;

/**
 * An observable list of recognized characters.
 */
public class LeadOcrCharacterCollection extends LeadCollection<OcrCharacter> {
	/**
	 * An empty list.
	 */
	public LeadOcrCharacterCollection() {
	}
}
