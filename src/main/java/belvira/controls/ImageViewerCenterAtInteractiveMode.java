package belvira.controls;

import android.view.MotionEvent;

import belvira.LeadEvent;
import belvira.LeadPoint;
import belvira.LeadPointD;

/**
 * The class represent the class that allows the control of ImageViewer.CenterAt mode.
 */
public class ImageViewerCenterAtInteractiveMode extends ImageViewerInteractiveMode {

	/**
	 * Gets the interactive work's name.
	 * @return Gets the interactive work's name.
	 */
	@Override
	public String getName(){
		return "CenterAt";
	}

	/**
	 * Gets a interactive work's description.
	 * @return A interactive work's description.
	 */
	@Override
	public String toString(){
		return getName();
	}

	/**
	 * Starts the "CenterAt" interactive work on the specified image viewer.
	 * @param viewer The ImageViewer on which the interactive work will be started.
	 */
	@Override
	public void start(ImageViewer viewer) {
		super.start(viewer);

		// The listener is added only after super.start, because super.start is what sets the
		// interactive service; before that getInteractiveService returns null.
		super.getInteractiveService().addSimpleGuestureListener(this.mInteractiveSimpleOnGestureListener);
	}

	/**
	 * Stops the "CenterAt" interactive work on the specified image viewer.
	 * @param viewer The ImageViewer on which the interactive work will be stopped.
	 */
	@Override
	public void stop(ImageViewer viewer) {
		// Does nothing when not started, so a second stop does not try to remove the listener
		// through a cleared service.
		if (isStarted()) {
			super.getInteractiveService().removeSimpleGuestureListener(this.mInteractiveSimpleOnGestureListener);
			super.stop(viewer);
		}
	}

	// ==========================================================================================

	//Simple Touch Interactive
	private InteractiveSimpleOnGestureListener mInteractiveSimpleOnGestureListener = new InteractiveSimpleOnGestureListener() {
		public void onSingleTapUp(Object sender, MotionEvent e) {}
		public void onSingleTap(Object sender, MotionEvent e){
			if (!canStartWork(e)) {
				return;
			}

			// Only the ACTION_DOWN phase of a single tap centers the image; other actions
			// delivered here are ignored.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				ImageViewer imageViewer = getImageViewer();
				if (!imageViewer.hasImage()) {
					return;
				}

				onWorkStarted(LeadEvent.getEmpty(this));
				{
					// Convert the tap position to viewer coordinates by adding the scroll offset
					LeadPoint scrollOffset = imageViewer.getScrollOffset();
					int x = scrollOffset.getX();
					int y = scrollOffset.getY();

					// Tap position plus scroll offset: a tap at (100, 50) with offset (300, 200)
					// centers at (400, 250).
					imageViewer.centerAtPoint(new LeadPointD(e.getX() + x, e.getY() + y));
				}
				onWorkCompleted(LeadEvent.getEmpty(this));
			}
		}
	};

}
