package belvira.ocr;

/** BELVIRA OCR error definitions */
public enum L_ERROR_OCR {
//Errors
  /** OCR is not enabled */
  ERROR_OCR_NOT_ENABLED(-1760),
  /** OCR PDF is not enabled */
  ERROR_OCR_PDF_NOT_ENABLED(-1761),
  /** OMR is not enabled */
  ERROR_OCR_OMR_NOT_ENABLED(-1762),
  /** Engine is not started */
  ERROR_OCR_ENGINE_NOT_STARTED(-1763),
  /** The specified language is not supported */
  ERROR_OCR_LANGUAGE_NOT_SUPPORTED(-1764),
  /** Engine component is not found */
  ERROR_OCR_COMPONENT_MISSING(-1765),
  ERROR_OCR_INVALID_SETTING_NAME(-1766),
  ERROR_OCR_INVALID_SETTING_TYPE(-1767),
  ERROR_OCR_INVALID_SETTING_VALUE(-1768),
  ERROR_OCR_INVALID_ZONE_TYPE(-1769),
  /** Failed to initialize OCR engine */
  ERROR_OCR_INIT(-1770),
  /** Engine internal error */
  ERROR_OCR_ERROR(-1771),
  /** Failed to find spell checker component missing or not enabled */
  ERROR_OCR_SPELLCHECKER_NOT_FOUND(-1772);

  private int intValue;
  /**
   * The codes are negative and run without gaps from -1760 to -1772. A new entry needs a code not
   * already used.
   */
  private L_ERROR_OCR(int i) {
     intValue = i;
  }

 /**
  * Returns the raw numeric error code.
  */
 public int getValue() {
  return intValue;
 }  
}
