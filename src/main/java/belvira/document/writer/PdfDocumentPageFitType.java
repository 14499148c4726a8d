/*
 * Maps each page-fit choice to a native enum constant and a display name, and lets callers convert
 * back from the native constant, the name or its number. The constructors register each constant
 * in two static lookup tables. Those tables come from lazy getters, because enum constants are
 * constructed ahead of any static initializers in the class.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPAGEFITTYPE;

public enum PdfDocumentPageFitType {
	DEFAULT(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_DEFAULT, "Default"),    
	FIT_WIDTH(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_FITWIDTH, "FitWidth"),
	FIT_HEIGHT(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_FITHEIGHT, "FitHeight"),
	FIT_WIDTH_BOUNDS(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_FITWIDTHBOUNDS, "FitWidthBounds"),
	FIT_HEIGHT_BOUNDS(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_FITHEIGHTBOUNDS, "FitHeightBounds"),
	FIT_BOUNDS(DOCWRTPAGEFITTYPE.DOCWRTPAGEFITTYPE_FITBOUNDS, "FitBounds");
	
	
    private static HashMap<DOCWRTPAGEFITTYPE, PdfDocumentPageFitType> mappings;
    private static HashMap<String, PdfDocumentPageFitType> nameMappings;
    
    /**
     * Creates the table on first use, checking again under the class lock. A plain field
     * initializer would still be null while the constants are being built.
     */
    private static HashMap<DOCWRTPAGEFITTYPE, PdfDocumentPageFitType> getMappings() {
    	if (mappings == null) {
    		synchronized (PdfDocumentPageFitType.class) {
                if (mappings == null) {
                	mappings = new HashMap<DOCWRTPAGEFITTYPE, PdfDocumentPageFitType>();
                }
    		}
    	}
    	return mappings;
    }
    
    private static HashMap<String, PdfDocumentPageFitType> getNameMappings() {
    	if (nameMappings == null) {
    		synchronized (PdfDocumentPageFitType.class) {
                if (nameMappings == null) {
                	nameMappings = new HashMap<String, PdfDocumentPageFitType>();
                }
    		}
    	}
    	return nameMappings;
    }
    
    private String _name;
    private DOCWRTPAGEFITTYPE _value;
    
    PdfDocumentPageFitType(DOCWRTPAGEFITTYPE unmanagedValue, String nameValue) {
    	_value = unmanagedValue;
    	_name  = nameValue;
    	getMappings().put(unmanagedValue, this);
    	getNameMappings().put(nameValue, this);
    }
    
    public static PdfDocumentPageFitType forValue(DOCWRTPAGEFITTYPE value) {
		return getMappings().get(value);		
	}
    
    public String getName() {
    	return _name;
    }
    /**
     * The native constant's number, usable with forValue(int) and, as text, with forValue(String).
     */
    public int getValue() {
    	return _value.swigValue();
    }
    
	public DOCWRTPAGEFITTYPE value() {
		return _value;
	}

	/**
	 * Names are matched exactly, so "FitWidth" resolves but "fitwidth" falls through to
	 * Integer.parseInt and throws. A numeric string such as the text of getValue() goes on to the
	 * int overload.
	 */
	public static PdfDocumentPageFitType forValue(String value) {

		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}		
		return forValue(Integer.parseInt(value));
	}
	/**
	 * Turns the number into the native constant first, then reads the value table.
	 */
	public static PdfDocumentPageFitType forValue(int value) {
		return forValue(DOCWRTPAGEFITTYPE.swigToEnum(value));
	}
}
