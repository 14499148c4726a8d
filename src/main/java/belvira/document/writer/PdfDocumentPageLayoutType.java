/*
 * Maps each page-layout choice to its native enum constant and a display name, so the writer can
 * hand the native value on and store or read the name as text. Building each constant adds it to a
 * native-keyed table and a name-keyed table. The tables come from lazy getters because enum
 * constants are constructed before static field initializers run. The forValue overloads resolve
 * from the native constant, from a name or numeric string, or from an int.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPAGELAYOUTTYPE;

public enum PdfDocumentPageLayoutType {
	SINGLE_PAGE_DISPLAY(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_SINGLEPAGEDISPLAY, "SinglePageDisplay"),
	ONE_COLUMN_DISPLAY(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_ONECOLUMNDISPLAY, "OneColumnDisplay"),    
	TWO_COLUMN_LEFT_DISPLAY(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_TWOCOLUMNLEFTDISPLAY, "TwoColumnLeftDisplay"),
	TWO_COLUMN_RIGHT_DISPLAY(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_TWOCOLUMNRIGHTDISPLAY, "TwoColumnRightDisplay"),
	TWO_PAGE_LEFT(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_TWOPAGELEFT, "TwoPageLeft"),
	TWO_PAGE_RIGHT(DOCWRTPAGELAYOUTTYPE.DOCWRTPAGELAYOUTTYPE_TWOPAGERIGHT, "TwoPageRight");
	
    private static HashMap<DOCWRTPAGELAYOUTTYPE, PdfDocumentPageLayoutType> mappings;
    private static HashMap<String, PdfDocumentPageLayoutType> nameMappings;
    
    /**
     * Lazily builds the native-keyed table with a second check under the class lock. The
     * constructors reach it before any static initializer would run.
     */
    private static HashMap<DOCWRTPAGELAYOUTTYPE, PdfDocumentPageLayoutType> getMappings() {
    	if (mappings == null) {
    		synchronized (PdfDocumentPageLayoutType.class) {
                if (mappings == null) {
                	mappings = new HashMap<DOCWRTPAGELAYOUTTYPE, PdfDocumentPageLayoutType>();
                }
    		}
    	}
    	return mappings;
    }
    
    private static HashMap<String, PdfDocumentPageLayoutType> getNameMappings() {
    	if (nameMappings == null) {
    		synchronized (PdfDocumentPageLayoutType.class) {
                if (nameMappings == null) {
                	nameMappings = new HashMap<String, PdfDocumentPageLayoutType>();
                }
    		}
    	}
    	return nameMappings;
    }
    
    private String _name;
    private DOCWRTPAGELAYOUTTYPE _value;
    
    /**
     * Registers this constant under both keys. Two constants with the same native value or name
     * would leave only the later one reachable.
     */
    PdfDocumentPageLayoutType(DOCWRTPAGELAYOUTTYPE unmanagedValue, String nameValue) {
    	_value = unmanagedValue;
    	_name  = nameValue;
    	getMappings().put(unmanagedValue, this);
    	getNameMappings().put(nameValue, this);
    }
    
    public static PdfDocumentPageLayoutType forValue(DOCWRTPAGELAYOUTTYPE value) {
		return getMappings().get(value);		
	}
    
    public String getName() {
    	return _name;
    }
    public int getValue() {
    	return _value.swigValue();
    }
    
	public DOCWRTPAGELAYOUTTYPE value() {
		return _value;
	}

	/**
	 * A registered name such as "TwoPageLeft" is returned directly. Anything else must parse as an
	 * int, otherwise NumberFormatException propagates, which also happens for null.
	 */
	public static PdfDocumentPageLayoutType forValue(String value) {
		
		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}		
		return forValue(Integer.parseInt(value));
	}
	/**
	 * Goes through the native enum's swigToEnum and then the value table.
	 */
	public static PdfDocumentPageLayoutType forValue(int value) {
		return forValue(DOCWRTPAGELAYOUTTYPE.swigToEnum(value));
	}
}
