/*
 * Exposes the FPX load resolution without storing it: get and set go to the owner's per-format
 * load resolution for FPX, and copy writes this owner's value into the new owner.
 */
package belvira.codecs;

import belvira.LeadSize;
import belvira.RasterImageFormat;

public class CodecsFpxLoadOptions {

   private CodecsOptions owner;

   public CodecsFpxLoadOptions(CodecsOptions owner) {
      this.owner = owner;
   }

   public CodecsFpxLoadOptions copy(CodecsOptions owner) {
      CodecsFpxLoadOptions copyOptions = new CodecsFpxLoadOptions(owner);
      copyOptions.setResolution(getResolution());
      return copyOptions;
   }

   public LeadSize getResolution() {
      return this.owner.getLoadResolution(RasterImageFormat.FPX);
   }

   public void setResolution(LeadSize value) {
      this.owner.setLoadResolution(RasterImageFormat.FPX, value);
   }

}
