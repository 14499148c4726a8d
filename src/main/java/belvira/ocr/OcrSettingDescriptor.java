/*
 * Describes one engine setting: its name, value type, limits, units and enum members. It wraps a
 * private LTOcrSettingDescriptor copy. The enum member names arrive as one comma-separated string,
 * which the converting constructor splits into a list. getEnumMemberValues takes the member count
 * from that list to build the matching numeric values.
 */
package belvira.ocr;

import java.util.ArrayList;
import java.util.Arrays;

import belvira.InvalidOperationException;

public class OcrSettingDescriptor 
{
	public LTOcrSettingDescriptor _desc;
	/**
	 * Holds the split enum names; its size alone decides how many values getEnumMemberValues
	 * returns.
	 */
	public ArrayList<String> _enumMemberFriendlyNames;
	
	/**
	 * Leaves the name list empty, so getEnumMemberValues returns null on an ENUM descriptor built
	 * this way.
	 */
	public OcrSettingDescriptor(){
		_desc = new LTOcrSettingDescriptor();
		_enumMemberFriendlyNames = new ArrayList<String>();
	}
	
	public double getDoubleMaximumValue()
	{
		return _desc._DoubleMaximumValue;
	}
	
	public double getDoubleMinimumValue()
	{
		return _desc._DoubleMinimumValue;
	}
	
	public boolean getEnumIsFlags()
	{
		return _desc._EnumIsFlags;
	}
	
	/**
	 * Hands out the internal list itself, so a caller that edits it also changes the count used by
	 * getEnumMemberValues.
	 */
	public ArrayList<String> getEnumMemberFriendlyNames()
	{
		return _enumMemberFriendlyNames;
	}
	
	/**
	 * Throws unless the value type is ENUM. For N names it returns N values, the first always 0.
	 * Flag enums get powers of two for the rest: four names give 0, 1, 2, 4. Others count up: four
	 * names give 0, 1, 2, 3.
	 */
	public int[] getEnumMemberValues()
	{
		if(_desc._ValueType != OcrSettingValueType.ENUM.getValue())
			throw new InvalidOperationException("Must be used on a setting with type OcrSettingValueType.ENUM");
		
		int numberOfValues = _enumMemberFriendlyNames.size();
		// An empty name list yields null, not an empty array.
		if (numberOfValues <= 0)
            return null;
		
		int [] values = new int[numberOfValues];
		
		values[0] = 0;		
		for (int i = 1; i < numberOfValues; i++)
		{
			if (_desc._EnumIsFlags)
				values[i] = i == 0 ? 0 : 1 << (i - 1);
			else
				values[i] = i;
		}		
		return values;
	}
	
	public String getFriendlyName()
	{
		return _desc._FriendlyName;
	}
	
	public int getIntegerMaximumValue()
	{
		return _desc._IntegerMaximumValue;
	}
	
	public int getIntegerMinimumValue()
	{
		return _desc._IntegerMinimumValue;
	}
	
	public String getName()
	{
		return _desc._Name;
	}
	
	public int getStringMaximumLength()
	{
		return _desc._StringMaximumLength;
	}
	
	public boolean getStringNullAllowed()
	{
		return _desc._StringNullAllowed;
	}
	
	public String getUnits()
	{
		return _desc._Units;
	}
	
	public OcrSettingValueType getValueType()
	{
		return OcrSettingValueType.forValue(_desc._ValueType);
	}
	
	/**
	 * Copies each field into a new native descriptor instead of keeping the caller's object. It
	 * then splits the raw enum names on commas. "A,B,C" gives three names, a string without a
	 * comma gives one, and null gives an empty list. Split keeps surrounding spaces ("A, B" gives
	 * "A" and " B") and drops trailing empty pieces ("A,B," gives two names).
	 */
	public OcrSettingDescriptor(LTOcrSettingDescriptor desc)
	{
		_desc = new LTOcrSettingDescriptor();
		_desc._Name = desc._Name;
		_desc._ValueType = desc._ValueType;
		_desc._FriendlyName = desc._FriendlyName;
		_desc._Units = desc._Units;
		_desc._IntegerMinimumValue = desc._IntegerMinimumValue;
		_desc._IntegerMaximumValue = desc._IntegerMaximumValue;
		_desc._EnumIsFlags = desc._EnumIsFlags;
		_desc._EnumMemberFriendlyNames = desc._EnumMemberFriendlyNames;
		_desc._DoubleMinimumValue = desc._DoubleMinimumValue;
		_desc._DoubleMaximumValue = desc._DoubleMaximumValue;
		_desc._StringNullAllowed = desc._StringNullAllowed;
		_desc._StringMaximumLength = desc._StringMaximumLength;
			
		_enumMemberFriendlyNames = new ArrayList<String>();
		if (_desc._EnumMemberFriendlyNames != null) {
			if (_desc._EnumMemberFriendlyNames.contains(","))
			{
				String names[] = _desc._EnumMemberFriendlyNames.split(",");
				_enumMemberFriendlyNames.addAll(Arrays.asList(names));
			}
			else
			{
				_enumMemberFriendlyNames.add(_desc._EnumMemberFriendlyNames);
			}
		}
	}
}
