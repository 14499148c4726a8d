package belvira.imageprocessing.core;

/**
* Defines internal structure which contains the optional parameters for finding candidate form fields.
*/
public class FIND_CANDIDATE_FORM_FIELDS_OPTIONS
{
	/**
	* Specifies the size of this structure
	*/
	public int uStructSize;

	/**
	* The minimum length in pixels for a horizontal line to be treated as being a part of a table structure on the page
	*/
	public int uHorizontalLineMinimumLength;

	/**
	* The minimum length in pixels for a vertical line to be treated as being a part of a table structure on the page
	*/
	public int uVerticalLineMinimumLength;
}
