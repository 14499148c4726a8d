package belvira.ocr;

/** Predefined zone types. */
public enum L_OcrZoneType {
   /** The zone is a text zone. */
   L_OcrZoneType_Text(0x0000),
   /** The zone is a table. */
   L_OcrZoneType_Table(0x0001),
   /** The zone is a graphic zone. */
   L_OcrZoneType_Graphic(0x0002),
   /** The zone is an OMR zone. */
   L_OcrZoneType_OMR(0x0003),
   /** The zone is a MICR zone. */
   L_OcrZoneType_Micr(0x0004),
   /** The zone is an ICR zone. */
   L_OcrZoneType_Icr(0x0005),
   /** This zone is a user defined zone. */
   L_OcrZoneType_None(0x0006),
   /** Indicates the last supported type */
   L_OcrZoneType_Last(L_OcrZoneType_None.value);
   /**
    * Last reads None's value (6) as the upper bound, so it must stay declared after None. A stored
    * 6 cannot tell the two apart.
    */
   private int value;
   private L_OcrZoneType(int val) {
      value = val;
   }
   
   public int getValue() {
      return value;
   }
}
