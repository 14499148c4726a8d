/*
 * Draws a stroked rectangle over other content while highlighted. PreviewSurfaceView sets the flag
 * and rectangle on a tap and clears them a second later, and each change needs an invalidate to
 * show.
 */
package com.ixmevex.util.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class DrawingView extends View{

    public boolean highlighted = false;
    public Paint paint;
    public Rect focusRect;

    public DrawingView(Context context, AttributeSet attrs){
        super(context, attrs);
        paint = new Paint();
        paint.setColor(0xeed7d837);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        highlighted = false;
        
    }

    public void setFocusArea(boolean status, Rect rect){
        highlighted = status;
        focusRect = rect;
    }

    @Override
    public void onDraw(Canvas canvas){
        // focusRect is only read when highlighted is true, so the two must be set together, as
        // setFocusArea does.
        if(highlighted){
            canvas.drawRect(focusRect.left, focusRect.top, focusRect.right, focusRect.bottom, paint);
        }
    }

}
