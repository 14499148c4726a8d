package belvira.controls;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;

import java.util.List;

import belvira.LeadEvent;
import belvira.LeadRectD;
import belvira.LeadSizeD;

/**
 * The interactive mode represent the class that allows the control of ImageViewer.MagnifyGlass mode.
 */
public class ImageViewerMagnifyGlassInteractiveMode extends ImageViewerSpyGlassInteractiveMode {
	/**
	 * The value indicating the ball scale factor.
	 */
	private double mScaleFactor = 2;

	/**
	 * Gets the factor value that used by the ball visualization.
	 * @return The factor value that used by the ball visualization.
	 */
	public double getScaleFactor(){
		return mScaleFactor;
	}

	/**
	 * The Views collected by ImageViewerSpyGlassInteractiveMode.WorkStarted event handler.
	 * To be handled later in event ImageViewerSpyGlassInteractiveMode.DrawImage
	 */
	private List<View> mViews;

	/**
	 * Initiates the ball visualization works on the image when the image is displayed.
	 * @param event The arguments needed for ball image visualization.
	 */
	@Override 
	public void onDrawImage(ImageViewerSpyGlassDrawImageEvent event){

		LeadSizeD opitem = getSize();

		Canvas canvas = event.getCanvas();
		LeadRectD rect = event.getDestinationRectangle();

		Matrix transfomMatrix = new Matrix();

		// Together with the scale and the second translate, this keeps the centre of the
		// destination rectangle fixed. With factor 2, width 100 and left 0, the shift is -25, so
		// x=50 maps to 2*(50-25)=50 and the content is magnified about that centre. A factor of 1
		// leaves the content unchanged.
		PointF translate = new PointF((float)((-rect.getLeft() - (opitem.getWidth() / 2.0) * (1.0 - (1.0 / mScaleFactor)))), (float)((-rect.getTop() - (opitem.getHeight() / 2.0) * (1.0 - (1.0 / mScaleFactor)))));
		transfomMatrix.postTranslate(translate.x, translate.y);

		transfomMatrix.postScale((float)(mScaleFactor), (float)(mScaleFactor));
		transfomMatrix.postTranslate((float)(rect.getLeft()), (float)rect.getTop());
		// The transform stays on the canvas for the pan layout, the user views and
		// super.onDrawImage.
		canvas.concat(transfomMatrix);

		//Draw the image on the Canvas
		PanLayout panLayout;
		{
			View panLayout_tmp = null;
			// Only the first PanLayout child is drawn.
			for(int i = 0; i < this.getImageViewer().getChildCount(); i++) {
				if(this.getImageViewer().getChildAt(i) instanceof PanLayout) {
					panLayout_tmp = this.getImageViewer().getChildAt(i);
					break;
				}
			}
			panLayout = (PanLayout) panLayout_tmp;

			try {
				canvas.save();
				// Undoes the child's scroll so its content lines up with the lens. The matching
				// restore in finally keeps this shift from reaching the next draw.
				canvas.translate(-panLayout.getScrollX(), -panLayout.getScrollY());
				panLayout.draw(canvas);
			} finally {
				canvas.restore();
			}

		}

		//Draw all un-filtered views for the CURRENT page/SubImage
		//Views are defined in ImageViewerSpyGlassInteractiveMode.WorkStarted event
		for(View view : mViews) {
			try {
				canvas.save();
				canvas.translate(-view.getScrollX(), -view.getScrollY());
				view.draw(canvas);
			} finally {
				canvas.restore();
			}
		}

		super.onDrawImage(event);
	}

	/**
	 * Gets the interactive work's name.
	 * @return Gets the interactive work's name.
	 */
	@Override
	public String getName(){
		return "MagnifyGlass";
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
	 * Notifies the parent object that ImageViewerSpyGlassMode  work has been completed.
	 * @param event The arguments needed to complete the work.
	 */
	@Override 
	public void onWorkCompleted(LeadEvent event){
		// Views are collected again on each start, so views added or hidden between works are
		// picked up.
		if(mViews != null) {
			mViews.clear();
			mViews = null;
		}
	}

	/**
	 * Notifies the parent object that ImageViewerSpyGlassMode  work has been started.
	 * @param event The arguments needed to start the work.
	 */
	@Override 
	public void onWorkStarted(LeadEvent event){

		// Collect all visible views except for the spy glass ones
		String[] filterTags = { "ImageViewr_SpyGlassInteractiveMode_ViewTag" };

		// Views carrying the spy glass tag, spelled as it stands, are excluded. The list is built
		// before passing on to the base, so it exists before any work-started listener runs.
		mViews = getVisibleUserViewes(filterTags);

		super.onWorkStarted(event);
	}

	/**
	 * Sets the factor value that used by the ball visualization.
	 * @param value The factor value that used by the ball visualization.
	 */
	public void setScaleFactor(double value){
		// Takes effect on the next onDrawImage.
		mScaleFactor = value; 
	} 
}
