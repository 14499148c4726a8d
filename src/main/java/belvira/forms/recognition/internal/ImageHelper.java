/*
 * Checks whether a raster image is 1-bit with a black/white palette and converts it in place if
 * not. The check lets the conversion be skipped for images already in that form.
 */
package belvira.forms.recognition.internal;

import belvira.RasterByteOrder;
import belvira.RasterColor;
import belvira.RasterDitheringMethod;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.RasterPalette;
import belvira.imageprocessing.ColorResolutionCommand;
import belvira.imageprocessing.ColorResolutionCommandMode;
import belvira.imageprocessing.ColorResolutionCommandPaletteFlags;

public class ImageHelper
{
   /**
    * Returns RasterImageChangedFlags.NONE when the image already qualifies; otherwise returns the
    * flags from an in-place conversion to 1 bit with a fixed two-color palette and no dithering.
    */
   public static int convertTo1BitBlackAndWhite(RasterImage imageSource)
   {
      int res = RasterImageChangedFlags.NONE;

      if (!is1BitBlackAndWhite(imageSource))
      {
         ColorResolutionCommand command = null;

         command = new ColorResolutionCommand();
         command.setMode(ColorResolutionCommandMode.IN_PLACE);
         command.setBitsPerPixel(1);
         command.setPalette(RasterPalette.fixed(2));
         command.setOrder(RasterByteOrder.RGB);
         command.setDitheringMethod(RasterDitheringMethod.NONE);
         command.setPaletteFlags(ColorResolutionCommandPaletteFlags.USE_PALETTE.getValue());
         res = command.run(imageSource);
      }

      return res;
   }

   public static boolean is1BitBlackAndWhite(RasterImage imageSource)
   {
      boolean res = false;

      if (imageSource.getBitsPerPixel() == 1)
      {
         RasterColor[] palette = imageSource.getPalette();
         // The image only qualifies when its first two palette entries are exactly black (0) and
         // white (16777215, all 24 RGB bits set), in either order.
         if (palette.length <= 2)
         {
            int color1 = palette[0].toRgb();
            int color2 = palette[1].toRgb();

            res = (color1 == 0 && color2 == 16777215) || (color1 == 16777215 && color2 == 0);
         }
      }

      return res;
   }

}
