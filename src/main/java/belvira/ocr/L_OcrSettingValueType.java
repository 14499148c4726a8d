package belvira.ocr;

/** Predefined value types. */
public enum L_OcrSettingValueType {
	  /** Beginning of a category. */ 
	  L_OcrSettingValueType_BeginCategory(0x00),
	  /** End of a category. */
	  L_OcrSettingValueType_EndCategory(0x01),
	  /** Integer value. */
	  L_OcrSettingValueType_Integer(0x02),
	  /** Enumerated value. */
	  L_OcrSettingValueType_Enum(0x03),
	  /** Double value. */
	  L_OcrSettingValueType_Double(0x04),
	  /** Boolean  value. */
	  L_OcrSettingValueType_Boolean(0x05),
	  /** String value. */
	  L_OcrSettingValueType_String(0x06);

	  /**
	   * BeginCategory (0) and EndCategory (1) bracket a category rather than name a data type. The
	   * data types run from 2 (Integer) to 6 (String).
	   */
	  private int intValue;
	  private L_OcrSettingValueType(int i) {
	     intValue = i;
	  }

	  public int getValue() {
	     return intValue;
	  } 
	}
