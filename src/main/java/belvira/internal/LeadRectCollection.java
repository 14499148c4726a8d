package belvira.internal;

import belvira.LeadCollection;
import belvira.LeadRect;

/**
 * A list of rectangles that raises change events.
 */
public class LeadRectCollection extends LeadCollection<LeadRect> {
}
