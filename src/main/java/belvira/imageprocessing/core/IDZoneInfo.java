/*
 * Describes one detected zone: its type and bounds, its character and blob counts, its merged and
 * disconnected letter counts, its per-character info and a deleted mark. The default constructor
 * gives an empty text zone with zero counts. The full constructor takes raw integer codes, maps
 * the type through IDZoneType.forValue, and turns the deleted code into a flag.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadRect;

public class IDZoneInfo  {	
	private IDZoneType _type;
	private LeadRect _bounds;
	/// Estimated total characters in this zone
	private int _characterscount;
	/// Detected Blobs in this zone
	private int _blobscount;
	/**
	 * Backs getEstimatedCharactersCount and setEstimatedCharactersCount; the full constructor
	 * fills it from estimatedCharsNumbers.
	 */
	private int _estimatedcharsnumbers_plusmerged;
	/// Estimated Merged characters in this zone
	private int _mergedletterscount;
	/// Estimated Diconnected characters in this zone
	private int _disconnectedletterscount;
	/// Detected characters info list
	private List<IDCharInfo> _idcharinfo;
	
	/**
	 * Public and unguarded. The full constructor sets it to true only when its deleted code is
	 * exactly 1, so a code such as 2 counts as not deleted.
	 */
	public boolean _isDeleted;
	
	public IDZoneInfo() {
		_type = IDZoneType.TEXT_ZONE;
		_bounds = LeadRect.getEmpty();
		_characterscount = 0;
		_blobscount = 0;
		_estimatedcharsnumbers_plusmerged = 0;
		_mergedletterscount = 0;
		_disconnectedletterscount = 0;
		_idcharinfo = new ArrayList<IDCharInfo>();
		_isDeleted = false;
	}

	public void addCharInfo(IDCharInfo value) {
		_idcharinfo.add(value);
	}

	public int getBlobsCount() {
		return _blobscount;
	}

	/**
	 * Hands out bounds.clone() rather than the stored rectangle, while setBounds stores the given
	 * rectangle itself.
	 */
	public LeadRect getBounds() {
		return _bounds.clone();
	}

	public int getCharactersCount() {
		return _characterscount;
	}

	/**
	 * Returns the stored list itself, so additions made through it and through addCharInfo land in
	 * the same list.
	 */
	public List<IDCharInfo> getCharsZones() {
		return _idcharinfo;
	}

	public int getDisconnectedLettersCount() {
		return _disconnectedletterscount;
	}

	public int getEstimatedCharactersCount() {
		return _estimatedcharsnumbers_plusmerged;
	}

	public int getMergedLettersCount() {
		return _mergedletterscount;
	}

	public IDZoneType getType() {
		return _type;
	}	
	
	public void setBlobsCount(int value) {
		_blobscount = value;
	}

	public void setBounds(LeadRect value) {
		_bounds = value;
	}

	public void setCharactersCount(int value) {
		_characterscount = value;
	}
	
	public void setDisconnectedLettersCount(int value) {
		_disconnectedletterscount = value;
	}

	public void setEstimatedCharactersCount(int value) {
		_estimatedcharsnumbers_plusmerged = value;		
	}

	public void setMergedLettersCount(int value) {		
		_mergedletterscount = value;
	}

	public void setType(IDZoneType value) {
		_type = value;		
	}

	public IDZoneInfo(int type, LeadRect rect, int characterCount, int blobsCount, int estimatedCharsNumbers, int mergedLettersCount, int disconnectedLettersCount, final int deleted)
		{		
		// Any type code other than 0 leaves the type null, because forValue finds no mapping for
		// it.
		_type = IDZoneType.forValue(type);		
		_bounds = rect;
		_characterscount = characterCount;
		_blobscount = blobsCount;
		_estimatedcharsnumbers_plusmerged = estimatedCharsNumbers;
		_mergedletterscount = mergedLettersCount;
		_disconnectedletterscount = disconnectedLettersCount;
		_isDeleted = deleted == 1;
		// Character info starts empty in both constructors and is filled only through addCharInfo
		// or the returned list.
		_idcharinfo = new ArrayList<IDCharInfo>();
	}


	
}
