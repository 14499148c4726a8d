package belvira.imageprocessing.core;

import belvira.LeadRect;

/**
 * An area that may hold a barcode, found by {@link FindBarcodeCandidateAreasCommand}.
 */
public class BarcodeCandidateArea {

    private LeadRect _bounds;

    private double _confidence;

    /**
     * Sets the bounds of the area.
     *
     * @param value The bounds.
     */
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    /**
     * Sets how likely the area holds a barcode.
     *
     * @param value The confidence.
     */
    public void setConfidence(double value) {
        _confidence = value;
    }
}
