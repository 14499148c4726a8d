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
 * Handles the single and pinch gestures on a specific view at run-time.
 */
public class InteractiveService
{
   /**
    * Null until createControl or setTargetView runs. startListening reads its context and installs
    * the touch listener on it, so a target must be set first.
    */
   private View mTargetView;
   private List<View> _userViews;
   private boolean mbIsListening;
   private InteractiveSimpleGuestureDetector mSimpleGestureDetector;
   private InteractivePinchGestureDetector mPinchGestureDetector;
   private ArrayList<InteractiveSimpleOnGestureListener> mSimpleGuestureListenerList;
   private ArrayList<InteractiveOnPinchGestureListener> mPinchGuestureListenerList;
   /**
    * When true, the detector's started event is held back and the first working event is reported
    * as started instead.
    */
   private boolean mPinchStartsOnDown = false;
   /**
    * Records whether started has been reported for the current pinch. It is only read while
    * mPinchStartsOnDown is true.
    */
   private boolean mPinchStarted = false;

   /**
    * Creates an instance of the {@link belvira.controls.InteractiveService} class.
    */
   public InteractiveService()
   {
      // This class only stores and returns the list; nothing here reads it.
      _userViews = new ArrayList<View>();
      mSimpleGuestureListenerList = new ArrayList<InteractiveSimpleOnGestureListener>();
      mPinchGuestureListenerList = new ArrayList<InteractiveOnPinchGestureListener>();

      mPinchStartsOnDown = false;
      mPinchStarted = false;
   }

   /**
    * Creates an instance of the {@link belvira.controls.InteractiveService} class for a
    * given view.
    *
    * @param view
    *           A view.
    * @exception IllegalArgumentException
    *               The {@code view} argument cannot be null.
    */
   public InteractiveService(View view)
   {
      this();
      createControl(view);
   }

   /**
    * Builds fresh detectors each time listening starts. The listener lists are created once by the
    * constructor, so listeners added before a start or before a stop and restart are kept.
    */
   private void initInteractiveService()
   {
      // Detector callbacks go through the public on* methods rather than straight to the listener
      // lists, so a subclass can override them.
      mSimpleGestureDetector = new InteractiveSimpleGuestureDetector(mTargetView.getContext(), new InteractiveSimpleOnGestureListener()
      {
         public void onDoubleTap(Object sender, MotionEvent e)
         {
            InteractiveService.this.onDoubleTap(e);
         }

         public void onDown(Object sender, MotionEvent e)
         {
            InteractiveService.this.onDown(e);
         }

         public void onFling(Object sender, MotionEvent e1, MotionEvent e2, double velocityX, double velocityY)
         {
            InteractiveService.this.onFling(e1, e2, velocityX, velocityY);
         }

         public void onLongPress(Object sender, MotionEvent e)
         {
            InteractiveService.this.onLongPress(e);
         }

         public void onMove(Object sender, MotionEvent e)
         {
            InteractiveService.this.onMove(e);
         }

         public void onShowPress(Object sender, MotionEvent e)
         {
            InteractiveService.this.onShowPress(e);
         }

         public void onSingleTap(Object sender, MotionEvent e)
         {
            InteractiveService.this.onSingleTap(e);
         }

         public void onSingleTapUp(Object sender, MotionEvent e)
         {
            InteractiveService.this.onSingleTapUp(e);
         }

         public void onUp(Object sender, MotionEvent e)
         {
            InteractiveService.this.onUp(e);
         }
      });

      mPinchGestureDetector = new InteractivePinchGestureDetector(new InteractiveOnPinchGestureListener()
      {
         @Override
         public void onCompleted(Object sender, PinchGestureEvent e)
         {
            InteractiveService.this.onPinchCompleted(e);
         }

         @Override
         public void onStarted(Object sender, PinchGestureEvent e)
         {
            if (mPinchStartsOnDown)
            {
               // The started event is reported on the first working event instead
               mPinchStarted = false;
            }
            else
            {
               InteractiveService.this.onPinchStarted(e);
               // Keeps onWorking from reporting a second started event for this pinch.
               mPinchStarted = true;
            }
         }

         @Override
         public void onWorking(Object sender, PinchGestureEvent e)
         {
            // With deferral on, the first working event is reported as started and not also as
            // working, so each pinch gets one started before any working.
            if (mPinchStartsOnDown && !mPinchStarted)
            {
               InteractiveService.this.onPinchStarted(e);
               mPinchStarted = true;
            }
            else
               InteractiveService.this.onPinchWorking(e);
         }
      });
   }

   /**
    * Adds an {@link InteractiveOnPinchGestureListener} instance to the internal pinch listener list.
    *
    * @param listener
    *           {@link InteractiveOnPinchGestureListener}
    */
   public void addPinchGuestureListener(InteractiveOnPinchGestureListener listener)
   {
      // Duplicates are ignored, so a listener is notified once per event however often it is
      // added.
      if (!mPinchGuestureListenerList.contains(listener))
         mPinchGuestureListenerList.add(listener);
   }

   /**
    * Adds an {@link InteractiveSimpleOnGestureListener} instance to the internal gesture list.
    *
    * @param listener
    *           {@link InteractiveSimpleOnGestureListener}
    */
   public void addSimpleGuestureListener(InteractiveSimpleOnGestureListener listener)
   {
      if (!mSimpleGuestureListenerList.contains(listener))
         mSimpleGuestureListenerList.add(listener);
   }

   /**
    * Creates a gesture control for a view object.
    *
    * @param targetView
    *           A view.
    * @exception IllegalArgumentException
    *               The {@code targetView} argument cannot be null.
    */
   public void createControl(View targetView)
   {
      if (targetView == null)
         throw new IllegalArgumentException("'targetView' cannot be null");

      // Only stores the view; listening begins with startListening.
      mTargetView = targetView;
   }

   /**
    * Gets the gesture control target object.
    */
   public View getTargetView()
   {
      return mTargetView;
   }

   /**
    * Gets the object that implements the {@link List} of views.
    *
    * @return List of views.
    */
   public List<View> getUserViews()
   {
      return _userViews;
   }

   /**
    * Returns whether the gesture instance is listening to the target view object.
    * <p>
    * To have the instance listening to the target view object, call the {@link #startListening()}
    * method, otherwise call {@link #stopListening()} to stop listening.
    *
    * @return If {@code true}, the gesture control is listening to the target view object's touch
    *         events, otherwise not.
    */
   public boolean isListening()
   {
      return mbIsListening;
   }

   /**
    * Called when the user performs a double tap on the target view.
    *
    * @param e
    *           The touch event.
    */
   public void onDoubleTap(MotionEvent e)
   {
      // Listeners must not add or remove listeners from inside a callback, because the list is
      // iterated directly and would throw ConcurrentModificationException.
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onDoubleTap(this, e);
   }

   /**
    * Called when the user touches down on the target view.
    *
    * @param e
    *           The down motion event.
    */
   public void onDown(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onDown(this, e);
   }

   /**
    * Called when the view is quickly touched and is released (a fling).
    *
    * @param e1
    *           The first down motion event that started the fling.
    * @param e2
    *           The move motion event that triggered the current onFling.
    * @param velocityX
    *           The velocity of this fling measured in pixels per second along the x axis.
    * @param velocityY
    *           The velocity of this fling measured in pixels per second along the y axis.
    */
   public void onFling(MotionEvent e1, MotionEvent e2, double velocityX, double velocityY)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onFling(this, e1, e2, velocityX, velocityY);
   }

   /**
    * Called when a view is touched for a long period of time.
    *
    * @param e
    *           The touch event.
    */
   public void onLongPress(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onLongPress(this, e);
   }

   /**
    * Called when a touch screen move event occurs.
    *
    * @param e
    *           The move motion event.
    */
   public void onMove(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onMove(this, e);
   }

   /**
    * Called when pinch gesture completed
    * 
    * @param e
    *          The pinch gesture event.
    */
   public void onPinchCompleted(PinchGestureEvent e)
   {
      for (InteractiveOnPinchGestureListener listener : mPinchGuestureListenerList)
         listener.onCompleted(this, e);
   }

   /**
    * Called after pinch started
    * 
    * @param e
    *          The pinch gesture event.
    */
   public void onPinchStarted(PinchGestureEvent e)
   {
      for (InteractiveOnPinchGestureListener listener : mPinchGuestureListenerList)
         listener.onStarted(this, e);
   }

   /**
    * Called when pinch gesture event triggered
    * 
    * @param e
    *          The pinch gesture event.
    */
   public void onPinchWorking(PinchGestureEvent e)
   {
      for (InteractiveOnPinchGestureListener listener : mPinchGuestureListenerList)
         listener.onWorking(this, e);
   }

   /**
    * Called when the view is pressed and this single tap is not going to be a fling or scroll.
    *
    * @param e
    *           The touch event.
    */
   public void onShowPress(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onShowPress(this, e);
   }

   /**
    * Called when a single tap on the target view is not part of a gesture.
    *
    * @param e
    *           The touch event.
    */
   public void onSingleTap(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onSingleTap(this, e);
   }

   /**
    * Called when the touch event is released after the view is touched.
    */
   public void onSingleTapUp(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onSingleTapUp(this, e);
   }

   /**
    * Passes a touch event to the pinch detector and, if the pinch detector does not use it, to the
    * simple gesture detector. When a pinch begins, an up event is sent to the simple gesture
    * detector.
    *
    * @param e
    *           The motion event.
    */
   public void onTouchEvent(MotionEvent e)
   {
      // Read before the event is fed in, because onTouchEvent can change it. Comparing before and
      // after finds the event that starts a pinch.
      boolean bIsWorking = mPinchGestureDetector.isWorking();
      boolean bUsed = mPinchGestureDetector.onTouchEvent(e);
      // Events the pinch detector consumes never reach the simple detector, so no tap, fling or
      // move is reported mid-pinch.
      if (!bUsed)
         mSimpleGestureDetector.onTouchEvent(e);

      // On the event that starts a pinch, the simple detector gets a synthetic up. This ends its
      // gesture in progress, and listeners get onUp before the pinch events.
      if (bUsed && !bIsWorking)
      {
         // obtain copies the event, so changing the action leaves the caller's event untouched.
         // The copy is recycled right after and must not be kept.
         MotionEvent cancelEvent = MotionEvent.obtain(e);
         cancelEvent.setAction(MotionEvent.ACTION_UP);
         mSimpleGestureDetector.onTouchEvent(cancelEvent);
         cancelEvent.recycle();
      }
   }

   /**
    * Called when the user's last point was removed from the screen.
    *
    * @param e
    *           The motion event.
    */
   public void onUp(MotionEvent e)
   {
      for (InteractiveSimpleOnGestureListener listener : mSimpleGuestureListenerList)
         listener.onUp(this, e);
   }

   /**
    * Called when one of the views was resized.
    *
    * @param e
    *           The size changed event.
    */
   public void onSizeChanged(LeadEvent e)
   {
   }

   /**
    * Removes an {@link InteractiveOnPinchGestureListener} instance from the internal pinch listener list.
    *
    * @param listener
    *           {@link InteractiveOnPinchGestureListener}
    */
   public void removePinchGuestureListener(InteractiveOnPinchGestureListener listener)
   {
      // Removing a listener that is not in the list does nothing.
      if (mPinchGuestureListenerList.contains(listener))
         mPinchGuestureListenerList.remove(listener);
   }

   /**
    * Removes an {@link InteractiveSimpleOnGestureListener} instance from the internal gesture list
    *
    * @param listener
    *           {@link InteractiveSimpleOnGestureListener}
    */
   public void removeSimpleGuestureListener(InteractiveSimpleOnGestureListener listener)
   {
      if (mSimpleGuestureListenerList.contains(listener))
         mSimpleGuestureListenerList.remove(listener);
   }

   /**
    * Sets the target view for the gesture control instance.
    * <p>
    * The target view can be set to any view that inherits from the {@link View} class, for example
    * {@link belvira.controls.ImageBox}.
    *
    * @param view
    *           The target view for the control instance.
    * @exception IllegalArgumentException
    *               The {@code view} argument cannot be null.
    */
   public void setTargetView(View view)
   {
      if (view == null)
         throw new IllegalArgumentException("'view' cannot be null");

      // While listening, the touch listener is moved from the previous view to the new one.
      boolean wasListening = mbIsListening;
      if (wasListening)
         stopListening();
      mTargetView = view;
      if (wasListening)
         startListening();
   }

   /**
    * Starts listening and responding to gesture events.
    *
    * @exception RasterException
    *               The current license does not have basic support enabled.
    */
   public void startListening()
   {
      // The license check comes before the state check, so a locked license throws even when
      // already listening.
      if(RasterSupport.isLocked(RasterSupportType.BASIC))
         throw new RasterException(RasterExceptionCode.BASIC_NOT_ENABLED);
      
      // A second start without stopListening throws rather than installing another touch listener.
      if (mbIsListening)
         throw new RuntimeException("Interactive service already listening");

      // Detectors must exist before the touch listener is set, or the first touch would reach a
      // null detector.
      initInteractiveService();
      mbIsListening = true;

      mTargetView.setOnTouchListener(new View.OnTouchListener()
      {

         public boolean onTouch(View view, MotionEvent event)
         {
            InteractiveService.this.onTouchEvent(event);
            // Returning true consumes every touch, including the down. Android sends the rest of a
            // gesture only to a view that took its down, and the view's own onTouchEvent is not
            // called.
            return true;
         }
      });

   }

   /**
    * Stops listening and responding to gesture events.
    */
   public void stopListening()
   {
      if (!mbIsListening)
         return;

      mbIsListening = false;
      // Only the touch listener is removed. Detectors and listener lists stay until the next
      // startListening replaces them.
      mTargetView.setOnTouchListener(null);
   }
}
