package belvira.controls;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import belvira.LeadEvent;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterSupport;
import belvira.RasterSupportType;

/**
 * Provides capabilities to allow ImageViewer instances be customized to extend the available viewer functionality.
 */
public abstract class ImageViewerInteractiveMode {

	/**
	 * Gets the work's name.
	 * @return Gets the work's name.
	 */
	public abstract String getName();

	/**
	 * The interactive service.
	 */
	private InteractiveService mInteractiveService;
	/**
	 * The value indicating whether the work is started, true if the work is started, false otherwise.
	 */
	private boolean mIsStarted;
	
	/**
	 * Initializes a new instance of the class.
	 */
	public ImageViewerInteractiveMode(){
		// The constructor throws when BASIC support is locked, and start repeats the same check.
		if(RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
		mImageViewerInteractiveModeListenerList = new ArrayList<ImageViewerInteractiveModeListener>();
	}
	private ArrayList<ImageViewerInteractiveModeListener> mImageViewerInteractiveModeListenerList;
	public void addImageViewerInteractiveModeListener(ImageViewerInteractiveModeListener value){
		mImageViewerInteractiveModeListenerList.add(value);
	}
	/**
	 * Listeners are called while the list is being iterated, so a listener must not add or remove
	 * listeners from inside workStarted or workCompleted.
	 */
	private void fireWorkCompletedImageViewerInteractiveModeListener(LeadEvent e){
		if(mImageViewerInteractiveModeListenerList==null)return;
		for(ImageViewerInteractiveModeListener listener:mImageViewerInteractiveModeListenerList)
			listener.workCompleted(e);
	}
	private void fireWorkStartedImageViewerInteractiveModeListener(LeadEvent e){
		if(mImageViewerInteractiveModeListenerList==null)return;
		for(ImageViewerInteractiveModeListener listener:mImageViewerInteractiveModeListenerList)
			listener.workStarted(e);
	}
	public void removeImageViewerInteractiveModeListener(ImageViewerInteractiveModeListener value){
		mImageViewerInteractiveModeListenerList.remove(value);
	}
	
	/**
	 *Gets the value indicating whether the work can start and the ImageViewer supports this work.
	 *@param event The MotionEvent instance containing the event parameters.
	 *@return true if the work can start and the ImageViewer supports this work, false otherwise.
	 */
	public boolean canStartWork(MotionEvent event){
		// Call only while started: getImageViewer returns null otherwise, and it is dereferenced
		// here.
		ImageViewer imageViewer = getImageViewer();
		if(!imageViewer.hasImage() || imageViewer.getTouchInteractiveMode() == null)
			return false;
		else {
			// With work-on-image-rectangle off, any point on the control qualifies; otherwise the
			// event point must lie inside the image's control rectangle.
			return !getWorkOnImageRectangle() || (imageViewer.imageControlRectangle(true).contains(event.getX(), event.getY()));
		}
	}

	/**
	 * Gets the ImageViewer.
	 * If this instance is not started, this method returns null value.
	 * @return The gots ImageViewer.
	 */
	public ImageViewer getImageViewer(){
		if(mInteractiveService != null) {
			// Returns null when not started, and also when the target view is not an ImageViewer.
			View view = mInteractiveService.getTargetView() instanceof ImageViewer ? mInteractiveService.getTargetView() : null;
			return ((ImageViewer) view);
		}else
			return null;
	}

	/**
	 * Gets the internal interactive service.
	 * @return The internal interactive service.
	 */
	public InteractiveService getInteractiveService(){
		return mInteractiveService;
	}

	/**
	 * Gets the value indicating whether the interactive mode should be restarted when the image changes.
	 * @return the value indicating whether the restart is needed.
	 */
	public boolean getInternalRestartOnImageChange(){
		// Delegates to the overridable getRestartOnImageChange, which returns true unless a
		// subclass overrides it.
		return getRestartOnImageChange();
	};

	/**
	 * Gets the value indicating whether the interactive mode should be restarted when the image changes.
	 * @return the value indicating whether the restart is needed.
	 */
	public boolean getRestartOnImageChange(){
		return true;
	}
	
	/**
	 * Gets a View objects list created by the user of the given TAGs.
	 * @param tagFilters An array of type String contain a list of TAGs to be filtered from the received list.
	 * @return View objects list created by the user of the given TAGs.
	 */
	public List<View> getVisibleUserViewes(String[] tagFilters){
		// Requires the mode to be started, since the user views come from the interactive service.
		// A null tagFilters disables tag filtering. Hidden views (INVISIBLE or GONE) are always
		// dropped.
		List<View> viewes = new ArrayList<View>();
		for(int i = 0; i < getInteractiveService().getUserViews().size(); i++) {
			View view = getInteractiveService().getUserViews().get(i);

			boolean skip = false;

			// Check the filter tags first
			for(int j = 0; !skip && tagFilters != null && j < tagFilters.length; j++) {
				if(view.getTag() != null && view.getTag() instanceof String) {
					// Exact, case-sensitive match. Views whose tag is null or is not a String are
					// never filtered by tag.
					skip = tagFilters[j].compareTo((String) (view.getTag())) == 0;
				}
			}

			// Then check if it should not be visible
			if(!skip) {
				skip = view.getVisibility() != View.VISIBLE;
			}

			if(!skip) {
				viewes.add(view);
			}
		}
		return viewes;
	}

	/**
	 * The value indicating whether the interactive work should work on the drawing area of the ImageViewerthe value.
	 * If this property is set to the true value, the interactive work will only work when the user makes an
	 * action over the image area inside the ImageViewer. The result is not hit test operation should be made
	 * in the inheritance code.
	 */
	private boolean mWorkOnImageRectangle = true;

	/**
	 * Gets the value indicating whether the interactive work should work on the drawing area of the ImageViewer.
	 * @return true if the interactive mode should work on the drawing area of the ImageViewer, false otherwise.
	 */
	public boolean getWorkOnImageRectangle(){
		return mWorkOnImageRectangle; 
	}

	/**
	 * Gets the value indicating whether the interactive mode is started on the ImageViewer.
	 * @return true If the interactive mode is started on the ImageViewer, false otherwise.
	 */
	public boolean isStarted(){
		return mIsStarted;
	}

	/**
	 * The interactive work is working.
	 */
	private boolean mIsWorking;

	/**
	 * Get the value indicating whether the interactive work is working.
	 * @return true If the interactive work is working, false otherwise.
	 */
	public boolean isWorking() {
		return mIsWorking;
	}

	/**
	 * Notifies the parent object that the interactive work has been completed.
	 * @param event The instance containing the event data.
	 */
	public void onWorkCompleted(LeadEvent event){
		// The flag is cleared before listeners run, so isWorking already returns false inside
		// workCompleted.
		mIsWorking = false;
		fireWorkCompletedImageViewerInteractiveModeListener(event);
	}

	/**
	 * Notifies the parent object that the interactive work has been started.
	 * @param event The instance containing the event data.
	 */
	public void onWorkStarted(LeadEvent event){
		// The flag is set before listeners run, so isWorking already returns true inside
		// workStarted.
		mIsWorking = true;
		fireWorkStartedImageViewerInteractiveModeListener(event);
	}

	/**
	 * Sets the value indicating whether the interactive work should work work on the ImageViewer drawing area.
	 * @param value true If the value is to be enabled, false otherwise.
	 */
	public void setWorkOnImageRectangle(boolean value){
		mWorkOnImageRectangle = value; 
	}

	/**
	 * Initiates the work for the specified image viewer.
	 * @param viewer The ImageViewer on which the work will be initiated.
	 */
	public void start(ImageViewer viewer) {
		// Checks run in order: license, null viewer, already started. A started mode must be
		// stopped before it can be started again.
		if(RasterSupport.isLocked(RasterSupportType.BASIC))
			throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);

		if (viewer == null) {
			throw new IllegalArgumentException("'viewer' cannot be null");
		}
		if (mIsStarted) {
			throw new RuntimeException("Interactive mode already started");
		}

		if(mImageViewerInteractiveModeListenerList==null)mImageViewerInteractiveModeListenerList = new ArrayList<ImageViewerInteractiveModeListener>();

		this.mIsStarted = true;

		// Subclasses rely on the service being set once super.start returns, and they register
		// their gesture listeners on it.
		this.mInteractiveService = viewer.getInteractiveService();
	}

	/**
	 * Terminates the work for the specified viewer.
	 * @param viewer The ImageViewer on which the work will be terminated.
	 */
	public void stop(ImageViewer viewer) {
		// Clears state unconditionally. Subclasses check isStarted and unregister their listeners
		// before calling super.stop, while the service is still available.
		mInteractiveService = null;
		this.mIsStarted = false;
	}
}
