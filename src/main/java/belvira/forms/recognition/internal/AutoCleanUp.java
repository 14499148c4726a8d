/*
 * Measures and corrects image skew with DeskewCommand. imageNeedsCleanUp only asks for the angle
 * on a throwaway copy, while run deskews the given image itself.
 */
package belvira.forms.recognition.internal;

import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.core.DeskewCommand;
import belvira.imageprocessing.core.DeskewCommandFlags;

/**
 * This class provides functionality that automatically detects image skew.
 *
 */
public final class AutoCleanUp
{
   public static boolean imageNeedsCleanUp(RasterImage clone)
   {
      boolean res = false;
      RasterImage cloneImage = clone.clone();

      DeskewCommand deskewCommand = new DeskewCommand();
      deskewCommand.setFlags(DeskewCommandFlags.RETURN_ANGLE_ONLY.getValue() | DeskewCommandFlags.DO_NOT_FILL_EXPOSED_AREA.getValue() |
                   DeskewCommandFlags.USE_EXTENDED_DESKEW.getValue());
      // Running on the copy keeps the caller's image unchanged, and the copy is disposed right
      // after.
      int retVal = deskewCommand.run(cloneImage);
      cloneImage.dispose();

      // Any nonzero angle, or any change flag reported by the command, means cleanup is needed.
      res = deskewCommand.getAngle() != 0 || retVal != RasterImageChangedFlags.NONE;
      return res;
   }

   public static void run(RasterImage clone)
   {
      RasterImage cloneImage = clone.clone();

      DeskewCommand deskewCommand = new DeskewCommand();
      deskewCommand.setFlags(DeskewCommandFlags.DESKEW_IMAGE.getValue() | DeskewCommandFlags.DO_NOT_FILL_EXPOSED_AREA.getValue() |
                  DeskewCommandFlags.USE_EXTENDED_DESKEW.getValue());
      // The command runs on the passed image, so the caller's image is changed in place.
      deskewCommand.run(clone);
      cloneImage.dispose();
   }
}
