/*
 * Pairs each output PDF profile with a native profile constant and a display name, and converts
 * back from a native constant, a name or a number. Each constant adds itself to two lazily created
 * static tables while it is constructed. Lazy getters are used because the constants exist before
 * any static field initializer could run.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPDFPROFILE;

public enum PdfDocumentType {
	PDF(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDF, "Pdf"),    
	PDFA(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDFA, "PdfA"),
	PDF12(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDF12, "Pdf12"),
	PDF13(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDF13, "Pdf13"),
	PDF15(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDF15, "Pdf15"),
	PDF16(DOCWRTPDFPROFILE.DOCWRTPDFPROFILE_PDF16, "Pdf16");
	
	
    private static HashMap<DOCWRTPDFPROFILE, PdfDocumentType> mappings;
    private static HashMap<String, PdfDocumentType> nameMappings;
    
    /**
     * Lazy creation with a double check under the class lock. The constructors use this before the
     * class finishes static initialisation.
     */
    private static HashMap<DOCWRTPDFPROFILE, PdfDocumentType> getMappings() {
    	if (mappings == null) {
    		synchronized (PdfDocumentType.class) {
                if (mappings == null) {
                	mappings = new HashMap<DOCWRTPDFPROFILE, PdfDocumentType>();
                }
    		}
    	}
    	return mappings;
    }
    
    private static HashMap<String, PdfDocumentType> getNameMappings() {
    	if (nameMappings == null) {
    		synchronized (PdfDocumentType.class) {
                if (nameMappings == null) {
                	nameMappings = new HashMap<String, PdfDocumentType>();
                }
    		}
    	}
    	return nameMappings;
    }
    
    private String _name;
    private DOCWRTPDFPROFILE _value;
    
    PdfDocumentType(DOCWRTPDFPROFILE unmanagedValue, String nameValue) {
    	_value = unmanagedValue;
    	_name  = nameValue;
    	getMappings().put(unmanagedValue, this);
    	getNameMappings().put(nameValue, this);
    }
    
    public static PdfDocumentType forValue(DOCWRTPDFPROFILE value) {
		return getMappings().get(value);		
	}
    
    public String getName() {
    	return _name;
    }
    public int getValue() {
    	return _value.swigValue();
    }
    
	public DOCWRTPDFPROFILE value() {
		return _value;
	}

	/**
	 * Exact names such as "PdfA" win. Otherwise the text must be an integer, or
	 * NumberFormatException is thrown, null included.
	 */
	public static PdfDocumentType forValue(String value) {

		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}		
		return forValue(Integer.parseInt(value));
	}
	/**
	 * Native constant first via swigToEnum, then the value table.
	 */
	public static PdfDocumentType forValue(int value) {
		return forValue(DOCWRTPDFPROFILE.swigToEnum(value));
	}
}
