/*
 * Ties each PDF encryption mode to a constant of the native enum and to a display name, and
 * resolves a native constant, a name or a number back to the Java constant. Each constructor
 * registers its constant in two static tables. The tables are created lazily by getters because
 * enum constants are built before any static field initializer would run, so an initializer would
 * leave the fields null when the constructors use them.
 */
package belvira.document.writer;

import java.util.HashMap;

import zenvitec.DOCWRTPDFENCRYPTIONMODE;

public enum PdfDocumentEncryptionMode {
    RC40BIT(DOCWRTPDFENCRYPTIONMODE.DOCWRTPDFENCRYPTIONMODE_RC40BIT, "RC40Bit"),
    RC128BIT(DOCWRTPDFENCRYPTIONMODE.DOCWRTPDFENCRYPTIONMODE_RC128BIT, "RC128Bit");
	
    private static HashMap<DOCWRTPDFENCRYPTIONMODE, PdfDocumentEncryptionMode> mappings;
    private static HashMap<String, PdfDocumentEncryptionMode> nameMappings;
    
    /**
     * Double-checked creation under the class lock; the tables are only filled while the constants
     * are being built.
     */
    private static HashMap<DOCWRTPDFENCRYPTIONMODE, PdfDocumentEncryptionMode> getMappings() {
    	if (mappings == null) {
    		synchronized (PdfDocumentEncryptionMode.class) {
                if (mappings == null) {
                	mappings = new HashMap<DOCWRTPDFENCRYPTIONMODE, PdfDocumentEncryptionMode>();
                }
    		}
    	}
    	return mappings;
    }
    
    private static HashMap<String, PdfDocumentEncryptionMode> getNameMappings() {
    	if (nameMappings == null) {
    		synchronized (PdfDocumentEncryptionMode.class) {
                if (nameMappings == null) {
                	nameMappings = new HashMap<String, PdfDocumentEncryptionMode>();
                }
    		}
    	}
    	return nameMappings;
    }
    
    private String _name;
    private DOCWRTPDFENCRYPTIONMODE _value;
    
    PdfDocumentEncryptionMode(DOCWRTPDFENCRYPTIONMODE unmanagedValue, String nameValue) {
    	_value = unmanagedValue;
    	_name  = nameValue;
    	getMappings().put(unmanagedValue, this);
    	getNameMappings().put(nameValue, this);
    }
    
    public static PdfDocumentEncryptionMode forValue(DOCWRTPDFENCRYPTIONMODE value) {
		return getMappings().get(value);		
	}
    
    public String getName() {
    	return _name;
    }
    /**
     * Numeric value of the native constant, the number that forValue(int) accepts back.
     */
    public int getValue() {
    	return _value.swigValue();
    }
    
	public DOCWRTPDFENCRYPTIONMODE value() {
		return _value;
	}

	/**
	 * The exact, case-sensitive name is tried first, for example "RC128Bit". Any other string is
	 * parsed as an integer, so an unknown non-numeric name or null throws NumberFormatException
	 * instead of returning null.
	 */
	public static PdfDocumentEncryptionMode forValue(String value) {
		
		if (getNameMappings().containsKey(value)) {
			return getNameMappings().get(value);
		}		
		return forValue(Integer.parseInt(value));
	}
	public static PdfDocumentEncryptionMode forValue(int value) {
		return forValue(DOCWRTPDFENCRYPTIONMODE.swigToEnum(value));
	}
}
