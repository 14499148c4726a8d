/*
 * Gives typed, name-based read and write access to an OcrEngine's settings through a native
 * setting-manager handle. initialize must run first to fetch that handle from the engine. Each
 * accessor first calls checkIfOk, then the native call, and most pass the returned status to
 * ExceptionHelper.check. The character and rectangle accessors throw ArgumentNullException at
 * once. The no-argument constructor leaves _engine null, so every accessor and initialize fail on
 * it.
 */
package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.L_ERROR;
import belvira.LeadRect;

public class OcrSettingManager 
{
	/**
	 * Stays 0 until initialize stores the handle obtained from the engine.
	 */
	private long _ocrSettingManagerHandle;
	private OcrEngine _engine;
	
	public OcrSettingManager()
	{
	}
	
	public OcrSettingManager (OcrEngine ocrEngine)
	{
		_engine = ocrEngine;
	}
	
	/**
	 * Defers to the engine's started check with false, while OcrSpellCheckManager passes true.
	 */
	private void checkIfOk(){
		_engine.checkStarted(false);
	}
	
	public boolean getBooleanValue(String name){
		checkIfOk();
		// A one-element array serves as the out parameter the native call fills; it is read only
		// after the status check passes.
		boolean [] value = new boolean[1];
		int status = Ltocr.OcrSettingManagerGetBooleanValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
		return value[0];
	}
	
	/**
	 * Character settings are not handled; this throws before any engine check or native call,
	 * whatever the name.
	 */
	public char getCharacterValue(String name){
		throw new ArgumentNullException("Invalid setting type");
	}
	
	public double getDoubleValue(String name){
		checkIfOk();
		double [] value = new double[1];
		int status = Ltocr.OcrSettingManagerGetDoubleValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
		return value[0];
	}
	
	public int getEnumValue(String name){
		checkIfOk();
		int [] value = new int[1];
		int status = Ltocr.OcrSettingManagerGetEnumValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
		return value[0];
	}
	
	/**
	 * No status is checked; whatever string or null the native call returns is passed through.
	 */
	public String getEnumValueAsString(String name){
		checkIfOk();
		String value = Ltocr.OcrSettingManagerGetEnumValueAsString(_ocrSettingManagerHandle, name);
		if (value != null){
			return value;
		}
		else{
			return null;
		}
	}
	
	public  int getIntegerValue(String name){
		checkIfOk();
		int [] value = new int[1];
		int status = Ltocr.OcrSettingManagerGetIntegerValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
		return value[0];
	}
	
	public LeadRect getRectangleValue(String name){
		throw new ArgumentNullException("Invalid setting type");		
	}	
	
	/**
	 * The native descriptor is filled in place and then converted by
	 * Helper.convertSettingDescriptor.
	 */
	public OcrSettingDescriptor getSettingDescriptor(String name){
		checkIfOk();
		LTOcrSettingDescriptor ocrSettings = new LTOcrSettingDescriptor();
		int status = Ltocr.OcrSettingManagerGetSettingDescriptor(_ocrSettingManagerHandle, name, ocrSettings);
		ExceptionHelper.check(status);
		return Helper.convertSettingDescriptor(ocrSettings);
	}
	
	/**
	 * Reads the count first. If that read fails, names stays null and ExceptionHelper.check
	 * reports the status. Otherwise each index 0..count-1 is looked up and null names are skipped,
	 * so a count of 3 with one null name returns two entries.
	 */
	public ArrayList<String> getSettingNames(){
		checkIfOk();
		
		int[] number = new int[1];
		int status = Ltocr.OcrSettingManagerGetSettingCount(_ocrSettingManagerHandle, number);
		ArrayList<String> names = null;
		if(status == L_ERROR.SUCCESS.getValue())
		{
			names = new ArrayList<String>();			
			for (int i = 0; i < number[0]; i++) {
				if (status != L_ERROR.SUCCESS.getValue())
				{
					break;
				}
				String name = Ltocr.OcrSettingManagerGetSettingName(_ocrSettingManagerHandle, i);
				if (name != null)
				{
					names.add(name);
				}
			}						
		}
		ExceptionHelper.check(status);
		return names;
	}
	
	public OcrSettingValueType getSettingValueType(String name){
		checkIfOk();
		int [] value = new int[1];
		int status = Ltocr.OcrSettingManagerGetSettingValueType(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
		return OcrSettingValueType.forValue(value[0]);
	}
	
	/**
	 * Returns the native result directly, with no status check, for both this method and getValue.
	 */
	public String getStringValue(String name){		
		checkIfOk();
		return Ltocr.OcrSettingManagerGetStringValue(_ocrSettingManagerHandle, name);
	}
	
	public String getValue(String name){
		checkIfOk();
		return Ltocr.OcrSettingManagerGetValue(_ocrSettingManagerHandle, name);
	}
	
	/**
	 * Does not call checkIfOk. It needs a non-null engine with a valid handle, and stores the
	 * manager handle only after the status check passes.
	 */
	public void initialize(){
		long [] hndl = new long[1];
		int status = Ltocr.OcrEngineGetSettingManager(_engine.getOcrEngineHandle(), hndl);
		ExceptionHelper.check(status);
		_ocrSettingManagerHandle = hndl[0];
	}
	
	/**
	 * Any non-success status becomes false instead of an exception.
	 */
	public boolean isSettingNameSupported(String name){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerIsSettingNameSupported(_ocrSettingManagerHandle, name);		
		return status == L_ERROR.SUCCESS.getValue();
	}
	
	public void setBooleanValue(String name, boolean value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetBooleanValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	public void setCharacterValue(String name, char value){
		throw new ArgumentNullException("Invalid setting type");
	}
	
	public void setDoubleValue(String name, double value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetDoubleValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	public void setEnumValue(String name, int value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetEnumValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	public void setIntegerValue(String name, int value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetIntegerValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	public void setRectangleValue(String name, LeadRect value){
		throw new ArgumentNullException("Invalid setting type");
	}
	
	public void setStringValue(String name, String value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetStringValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	public void setValue(String name, String value){
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetValue(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);		
	}
	
	/**
	 * Overload that sets an enum setting by its member text instead of its number.
	 */
	public void setEnumValue(String name, String value)
	{
		checkIfOk();
		int status = Ltocr.OcrSettingManagerSetEnumValueAsString(_ocrSettingManagerHandle, name, value);
		ExceptionHelper.check(status);
	}
	
	/**
	 * Returns a format pattern with a single %s placeholder; no engine state is involved.
	 */
	static public String getDefaultLanguageTemplate()
	{		
		return "LEAD.%s.bin";
	}

	/**
	 * Does nothing, so the stored handle is kept.
	 */
	public void deInitialize()
	{
		
	}
}
