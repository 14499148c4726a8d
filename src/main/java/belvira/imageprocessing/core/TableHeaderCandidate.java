package belvira.imageprocessing.core;

import belvira.LeadRect;

/**
 * A place on a page where {@link DetectTableHeaderCommand} found a table header.
 */
public class TableHeaderCandidate {

    private LeadRect _bounds;

    /**
     * Creates a candidate.
     *
     * @param bounds Bounds of the header found.
     */
    public TableHeaderCandidate(LeadRect bounds) {
        _bounds = bounds;
    }

    /**
     * Gets the bounds of the header found.
     *
     * @return The bounds.
     */
    public LeadRect getBounds() {
        return _bounds;
    }
}
