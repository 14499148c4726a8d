package belvira.ocr;

/** Predefined character filters used when recognizing a zone */
public enum L_OcrZoneCharacterFilters {
   /** No filters. */
   L_OcrZoneCharacterFilters_None(0x0000),
   /** Numeric digits (0,1,2,...7,8,9) */
   L_OcrZoneCharacterFilters_Digit(0x0001),
   /** Upper case characters (A,B,C,...Y,Z) */
   L_OcrZoneCharacterFilters_Uppercase(0x0002),
   /** Lower case characters (a,b,c,...y,z) */
   L_OcrZoneCharacterFilters_Lowercase(0x0004),
   /** Punctuation characters (.,,;:'"?!-) */
   L_OcrZoneCharacterFilters_Punctuation(0x0008),
   /** Miscellaneous characters (other than digits, punctuation and alphabets) */
   L_OcrZoneCharacterFilters_Miscellaneous(0x0010),
   /** Extra characters */
   L_OcrZoneCharacterFilters_Plus(0x0020),
   /** All characters */
   L_OcrZoneCharacterFilters_All(L_OcrZoneCharacterFilters_Digit.value |
                                  L_OcrZoneCharacterFilters_Uppercase.value |
                                  L_OcrZoneCharacterFilters_Lowercase.value |
                                  L_OcrZoneCharacterFilters_Punctuation.value |
                                  L_OcrZoneCharacterFilters_Miscellaneous.value),
   /** Alpha characters (upper and lower case) */
   L_OcrZoneCharacterFilters_Alpha(L_OcrZoneCharacterFilters_Uppercase.value |
         L_OcrZoneCharacterFilters_Lowercase.value),
   /** Numbers (digits and extra characters) */
   L_OcrZoneCharacterFilters_Numbers(L_OcrZoneCharacterFilters_Digit.value |
         L_OcrZoneCharacterFilters_Plus.value);
   /**
    * The composites read the values of constants declared above them, so they must stay after
    * those constants. All = 0x1F, which leaves out Plus (0x20). Alpha = 0x06. Numbers = 0x21.
    */
   private int value;
      
   private L_OcrZoneCharacterFilters(int val) {
      value = val;   
   }
   
   public int getValue() {
      return value;
   }
}
