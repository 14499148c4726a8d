/*
 * Holds per-zone character and polygon results, along with deskew and rotation flags. initResults
 * must run first to create the zones; initZoneInfo then sizes each zone's arrays, after which
 * setPolygonPoint fills in the points. The getters and setters ignore, or return null for, any
 * index outside the counts set by these calls.
 */
package belvira.imageprocessing.core;

import belvira.LeadPoint;

public class IDCardBlobsResults {
   public IDCardZoneInfo[] _outRC = null;
   public int _outRCCount = 0;

   public boolean _needDeskew = false;
   public boolean _isRotated = false;
   public float _deskewRatio = 0.0f;
   
	public IDCardCharInfo getCardCharInfo(int zoneN, int charN) {
		// For example, after initResults(3), zone 3 returns null, while zones 0 to 2 go on to the
		// character bounds check.
		if (zoneN < 0 || zoneN >= _outRCCount) return null;
		if (charN < 0 || charN >= _outRC[zoneN]._charsCount) return null;
		return _outRC[zoneN]._charsRects[charN];
	}
	
	public IDCardZoneInfo getCardZoneInfo(int zoneN) {
		if (zoneN < 0 || zoneN >= _outRCCount) return null;
		return _outRC[zoneN];
	}
	
	/**
	 * The count is stored even when capacity is zero or negative; in that case no array is
	 * allocated and every index fails the bounds check.
	 */
	public void initResults(int capacity) {
		_outRCCount = capacity;
		if (capacity > 0) {
			_outRC = new IDCardZoneInfo[capacity];
			for (int i = 0; i < capacity; i++) {
				_outRC[i] = new IDCardZoneInfo();
			}
		}
	}
	
	public void initZoneInfo(int zoneN, int charCapacity, int polygonPointsCapacity) {
		if (zoneN < 0 || zoneN >= _outRCCount) return ;

		// The counts are set before the arrays, so a zero capacity sets the count to 0 and leaves
		// that array as it was.
		_outRC[zoneN]._charsCount = charCapacity;
		_outRC[zoneN]._polygonPointSCount = polygonPointsCapacity;

		if (charCapacity > 0) {
			_outRC[zoneN]._charsRects = new IDCardCharInfo[charCapacity];
			for (int i = 0; i < charCapacity; i++) {
				_outRC[zoneN]._charsRects[i] = new IDCardCharInfo();
			}
		}
		
		if (polygonPointsCapacity > 0) {
			_outRC[zoneN]._mainPolygon = new LeadPoint[polygonPointsCapacity];
			for (int i = 0; i < polygonPointsCapacity; i++) {
				_outRC[zoneN]._mainPolygon[i] = new LeadPoint();
			}
		}
		
	}
	
	public void setPolygonPoint(int zoneN, int pointN, int x, int y) {
		if (zoneN < 0 || zoneN >= _outRCCount) return ;
		if (pointN < 0 || pointN >= _outRC[zoneN]._polygonPointSCount) return ;
		// Replaces the preallocated point with a new object rather than changing it in place.
		_outRC[zoneN]._mainPolygon[pointN] = new LeadPoint(x,y);
	}

}
