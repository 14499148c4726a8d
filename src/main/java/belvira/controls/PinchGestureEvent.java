package belvira.controls;

import belvira.LeadPointD;

/**
 * Provides data for the pinch gesture events, such as x and y locations for both fingers, the scale factor,
 * the scaled distance, and the angle of the gesture.
 * 
 * @see belvira.controls.InteractivePinchGestureDetector
 */
public class PinchGestureEvent {
	// The scale factor of the pinch gesture
	private double mScale;
	// Distance of scaling
	private double mDistance;
	// The angle the gesture makes relative to the x-axis
	private double mAngle;
	// The position of points
	private LeadPointD mFirstPoint, mSecondPoint;

	/**
	 * Initializes a new instance of the {@link belvira.controls.PinchGestureEvent} class. 
	 * <p>
	 * @param p1 The position of the first finger.
	 * @param p2 The position of the second finger.
	 * @param scale The scale to which the gesture is defined.
	 * @param scaledDistance The new distance between the fingers.
	 * @param angle The angle of the line between the two fingers.
	 */	
	public PinchGestureEvent(LeadPointD p1, LeadPointD p2, double scale, double scaledDistance, double angle) {
		// Points are stored as passed, not copied, so the getters return the caller's own objects.
		mFirstPoint = p1;
		mSecondPoint = p2;
		mScale = scale;
		// Stored as given. getDistance returns this scaled distance, not the raw distance between
		// the two points.
		mDistance = scaledDistance;
		mAngle = angle;
	}

	/**
	 * Gets the angle between the line from the first point to the second point and the x-axis.
	 * <p>
	 * @return The angle value of type {@code double} defined by the two finger locations to the x-axis. 
	 */		
	public double getAngle() {
		return mAngle;
	}

	/**
	 * Gets distance scale.
	 * <p>
	 * @return The distance between the two points, updated by the scale factor.
	 */		
	public double getDistance() {
		return mDistance;
	}

	/**
	 * Gets the first finger locations.
	 * <p>
	 * @return The location of the first finger.
	 */		
	public LeadPointD getPosition1() {
		return mFirstPoint;
	}

	/**
	 * Gets the second finger location.
	 * <p>
	 * @return The location of the second finger.
	 */		
	public LeadPointD getPosition2() {
		return mSecondPoint;
	}

	/**
	 * Gets the distance scale.
	 * <p>
	 * @return The scaling factor for the event.
	 */		
	public double getScale() {
		// Returns the scale passed to the constructor; this class computes nothing from the
		// points.
		return mScale;
	}
}
