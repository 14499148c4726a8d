package belvira.imageprocessing.core;

import belvira.LeadEvent;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterRegion;

/**
 * One event per detected hole. A listener answers by setting the status, which goes back to the
 * native call.
 */
public class HolePunchRemoveCommandEvent extends LeadEvent {

   private static final long serialVersionUID = 1L;

   private RasterImage _image;

   private RasterRegion _region;

   private LeadRect _boundingRectangle;

   public LeadRect getBoundingRectangle() {
      return _boundingRectangle;
   }

   private int _holeIndex;

   public int getHoleIndex() {
      return _holeIndex;
   }

   private int _holeTotalCount;

   public int getHoleTotalCount() {
      return _holeTotalCount;
   }

   private int _whiteCount;

   public int getWhiteCount() {
      return _whiteCount;
   }

   private int _blackCount;

   public int getBlackCount() {
      return _blackCount;
   }

   /**
    * All listeners for a hole share this value, so each listener sees any status set by an earlier
    * one.
    */
   private RemoveStatus _status;

   public RemoveStatus getStatus() {
      return _status;
   }

   public void setStatus(final RemoveStatus value) {
      _status = value;
   }

   /**
    *
    * Creates a new instance of this class.
    *
    * @param source
    *           Object that fired the event.
    * @param image
    *           Raster image to perform the command on.
    * @param region
    *           Region to perform the command on.
    * @param boundingRectangle
    *           Notifies the client application about the detected hole's bounding rectangle.
    * @param holeIndex
    *           Notifies the client application about the detected hole's index.
    * @param holeTotalCount
    *           Notifies the client application about the total number of detected holes.
    * @param whiteCount
    *           Notifies the client application about the detected hole's white pixel count.
    * @param blackCount
    *           Notifies the client application about the detected hole's black pixel count.
    */
   public HolePunchRemoveCommandEvent(final Object source, final RasterImage image, final RasterRegion region,
         final LeadRect boundingRectangle, final int holeIndex, final int holeTotalCount, final int whiteCount,
         final int blackCount) {
      super(source);
      _image = image;
      _region = region;
      _boundingRectangle = boundingRectangle;
      _holeIndex = holeIndex;

      _holeTotalCount = holeTotalCount;
      _boundingRectangle = boundingRectangle;
      _whiteCount = whiteCount;
      _blackCount = blackCount;

      // If no listener changes it, REMOVE is the status returned to the native call.
      _status = RemoveStatus.REMOVE;

   }

}
