/*
 * Splits HEIC save settings between two stores: the quality factor is a field of this object,
 * starting at 20, while the stamp flag, size and bit depth are read and written straight through
 * the owner's save file option. readXml and writeXml move all five values under "Heic.Save.*"
 * keys, and copy reproduces them on another owner.
 */
package belvira.codecs;

import java.util.Map;

import belvira.ArgumentOutOfRangeException;

public class CodecsHeicSaveOptions {
	
	private CodecsOptions _owner;
	/**
	 * Kept here, not in the owner's record, so only copy and the XML methods carry it to another
	 * place.
	 */
	private int _heicQualityFactor;
	
	public CodecsHeicSaveOptions(CodecsOptions owner) {
		_heicQualityFactor = 20;
		_owner = owner;
	}
	
	public CodecsHeicSaveOptions copy(CodecsOptions owner) {
		CodecsHeicSaveOptions copy = new CodecsHeicSaveOptions(owner);
		// Assigned directly, so the range check in setQualityFactor is not run on copy.
		copy._heicQualityFactor = _heicQualityFactor;
		// These setters write into the new owner's save file option, not into this owner's.
		copy.setSaveWithStamp(getSaveWithStamp());
		copy.setStampBitsPerPixel(getStampBitsPerPixel());
		copy.setStampHeight(getStampHeight());
		copy.setStampWidth(getStampWidth());
		return copy;
	}
	
	public int getQualityFactor() {
		return _heicQualityFactor;
	}
	
	public boolean getSaveWithStamp() {
		// bit 128 of the save Flags requests a stamp
		return Tools.isFlagged(_owner.getSaveFileOption().Flags, 128);
	}
	
	public int getStampBitsPerPixel() {
		return _owner.getSaveFileOption().StampBits;
	}
	
	public int getStampHeight() {
		return _owner.getSaveFileOption().StampHeight;
	}
	
	public int getStampWidth() {
		return _owner.getSaveFileOption().StampWidth;
	}
	
	public void readXml(Map<String, String> dic) {
		// The current value is passed with the key, and whatever comes back goes through
		// setQualityFactor, so a stored value outside 0 to 51 throws here.
		setQualityFactor(CodecsOptionsSerializer.readOption(dic, "Heic.Save.QualityFactor", getQualityFactor()));

		setSaveWithStamp(CodecsOptionsSerializer.readOption(dic, "Heic.Save.SaveWithStamp", getSaveWithStamp()));
		setStampWidth(CodecsOptionsSerializer.readOption(dic, "Heic.Save.StampWidth", getStampWidth()));
		setStampHeight(CodecsOptionsSerializer.readOption(dic, "Heic.Save.StampHeight", getStampHeight()));
		setStampBitsPerPixel(CodecsOptionsSerializer.readOption(dic, "Heic.Save.StampBitsPerPixel", getStampBitsPerPixel()));

	}
	
	public void setQualityFactor(int value) {
		// Accepts 0 through 51 inclusive: 0 and 51 pass, while -1 or 52 throws.
		if ((value < 0 || value > 51) && value != 0)
			throw new ArgumentOutOfRangeException("HeicQualityFactor", value, "HEIC quality factor must be a value between 0 and 51");
		_heicQualityFactor = value;
	}
		
	public void setSaveWithStamp(boolean value) {
		_owner.getSaveFileOption().Flags = Tools.setFlag1(_owner.getSaveFileOption().Flags, 128, value);
	}
	
	public void setStampBitsPerPixel(int value) {
		_owner.getSaveFileOption().StampBits = value;
	}
	
	public void setStampHeight(int value) {
		_owner.getSaveFileOption().StampHeight = value;
	}
	
	public void setStampWidth(int value) {
		_owner.getSaveFileOption().StampWidth = value;
	}
	
	public void writeXml(Map<String, String> dic) {
		CodecsOptionsSerializer.writeOption(dic, "Heic.Save.QualityFactor", getQualityFactor());

		CodecsOptionsSerializer.writeOption(dic, "Heic.Save.SaveWithStamp", getSaveWithStamp());
		CodecsOptionsSerializer.writeOption(dic, "Heic.Save.StampWidth", getStampWidth());
		CodecsOptionsSerializer.writeOption(dic, "Heic.Save.StampHeight", getStampHeight());
		CodecsOptionsSerializer.writeOption(dic, "Heic.Save.StampBitsPerPixel", getStampBitsPerPixel());
	}
}
