package belvira.imageprocessing.core;

import belvira.LeadRect;

/**
 * One bubble given to {@link OmrCommand}; the command fills its state and confidence.
 */
public class OmrZone {

    private LeadRect _bounds;

    private OmrSensitivity _sensitivity;

    private OmrFrameDetectionMethod _frameDetectionMethod;

    private OmrZoneState _state;

    private int _confidence;

    /**
     * Creates a zone with empty bounds, highest sensitivity, automatic frame detection and the
     * state UNFILLED.
     */
    public OmrZone() {
        _bounds = LeadRect.getEmpty();
        _sensitivity = OmrSensitivity.HIGHEST;
        _frameDetectionMethod = OmrFrameDetectionMethod.AUTO;
        _state = OmrZoneState.UNFILLED;
        _confidence = 0;
    }

    /**
     * Gets the bounds of the zone.
     *
     * @return The bounds.
     */
    public LeadRect getBounds() {
        return _bounds;
    }

    /**
     * Sets the bounds of the zone.
     *
     * @param value The bounds.
     */
    public void setBounds(LeadRect value) {
        _bounds = value;
    }

    /**
     * Gets the sensitivity of the zone.
     *
     * @return The sensitivity.
     */
    public OmrSensitivity getSensitivity() {
        return _sensitivity;
    }

    /**
     * Sets the sensitivity of the zone.
     *
     * @param value The sensitivity.
     */
    public void setSensitivity(OmrSensitivity value) {
        _sensitivity = value;
    }

    /**
     * Gets whether the bubble has a frame.
     *
     * @return The frame detection method.
     */
    public OmrFrameDetectionMethod getFrameDetectionMethod() {
        return _frameDetectionMethod;
    }

    /**
     * Sets whether the bubble has a frame.
     *
     * @param value The frame detection method.
     */
    public void setFrameDetectionMethod(OmrFrameDetectionMethod value) {
        _frameDetectionMethod = value;
    }

    /**
     * Gets the state found by the last run.
     *
     * @return The state.
     */
    public OmrZoneState getState() {
        return _state;
    }

    /**
     * Sets the state of the zone.
     *
     * @param value The state.
     */
    public void setState(OmrZoneState value) {
        _state = value;
    }

    /**
     * Gets the confidence of the state found by the last run.
     *
     * @return The confidence, 0 to 100.
     */
    public int getConfidence() {
        return _confidence;
    }

    /**
     * Sets the confidence of the state.
     *
     * @param value The confidence.
     */
    public void setConfidence(int value) {
        _confidence = value;
    }
}
