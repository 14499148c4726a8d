/*
 * Gives each page-mode setting a native enum counterpart and a display name, and resolves native
 * constants, names and numbers back to the Java constant. While each constant is constructed it
 * registers itself in two static lookup tables. The tables are built lazily by their getters,
 * because enum constants are created before the class's static field initializers would run.
 * getName and forValue(String) are the text pair, and getValue and forValue(int) are the numeric
 * pair.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPAGEMODETYPE;

public enum PdfDocumentPageModeType {
	PAGE_ONLY(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_PAGEONLY, "PageOnly"),
	FULL_SCREEN(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_FULLSCREEN, "FullScreen"),    
	BOOKMARKS_AND_PAGE(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_BOOKMARKSANDPAGE, "BookmarksAndPage"),
	THUMBNAIL_AND_PAGE(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_THUMBNAILANDPAGE, "ThumbnailAndPage"),
	LAYER_AND_PAGE(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_LAYERANDPAGE, "LayerAndPage"),
	ATTACHMENTS_AND_PAGE(DOCWRTPAGEMODETYPE.DOCWRTPAGEMODETYPE_ATTACHMENTSANDPAGE, "AttachmentsAndPage");

	
    private static HashMap<DOCWRTPAGEMODETYPE, PdfDocumentPageModeType> mappings;
    private static HashMap<String, PdfDocumentPageModeType> nameMappings;
    
    /**
     * The first call creates the table, and the check is repeated under the class lock. Only the
     * constructors fill it.
     */
    private static HashMap<DOCWRTPAGEMODETYPE, PdfDocumentPageModeType> getMappings() {
    	if (mappings == null) {
    		synchronized (PdfDocumentPageModeType.class) {
                if (mappings == null) {
                	mappings = new HashMap<DOCWRTPAGEMODETYPE, PdfDocumentPageModeType>();
                }
    		}
    	}
    	return mappings;
    }
    
    private static HashMap<String, PdfDocumentPageModeType> getNameMappings() {
    	if (nameMappings == null) {
    		synchronized (PdfDocumentPageModeType.class) {
                if (nameMappings == null) {
                	nameMappings = new HashMap<String, PdfDocumentPageModeType>();
                }
    		}
    	}
    	return nameMappings;
    }
    
    private String _name;
    private DOCWRTPAGEMODETYPE _value;
    
    PdfDocumentPageModeType(DOCWRTPAGEMODETYPE unmanagedValue, String nameValue) {
    	_value = unmanagedValue;
    	_name  = nameValue;
    	getMappings().put(unmanagedValue, this);
    	getNameMappings().put(nameValue, this);
    }
    
    public static PdfDocumentPageModeType forValue(DOCWRTPAGEMODETYPE value) {
		return getMappings().get(value);		
	}
    
    public String getName() {
    	return _name;
    }
    /**
     * Returns the number behind the native constant, for example for round-tripping through
     * forValue(int).
     */
    public int getValue() {
    	return _value.swigValue();
    }
    
	public DOCWRTPAGEMODETYPE value() {
		return _value;
	}

	/**
	 * Looks up the exact name first. Otherwise the string is read as a decimal int, so a misspelt
	 * name such as "Fullscreen" throws NumberFormatException rather than yielding null.
	 */
	public static PdfDocumentPageModeType forValue(String value) {
		
		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}		
		return forValue(Integer.parseInt(value));
	}
	public static PdfDocumentPageModeType forValue(int value) {
		return forValue(DOCWRTPAGEMODETYPE.swigToEnum(value));
	}
}
