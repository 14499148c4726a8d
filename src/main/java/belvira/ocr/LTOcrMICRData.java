package belvira.ocr;

/**
 * Field buffers have fixed capacities of 32 or 16 chars and start filled with '\0'. _EPC alone
 * defaults to a space.
 */
public class LTOcrMICRData {
	
	/** The string consisting of the characters displayed before the EPC character.*/
	public char _Auxiliary[] = new char[32];
	
	/** The EPC character. */
	public char _EPC = ' ';
	
	/** The string consisting of the characters displayed between the EPC character and the 'on us' character.*/
	public char _Routing[] = new char[16];
	
	/** The string consisting of the characters of the account field.*/
	public char _Account[] = new char[32];
	
	/** The string consisting of the characters of the check number field.*/
	public char _CheckNumber[] = new char[16];
	
	/** The string consisting of the characters of the amount field.*/
	public char _Amount[] = new char[32];
}
