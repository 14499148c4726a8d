package belvira.ocr.internal;

import belvira.LeadCollection;
import belvira.ocr.OcrWord;

/**
 * An observable list of recognized words.
 */
public class LeadOcrWordCollection extends LeadCollection<OcrWord> {
	/**
	 * An empty list.
	 */
	public LeadOcrWordCollection() {
	}
}
