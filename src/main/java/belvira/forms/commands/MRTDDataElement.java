/*
 * Holds one field read from a machine readable zone: its display value, the raw characters, their
 * line, start and length, a validity flag and the field it represents. The MRTD readers create
 * these elements and MRTD.getValueElement finds them by field.
 */
package belvira.forms.commands;

public class MRTDDataElement 
{
	private String readableValue;
	private String mrzCharacters;
	private int lineIndex;
	private int beginIndex;
	private int length;
	private boolean valid;
	private MRTDField field;
	
	/**
	 * This constructor leaves field null, so MRTD.getValueElement never returns such an element
	 * for a non-null field.
	 */
	public MRTDDataElement(String readableValue, String mrzCharacters, int lineIndex, int beginIndex, int length, boolean valid)
	{
		this.readableValue = readableValue;
		this.mrzCharacters = mrzCharacters;
		this.lineIndex = lineIndex;
		this.beginIndex = beginIndex;
		this.length = length;
		this.valid = valid;
	}
	
	public int getBeginIndex()
	{
		return beginIndex;
	}
	
	public MRTDField getField() 
	{ 
		return field; 
	}
	
	public int getLength()
	{
		return length;
	}
	
	public int getLineIndex()
	{
		return lineIndex;
	}
	
	public String getMrzCharacters()
	{
		return mrzCharacters;
	}
	
	public String getReadableValue()
	{
		return readableValue;
	}
	
	public boolean isValid()
	{
		return valid;
	}

	public MRTDDataElement(MRTDField field, String readableValue, String mrzCharacters, int lineIndex, int beginIndex, int length, boolean valid)
	{
		this.field = field;
		this.readableValue = readableValue;
		this.mrzCharacters = mrzCharacters;
		this.lineIndex = lineIndex;
		this.beginIndex = beginIndex;
		this.length = length;
		this.valid = valid;
	}
}
