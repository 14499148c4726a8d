package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a lookup table to a raster image. 
 * <p>
 * It runs the BELVIRA native function <b>ApplyModalityLUT</b>.
 * 
 * 
 * @see RasterCommand
 */
public class ApplyModalityLookupTableCommand extends RasterCommand {

	private DicomLookupTableDescriptor _lookupTableDescriptor;
	private int[] _lookupTable;
	private int _flags;

	/**
	 * @param lookupTableDescriptor 	LookupTableDescriptor object.
	 * @param lookupTable 		Int array.
	 * @param flags 		Flags.
	 */
	public ApplyModalityLookupTableCommand(DicomLookupTableDescriptor lookupTableDescriptor, int[] lookupTable, int flags) {
		_lookupTableDescriptor = lookupTableDescriptor;
		// The array is kept by reference, not copied; later changes by the caller show up on the
		// next run.
		_lookupTable = lookupTable;
		_flags = flags;
	}// end constructor

	/**
	 * Build with default values.
	 */
	public ApplyModalityLookupTableCommand() {
		_lookupTableDescriptor = new DicomLookupTableDescriptor();
		// The default table holds a single zero entry, so runCommand reports one entry to the
		// native call, not zero.
		_lookupTable = new int[1];
		_flags = ModalityLookupTableCommandFlags.NONE.getValue();
	}// end constructor

	
	/**
	 * The flags that specify the behavior of the command. 
	 * 
	 * @return   Flags specifying behavior of the command
	 */
	public int getFlags() {
		return _flags;
	}// end getFlags()


	/**
	 *	The lookup table that contains the values to apply to the image data.
	 * 
	 * @return   Int array.
	 */
	public int[] getLookupTable() {
		return _lookupTable;
	}// end getLookupTable()


	/**
	 * Gets the lookup table descriptor. 
	 * 
	 * @return  The lookup table descriptor.
	 */
	public DicomLookupTableDescriptor getLookupTableDescriptor() {
		return _lookupTableDescriptor;
	}// end getLookupTableDescriptor().


	/**
	 * Applies a lookup table to a raster image.
	 * 
	 * @param image  The object represents RasterImage.
	 * @param bitmapHandle  The handle to the bitmap created or loaded previously.
	 * @param changedFlags   Identify whether the image size or data has changed.
	 * 
	 * @return 		SUCCESS or failure code.
	 */
	@Override
	public int runCommand(RasterImage image, long bitmapHandle, int[] changedFlags) {

		int ret = L_ERROR.SUCCESS.getValue();
		DicomLutDescriptor descriptor = new DicomLutDescriptor();
		
		// Count for _lookupTable
		descriptor._uNumberOfEntries = (_lookupTable != null) ? _lookupTable.length : 0;
		// A null descriptor throws here, before the try, so the DATA flag is not set on that path.
		descriptor._nFirstStoredPixelValueMapped = _lookupTableDescriptor.getFirstStoredPixelValueMapped();
		descriptor._uEntryBits = _lookupTableDescriptor.getEntryBits();

		try {
			ret = ltimgcor.ApplyModalityLUT(bitmapHandle, _lookupTable, descriptor, _flags);
		} finally {
			// The DATA flag is set even when the native call fails or throws. changedFlags must
			// have at least one element.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}

		return ret;
	}// end runCommand()

	/**
	 * The flags that specify the behavior of the command.
	 *
	 * @param value  Flags specifying behavior of the command
	 */
	public void setFlags(int value) {
		this._flags = value;
	}// end setFlags()

	
	/**
	 * Set lookup table.
	 *
	 * @param value  Int array.
	 */
	public void setLookupTable(int[] value) {
		this._lookupTable = value;
	}// end setLookupTable

	
	/**
	 * Set lookup table descriptor.
	 *
	 * @param value  LookupTableDescriptor object.
	 */
	public void setLookupTableDescriptor(DicomLookupTableDescriptor value) {
		this._lookupTableDescriptor = value;
	}// end setLookupTableDescriptor


	/*
	 * Returns the name of this command: "Apply Modality LookupTable"
	 */
	@Override
	public String toString() {
		return "Apply Modality LookupTable";
	}

}// end class
