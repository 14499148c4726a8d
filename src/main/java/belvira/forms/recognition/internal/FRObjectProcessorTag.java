package belvira.forms.recognition.internal;

/**
 * Container class for extra information about an object processor.
 */
public class FRObjectProcessorTag {
	/**
	 * Public field behind the accessors below; it is 0 until set.
	 */
	public int _documentPageToUseIndex;

	/**
	 * The index of the document page to use with this object processor.
	 * 
	 * @return The page index.
	 */
	public int getDocumentPageToUseIndex() {
		return _documentPageToUseIndex;
	}

	/**
	 * The index of the document page to use with this object processor.
	 * 
	 * @param value
	 *            The page index.
	 */
	public void setDocumentPageToUseIndex(int value) {
		_documentPageToUseIndex = value;
	}
}
