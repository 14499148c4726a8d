/*
 * A camera preview surface that turns a tap into a focus request. On ACTION_DOWN it builds a
 * 200-pixel square around the touch point and rescales it into the camera's -1000 to 1000
 * focus-area space. It then passes the square to the CameraPreview given to setListener. Touches
 * are ignored until setListener is called. If setDrawingView attached an overlay, the square is
 * outlined there for one second.
 */
package com.ixmevex.util.focus;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import app.camera.CameraPreview;

public class PreviewSurfaceView extends SurfaceView {

    public CameraPreview focusListener;
    /**
     * Set only by setListener, which guarantees focusListener is non-null when onTouchEvent uses
     * it.
     */
    public boolean ready = false;
    public boolean hasDrawingView = false;
    public DrawingView drawingView;

    public PreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final Paint p = new Paint();
        p.setColor(Color.GREEN);
        p.setStrokeWidth(3);
        p.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered sizes regardless of the measure mode, so the surface fills its space
        // whatever the preview's aspect ratio.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // A tap at (300, 400), for example, gives the square (200, 300, 400, 500) in view
            // pixels.
            Rect touchRect = new Rect((int) (x - 100), (int) (y - 100), (int) (x + 100), (int) (y + 100));

            // Each coordinate becomes value * 2000 / size - 1000. On a 1000-pixel-wide view, left
            // 200 becomes -600 and right 400 becomes -200.
            final Rect targetFocusRect = new Rect(touchRect.left * 2000 / this.getWidth() - 1000, touchRect.top * 2000 / this.getHeight() - 1000, touchRect.right * 2000 / this.getWidth() - 1000, touchRect.bottom * 2000/ this.getHeight() - 1000);

            focusListener.touchFocus(targetFocusRect);
            if(hasDrawingView){
                drawingView.setFocusArea(true, touchRect); //call this to set focus area when area is pressed
                drawingView.invalidate();
                // After 1000 ms the highlight is cleared with an empty rectangle and redrawn, so
                // each tap's outline disappears on its own.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawingView.setFocusArea(false, new Rect(0, 0, 0, 0));
                        drawingView.invalidate();
                    }
                }, 1000);
            }
        }
        // Returning false from the down event means later events of the same gesture are not
        // delivered here.
        return false;
    }

    public void setDrawingView(DrawingView v){
        drawingView = v;
        hasDrawingView = true;
    }

    public void setListener(CameraPreview mWrapper){
        focusListener = mWrapper;
        ready = true;
    }
}
