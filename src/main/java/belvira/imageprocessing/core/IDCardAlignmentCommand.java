/*
 * Checks, through a single native call, whether a rectangle is aligned on each side within a
 * bitmap, and keeps the four results as properties. The rectangle should be set with setRect
 * before running, and runCommand overwrites all four results on every run.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class IDCardAlignmentCommand extends RasterCommand {

   private boolean _isLeftAligned = false;

   public boolean isLeftAligned() {
      return _isLeftAligned;
   }

   private boolean _isTopAligned = false;

   public boolean isTopAligned() {
      return _isTopAligned;
   }

   private boolean _isRightAligned = false;

   public boolean isRightAligned() {
      return _isRightAligned;
   }

   private boolean _isBottomAligned = false;

   public boolean isBottomAligned() {
      return _isBottomAligned;
   }

   /**
    * The rectangle starts empty, so a run without setRect passes an empty rectangle.
    */
   private LeadRect _rect = LeadRect.getEmpty();

   public LeadRect getRect() {
      return _rect;
   }

   public void setRect(final LeadRect value) {
      _rect = value;
   }

   @Override
   public int runCommand(final RasterImage image, final long bitmap, final int[] imageChangedData) {
      int ret;

      ret = 0;

      try {
         // Left, top, right, bottom alignment results
         final boolean[] flags = new boolean[4];
         // The array starts as all false, so any side the native call does not set reads as not
         // aligned.
         ret = ltimgcor.IsRectsAligned(bitmap, getRect(), flags);
         _isLeftAligned = flags[0];
         _isTopAligned = flags[1];
         _isRightAligned = flags[2];
         _isBottomAligned = flags[3];
      } finally {
         // Marks the image data as changed even if the native call fails or throws.
         imageChangedData[0] |= RasterImageChangedFlags.DATA;
      }

      return ret;
   }

   public IDCardAlignmentCommand() {

   }

   @Override
   public String toString() {
      return "IDCardAlignmentCommand";
   }

}
