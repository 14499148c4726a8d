/*
 * Runs hole punch removal on a bitmap through a native call and reports each detected hole to
 * registered listeners. runCommand copies the command's settings into a HolePunchStruct and may
 * allocate a bitmap handle for a single-region output. It hands this object to the native routine
 * only when at least one listener is registered, and the native routine then calls DoCallback once
 * per hole. After a successful run, the region output is read back into getRegion or
 * getImageRegion. _image is set only while runCommand executes, so events fired during the run
 * carry the image being processed.
 */
package belvira.imageprocessing.core;

import java.util.ArrayList;

import belvira.L_ERROR;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterRegion;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn_2;

public class HolePunchRemoveCommand extends RasterCommand {

   private RasterImage _image;

   public RasterImage getImage() {
      return _image;
   }

   private int _flags;

   public int getFlags() {
      return _flags;
   }

   public void setFlags(final int value) {
      _flags = value;
   }

   private HolePunchRemoveCommandLocation _location;

   public HolePunchRemoveCommandLocation getLocation() {
      return _location;
   }

   public void setLocation(final HolePunchRemoveCommandLocation value) {
      _location = value;
   }

   private int _minimumHoleCount;

   public int getMinimumHoleCount() {
      return _minimumHoleCount;
   }

   public void setMinimumHoleCount(final int value) {
      _minimumHoleCount = value;
   }

   private int _maximumHoleCount;

   public int getMaximumHoleCount() {
      return _maximumHoleCount;
   }

   public void setMaximumHoleCount(final int value) {
      _maximumHoleCount = value;
   }

   private int _minimumHoleWidth;

   public int getMinimumHoleWidth() {
      return _minimumHoleWidth;
   }

   public void setMinimumHoleWidth(final int value) {
      _minimumHoleWidth = value;
   }

   private int _minimumHoleHeight;

   public int getMinimumHoleHeight() {
      return _minimumHoleHeight;
   }

   public void setMinimumHoleHeight(final int value) {
      _minimumHoleHeight = value;
   }

   private int _maximumHoleWidth;

   public int getMaximumHoleWidth() {
      return _maximumHoleWidth;
   }

   public void setMaximumHoleWidth(final int value) {
      _maximumHoleWidth = value;
   }

   private int _maximumHoleHeight;

   public int getMaximumHoleHeight() {
      return _maximumHoleHeight;
   }

   public void setMaximumHoleHeight(final int value) {
      _maximumHoleHeight = value;
   }

   private RasterRegion _region;

   public RasterRegion getRegion() {
      return _region;
   }

   private RasterImage _imageRegion;

   public RasterImage getImageRegion() {
      return _imageRegion;
   }

   private ArrayList<HolePunchRemoveCommandListener> _holePunchRemove;

   /**
    * Listeners are called in the order they were added; a listener added twice is kept twice and
    * called once per registration.
    */
   public void addHolePunchRemoveCommandListener(final HolePunchRemoveCommandListener listener) {
      _holePunchRemove.add(listener);
   }

   /**
    * ArrayList.remove drops only the first matching registration, so a listener added twice stays
    * registered once.
    */
   public void removeHolePunchRemoveCommandListener(final HolePunchRemoveCommandListener listener) {
      _holePunchRemove.remove(listener);
   }

   // Invoked from native code for every detected hole
   private int DoCallback(final long pInfo, final int left, final int top, final int right, final int bottom,
         final int holeIndex, final int holeTotalCount, final int whiteCount, final int blackCount) {
      // The native routine passes the four edges, so the rectangle is built from left, top, right
      // and bottom rather than from a width and height.
      final LeadRect boundingRectangle = LeadRect.fromLTRB(left, top, right, bottom);

      RasterRegion region = null;

      // A zero pointer means no region accompanies this hole, and the event then carries a null
      // region.
      if (pInfo != 0) {
         region = new RasterRegion(pInfo, false);
      }

      // A single event object is shared by all listeners, so a status set by an earlier listener
      // is seen by later ones; the status starts as REMOVE.
      final HolePunchRemoveCommandEvent event = new HolePunchRemoveCommandEvent(this, _image, region, boundingRectangle,
            holeIndex, holeTotalCount, whiteCount, blackCount);

      for (final HolePunchRemoveCommandListener listener : _holePunchRemove) {
         listener.onHolePunchRemoveEvent(event);

         // CANCEL stops notifying the remaining listeners and is returned at once; any other
         // status is returned only after every listener has run.
         if (event.getStatus() == RemoveStatus.CANCEL) {
            return event.getStatus().getValue();
         }
      }

      return event.getStatus().getValue();
   }

   @Override
   public int runCommand(final RasterImage image, final long bitmap, final int[] imageChangedData) {
      // Stays zero unless a region bitmap is allocated, and the finally block relies on this to
      // decide whether to free the handle.
      long hRegionBitmap = 0;
      int uiRet = 0;

      // Stored so that events built in DoCallback during the native call can reference the image
      // being processed.
      _image = image;

      try {
         final HolePunchStruct pData = new HolePunchStruct();

         pData._uFlags = getFlags();
         pData._iMinHoleCount = getMinimumHoleCount();
         pData._iMaxHoleCount = getMaximumHoleCount();
         pData._iMinHoleWidth = getMinimumHoleWidth();
         pData._iMinHoleHeight = getMinimumHoleHeight();
         pData._iMaxHoleWidth = getMaximumHoleWidth();
         pData._iMaxHoleHeight = getMaximumHoleHeight();
         // The location must be non-null here, because getValue is called on it.
         pData._iLocation = getLocation().getValue();

         // Create the bitmap handle for the region bitmap
         if ((getFlags() & HolePunchRemoveCommandFlags.SINGLE_REGION.getValue()) == HolePunchRemoveCommandFlags.SINGLE_REGION
               .getValue() && (getFlags() & HolePunchRemoveCommandFlags.LEAD_REGION.getValue()) == HolePunchRemoveCommandFlags.LEAD_REGION.getValue()) {
            // Allocation needs both SINGLE_REGION and LEAD_REGION; for example, flags 0x06
            // allocate a handle while 0x02 alone does not.
            hRegionBitmap = ltkrn_2.AllocBitmapHandle();
            pData._pBitmapRegion = hRegionBitmap;
         }

         // Call the function
         uiRet = ltimgcor.HolePunchRemoveBitmap(bitmap, pData, _holePunchRemove.size() > 0 ? this : null, 0);

         // Set the region and the region bitmap
         if (uiRet == L_ERROR.SUCCESS.getValue()) {

            // Reset the region and the region bitmap
            _imageRegion = null;
            // Both outputs are cleared only when the call succeeds, so after a failed run they
            // keep the values from an earlier run.
            _region = null;

            // Set the region bitmap if we asked for 1 region
            if ((getFlags() & HolePunchRemoveCommandFlags.SINGLE_REGION.getValue()) == HolePunchRemoveCommandFlags.SINGLE_REGION
                  .getValue()
                  && (getFlags() & HolePunchRemoveCommandFlags.LEAD_REGION.getValue()) == HolePunchRemoveCommandFlags.LEAD_REGION.getValue()) {
               // This uses the same flag test as before the call, so the branch runs exactly when
               // hRegionBitmap was allocated.
               _imageRegion = RasterImage.createFromBitmapHandle(hRegionBitmap, true);
            } else if ((getFlags() & HolePunchRemoveCommandFlags.SINGLE_REGION.getValue()) == HolePunchRemoveCommandFlags.SINGLE_REGION
                  .getValue() && pData._leadregion != 0) {
               // SINGLE_REGION without LEAD_REGION returns a region handle in the struct instead;
               // a zero handle leaves getRegion null.
               _region = new RasterRegion(pData._leadregion, false);
               // Clears the struct's copy of the handle once it has been wrapped.
               pData._leadregion = 0;
            }
         }

      } finally {
         // The DATA change flag is set even when the native call fails or throws.
         imageChangedData[0] |= RasterImageChangedFlags.DATA;
         // Clears the image so the command references it only while it runs.
         _image = null;

         if (hRegionBitmap != 0) {
            ltkrn_2.FreeBitmapHandle(hRegionBitmap);
         }

      }

      return uiRet;
   }

   /**
    * The default flags USE_DPI, USE_COUNT and USE_LOCATION combine to 0x01 | 0x40 | 0x80 = 0xC1,
    * with location LEFT and between 2 and 4 holes; all width and height limits start at zero.
    */
   public HolePunchRemoveCommand() {
      // Set the default flags
      setFlags(HolePunchRemoveCommandFlags.USE_DPI.getValue() | HolePunchRemoveCommandFlags.USE_COUNT.getValue() | HolePunchRemoveCommandFlags.USE_LOCATION.getValue());

      // Set the default location
      setLocation(HolePunchRemoveCommandLocation.LEFT);

      // Set the default hole counts
      setMinimumHoleCount(2);
      setMaximumHoleCount(4);

      // Set the default min width and height
      setMinimumHoleWidth(0);
      setMinimumHoleHeight(0);

      // Set the default max width and height
      setMaximumHoleWidth(0);
      setMaximumHoleHeight(0);

      _region = null;
      _imageRegion = null;

      _holePunchRemove = new ArrayList<HolePunchRemoveCommandListener>();
   }

   public HolePunchRemoveCommand(final int flags, final HolePunchRemoveCommandLocation location,
         final int minimumHoleCount, final int maximumHoleCount, final int minimumHoleWidth,
         final int minimumHoleHeight, final int maximumHoleWidth, final int maximumHoleHeight) {
      // Unlike the default constructor, this one takes every setting from the caller with no
      // defaults and leaves both region outputs null.
      _holePunchRemove = new ArrayList<HolePunchRemoveCommandListener>();

      _flags = flags;
      _location = location;
      _minimumHoleCount = minimumHoleCount;
      _maximumHoleCount = maximumHoleCount;

      _minimumHoleWidth = minimumHoleWidth;
      _minimumHoleHeight = minimumHoleHeight;

      _maximumHoleWidth = maximumHoleWidth;
      _maximumHoleHeight = maximumHoleHeight;
   }

   @Override
   public String toString() {
      return "Hole Punch Remove";
   }

}
