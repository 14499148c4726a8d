/*
 * Groups FPX load options under one owner.
 */
package belvira.codecs;

public class CodecsFpxOptions {

   private CodecsFpxLoadOptions load;

   public CodecsFpxOptions(CodecsOptions owner) {
      load = new CodecsFpxLoadOptions(owner);
   }

   private void setLoad(CodecsFpxLoadOptions load) {
      this.load = load;
   }

   public CodecsFpxOptions copy(CodecsOptions owner) {
      CodecsFpxOptions copyOptions = new CodecsFpxOptions(owner);
      // The new wrapper's default load options are replaced by a copy that carries this owner's
      // FPX resolution into the new owner.
      copyOptions.setLoad(getLoad().copy(owner));
      return copyOptions;
   }

   public CodecsFpxLoadOptions getLoad() {
      return load;
   }
}
