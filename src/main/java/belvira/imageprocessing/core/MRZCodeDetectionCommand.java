/*
 * Runs native MRZ detection on a bitmap and keeps the found zone and its orientation angle for the
 * getters to read. setSearchingZone sets the zone and resets the angle. runCommand then fills an
 * MRZDETECTION, calls the native detector, and copies the results back only on success.
 */
package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class MRZCodeDetectionCommand extends RasterCommand {
	private LeadRect _mrzZone = LeadRect.getEmpty();
	private LeadRect _roi = LeadRect.getEmpty();
	private int _zoneOrientation = 0;

	public LeadRect getMRZZone() {
		return _mrzZone;
	}

	public int getZoneOrientation() {
		return _zoneOrientation;
	}

	@Override
	public int runCommand(RasterImage image, long bitmap, int[] changed) {
		int ret = L_ERROR.SUCCESS.getValue();
		try {
			// The image rectangle is inclusive, so a 640x480 image gives right 639 and bottom 479.
			LeadRect imageRect = LeadRect.fromLTRB(0, 0, (image.getWidth() - 1), (image.getHeight() - 1));
			// Search the whole image unless a searching zone was set
			LeadRect in_roi = imageRect;

			// An empty searching zone means the whole image; a set zone is made inclusive,
			// without clipping to the image.
			if (!_roi.isEmpty()) {
				in_roi = LeadRect.fromLTRB(_roi.getLeft(), _roi.getTop(), _roi.getRight() - 1, _roi.getBottom() - 1);
			}

			MRZDETECTION mrzStruct = new MRZDETECTION();

			mrzStruct.rcROI = in_roi;
			mrzStruct.uFlags = 0;
			ret = ltimgcor.MRZDetectionEx(bitmap, mrzStruct, 0);

			// On failure the previous zone and angle stay as they were, and the error code is
			// returned.
			if (ret == L_ERROR.SUCCESS.getValue()) {
				_mrzZone = LeadRect.fromLTRB(mrzStruct.rcMRZZone.getLeft(), mrzStruct.rcMRZZone.getTop(),
						mrzStruct.rcMRZZone.getRight(), mrzStruct.rcMRZZone.getBottom());
				setZoneOrientation(mrzStruct.nOrientationAngle);
			}
		} finally {
			// Data is flagged as changed even when detection fails or throws.
			changed[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}

	public void setSearchingZone(LeadRect search) {
		_roi = search;
		_zoneOrientation = 0;
	}

	public void setZoneOrientation(int angle) {
		_zoneOrientation = angle;
	}

	@Override
	public String toString() {
		return "Detect MRZ Code";
	}
}
