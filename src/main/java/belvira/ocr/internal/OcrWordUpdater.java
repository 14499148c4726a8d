package belvira.ocr.internal;

import belvira.LeadRect;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrZoneCharacters;

/**
 * Edits recognized characters in place.
 */
public final class OcrWordUpdater {
	private OcrWordUpdater() {
	}

	/**
	 * Gives every character whose bounds overlap one of the rectangles by at least minWidth
	 * pixels across (any overlap when minWidth is 0) the code newCharacter.
	 * @return true when at least one character was changed
	 */
	public static boolean replaceIntersectedCharacters(OcrPageCharacters pageCharacters, Iterable<LeadRect> rects, char newCharacter, int minWidth) {
		boolean replaced = false;
		for (OcrZoneCharacters zoneCharacters : pageCharacters) {
			for (OcrCharacter character : zoneCharacters) {
				for (LeadRect rect : rects) {
					LeadRect overlap = LeadRect.intersect(character.getBounds(), rect);
					if (!overlap.isEmpty() && overlap.getWidth() >= minWidth) {
						character.setCode(newCharacter);
						replaced = true;
						break;
					}
				}
			}
		}
		return replaced;
	}
}
