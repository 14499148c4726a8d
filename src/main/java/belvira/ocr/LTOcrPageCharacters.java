package belvira.ocr;

public class LTOcrPageCharacters {
	
	/**A list of zone characters. */
	public LTOcrZoneCharacters[] _ZoneCharacters = null;
	
	/**The count of zone characters. */
	public int _ZoneCharacterCount = 0;
	
	/**
	 * Replaces any earlier array. Every slot gets a fresh object, so in-range lookups never return
	 * null, and 0 gives an empty array.
	 */
	public void InitPageChars(int zoneCount){
		_ZoneCharacterCount = zoneCount;
		_ZoneCharacters = new LTOcrZoneCharacters[zoneCount];
		for(int i =0; i < zoneCount; i ++){
			_ZoneCharacters[i] = new LTOcrZoneCharacters();
		}
	}
	
	/**
	 * Before InitPageChars this throws NullPointerException.
	 */
	public LTOcrZoneCharacters getZoneChars(int i){
		return _ZoneCharacters[i];
	}
}
