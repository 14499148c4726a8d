/*
 * Straightens an image from a set of input points through a native unwarp call. The result is
 * wrapped as a new RasterImage kept in _outputimage, while the source bitmap is flagged as
 * changed.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class UnWarpCommand extends RasterCommand {

	private ArrayList<LeadPoint> _inpoints;
	private RasterImage _outputimage;

	public ArrayList<LeadPoint> getInPoints() {
		return _inpoints;
	}

	public RasterImage getOutputImage() {
		return _outputimage;
	}

	// Public constructor
	public UnWarpCommand() {
		_inpoints = null;
		_outputimage = null;
	}

	// Internal method
	@Override
	public int runCommand(RasterImage image, long bitmap, int[] paramArray) {
		int res = L_ERROR.SUCCESS.getValue();

		// Built with the no-argument constructor, the points must be set first, or size() throws;
		// the data flag is still set by the finally block.
		try {
			// at least 8 input points are required
			if (_inpoints.size() < 8)
				return L_ERROR.ERROR_INV_PARAMETER.getValue();

			long[] hBitmap = new long[1];
			LeadPoint[] inPoints = new LeadPoint[8];
			// With exactly 8 points the list fills inPoints; with more, toArray returns a new
			// array sized to the list.
			LeadPoint[] outputPoints = _inpoints.toArray(inPoints);
			hBitmap[0] = ltkrn_2.AllocBitmapHandle();

			res = ltimgcor.UnWarp(bitmap, hBitmap, outputPoints, 0);

			if (res == L_ERROR.SUCCESS.getValue()) {
				if (hBitmap[0] != 0) {

					_outputimage = RasterImage.createFromBitmapHandle(hBitmap[0], false);
					// Once the image is built from it, the handle structure is freed and cleared,
					// on either path.
					ltkrn_2.FreeBitmapHandle(hBitmap[0]);
					hBitmap[0] = 0;
				}
			} else if (hBitmap[0] != 0) {
				ltkrn_2.FreeBitmapHandle(hBitmap[0]);
				hBitmap[0] = 0;
			}
		} finally {
			paramArray[0] |= RasterImageChangedFlags.DATA;
		}

		return res;
	}

	// Public method
	public void setInPoints(ArrayList<LeadPoint> value) {
		// The list is copied, so later changes to the caller's list do not reach this command.
		_inpoints = new ArrayList<LeadPoint>(value);
	}

	// Public constructor (OverLoad)
	public UnWarpCommand(ArrayList<LeadPoint> inputPoints) {
		_inpoints = new ArrayList<LeadPoint>(inputPoints);
		_outputimage = null;
	}

	// Overridden method
	@Override
	public String toString() {
		return "UnWarp Command";
	}
}
