/*
 * Groups EPS load options under one owner.
 */
package belvira.codecs;

public class CodecsEpsOptions {

   private CodecsEpsLoadOptions load;

   public CodecsEpsOptions(CodecsOptions owner) {
      load = new CodecsEpsLoadOptions(owner);
   }

   private void setLoad(CodecsEpsLoadOptions load) {
      this.load = load;
   }

   public CodecsEpsOptions copy(CodecsOptions owner) {
      CodecsEpsOptions copyOptions = new CodecsEpsOptions(owner);
      // The constructor already made default load options for the new owner; they are replaced by
      // a copy of this instance's load options bound to that owner.
      copyOptions.setLoad(getLoad().copy(owner));
      return copyOptions;
   }

   public CodecsEpsLoadOptions getLoad() {
      return load;
   }
}
