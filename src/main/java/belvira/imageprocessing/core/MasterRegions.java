package belvira.imageprocessing.core;

public class MasterRegions {
	// The regions.
	public Regions[] ppRegions;
	// A reference value for the offset.
	public double OffsetRatio;
	// A value indicating whether the Regions are inverted.
	public boolean IsInverted;
	// The total numbers of regions
	public int RegionsCount;
	// The reference ratios related to the original
	public double[] OriginalRectRatios = new double[4];
}
