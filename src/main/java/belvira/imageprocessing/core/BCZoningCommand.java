/*
 * Runs text zoning on a business card or ID card bitmap through ltimgcor.BusinessCardZoning. It
 * converts the returned rectangles into BCZoneInfo objects, each holding BCCharInfo entries for
 * its characters. runCommand reads the text-height limits, noise cleanup, ID-card mode and
 * orientation settings, so set them before running it. The deskew, rotation, median-height and
 * zone getters report what the last successful run found. Those result fields are written only
 * after a success code, so a failed run leaves them unchanged.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class BCZoningCommand extends RasterCommand {

	public boolean getCleanUpNoises () {
		return _cleanupinbetweennoises;
	}

	public void setCleanUpNoises (boolean value) {
		_cleanupinbetweennoises = value;
	}
	private boolean  _cleanupinbetweennoises;

	public float  getDeskewRatio () {
		return _deskewRatio;
	}

	public void setDeskewRatio (float value){
		_deskewRatio = value;
	}
	private float  _deskewRatio;

	/**
	 * Each successful run replaces the zones left by the previous run.
	 */
	public List<BCZoneInfo>  getFieldsZones () {
		// Returns the command's own list, not a copy, so a held reference sees it cleared and
		// refilled by the next successful run.
		return _fieldszones;
	}
	private List<BCZoneInfo>   _fieldszones;

	public boolean  getIDCard () {
		return _idCard;
	}

	public void  setIDCard (boolean value) {
		_idCard = value;
	}
	private boolean  _idCard;

	public boolean  getIgnoreOrientationAndDeskew () {
		return _ignoreOrientationAndDeskew;
	}

	public void setIgnoreOrientationAndDeskew (boolean value) {
		_ignoreOrientationAndDeskew = value;
	}

	private boolean  _ignoreOrientationAndDeskew;

	public int  getMaxTextHeight () {
		return _maxtxtheight;
	}

	public void  setMaxTextHeight (int value) {
		_maxtxtheight = value;
	}
	private int  _maxtxtheight;

	public int  getMedianTextHeight () {
		return _medTextH;
	}

	public void  setMedianTextHeight (int value) {
		_medTextH = value;
	}
	private int  _medTextH;

	public int  getMinTextHeight () {
		return _mintxtheight;
	}

	public void  setMinTextHeight (int value) {
		_mintxtheight = value;
	}
	private int  _mintxtheight;

	public boolean  getNeedDeskew () {
		return _needDeskew;
	}

	public void  setNeedDeskew (boolean value) {
		_needDeskew = value;
	}
	private boolean  _needDeskew;

	public boolean  isRotated () {
		return _rotated;
	}

	public void  setIsRotated (boolean value) {
		_rotated = value;
	}
	private boolean  _rotated;

	public BCZoningCommand () {
		_fieldszones = new ArrayList<BCZoneInfo>();
		// Both limits start at -1 and are passed unchanged to the zoning call; this class never
		// checks or adjusts them.
		_mintxtheight = -1;
		_maxtxtheight = -1;
		_cleanupinbetweennoises = false;
		_idCard = false;
		// Because this defaults to true, the median text height is requested only when a caller
		// turns it off for a non-ID-card run.
		_ignoreOrientationAndDeskew = true;
	}

	@Override
	public String toString () {
		return "Business Card Zoning";
	}

	@Override
	public int  runCommand (RasterImage image, long hBitmap, int[] pChanged) {
		try
		{
			IDCardBlobsResults results = new IDCardBlobsResults();
			// One-element array used as an out parameter. The branches that pass null leave it at
			// 0, so _medTextH becomes 0 for ID-card runs and for runs that ignore orientation and
			// deskew.
			int[] medianTxtHeihht = {0};
			int zoningRes = L_ERROR.SUCCESS.getValue();

			// ID-card mode takes precedence: when _idCard is set, the orientation flag is not read
			// and the mode argument is 2. Otherwise the mode argument is 4 or 0, depending on that
			// flag.
			if (_idCard == false)
			{
				if (getIgnoreOrientationAndDeskew() == true)
					zoningRes = ltimgcor.BusinessCardZoning(hBitmap, _mintxtheight, _maxtxtheight, results, null, 4, _cleanupinbetweennoises);
				else
					zoningRes = ltimgcor.BusinessCardZoning(hBitmap, _mintxtheight, _maxtxtheight, results, medianTxtHeihht, 0, _cleanupinbetweennoises);
			}
			else
				zoningRes = ltimgcor.BusinessCardZoning(hBitmap, _mintxtheight, _maxtxtheight, results, null, 2, _cleanupinbetweennoises);
			
			// Returning here, before clear(), keeps the previous zones and result fields intact.
			if (zoningRes != L_ERROR.SUCCESS.getValue())
				return zoningRes;

			_fieldszones.clear();
			_medTextH = medianTxtHeihht[0];
			_deskewRatio = results._deskewRatio;
			_needDeskew = results._needDeskew;
			_rotated = results._isRotated;
			int isOverLap = 0;

			// Entries flagged _isDeleted are skipped, so the zone list can be shorter than
			// _outRCCount and its indexes need not match the native result indexes.
			for (int i = 0; i < results._outRCCount; i++)
			{
				if (!results._outRC[i]._isDeleted)
				{
					BCZoneInfo zoneinf = new BCZoneInfo();
					zoneinf.setBounds(LeadRect.fromLTRB(results._outRC[i]._mainRC.getLeft(), results._outRC[i]._mainRC.getTop(), results._outRC[i]._mainRC.getRight(), results._outRC[i]._mainRC.getBottom()));
					zoneinf.setVerticalShift(results._outRC[i]._verticalShift);
					zoneinf.setCharactersCount(results._outRC[i]._charsCount);
					zoneinf.setBlobsCount(results._outRC[i]._allBlobsCount);
					zoneinf.setEstimatedCharactersCount(results._outRC[i]._estimatedCharsNumbers_plusMerged);
					zoneinf.setMergedLettersCount(results._outRC[i]._mergedLettersCount);
					zoneinf.setDisconnectedLettersCount(results._outRC[i]._disconnectedLettersCount);
					// Reset for each zone. It counts the characters with a non-zero _fontWidth,
					// which are the only widths summed into sumStrokes.
					isOverLap = 0;
					int sumStrokes = 0;
					for (int j = 0; j < results._outRC[i]._charsCount; j++)
					{
						if (results._outRC[i]._charsRects[j]._fontWidth != 0)
						{
							sumStrokes += results._outRC[i]._charsRects[j]._fontWidth;
							isOverLap++;
						}
						BCCharInfo charInfo = new BCCharInfo();
						charInfo.setBounds(LeadRect.fromLTRB(results._outRC[i]._charsRects[j]._rc.getLeft(), results._outRC[i]._charsRects[j]._rc.getTop(), results._outRC[i]._charsRects[j]._rc.getRight(), results._outRC[i]._charsRects[j]._rc.getBottom()));
						// Status codes 0, 1 and 2 map to NORMAL, MERGED and DISCONNECTED. Any
						// other code leaves the NORMAL type set by the BCCharInfo constructor.
						if (results._outRC[i]._charsRects[j]._status == 0)
							charInfo.setType(BCTextLineQuality.NORMAL);
						else if (results._outRC[i]._charsRects[j]._status == 1)
							charInfo.setType(BCTextLineQuality.MERGED);
						else if (results._outRC[i]._charsRects[j]._status == 2)
							charInfo.setType(BCTextLineQuality.DISCONNECTED);
						zoneinf.getCharsZones().add(charInfo);
					}
					zoneinf.setStrokeWidth(0);

					// The average is kept only when at least half of the characters (integer
					// division) report a width. For example, 5 characters with widths 4, 5 and 6
					// on three of them give 3 >= 2 and 15 / 3 = 5. A single measured character out
					// of 5 gives 1 < 2, so the width stays 0. The isOverLap > 0 test avoids
					// dividing by zero for a zone with no characters.
					if (isOverLap >= results._outRC[i]._charsCount / 2 && isOverLap > 0)
						zoneinf.setStrokeWidth(sumStrokes / isOverLap);

					// Polygon points are copied only in ID-card mode, and only for zones the
					// results mark as overlapped. Other zones keep an empty point list.
					if (_idCard && results._outRC[i]._overlapedZone)
					{
						for (int j = 0; j < results._outRC[i]._polygonPointSCount; j++)
						{
							zoneinf.getPolygonPoints().add(new LeadPoint(results._outRC[i]._mainPolygon[j].getX(), results._outRC[i]._mainPolygon[j].getY()));
						}
					}
					_fieldszones.add(zoneinf);
				}
			}

			return zoningRes;
		}
		finally
		{
			// This runs on every exit path, so the DATA flag is set even after an error return or
			// an exception.
			pChanged[0] |= RasterImageChangedFlags.DATA;
		}
	}
}
