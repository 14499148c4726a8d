package belvira.imageprocessing.core;

/**
 * Nothing here keeps AreasCount equal to Areas.length, and Areas starts null.
 */
public class BARCODE_CANDIDATE_AREAS 
{
	/// <summary>
    /// The number of candidate areas found
    /// </summary>
	public int AreasCount;
	
    /// <summary>
    /// The candidate areas found
    /// </summary>
	public BARCODE_CANDIDATE_AREA[] Areas;
}
