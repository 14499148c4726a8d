/*
 * Exposes the HEIC multithreaded-load switch, which lives as a flag in the owner's load file
 * option Flags2 rather than in this object, and moves it to and from a string map under the
 * "Heic.Load.Multithreaded" key.
 */
package belvira.codecs;

import java.util.Map;

public class CodecsHeicLoadOptions {
	
	private CodecsOptions _owner;
	
	public CodecsHeicLoadOptions(CodecsOptions owner) {
		_owner = owner;
	}
	
	/**
	 * Because the state sits in the owner, the setter writes the value into the new owner's
	 * Flags2, not this one's.
	 */
	public CodecsHeicLoadOptions copy(CodecsOptions owner) {
		CodecsHeicLoadOptions copy = new CodecsHeicLoadOptions(owner);
		copy.setMultithreaded(getMultithreaded());
		return copy;
	}
	
	public boolean getMultithreaded() {
		// bit 1 of Flags2 enables multithreaded HEIC loading
		return Tools.isFlagged(_owner.getLoadFileOption().Flags2, 1);
	}
	
	public void readXml(Map<String, String> dic) {
		setMultithreaded(CodecsOptionsSerializer.readOption(dic, "Heic.Load.Multithreaded", getMultithreaded()));
	}
	
	public void setMultithreaded(boolean value) {
		_owner.getLoadFileOption().Flags2 = Tools.setFlag1(_owner.getLoadFileOption().Flags2, 1, value);
	}
	
	public void writeXml(Map<String, String> dic) {
		CodecsOptionsSerializer.writeOption(dic, "Heic.Load.Multithreaded", getMultithreaded());
	}

}
