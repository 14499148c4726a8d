package belvira.imageprocessing.core;

/**
* Defines internal structure which contains a structure to hold the information for the arrays of detected text field and OMR field candidates from a given image
*/
public class FIND_CANDIDATE_FORM_FIELDS_OUTPUTS
{
	/**
	* An array of TEXT_FIELD structures.
	*/
	public TEXT_FIELD[] pTextFieldAreas;

	/**
	* An array of OMR_FIELD structures.
	*/
	public OMR_FIELD[] pOMRFieldAreas;
}
