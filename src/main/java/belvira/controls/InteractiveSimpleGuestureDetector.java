/*
 * Wraps Android's GestureDetector and passes what it sees to the single
 * InteractiveSimpleOnGestureListener given at construction. onTouchEvent first reports the raw
 * down, move, up or cancel action, then hands the same event to the platform detector, whose
 * overrides report taps, flings, long presses and show presses.
 */
package belvira.controls;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class InteractiveSimpleGuestureDetector
{
   private GestureDetector mDetector;
   private InteractiveSimpleOnGestureListener mSimpleGuestureListener;

   public InteractiveSimpleGuestureDetector(Context context, InteractiveSimpleOnGestureListener listener)
   {
      mSimpleGuestureListener = listener;
      mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
      {
         @Override
         public boolean onDoubleTap(MotionEvent e)
         {
            // Inside these overrides, this is the anonymous platform listener, so that object, not
            // the detector, is the sender.
            mSimpleGuestureListener.onDoubleTap(this, e);
            return true;
         }

         @Override
         public boolean onDown(MotionEvent e)
         {
            // Down is already reported by onTouchEvent, so it is not reported again here;
            // returning false keeps a plain down from counting as handled.
            return false;
         }

         @Override
         public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
         {
            mSimpleGuestureListener.onFling(this, e1, e2, velocityX, velocityY);
            return true;
         }

         @Override
         public void onLongPress(MotionEvent e)
         {
            mSimpleGuestureListener.onLongPress(this, e);
         }

         @Override
         public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
         {
            // Scrolls are not reported; moves reach the listener through the ACTION_MOVE case
            // instead.
            return false;
         }

         @Override
         public void onShowPress(MotionEvent e)
         {
            mSimpleGuestureListener.onShowPress(this, e);
         }

         @Override
         public boolean onSingleTapConfirmed(MotionEvent e)
         {
            mSimpleGuestureListener.onSingleTap(this, e);
            return true;
         }

         @Override
         public boolean onSingleTapUp(MotionEvent e)
         {
            mSimpleGuestureListener.onSingleTapUp(this, e);
            return true;
         }
      });
   }

   public boolean onTouchEvent(final MotionEvent ev)
   {
      // getAction() is not masked, so pointer-down and pointer-up actions match no case and only
      // the platform detector sees them.
      switch (ev.getAction())
      {
         case MotionEvent.ACTION_DOWN:
            mSimpleGuestureListener.onDown(this, ev);
            break;
         case MotionEvent.ACTION_MOVE:
            mSimpleGuestureListener.onMove(this, ev);
            break;
         case MotionEvent.ACTION_UP:
            mSimpleGuestureListener.onUp(this, ev);
            break;
         case MotionEvent.ACTION_CANCEL:
            // A cancel is reported as an up, so the listener always sees the gesture end.
            mSimpleGuestureListener.onUp(this, ev);
            break;
      }
      // InteractiveService does not use this result.
      return mDetector.onTouchEvent(ev);
   }
}
