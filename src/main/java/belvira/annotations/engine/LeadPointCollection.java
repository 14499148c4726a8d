package belvira.annotations.engine;

import belvira.LeadCollection;
import belvira.LeadPointD;

/**
 * The points of an annotation object, in container coordinates, raising a change event after each
 * change.
 */
public class LeadPointCollection extends LeadCollection<LeadPointD> {
}
