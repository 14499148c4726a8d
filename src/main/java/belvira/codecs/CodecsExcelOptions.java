/*
 * Groups Excel load options under one owner.
 */
package belvira.codecs;

public class CodecsExcelOptions {

   private CodecsExcelLoadOptions load;

   public CodecsExcelOptions(CodecsOptions owner) {
      load = new CodecsExcelLoadOptions(owner);
   }

   private void setLoad(CodecsExcelLoadOptions load) {
      this.load = load;
   }

   public CodecsExcelOptions copy(CodecsOptions owner) {
      CodecsExcelOptions copyOptions = new CodecsExcelOptions(owner);
      // The constructor's default load options are replaced by a copy of this instance's load
      // options, which writes their flags into the new owner's settings.
      copyOptions.setLoad(getLoad().copy(owner));
      return copyOptions;
   }

   public CodecsExcelLoadOptions getLoad() {
      return load;
   }

}
