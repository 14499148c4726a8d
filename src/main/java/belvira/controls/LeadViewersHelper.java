package belvira.controls;

import android.view.MotionEvent;

public final class LeadViewersHelper {

   // Build version SDK_INT, used for version compatibility
   private static int mBuildVersion = 0;

   // Match parent for layout params
   public static final int MATCH_PARENT = -1;

   /**
    * Catching Throwable also covers errors raised while loading LeadBuildVersion. The fallback of
    * 3 turns multi-touch support off.
    */
   static
   {
      try
      {
         mBuildVersion = LeadBuildVersion.getBuildVersion();
      }
      catch (Throwable e)
      {
         mBuildVersion = 3;
      }
   }

   /**
    * Return the action pointer down event
    * @return the action pointer down event
    */
   public static int getActionPointerDownValue() {
      return isSuppotMultiTouch() ? LeadMultiTouchHelper.ACTION_POINTER_DOWN : 0;
   }

   /**
    * Return the action pointer up event
    * @return the action pointer up event
    */
   public static int getActionPointerUpValue() {
      return isSuppotMultiTouch() ? LeadMultiTouchHelper.ACTION_POINTER_UP : 0;
   }

   /**
    * return the current count of pointers
    * @param e - MotionEvent object
    * @return the current count of pointers
    */
   public static int getPointerCount(MotionEvent e) {
      // Without multi-touch support the event counts as one pointer, and getX and getY ignore
      // pointerIndex.
      return isSuppotMultiTouch() ? LeadMultiTouchHelper.getPointerCount(e) : 1;
   }

   /**
    * return the x position of the event
    * @param e - MotionEvent object
    * @param pointerIndex - the pointer index in the event
    * @return the x position of the event
    */
   public static float getX(MotionEvent e, int pointerIndex) {
      return isSuppotMultiTouch() ? LeadMultiTouchHelper.getX(e, pointerIndex) : e.getX();
   }

   /**
    * return the y position of the event
    * @param e - MotionEvent object
    * @param pointerIndex - the pointer index in the event
    * @return the y position of the event
    */
   public static float getY(MotionEvent e, int pointerIndex) {
      return isSuppotMultiTouch() ? LeadMultiTouchHelper.getY(e, pointerIndex) : e.getY();
   }

   /**
    * Return whether this device supports multi touch
    * @return true if supported, false otherwise
    */
   public static boolean isSuppotMultiTouch() {
      // Multi-touch pointer APIs start at API level 5. Below that level, LeadMultiTouchHelper is
      // never called from here.
      return mBuildVersion >= 5;

    }

}
