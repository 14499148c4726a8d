package belvira.ocr;

/**
 * _count always equals the array length after construction or setCount.
 */
public class LTOcrDetectedLanguages {

	/** The number of languages in the array.*/
	public int _count;
	/** The detected languages. */
	public int[] _languages;
	
	public LTOcrDetectedLanguages(int size){
		_count = size;
		_languages = new int[size];
	}
	
	/**
	 * Replaces the array, so any languages already stored are lost.
	 */
	public void setCount(int size){
		_count = size;
		_languages = new int[size];
	}
	
	/**
	 * An index outside 0 to _count-1 throws ArrayIndexOutOfBoundsException.
	 */
	public void setLanguage(int index, int value){
		_languages[index] = value;
	}
}
