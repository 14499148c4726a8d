package belvira.internal;

import belvira.LeadCollection;
import belvira.LeadPoint;

/**
 * A list of integer points that raises change events.
 */
public class LeadPointCollection extends LeadCollection<LeadPoint> {
}
