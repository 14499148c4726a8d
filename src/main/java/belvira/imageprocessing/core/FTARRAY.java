package belvira.imageprocessing.core;

/**
* Defines internal structure which contains an array of LCOMPLEX elements
*/
public class FTARRAY
{
	/**
	* Width of the array
	*/
	public int uWidth;

	/**
	* Height of the array
	*/
	public int uHeight;

	/**
	* An array of LCOMPLEX elements
	*/
	public LCOMPLEX[] acxData;

	public FTARRAY()
	{
		uWidth = 0;
		uHeight = 0;

		// Starts with one default element rather than an empty array, even though width and height
		// are zero.
		acxData = new LCOMPLEX[1];

		int i;
		for(i = 0; i < acxData.length; i++)
		{
			acxData[i] = new LCOMPLEX();
		}
	}
}
