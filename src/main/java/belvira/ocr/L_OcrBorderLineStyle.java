package belvira.ocr;

/** Predefined border line styles. */
public enum L_OcrBorderLineStyle {
   /** No border is drawn. */
   None(0x00),
   /** Draws a solid line for the border. */
   Solid(0x01),
   /** Draws a double line for the border */
   Double(0x02),
   /** Draws a dashed line for the border. */
   Dashed(0x03),
   /** Draws a dotted line for the border. */
   Dotted(0x04),
   
   /** Indicates the last element in the enumeration */
   Last(0x04);  
   /**
    * Last shares 0x04 with Dotted, so a stored int cannot tell them apart. Last only marks the top
    * of the 0 to 4 range.
    */
   private int intValue;
   private L_OcrBorderLineStyle(int i) {
      intValue = i;
   }
   
   public int getValue() {
      return intValue;
   }
}
