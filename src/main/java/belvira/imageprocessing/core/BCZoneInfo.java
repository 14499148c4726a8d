/*
 * Holds what zoning measured for one text zone: its bounds, character and blob counts,
 * letter-quality counts, stroke width, vertical shift, per-character boxes and an optional polygon
 * outline. BCZoningCommand creates one instance per kept zone, fills the scalar fields through the
 * setters, and adds directly to the lists returned by getCharsZones and getPolygonPoints. Those
 * getters return the internal lists themselves.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;

public class BCZoneInfo {

	public int  getBlobsCount () {
		return _blobscount;
	}
	private int  _blobscount;

	public LeadRect  getBounds () {
		return _bounds;
	}
	private LeadRect  _bounds;

	public int  getCharactersCount() {
		return _characterscount;
	}
	private int  _characterscount;

	public List<BCCharInfo>  getCharsZones () {
		return _idcharinfo;
	}
	private List<BCCharInfo>  _idcharinfo;

	public int  getDisconnectedLettersCount () {
		return _disconnectedletterscount;
	}
	private int  _disconnectedletterscount;

	public int  getEstimatedCharactersCount () {
		return _estimatedcharsnumbers_plusmerged;
	}
	private int  _estimatedcharsnumbers_plusmerged;

	public int  getMergedLettersCount () {
		return _mergedletterscount;
	}
	private int  _mergedletterscount;

	/**
	 * Stays empty unless the zone came from an ID-card run and was marked as overlapped.
	 */
	public List<LeadPoint>  getPolygonPoints () {
		return _polygonInf;
	}
	private List<LeadPoint>  _polygonInf;

	/**
	 * Holds the average of the non-zero per-character widths. It is 0 when fewer than half of the
	 * characters report a width.
	 */
	public int  getStrokeWidth () {
		return _avrStrokeWidth;
	}
	private int  _avrStrokeWidth;

	public BCZoneType  getType () {
		return _type;
	}
	private BCZoneType  _type;

	public int  getVerticalShift () {
		return _verticalShift;
	}
	private int  _verticalShift;

	/**
	 * The merged, disconnected and estimated counts are not assigned here, so they start at Java's
	 * default of 0. The type starts as TEXT_ZONE, which is the only constant.
	 */
	public BCZoneInfo () {
		_type = BCZoneType.TEXT_ZONE;
		_bounds = LeadRect.getEmpty();
		_characterscount = 0;
		_blobscount = 0;
		_idcharinfo = new ArrayList<BCCharInfo>();
		_polygonInf = new ArrayList<LeadPoint>();
		_avrStrokeWidth = 0;
		_verticalShift = 0;
	}

	public void  setBlobsCount (int  value) {
		_blobscount = value;
	}

	public void  setBounds (LeadRect value) {
		_bounds = value;
	}

	public void  setCharactersCount (int  value) {
		_characterscount = value;
	}

	public void  setDisconnectedLettersCount (int  value) {
		_disconnectedletterscount = value;
	}

	public void  setEstimatedCharactersCount (int  value) {
		_estimatedcharsnumbers_plusmerged = value;
	}

	public void  setMergedLettersCount (int  value) {
		_mergedletterscount = value;
	}

	public void  setStrokeWidth (int  value) {
		_avrStrokeWidth = value;
	}

	public void  setType (BCZoneType value) {
		_type = value;
	}

	public void  setVerticalShift (int value) {
		_verticalShift = value;
	}

}
