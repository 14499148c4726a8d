/*
 * Exposes the native drawing module's font style and string format flag values as int constants.
 * Each one is fetched through an ltdrawingJNI getter when the interface is initialised, so the
 * native library must be loadable by the time any constant is first read.
 */
package tallalin;

/**
 * Constants of the native drawing module: font style and string format flags. Each value comes from
 * the native layer when this interface is initialised.
 */
public interface ltdrawingConstants {
  public final static int FontStyle_Regular = ltdrawingJNI.FontStyle_Regular_get();
  public final static int FontStyle_Bold = ltdrawingJNI.FontStyle_Bold_get();
  public final static int FontStyle_Italic = ltdrawingJNI.FontStyle_Italic_get();
  public final static int FontStyle_BoldItalic = ltdrawingJNI.FontStyle_BoldItalic_get();
  public final static int FontStyle_Underline = ltdrawingJNI.FontStyle_Underline_get();
  public final static int FontStyle_Strikeout = ltdrawingJNI.FontStyle_Strikeout_get();
  /**
   * Like the font styles, each StringFormatFlags_ number is whatever its native getter returns at
   * initialisation; nothing in Java fixes or checks these values.
   */
  public final static int StringFormatFlags_None = ltdrawingJNI.StringFormatFlags_None_get();
  public final static int StringFormatFlags_DirectionRightToLeft = ltdrawingJNI.StringFormatFlags_DirectionRightToLeft_get();
  public final static int StringFormatFlags_DirectionVertical = ltdrawingJNI.StringFormatFlags_DirectionVertical_get();
  public final static int StringFormatFlags_MeasureTrailingSpaces = ltdrawingJNI.StringFormatFlags_MeasureTrailingSpaces_get();
  public final static int StringFormatFlags_NoWrap = ltdrawingJNI.StringFormatFlags_NoWrap_get();
  public final static int StringFormatFlags_LineLimit = ltdrawingJNI.StringFormatFlags_LineLimit_get();
  public final static int StringFormatFlags_NoClip = ltdrawingJNI.StringFormatFlags_NoClip_get();
}
