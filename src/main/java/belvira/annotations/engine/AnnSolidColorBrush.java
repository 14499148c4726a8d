/*
 * Brush that paints with a single color held as a string; both the no-argument constructor and
 * createBrush give "transparent". clone copies the color onto the object returned by the base
 * clone.
 */
package belvira.annotations.engine;

public class AnnSolidColorBrush extends AnnBrush {

   public AnnSolidColorBrush() {
      color = "transparent";
   }

   public static AnnBrush create(String color) {
      return new AnnSolidColorBrush(color);
   }

   public AnnBrush clone() {
      AnnBrush newObject = super.clone();

      // If the base clone returns anything other than an AnnSolidColorBrush, the cast yields null
      // and clone returns null.
      AnnSolidColorBrush solidColorBrush = newObject instanceof AnnSolidColorBrush ? (AnnSolidColorBrush)newObject : null;
      if (solidColorBrush != null) solidColorBrush.color = getColor();

      return solidColorBrush;
   }

   public AnnBrush createBrush() {
      return new AnnSolidColorBrush();
   }

   public String getColor() {
      return color;
   }

   public void setColor(String value) {
      color = value;
   }

   public AnnSolidColorBrush(String color) {
      this.color = color;
   }

   private String color;

}
