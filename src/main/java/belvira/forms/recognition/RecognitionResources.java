/*
 * Maps each StringName constant to a display text, for example ATTRIBUTES_NOT_FORM to "Attributes
 * Not Form". getString returns that text through the overridden toString.
 */
package belvira.forms.recognition;

public final class RecognitionResources
{
   public enum StringName
   {
      ATTRIBUTES_ALREADY_OPENED("Attributes Already Opened"),
      ATTRIBUTES_NOT_OPENED("Attributes Not Opened"),
      ATTRIBUTES_NOT_FORM("Attributes Not Form"),
      ATTRIBUTES_NOT_MASTER("Attributes Not Master"),
      ATTRIBUTES_HAS_NO_PAGES("Attributes Has No Pages");

      private String text;
      private StringName(String text) {
         this.text = text;
      }

      @Override
      public String toString() {
         return text;
      }
   }

   public static String getString(StringName name) {
      return name.toString();
   }

}
