package belvira.imageprocessing.core;

/***************************************  Description	**************************************
*	Descriptor of a DICOM look-up table.
*************************************************************************************************/
public class DicomLutDescriptor {
	/**
	 * Zero here, as in the other two fields, so a new descriptor describes a table with no
	 * entries.
	 */
	public int _uNumberOfEntries =0;      /* Number of entries in the look-up table. */
	public int _nFirstStoredPixelValueMapped=0;  /* First stored pixel value that is mapped to the look-up table */
	public int _uEntryBits = 0;           /*Size of the entry value in bits. */

	public DicomLutDescriptor() {
		
	}
}
