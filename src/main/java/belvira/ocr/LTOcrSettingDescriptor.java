package belvira.ocr;

/**
 * Only the fields matching _ValueType apply, for example the integer min/max for Integer or the
 * double pair for Double. _ValueType defaults to BeginCategory (0), and the strings start null.
 */
public class LTOcrSettingDescriptor {
	
	/**The setting name */
	public String _Name = null;
	
	/**The type of the setting */
	public int _ValueType = L_OcrSettingValueType.L_OcrSettingValueType_BeginCategory.getValue();
	
	/**The friendly name of the setting */
	public String _FriendlyName = null;
	
	/**The units that this setting represents */
	public String _Units = null;
	
	/**For numbers, the minimum value */
	public int _IntegerMinimumValue = 0;
	
	/**For numbers, the maximum value */
	public int _IntegerMaximumValue = 0;
	
	/**If the enum is influenced by flags. */
	public boolean _EnumIsFlags = false;
	
	/**For enums, the friendly names of the members. */
	public String _EnumMemberFriendlyNames = null;
	
	/**For floating point numbers, the minimum value */
	public double _DoubleMinimumValue = 0;
	
	/**For floating point numbers, the maximum value */
	public double _DoubleMaximumValue = 0;
	
	/**If the string can be null */
	public boolean _StringNullAllowed = false;
	
	/**The maximum length of the string */
	public int _StringMaximumLength = 0;
}
