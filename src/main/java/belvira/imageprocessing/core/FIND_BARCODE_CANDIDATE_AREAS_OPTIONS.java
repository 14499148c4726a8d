package belvira.imageprocessing.core;

/**
* Defines internal structure which provides the options for {@link ltimgcor#FindBarcodeCandidateAreas} function.
*/
public class FIND_BARCODE_CANDIDATE_AREAS_OPTIONS
{
	/**
	* Barcode color
	*/
	public int BarcodeColor;

	/**
	* Background color
	*/
	public int BackgroundColor;
	
	/**
	* Quiet zone margins around the barcode
	*/
	public double dMinimumQuietMargin;
	
	/**
	* A confidence value used within the test to determine whether the candidate area contains a barcode.
	*/
	public int nMinimumConfidence;
	
	/**
	* Minimum barcode's dimension
	* 
	* <p> The minimum barcode's dimensions, smaller will not be considered as a barcode</p>
	*/
	public double dMinimumBarcodeDim;

	/**
	* Maximum barcode's dimension
	* 
	* <p>Use maximum barcode's dimension to filter out really large non-barcode objects</p>
	*/

	public double dMaximumBarcodeDim;

	/**
	* Specifies the units to the returned area dimensions.
	*/
	public int uUnits;

	/**
	* Specifies one or more flags
	*/
	public int uFlags;

}
