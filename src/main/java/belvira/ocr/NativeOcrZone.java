package belvira.ocr;

import belvira.LeadRect;

/**
 * A zone described in the engine's own terms: fill method and recognition module.
 */
public class NativeOcrZone {
	private int _id;
	private String _name = "";
	private LeadRect _bounds = LeadRect.getEmpty();
	private NativeOcrZoneType _zoneType = NativeOcrZoneType.TEXT;
	private NativeOcrZoneFillMethod _fillMethod = NativeOcrZoneFillMethod.DEFAULT;
	private NativeOcrZoneRecognitionModule _recognitionModule = NativeOcrZoneRecognitionModule.AUTO;
	private int _characterFilters;
	private L_OcrLanguage _language = L_OcrLanguage.L_OcrLanguage_None;
	private boolean _isEngineZone;

	/**
	 * A text zone with default fill method and recognition module.
	 */
	public NativeOcrZone() {
	}

	/**
	 * Sets the unique id of the zone.
	 */
	public void setId(int value) {
		_id = value;
	}

	/**
	 * Gets the name of the zone.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Sets the name of the zone.
	 */
	public void setName(String value) {
		_name = value;
	}

	/**
	 * Gets the bounds of the zone, in pixels of the page.
	 */
	public LeadRect getBounds() {
		return _bounds;
	}

	/**
	 * Sets the bounds of the zone, in pixels of the page.
	 */
	public void setBounds(LeadRect value) {
		_bounds = value;
	}

	/**
	 * Gets the layout type of the zone.
	 */
	public NativeOcrZoneType getZoneType() {
		return _zoneType;
	}

	/**
	 * Sets the layout type of the zone.
	 */
	public void setZoneType(NativeOcrZoneType value) {
		_zoneType = value;
	}

	/**
	 * Gets how the characters of the zone are read.
	 */
	public NativeOcrZoneFillMethod getFillMethod() {
		return _fillMethod;
	}

	/**
	 * Sets how the characters of the zone are read.
	 */
	public void setFillMethod(NativeOcrZoneFillMethod value) {
		_fillMethod = value;
	}

	/**
	 * Sets the recognition module of the zone.
	 */
	public void setRecognitionModule(NativeOcrZoneRecognitionModule value) {
		_recognitionModule = value;
	}

	/**
	 * Gets the OcrZoneCharacterFilters flags of the zone.
	 */
	public int getCharacterFilters() {
		return _characterFilters;
	}

	/**
	 * Sets the OcrZoneCharacterFilters flags of the zone.
	 */
	public void setCharacterFilters(int value) {
		_characterFilters = value;
	}

	/**
	 * Gets the language of the zone.
	 */
	public L_OcrLanguage getLanguage() {
		return _language;
	}

	/**
	 * Sets the language of the zone.
	 */
	public void setLanguage(L_OcrLanguage value) {
		_language = value;
	}

	/**
	 * Gets whether the zone is in the engine's own mode.
	 */
	public boolean isEngineZone() {
		return _isEngineZone;
	}

	/**
	 * Sets whether the zone is in the engine's own mode.
	 */
	public void setIsEngineZone(boolean value) {
		_isEngineZone = value;
	}
}
