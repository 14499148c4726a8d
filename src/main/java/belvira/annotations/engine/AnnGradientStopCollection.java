package belvira.annotations.engine;

import belvira.LeadCollection;

/**
 * The stops of a gradient brush, in order of their offsets.
 */
public class AnnGradientStopCollection extends LeadCollection<AnnGradientStop> {
}
