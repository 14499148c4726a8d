package belvira.imageprocessing.core;

import belvira.LeadRect;

public class BARCODE_CANDIDATE_AREA 
{
	/// <summary>
	/// The bounding rectangle for this candidate area
	/// </summary>
	public LeadRect Bounds = new LeadRect();
	
	/// <summary>
	/// The effective bounding rectangle for this candidate area
	/// </summary>
	public LeadRect EffectiveBounds = new LeadRect();

	/// <summary>
	/// The type of barcode
	/// </summary>
	public int Type;
	
	/// <summary>
	/// The confidence level that this is actually a barcode
	/// </summary>
	public double Confidence;
	
	/**
	 * Stores the given rectangles as passed, replacing the empty ones made by the field
	 * initializers, so a null argument leaves that field null.
	 */
	public BARCODE_CANDIDATE_AREA(LeadRect bounds, LeadRect effectiveBounds, int type, double confidence)
	{
		Bounds = bounds;
		EffectiveBounds = effectiveBounds;
		Type = type;
		Confidence = confidence;
	}
}
