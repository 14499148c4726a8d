/*
 * Wraps two native steps for an unstructured field: masterProcessing crops a region of the image's
 * first bitmap, using the 'untext' and 'text' rectangles, and derives field byte info from it;
 * filledProcessing then uses that byte info with the input rectangle to produce an output
 * rectangle. The rectangles must be set before masterProcessing runs, and its byte info, or bytes
 * given through setFieldByteInfo, must exist before filledProcessing. Each step replaces its
 * stored result only when the native call reports success.
 */
package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class UnStructuredFieldProcessingCommand extends RasterCommand {
	private LeadRect _unTextFieldRect = new LeadRect();
	private LeadRect _textFieldRect = new LeadRect();
	private LeadRect _inRect = new LeadRect();
	private LeadRect _outRect = new LeadRect();
	private byte[] _fieldByteInfo;

	// Public constructor
	public UnStructuredFieldProcessingCommand() {
		super();
	}

	// Public method
	public int filledProcessing() {
		// Works on clones of the stored rectangle, and a failed call leaves the previous _outRect
		// in place.
		byte[] fieldByteInfo = _fieldByteInfo;
		LeadRect inRect = _inRect.clone();
		LeadRect outRect = new LeadRect();

		int res = ltimgcor.UnStructuredFieldFilledProcessing(inRect, outRect, fieldByteInfo);

		if (res == L_ERROR.SUCCESS.getValue()) {
			_outRect = outRect;
		}

		return res;
	}

	public byte[] getFieldByteInfo() {
		return _fieldByteInfo;
	}

	public LeadRect getOutRect() {
		return _outRect.clone();
	}

	public int masterProcessing(RasterImage image) {
		// The image's first bitmap is read through a one-item bitmap list copied from the image's
		// list into pArr[0].
		long bitmapHandle = ltkrn_2.AllocBitmapHandle();
		if (bitmapHandle == 0)
			return L_ERROR.ERROR_NO_MEMORY.getValue();
		long[] pArr = new long[1];
		ltkrn_2.CopyBitmapListItems(pArr, image.getBitmapList(), 0, 1);
		int res = ltkrn_2.GetBitmapListItem(pArr[0], 0, bitmapHandle, ltkrn_2.BITMAPHANDLE_getSizeOf());
		if (res != L_ERROR.SUCCESS.getValue()) {
			ltkrn_2.FreeBitmapHandle(bitmapHandle);
			return res;
		}

		// get the cropped 'untext' region.
		long pBitmap = ltkrn_2.AllocBitmapHandle();
		if (pBitmap == 0) {
			ltkrn_2.FreeBitmapHandle(bitmapHandle);
			return L_ERROR.ERROR_NO_MEMORY.getValue();
		}

		// 1. cropping takes place from the 'untext' space from the upper left
		// until the beginning of the 'text' space.
		res = ltkrn_2.CopyBitmapRect(pBitmap, bitmapHandle, ltkrn_2.BITMAPHANDLE_getSizeOf(),
				_unTextFieldRect.getLeft(), _unTextFieldRect.getTop(), _textFieldRect.getLeft(),
				_textFieldRect.getHeight());
		if (res != L_ERROR.SUCCESS.getValue()) {
			ltkrn_2.FreeBitmapHandle(pBitmap);
			ltkrn_2.FreeBitmap(bitmapHandle);
			ltkrn_2.FreeBitmapHandle(bitmapHandle);
			ltkrn_2.RemoveBitmapListItem(pArr[0], 0, null);
			ltkrn_2.DestroyBitmapList(pArr[0]);
			return res;
		}

		LeadRect unTextFieldRect = _unTextFieldRect.clone();
		LeadRect textFieldRect = _textFieldRect.clone();
		int[] retval = new int[1];

		byte[] fieldByteInfo = ltimgcor.UnStructuredFieldMasterProcessing(pBitmap,
				unTextFieldRect, textFieldRect, retval);

		// The native status is returned through retval, and byte info is kept only on success.
		if (retval[0] == L_ERROR.SUCCESS.getValue()) {
			_fieldByteInfo = fieldByteInfo;
		}

		// cleanup
		ltkrn_2.FreeBitmap(pBitmap);
		ltkrn_2.FreeBitmapHandle(pBitmap);
		ltkrn_2.FreeBitmap(bitmapHandle);
		ltkrn_2.FreeBitmapHandle(bitmapHandle);
		ltkrn_2.RemoveBitmapListItem(pArr[0], 0, null);
		ltkrn_2.DestroyBitmapList(pArr[0]);

		return retval[0];
	}

	// Internal method
	@Override
	public int runCommand(RasterImage image, long bitmap, int[] paramArray) {
		try {
			return L_ERROR.SUCCESS.getValue();
		} finally {
			// No pixel work happens here, but the data and size flags are still OR-ed into the
			// caller's flags, even on return.
			paramArray[0] |= RasterImageChangedFlags.DATA | RasterImageChangedFlags.SIZE;
		}
	}

	public void setFieldByteInfo(byte[] value) {
		_fieldByteInfo = value;
	}

	public void setInRect(LeadRect value) {
		_inRect = value.clone();
	}

	public void setTextFieldRect(LeadRect value) {
		_textFieldRect = value.clone();
	}

	public void setUnTextFieldRect(LeadRect value) {
		_unTextFieldRect = value.clone();
	}

	// Overridden method
	@Override
	public String toString() {
		return "UnStructured Field Processing Command";
	}
}
