package belvira.controls;

import android.view.MotionEvent;

import belvira.LeadEvent;
import belvira.LeadPoint;
import belvira.LeadPointD;

/**
 * The interactive mode represent the class that allows the user to pan or zoom image.
 */
public class ImageViewerPanZoomInteractiveMode extends ImageViewerInteractiveMode {

	/**
	 * The value indicating the zoom at the control center or not, true if zooming at the control center, false otherwise.
	 */
	private boolean mbZoomAtImageControlCenter;
	/**
	 * Gets the value indicates the zoom at the control center or not, true if zooming at the control center, false otherwise.
	 * The pinch work ignores this value.
	 * @return The value indicates the zoom at the control center or not, true if zooming at the control center, false otherwise.
	 */
	public boolean getZoomAtImageControlCenter(){
		return mbZoomAtImageControlCenter;
	}

	/**
	 * Sets the value indicates the zoom at the control center or not, true if zooming at the control center, false otherwise.
	 * The pinch work ignores this value.
	 * @param value The value indicates the zoom at the control center or not, true if zooming at the control center, false otherwise.
	 */
	public void setZoomAtImageControlCenter(boolean value){
		mbZoomAtImageControlCenter = value;
	}

	/**
	 * Gets the interactive work's name.
	 * @return Gets the interactive work's name.
	 */
	@Override
	public String getName() {
		return "PanZoom";
	}

	/**
	 * Gets a interactive work's description.
	 * @return A interactive work's description.
	 */
	@Override
	public String toString() {
		return getName();
	}

	/**
	 * Determines whether pinch zooming is supported and turned on.
	 */
	private boolean mbEnablePinch = true;

	/**
	 * Capable of supporting panning or not, true if this supports panning, false otherwise.
	 */
	private boolean mbEnablePan = true;

	/**
	 * Capable of supporting basic zoom functionality or not, true if this supports basic zoom functionality, false otherwise.
	 */
	private boolean mbEnableZoom = true;

	/**
	 * A zoom step is skipped unless the new factor is strictly above this minimum.
	 */
	private double mMinimumScaleFactor = 0.1f;

	/**
	 * Indicates whether pinch zooming is supported and turned on.
	 * @return true if pinch will be permitted, false otherwise.
	 */
	public boolean getEnablePinchZoom(){
		return mbEnablePinch;
	}

	/**
	 * Indicates whether panning is supported and turned on.
	 * @return true if panning will be permitted, false otherwise.
	 */
	public boolean getEnablePan(){
		return mbEnablePan;
	}

	/**
	 * Gets the value indicating whether the interactive mode is enable the zooming.
	 * @return true if the interactive mode is enable the zooming, false otherwise.
	 */
	public boolean getEnableZoom(){
		return mbEnableZoom;
	}

	/**
	 * Gets the minimum scale factor permitted by the ImageViewerPanZoomInteractiveMode when zoom is performed.
	 * @return The minimum scale factor permitted by the ImageViewerPanZoomInteractiveMode when zoom is performed.
	 */
	public double getMinimumScaleFactor(){
		return mMinimumScaleFactor;
	}

	/**
	 * Sets a value indicating whether pinch zooming is supported and turned on.
	 * @param value is true to allow for pinch zooming, false if otherwise.
	 */
	public void setEnablePinchZoom(boolean value){
		// The enable flags can only be changed while the mode is stopped.
		if(isStarted()) {
			throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		}
		mbEnablePinch = value;
	}

	/**
	 * Sets a value indicating whether panning is supported and turned on.
	 * @param value true to allow for panning, false if otherwise.
	 */
	public void setEnablePan(boolean value){
		if(isStarted()) {
			throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		}
		mbEnablePan = value;
	}

	/**
	 * Sets the value indicating whether the interactive mode is enable the zooming.
	 * @param value true if the interactive mode should enable the zooming, false otherwise.
	 */
	public void setEnableZoom(boolean value){
		if(isStarted()) {
			throw new RuntimeException("Cannot change the property of this value while the interactive mode is started");
		}
		mbEnableZoom = value;
	}

	/**
	 * Sets the minimum scale factor permitted by the ImageViewerPanZoomInteractiveMode when zoom is performed.
	 * @param value The minimum scale factor permitted by the ImageViewerPanZoomInteractiveMode when zoom is performed.
	 */
	public void setMinimumScaleFactor(double value){
		// Values below 0.001 are rejected; for example, 0.0005 throws.
		if(value < 0.001f) 
			throw new IllegalArgumentException("Value cannot be set to less than 'ImageViewer.MinimumScaleFactor'");
		mMinimumScaleFactor = value; 
	}

	/**
	 * Starts the "PanZoom" interactive work on the specified image viewer.
	 * @param viewer The ImageViewer on which the interactive work will be started.
	 */
	@Override
	public void start(ImageViewer viewer) {		
		super.start(viewer);

		InteractiveService interactiveService = super.getInteractiveService();
		// Both listeners are registered after super.start sets the service. stop removes them
		// before super.stop clears it.
		interactiveService.addPinchGuestureListener(mInteractiveOnPinchGestureListener);
		interactiveService.addSimpleGuestureListener(mInteractiveSimpleOnGestureListener);
	}

	/**
	 * Stops the "PanZoom" interactive work on the specified image viewer.
	 * @param viewer The ImageViewer on which the interactive work will be stopped.
	 */
	@Override
	public void stop(ImageViewer viewer) {
		if (isStarted()) {
			if (isWorking()) {
				onWorkCompleted(LeadEvent.getEmpty(this));
				mIsPinching = false;
			}
			InteractiveService interactiveService = super.getInteractiveService();
			interactiveService.removePinchGuestureListener(mInteractiveOnPinchGestureListener);
			interactiveService.removeSimpleGuestureListener(mInteractiveSimpleOnGestureListener);
			super.stop(viewer);
		}
	}

	private double mPrevDistanceBetweenPoints = 0;

	private boolean mIsZooming = false;
	private boolean mIsPinching = false;

	private boolean mFitActualToggle = false; // toggle 1:1 / fit
	private LeadPointD mPinchPoint = new LeadPointD();
	private LeadPointD calcMidPoint(LeadPointD p1, LeadPointD p2) {
		// Midpoint of the two points: (10, 20) and (30, 60) give (20, 40).
		return new LeadPointD(p1.getX() + (p2.getX() - p1.getX()) / 2, p1.getY() + (p2.getY() - p1.getY()) / 2);
	}
	private LeadPointD mLastPoint = new LeadPointD();

	private InteractiveOnPinchGestureListener mInteractiveOnPinchGestureListener = new InteractiveOnPinchGestureListener() {
		public void onStarted(Object sender, PinchGestureEvent e) {

			LeadPointD p1 = e.getPosition1();
			LeadPointD p2 = e.getPosition2();

			if (p1 == null || p2 == null)
				return;

			// These synthetic down events exist only so canStartWork can hit-test each finger. A
			// pinch may start if either finger is over the image.
			MotionEvent me1 = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, (float) p1.getX(), (float) p1.getY(), 0);
			MotionEvent me2 = MotionEvent.obtain(1, 1, MotionEvent.ACTION_DOWN, (float) p2.getX(), (float) p2.getY(), 0);

			if (!(canStartWork(me1) || canStartWork(me2)))
				return;

			if (!mbEnableZoom || !mbEnablePinch) {
				return;
			}

			ImageViewer imageViewer = getImageViewer();
			if (!imageViewer.hasImage()) {
				return;
			}

			onWorkStarted(LeadEvent.getEmpty(this));

			{
				// Baseline for relative scaling: at scale 1.0 with a previous distance of 200, a
				// new distance of 300 gives 1.5.
				mPrevDistanceBetweenPoints = e.getDistance();
				// The zoom anchor stays at the starting midpoint for the whole gesture.
				mPinchPoint = calcMidPoint(p1, p2);
				mIsPinching = true;
			}
		}

		public void onWorking(Object sender, PinchGestureEvent e) {
			if (isWorking() && mIsPinching) {
				ImageViewer imageViewer = getImageViewer();
				double scaleFactor = (imageViewer.getCurrentScaleFactor() * e.getDistance()) / mPrevDistanceBetweenPoints;

				if (scaleFactor > mMinimumScaleFactor)
					imageViewer.zoom(ImageViewerSizeMode.NONE, scaleFactor, mPinchPoint);

				// The baseline advances even when a step was skipped below the minimum.
				mPrevDistanceBetweenPoints = e.getDistance();
			}
		}

		public void onCompleted(Object sender, PinchGestureEvent e) {
			if (isWorking()) {
				onWorkCompleted(LeadEvent.getEmpty(this));
				mIsPinching = false;
			}
		}
	};

	private InteractiveSimpleOnGestureListener mInteractiveSimpleOnGestureListener = new InteractiveSimpleOnGestureListener() {

		public void onDown(Object sender, MotionEvent e) {
			if (!canStartWork(e)) {
				return;
			}

			// Single-finger handling is ignored while a pinch is in progress.
			if (!mIsPinching) {
				mIsZooming = false;
				{
					if (mbEnableZoom) {
						// Drag-to-zoom applies only when zoom is the sole enabled option, with pan
						// and pinch both off.
						mIsZooming = !mbEnablePan && !mbEnablePinch;
					}

					// With neither zooming nor pan active, no work starts, so onMove does nothing.
					if (mIsZooming || mbEnablePan) {
						onWorkStarted(LeadEvent.getEmpty(this));
					}

					// Recorded even when no work starts, so double tap has an anchor.
					mLastPoint.setX(e.getX());
					mLastPoint.setY(e.getY());
				}
			}
		}

		public void onUp(Object sender, MotionEvent e) {
			if (isWorking() && !mIsPinching) {
				mIsZooming = false;
				onWorkCompleted(LeadEvent.getEmpty(this));
			}
		}

		public void onDoubleTap(Object sender, MotionEvent e) {
			if (mbEnableZoom) {
				ImageViewer imageViewer = getImageViewer();

				// Alternates between ACTUAL_SIZE, used on the first double tap, and FIT_WIDTH,
				// anchored at the last down or move point.
				if (mFitActualToggle) {
					imageViewer.zoom(ImageViewerSizeMode.FIT_WIDTH, 1.0, mLastPoint);
					mFitActualToggle = !mFitActualToggle;
				} else {
					imageViewer.zoom(ImageViewerSizeMode.ACTUAL_SIZE, 1.0, mLastPoint);
					mFitActualToggle = !mFitActualToggle;
				}
			}
		}

		public void onMove(Object sender, MotionEvent e) {
			if (mIsPinching)
				return;

			// Lets a drag that began where onDown declined start work once it qualifies.
			if (!isWorking()) {
				// The work has not started yet, so start it as onDown does
				onDown(sender, e);
			}

			if (isWorking()) {
				ImageViewer imageViewer = getImageViewer();
				if (!mIsZooming) {
					if (mbEnablePan) {
						// Scrolls by the last position minus the current one: a finger moving from
						// x=100 to x=120 scrolls by -20.
						imageViewer.scrollBy(new LeadPoint((int) (mLastPoint.getX() - e.getX()), (int) (mLastPoint.getY() - e.getY())));
					}
				} else {
					// Zoom by the vertical drag distance
					double focusDelta = mLastPoint.getY() - e.getY();
					double maxFocus = imageViewer.getHeight();
					if (Math.abs(focusDelta) > 0d && maxFocus > 0d) {
						// Height 1000, an upward drag of 100 and scale 1.0 give (0.1 * 1.0) * 2 =
						// 0.2, so the new scale is 1.2. Dragging down gives a negative delta and
						// zooms out.
						double scaleDelta = (focusDelta / maxFocus) * imageViewer.getCurrentScaleFactor();
						scaleDelta *= 2;
						double scaleFactor = scaleDelta + imageViewer.getCurrentScaleFactor();

						if (scaleFactor > mMinimumScaleFactor) {
							LeadPointD mPoint = mbZoomAtImageControlCenter ? imageViewer.getImageControlCenter() : mLastPoint;
							imageViewer.zoom(ImageViewerSizeMode.NONE, scaleFactor, mPoint);
						}
					}
				}

				// Truncated to whole pixels; the next move's delta is measured from this point.
				mLastPoint.setX((int) e.getX());
				mLastPoint.setY((int) e.getY());
			}
		}
	};
}
