/*
 * Gives Java access to a native options record holding embed flags, an image format, a background
 * value, flag words, a nested DOCWRTOPTIONS block and two enum fields. Plain fields pass straight
 * through JNI calls on the raw handle. FontEmbed and Type are converted between ints and
 * DOCWRTFONTEMBED or DOCWRTHTMTYPE constants at the boundary. Only an owning instance frees the
 * record.
 */
package zenvitec;

public class DOCWRTHTMOPTIONS {
	private long swigCPtr;
	public boolean swigCMemOwn;
	
	public DOCWRTHTMOPTIONS(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(DOCWRTHTMOPTIONS obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				zenvitecJNI.delete_DOCWRTHTMOPTIONS(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public void finalize() {
		delete();
	}
	
	/**
	 * The b-prefixed fields are typed int here, so callers pass and test ints rather than Java
	 * booleans.
	 */
	public int getBEmbedCSS() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedCSS_get(swigCPtr, this);
	}
	
	public int getBEmbedFonts() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedFonts_get(swigCPtr, this);
	}
	
	public int getBEmbedImages() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedImages_get(swigCPtr, this);
	}
	
	public int getBUseBackgroundColor() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_bUseBackgroundColor_get(swigCPtr, this);
	}
	
	/**
	 * swigToEnum throws IllegalArgumentException if the native int matches none of the
	 * DOCWRTFONTEMBED constants.
	 */
	public DOCWRTFONTEMBED getFontEmbed() {
		return DOCWRTFONTEMBED.swigToEnum(zenvitecJNI.DOCWRTHTMOPTIONS_FontEmbed_get(swigCPtr, this));
	}
	
	public int getNImageFormat() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_nImageFormat_get(swigCPtr, this);
	}
	
	/**
	 * The returned DOCWRTOPTIONS does not own its handle, so deleting it leaves the record in
	 * place. Each call builds a new wrapper.
	 */
	public DOCWRTOPTIONS getOptions() {
		long cPtr = zenvitecJNI.DOCWRTHTMOPTIONS_Options_get(swigCPtr, this);
		return (cPtr == 0) ? null : new DOCWRTOPTIONS(cPtr, false);
	}
	
	public long getRgbBackground() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_rgbBackground_get(swigCPtr, this);
	}
	
	public DOCWRTHTMTYPE getType() {
		return DOCWRTHTMTYPE.swigToEnum(zenvitecJNI.DOCWRTHTMOPTIONS_Type_get(swigCPtr, this));
	}
	
	public long getUFlags() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_uFlags_get(swigCPtr, this);
	}
	
	public long getUFontFlags() {
		return zenvitecJNI.DOCWRTHTMOPTIONS_uFontFlags_get(swigCPtr, this);
	}
	
	public void setBEmbedCSS(int value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedCSS_set(swigCPtr, this, value);
	}
	
	public void setBEmbedFonts(int value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedFonts_set(swigCPtr, this, value);
	}
	
	public void setBEmbedImages(int value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_bEmbedImages_set(swigCPtr, this, value);
	}
	
	public void setBUseBackgroundColor(int value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_bUseBackgroundColor_set(swigCPtr, this, value);
	}
	
	/**
	 * Only the constant's int is sent. A null argument throws NullPointerException here, before
	 * any native call.
	 */
	public void setFontEmbed(DOCWRTFONTEMBED value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_FontEmbed_set(swigCPtr, this, value.swigValue());
	}
	
	public void setNImageFormat(int value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_nImageFormat_set(swigCPtr, this, value);
	}
	
	/**
	 * Passing null sends a zero handle through getCPtr.
	 */
	public void setOptions(DOCWRTOPTIONS value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_Options_set(swigCPtr, this, DOCWRTOPTIONS.getCPtr(value), value);
	}
	
	public void setRgbBackground(long value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_rgbBackground_set(swigCPtr, this, value);
	}
	
	/**
	 * Uses the same conversion as setFontEmbed, but with the DOCWRTHTMTYPE number.
	 */
	public void setType(DOCWRTHTMTYPE value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_Type_set(swigCPtr, this, value.swigValue());
	}
	
	public void setUFlags(long value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_uFlags_set(swigCPtr, this, value);
	}
	
	public void setUFontFlags(long value) {
		zenvitecJNI.DOCWRTHTMOPTIONS_uFontFlags_set(swigCPtr, this, value);
	}
	
	public DOCWRTHTMOPTIONS() {
		this(zenvitecJNI.new_DOCWRTHTMOPTIONS(), true);
	}
}
