package belvira.imageprocessing.core;

/**
 * Regions of a master form, held in {@link MasterRegions}.
 */
public class Regions {
}
