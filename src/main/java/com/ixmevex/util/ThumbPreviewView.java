/*
 * Shows an image thumbnail in a square overlay placed in the top-left or bottom-left corner of
 * this layout. A RasterImageViewer in FIT mode and a transparent overlay view share one
 * LayoutParams object, so the border, quadrant lines and crosshair sit exactly on the image. The
 * square's side is a quarter of this layout's width, which is only known after layout. For that
 * reason onLayout reapplies the stored position on each pass.
 */
package com.ixmevex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import belvira.RasterImage;
import belvira.controls.ImageViewerSizeMode;
import belvira.controls.RasterImageViewer;
import belvira.demos.R;
import belvira.demos.Utils;

public class ThumbPreviewView extends RelativeLayout {

   
   public RasterImageViewer viewer;
   public View overlay;
   /**
    * 0 means top-left and 1 means bottom-left; setPosition ignores any other value and keeps the
    * old one.
    */
   public int position;
   /**
    * The border paint keeps Paint's default stroke width; only the crosshair stroke is widened.
    */
   public Paint  borderPaint;
   public Paint  crosshairPaint;
   
   public ThumbPreviewView(Context context, AttributeSet attrs) {
      super(context, attrs);
      initViews(context, attrs, 0);
   }
   
   public final void initViews(Context context, AttributeSet attrs, int defStyle) {
	   
	   viewer = new RasterImageViewer(context);
	   viewer.setSizeMode(ImageViewerSizeMode.FIT);
	   position = 0;
	   borderPaint = new Paint();
	   crosshairPaint = new Paint();
	   borderPaint.setColor(getResources().getColor(R.color.colorPrimaryHaze));
	   crosshairPaint.setColor(getResources().getColor(R.color.colorAccent));
	   float width = 4.0f;
	   // The crosshair stroke is 4dp, converted to pixels so it looks the same thickness on any
	   // screen density.
	   width = Utils.convertDpToPixel(width, context);
	   crosshairPaint.setStrokeWidth(width);
	   
	   overlay = new View(context) {

		   @Override
		public void onDraw(Canvas canvas) {
			// draw border and center lines
			canvas.drawLine(0, 0, getWidth() - 1, 0, borderPaint);
			canvas.drawLine(0, 0, 0,  getHeight() - 1, borderPaint);
			canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, borderPaint);
			canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, borderPaint);
			canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight() - 1, borderPaint);
			canvas.drawLine(0, getHeight() / 2, getWidth() - 1, getHeight() / 2, borderPaint);
			// draw crosshair
			canvas.drawLine(getWidth() / 2 - getWidth() / 8, getHeight() / 2, getWidth() / 2 + getWidth() / 8, getHeight() / 2, crosshairPaint);
			canvas.drawLine(getWidth() / 2, getHeight() / 2 - getHeight() / 8, getWidth() / 2, getHeight() / 2 + getHeight() / 8, crosshairPaint);
		}
		   
	   };
	   
	   addView(viewer);
	   // The overlay is added after the viewer, so it draws on top of the image.
	   addView(overlay);
   }
   
   public RasterImageViewer getViewer() {
      return viewer;
   }
   
   private RelativeLayout.LayoutParams getBottomLeftLayoutParams() {
      
      // Reuses the top-left square size and only adds bottom alignment to it.
      RelativeLayout.LayoutParams params = getTopLeftLayoutParams();
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      return params;
   }
   
   private RelativeLayout.LayoutParams getTopLeftLayoutParams() {
	   
      // A square whose side is a quarter of this layout's width, so 800 pixels wide gives 200 by
      // 200. Before the first layout getWidth() is 0, so the square has no size until onLayout
      // reapplies it.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth() / 4, getWidth() / 4);      
      return params;
   }
   

   
   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Recomputes the children's size from the width that is now final.
      setPosition(position);
   }
   
   public void setImage(RasterImage image) {
      if (viewer != null)
         viewer.setImage(image);
   }
   
   public void setPosition(int position) {
	   
	   LayoutParams params = null;
	   if (position == 0) {
	    	  params = getTopLeftLayoutParams();
	          this.position = position;
	   }
	   if (position == 1) {
	    	  params = getBottomLeftLayoutParams();
	          this.position = position;
	   }
	   if (params != null) {
		   // Both children get the same params instance, so the overlay always covers the viewer
		   // exactly.
		   viewer.setLayoutParams(params);
		   overlay.setLayoutParams(params);
	   }
    }
}
