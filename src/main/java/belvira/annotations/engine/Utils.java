/*
 * Static helpers for the annotation engine: they convert enum names to and from their integer
 * values, translate colour strings between rgb()/rgba() and hex forms, do 2D geometry (angles,
 * unit vectors, areas, spline sampling, hit tests), and adjust points for a container mapper's
 * scroll and zoom. The lookup maps and the platform font defaults are built once in the static
 * initializer. The maps are then read by enumParse and enumToString through getEnumValueMap. A
 * process-wide modifier-key callback is stored by setCheckModifierCallback and read by
 * checkModifierKey. The spline helpers all sample through calculateSplineCurve, and the hit tests
 * and vector helpers all build on subtractPoint and getUnitVector.
 */
package belvira.annotations.engine;

public final class Utils
{
   /**
    * Single static slot shared by all callers; while it is null, checkModifierKey reports every
    * key as not pressed.
    */
   private static AnnCheckModifierCallback checkModifierCallback;
   public static final double CLOUD_STYLE_RADIUS = 4.6;
   /**
    * Has the same value as Math.PI; getEllipsePoints uses it as the upper bound of its sweep.
    */
   public static final double PI = 3.141592653589793;
   public static final double EXTRA_CLOUD_STYLE_RADIOS = 8.66;
   /**
    * Absolute tolerance used by isZero and isEqual, and through isZero by divide; it does not
    * scale with the size of the values compared.
    */
   public static final double DOUBLE_DELTA = 0.000001;
   /**
    * Each map below pairs the serialized name of an enum member with that member's getValue()
    * result. They are filled once in the static block and are never modified afterwards.
    * getEnumValueMap picks one by enum class.
    */
   private static java.util.HashMap<String,Integer> fontStyleValues;
   private static java.util.HashMap<String,Integer> fontStretchValues;
   private static java.util.HashMap<String,Integer> fontWeightValues;
   private static java.util.HashMap<String,Integer> strokeLineCapValues;
   private static java.util.HashMap<String,Integer> strokeLineJoinValues;
   private static java.util.HashMap<String,Integer> rubberStampTypeValues;
   private static java.util.HashMap<String,Integer> unitValues;
   private static java.util.HashMap<String,Integer> verticalAlignmentValues;
   private static java.util.HashMap<String,Integer> horizontalAlignmentValues;
   private static java.util.HashMap<String,Integer> fillRuleValues;
   private static java.util.HashMap<String,Integer> angularUnitValues;
   private static java.util.HashMap<String,Integer> textRotateValues;
   private static java.util.HashMap<String,Integer> strokeAlignmentValues;
   private static java.util.HashMap<String,Integer> hatchStyleValues;
   private static java.util.HashMap<String,Integer> linearGradientModeValues;
   
   /**
    * Public and mutable; the static block below replaces these defaults on platforms other than
    * Android, so code that reads them sees the platform-specific values.
    */
   public static String DEFAULT_FONT = "SERIF";
   public static int DEFAULT_LABEL_FONT_SIZE = 16;
   
   /**
    * Runs once, when the class is first used; every map must be filled here before enumParse or
    * enumToString can find names.
    */
   static
   {
      fontStyleValues = new java.util.HashMap<String,Integer>();
      { fontStyleValues.put("Normal", AnnFontStyle.NORMAL.getValue()); fontStyleValues.put("Italic", AnnFontStyle.ITALIC.getValue()); fontStyleValues.put("Oblique", AnnFontStyle.OBLIQUE.getValue()); }
      fontStretchValues  = new java.util.HashMap<String,Integer>();
      { fontStretchValues.put("Normal", AnnFontStretch.NORMAL.getValue()); fontStretchValues.put("UltraCondensed", AnnFontStretch.ULTRA_CONDENSED.getValue()); fontStretchValues.put("ExtraCondensed", AnnFontStretch.EXTRA_CONDENSED.getValue());
        fontStretchValues.put("Condensed", AnnFontStretch.CONDENSED.getValue()); fontStretchValues.put("SemiCondensed", AnnFontStretch.SEMI_CONDENSED.getValue()); fontStretchValues.put("SemiExpanded", AnnFontStretch.SEMI_EXPANDED.getValue());
        fontStretchValues.put("Expanded", AnnFontStretch.EXPANDED.getValue()); fontStretchValues.put("ExtraExpanded", AnnFontStretch.EXTRA_EXPANDED.getValue()); fontStretchValues.put("UltraExpanded", AnnFontStretch.ULTRA_EXPANDED.getValue()); }
      fontWeightValues = new java.util.HashMap<String,Integer>();
      { fontWeightValues.put("Normal", AnnFontWeight.NORMAL.getValue()); fontWeightValues.put("Thin", AnnFontWeight.THIN.getValue()); fontWeightValues.put("ExtraLight", AnnFontWeight.EXTRA_LIGHT.getValue());
        fontWeightValues.put("Light", AnnFontWeight.LIGHT.getValue()); fontWeightValues.put("Medium", AnnFontWeight.MEDIUM.getValue()); fontWeightValues.put("SemiBold", AnnFontWeight.SEMI_BOLD.getValue());
        fontWeightValues.put("Bold", AnnFontWeight.BOLD.getValue()); fontWeightValues.put("ExtraBold", AnnFontWeight.EXTRA_BOLD.getValue()); fontWeightValues.put("Black", AnnFontWeight.BLACK.getValue());
        fontWeightValues.put("ExtraBlack", AnnFontWeight.EXTRA_BLACK.getValue()); }
      strokeLineCapValues = new java.util.HashMap<String,Integer>();
      { strokeLineCapValues.put("Flat", AnnStrokeLineCap.FLAT.getValue()); strokeLineCapValues.put("Square", AnnStrokeLineCap.SQUARE.getValue());
        strokeLineCapValues.put("Round", AnnStrokeLineCap.ROUND.getValue()); strokeLineCapValues.put("Triangle", AnnStrokeLineCap.TRIANGLE.getValue()); }
      strokeLineJoinValues = new java.util.HashMap<String,Integer>();
      { strokeLineJoinValues.put("Miter", AnnStrokeLineJoin.MITER.getValue()); strokeLineJoinValues.put("Bevel", AnnStrokeLineJoin.BEVEL.getValue());
        strokeLineJoinValues.put("Round", AnnStrokeLineJoin.ROUND.getValue()); strokeLineJoinValues.put("MiterClipped", AnnStrokeLineJoin.MITER_CLIPPED.getValue()); }
      rubberStampTypeValues = new java.util.HashMap<String,Integer>();
      {rubberStampTypeValues.put("StampApproved", AnnRubberStampType.STAMP_APPROVED.getValue());
     rubberStampTypeValues.put("StampAssigned", AnnRubberStampType.STAMP_ASSIGNED.getValue());
     rubberStampTypeValues.put("StampChecked", AnnRubberStampType.STAMP_CHECKED.getValue());
     rubberStampTypeValues.put("StampClient", AnnRubberStampType.STAMP_CLIENT.getValue());
     rubberStampTypeValues.put("StampCopy", AnnRubberStampType.STAMP_COPY.getValue());
     rubberStampTypeValues.put("StampDraft", AnnRubberStampType.STAMP_DRAFT.getValue());
     rubberStampTypeValues.put("StampExtended", AnnRubberStampType.STAMP_EXTENDED.getValue());
     rubberStampTypeValues.put("StampFax", AnnRubberStampType.STAMP_FAX.getValue());
     rubberStampTypeValues.put("StampFaxed", AnnRubberStampType.STAMP_FAXED.getValue());
     rubberStampTypeValues.put("StampImportant", AnnRubberStampType.STAMP_IMPORTANT.getValue());
     rubberStampTypeValues.put("StampInvoice", AnnRubberStampType.STAMP_INVOICE.getValue());
     rubberStampTypeValues.put("StampNotice", AnnRubberStampType.STAMP_NOTICE.getValue());
     rubberStampTypeValues.put("StampOfficial", AnnRubberStampType.STAMP_OFFICIAL.getValue());
     rubberStampTypeValues.put("StampOnFile", AnnRubberStampType.STAMP_ON_FILE.getValue());
     rubberStampTypeValues.put("StampPaid", AnnRubberStampType.STAMP_PAID.getValue());
     rubberStampTypeValues.put("StampPassed", AnnRubberStampType.STAMP_PASSED.getValue());
     rubberStampTypeValues.put("StampPending", AnnRubberStampType.STAMP_PENDING.getValue());
     rubberStampTypeValues.put("StampProcessed", AnnRubberStampType.STAMP_PROCESSED.getValue());
     rubberStampTypeValues.put("StampReceived", AnnRubberStampType.STAMP_RECEIVED.getValue());
     rubberStampTypeValues.put("StampRejected", AnnRubberStampType.STAMP_REJECTED.getValue());
     rubberStampTypeValues.put("StampRelease", AnnRubberStampType.STAMP_RELEASE.getValue());
     rubberStampTypeValues.put("StampSent", AnnRubberStampType.STAMP_SENT.getValue());
     rubberStampTypeValues.put("StampShipped", AnnRubberStampType.STAMP_SHIPPED.getValue());
     rubberStampTypeValues.put("StampTopSecret", AnnRubberStampType.STAMP_TOP_SECRET.getValue());
     rubberStampTypeValues.put("StampUrgent", AnnRubberStampType.STAMP_URGENT.getValue());
     rubberStampTypeValues.put("StampVoid", AnnRubberStampType.STAMP_VOID.getValue());}
      unitValues = new java.util.HashMap<String,Integer>();
      { unitValues.put("Unit", AnnUnit.UNIT.getValue()); unitValues.put("Display", AnnUnit.DISPLAY.getValue()); unitValues.put("Document", AnnUnit.DOCUMENT.getValue());
        unitValues.put("SmartEnglish", AnnUnit.SMART_ENGLISH.getValue()); unitValues.put("SmartMetric", AnnUnit.SMART_METRIC.getValue()); unitValues.put("Inch", AnnUnit.INCH.getValue());
        unitValues.put("Millimeter", AnnUnit.MILLIMETER.getValue()); unitValues.put("Point", AnnUnit.POINT.getValue()); unitValues.put("Feet", AnnUnit.FEET.getValue());
        unitValues.put("Yard", AnnUnit.YARD.getValue()); unitValues.put("Micrometer", AnnUnit.MICROMETER.getValue()); unitValues.put("Centimeter", AnnUnit.CENTIMETER.getValue());
        unitValues.put("Meter", AnnUnit.METER.getValue()); unitValues.put("Twip", AnnUnit.TWIP.getValue()); unitValues.put("Pixel", AnnUnit.PIXEL.getValue());
        unitValues.put("CustomUnit", AnnUnit.CUSTOM_UNIT.getValue()); }
      verticalAlignmentValues = new java.util.HashMap<String,Integer>();
      { verticalAlignmentValues.put("Top", AnnVerticalAlignment.TOP.getValue()); verticalAlignmentValues.put("Center", AnnVerticalAlignment.CENTER.getValue());
        verticalAlignmentValues.put("Bottom", AnnVerticalAlignment.BOTTOM.getValue()); }
      horizontalAlignmentValues = new java.util.HashMap<String,Integer>();
      { horizontalAlignmentValues.put("Left", AnnHorizontalAlignment.LEFT.getValue()); horizontalAlignmentValues.put("Center", AnnHorizontalAlignment.CENTER.getValue());
        horizontalAlignmentValues.put("Right", AnnHorizontalAlignment.RIGHT.getValue()); }
      fillRuleValues = new java.util.HashMap<String,Integer>();
      { fillRuleValues.put("EvenOdd", AnnFillRule.EVEN_ODD.getValue()); fillRuleValues.put("Nonzero", AnnFillRule.NONZERO.getValue()); }
      angularUnitValues = new java.util.HashMap<String,Integer>();
      { angularUnitValues.put("Radian", AnnAngularUnit.RADIAN.getValue()); angularUnitValues.put("Degree", AnnAngularUnit.DEGREE.getValue()); }
      textRotateValues = new java.util.HashMap<String,Integer>();
      { textRotateValues.put("Rotate0", AnnTextRotate.ROTATE_0.getValue()); textRotateValues.put("Rotate90", AnnTextRotate.ROTATE_90.getValue());
        textRotateValues.put("Rotate180", AnnTextRotate.ROTATE_180.getValue()); textRotateValues.put("Rotate270", AnnTextRotate.ROTATE_270.getValue());
        textRotateValues.put("Rotate45", AnnTextRotate.ROTATE_45.getValue()); textRotateValues.put("Rotate135", AnnTextRotate.ROTATE_135.getValue());
        textRotateValues.put("Rotate225", AnnTextRotate.ROTATE_225.getValue()); textRotateValues.put("Rotate315", AnnTextRotate.ROTATE_315.getValue()); }
      strokeAlignmentValues = new java.util.HashMap<String,Integer>();
      { strokeAlignmentValues.put("Center", AnnStrokeAlignment.CENTER.getValue()); strokeAlignmentValues.put("Inset", AnnStrokeAlignment.INSET.getValue()); }
      hatchStyleValues = new java.util.HashMap<String,Integer>();
      { hatchStyleValues.put("Horizontal", AnnHatchStyle.HORIZONTAL.getValue()); hatchStyleValues.put("Vertical", AnnHatchStyle.VERTICAL.getValue());
        hatchStyleValues.put("ForwardDiagonal", AnnHatchStyle.FORWARD_DIAGONAL.getValue()); hatchStyleValues.put("BackwardDiagonal", AnnHatchStyle.BACKWARD_DIAGONAL.getValue());
        hatchStyleValues.put("Cross", AnnHatchStyle.CROSS.getValue()); hatchStyleValues.put("DiagonalCross", AnnHatchStyle.DIAGONAL_CROSS.getValue());
        hatchStyleValues.put("Percent05", AnnHatchStyle.PERCENT_05.getValue()); hatchStyleValues.put("Percent10", AnnHatchStyle.PERCENT_10.getValue());
        hatchStyleValues.put("Percent20", AnnHatchStyle.PERCENT_20.getValue()); hatchStyleValues.put("Percent25", AnnHatchStyle.PERCENT_25.getValue());
        hatchStyleValues.put("Percent30", AnnHatchStyle.PERCENT_30.getValue()); hatchStyleValues.put("Percent40", AnnHatchStyle.PERCENT_40.getValue());
        hatchStyleValues.put("Percent50", AnnHatchStyle.PERCENT_50.getValue()); hatchStyleValues.put("Percent60", AnnHatchStyle.PERCENT_60.getValue());
        hatchStyleValues.put("Percent70", AnnHatchStyle.PERCENT_70.getValue()); hatchStyleValues.put("Percent80", AnnHatchStyle.PERCENT_80.getValue());
        hatchStyleValues.put("Percent90", AnnHatchStyle.PERCENT_90.getValue()); }
      linearGradientModeValues = new java.util.HashMap<String,Integer>();
      { linearGradientModeValues.put("Horizontal", AnnLinearGradientMode.HORIZONTAL.getValue()); linearGradientModeValues.put("Vertical", AnnLinearGradientMode.VERTICAL.getValue());
        linearGradientModeValues.put("Diagonal", AnnLinearGradientMode.DIAGONAL.getValue()); }
      
      // On Android the SERIF / 16 defaults stay; everywhere else they become Arial at size 11.
      if (!belvira.Platform.isAndroid())
      {
         Utils.DEFAULT_FONT = "Arial";
         Utils.DEFAULT_LABEL_FONT_SIZE = 11;
      }
   }
   
   /**
    * Matches the class by identity and returns the shared map itself, not a copy. Any class
    * without a table gives null, and callers treat null as "plain integer text".
    */
   private static java.util.Map<String,Integer> getEnumValueMap(Class<?> classType)
   {
      java.util.Map<String,Integer> enumList;
      if (classType == AnnFontStretch.class)
         enumList = fontStretchValues;
      else if (classType == AnnFontStyle.class)
         enumList = fontStyleValues;
      else if (classType == AnnFontWeight.class)
         enumList = fontWeightValues;
      else if (classType == AnnStrokeLineCap.class)
         enumList = strokeLineCapValues;
      else if (classType == AnnStrokeLineJoin.class)
         enumList = strokeLineJoinValues;
      else if (classType == AnnRubberStampType.class)
         enumList = rubberStampTypeValues;
      else if (classType == AnnUnit.class)
         enumList = unitValues;
      else if (classType == AnnVerticalAlignment.class)
         enumList = verticalAlignmentValues;
      else if (classType == AnnHorizontalAlignment.class)
         enumList = horizontalAlignmentValues;
      else if (classType == AnnFillRule.class)
         enumList = fillRuleValues;
      else if (classType == AnnAngularUnit.class)
         enumList = angularUnitValues;
      else if (classType == AnnTextRotate.class)
         enumList = textRotateValues;
      else if (classType == AnnStrokeAlignment.class)
         enumList = strokeAlignmentValues;
      else if (classType == AnnHatchStyle.class)
         enumList = hatchStyleValues;
      else if (classType == AnnLinearGradientMode.class)
         enumList = linearGradientModeValues;
      else
         enumList = null;
      
      return enumList;
   }
   
   /**
    * Converts rgb(...) or rgba(...) text into lowercase hex. rgba gives "#aarrggbb", or "#rrggbb"
    * when alpha is exactly 1. Example: "rgba(255, 0, 0, 0.5)" gives alpha (int)(0.5*255)=127 and
    * returns "#7fff0000". Any input that does not start with "rgb" after trimming, or that has the
    * wrong number of components, comes back exactly as passed in, untrimmed. A component that is
    * not a number makes parseInt or parseDouble throw NumberFormatException.
    */
   public static String FromHtmlColor(String htmlColor)
   {
      String original = htmlColor;
      htmlColor = htmlColor.trim().toLowerCase();
      if (!htmlColor.startsWith("rgb"))
      {
         return original;
      }
      // Spaces are removed before the prefix tests and the split, so "rgb( 1, 2, 3 )" parses the
      // same way as "rgb(1,2,3)".
      htmlColor = htmlColor.replace(" ", "");
      if (htmlColor.startsWith("rgba("))
      {
         String[] values = (htmlColor.replace("rgba(", "").replace(")", "")).split(",");
         if (values == null || values.length != 4)
         {
            return original;
         }
         int iR = Integer.parseInt(values[0]);
         int iG = Integer.parseInt(values[1]);
         int iB = Integer.parseInt(values[2]);
         // Alpha is read as a 0..1 fraction and scaled to 0..255 by truncation: 0 becomes 0, 1
         // becomes 255, and 0.5 becomes 127.
         double iA = Double.parseDouble(values[3]);
         if (iA != 1)
         {
            if (iA == 0)
            {
               iA = 0x00;
            }
            else
            {
               iA = (int)(iA * 255);
            }
         }
         else
         {
            iA = 255;
         }
         
         // An opaque colour omits the alpha byte entirely, so the result is 7 characters long
         // instead of 9.
         htmlColor = iA != 255 ? "#" + String.format("%02x", (int)iA) : "#";
         htmlColor += String.format("%02x", iR) + String.format("%02x", iG) + String.format("%02x", iB);
      }
      else if (htmlColor.startsWith("rgb("))
      {
         String[] values = (htmlColor.replace("rgb(", "").replace(")", "")).split(",");
         if (values != null && values.length == 3)
         {
            int iR = Integer.parseInt(values[0]);
            int iG = Integer.parseInt(values[1]);
            int iB = Integer.parseInt(values[2]);
            
            htmlColor = "#" + String.format("%02x", iR) + String.format("%02x", iG) + String.format("%02x", iB);
         }
         else
         {
            return original;
         }
      }
      
      return htmlColor;
   }
   
   /**
    * Puts alpha first in uppercase "#AARRGGBB" form, the same byte order toHtmlColor expects; for
    * example (255, 0, 0, 128) gives "#80FF0000".
    */
   public static String RGBAToHex(int r, int g, int b, int a)
   {
      return String.format("#%02X%02X%02X%02X", a, r, g, b);
   }
   
   public static String RGBToHex(int r, int g, int b)
   {
      return String.format("#%02X%02X%02X", r, g, b);
   }

   // Encrypt / Redact interface implementations
   public static belvira.LeadRectD applyEncrypt(IAnnAutomationControl automationControl, AnnContainer container, AnnEncryptObject annEncryptObject)
   {
      // The rectangle returned is always the empty one, whether or not an object was applied.
      belvira.LeadRectD rect = belvira.LeadRectD.getEmpty();
      if (annEncryptObject != null)
      {
         annEncryptObject.apply(automationControl.getAutomationDataProvider(), container);
      }
      return rect;
   }

   /**
    * Realizes the redaction through the control's data provider, then reports the object's own
    * rectangle. A null object skips the work and yields the empty rectangle.
    */
   public static belvira.LeadRectD realizeRedactAndroid(IAnnAutomationControl automationControl, AnnContainer container, AnnRedactionObject annRedactionObject)
   {
      if (annRedactionObject != null)
      {
         annRedactionObject.realize(automationControl.getAutomationDataProvider(), container);
      }
      return annRedactionObject != null ? annRedactionObject.getRect() : belvira.LeadRectD.getEmpty();
   }

   /**
    * As with applyEncrypt, the result is always the empty rectangle; the only effect is the
    * restore call on a non-null object.
    */
   public static belvira.LeadRectD restoreRedactAndroid(IAnnAutomationControl automationControl, AnnContainer container, AnnRedactionObject annRedactionObject)
   {
      belvira.LeadRectD rect = belvira.LeadRectD.getEmpty();
      if (annRedactionObject != null)
      {
         annRedactionObject.restore(automationControl.getAutomationDataProvider(), container);
      }
      return rect;
   }
   
   /**
    * Samples one cubic segment running from pt2 to pt3 at 20 evenly spaced parameters t = i/19.
    * The segment's end tangents are fraction*(pt3-pt1) at pt2 and fraction*(pt4-pt2) at pt3, so
    * pt1 and pt4 only shape the curve. At t=0 the polynomial reduces to pt2, and at t=1 the
    * coefficients sum to pt3, so both endpoints are included. Each coordinate is truncated toward
    * zero to a whole number.
    */
   public static belvira.LeadPointD[] calculateSplineCurve(belvira.LeadPointD pt1, belvira.LeadPointD pt2, belvira.LeadPointD pt3, belvira.LeadPointD pt4, double fraction)
   {
      belvira.LeadPointD[] curve = new belvira.LeadPointD[20];
      
      double firstd = fraction * (pt3.getX() - pt1.getX());
      double secondd = fraction * (pt3.getY() - pt1.getY());
      double thirdd = fraction * (pt4.getX() - pt2.getX());
      double fourthd = fraction * (pt4.getY() - pt2.getY());
      // These are the t³ and t² coefficients of the Hermite form, solved so that position and
      // tangent match at both ends of the segment.
      double firsta = firstd + thirdd + 2 * pt2.getX() - 2 * pt3.getX();
      double firstb = secondd + fourthd + 2 * pt2.getY() - 2 * pt3.getY();
      double secondA = -2 * firstd - thirdd - 3 * pt2.getX() + 3 * pt3.getX();
      double secondB = -2 * secondd - fourthd - 3 * pt2.getY() + 3 * pt3.getY();
      double thirdA = pt2.getX();
      double thirfB = pt2.getY();
      for (int i = 0; i < 20; i++)
      {
         double t = (double) i/(20 - 1);
         curve[i] = new belvira.LeadPointD((int)(firsta * t * t * t + secondA * t * t + firstd * t + thirdA),
               (int)(firstb * t * t * t + secondB * t * t + secondd * t + thirfB));
      }
      
      return curve;
   }
   
   /**
    * AnnKeys.NONE always gives false without consulting the callback, and so does any key while no
    * callback has been set.
    */
   public static boolean checkModifierKey(AnnKeys key)
   {
      if (key == AnnKeys.NONE)
      {
         return false;
      }
      return checkModifierCallback == null ? false : checkModifierCallback.CheckModifier(key);
   }
   
   public static String colorToHex(String color)
   {
      belvira.RasterColor drawingColor = belvira.RasterColor.fromHtml(color);
      return Utils.RGBToHex(drawingColor.r(), drawingColor.g(), drawingColor.b());
   }
   
   /**
    * Same as colorToHex but with red and blue swapped, so for example red input yields "#0000FF".
    */
   public static String colorToHexReversed(String color)
   {
      belvira.RasterColor drawingColor = belvira.RasterColor.fromHtml(color);
      return Utils.RGBToHex(drawingColor.b(), drawingColor.g(), drawingColor.r());
   }
   
   // Compares two strings, optionally ignoring case.
   public static boolean compare(String s1, String s2, boolean ignoreCase)
   {
      // Both sides are lowercased through toLowerCase, so the comparison is equality under
      // compareTo after lowercasing.
      if (ignoreCase)
      {
         return Utils.toLowerCase(s1).compareTo(Utils.toLowerCase(s2)) == 0;
      }
      
      return s1.compareTo(s2) == 0;
   }
   
   /**
    * Creates a polyline with a fixed id and an arrow start ending of length 30.
    * getPointerArrowLength and setPointerArrowLength later read and change that same start style.
    */
   public static AnnPolylineObject createPointerObject()
   {
      AnnPolylineObject polyLineObject = new AnnPolylineObject();
      polyLineObject.setId(-9);
      polyLineObject.setStartStyle(new AnnArrowLineEnding());
      polyLineObject.getStartStyle().setLength(belvira.LeadLengthD.create(30.0));
      return polyLineObject;
   }
   
   /**
    * The && chain stops at the first false test, so a null control or null provider is never
    * dereferenced; both read and write access are required.
    */
   public static boolean dataProviderCanReadWrite(IAnnAutomationControl automationControl)
   {
      return automationControl != null && automationControl.getAutomationDataProvider() != null && automationControl.getAutomationDataProvider().canRead() && automationControl.getAutomationDataProvider().canWrite();
   }
   
   /**
    * Straight-line Euclidean distance; for example (0,0) and (3,4) are 5 apart.
    */
   public static double distance(belvira.LeadPointD pt1, belvira.LeadPointD pt2)
   {
      return Math.sqrt(Math.pow(pt1.getX() - pt2.getX(), 2) + Math.pow(pt1.getY() - pt2.getY(), 2));
   }
   
   /**
    * Returns 0 whenever either operand is within DOUBLE_DELTA of zero, instead of producing
    * infinity or NaN. For example divide(5, 1e-7) is 0 and divide(1e-7, 5) is 0 as well.
    */
   public static double divide(double x, double y)
   {
      if (Utils.isZero(x))
         return 0;
      else if (Utils.isZero(y))
         return 0;
      
      return x / y;
   }
   
   /**
    * Whole values print without a fraction, so 3.0 becomes "3" while 2.5 stays "2.5". Infinity and
    * NaN are tested first so they keep their Double.toString text instead of going through the
    * integer cast.
    */
   public static String doubleToString(double dblValue)
   {
      String strValue;
      if (Double.isInfinite(dblValue) || Double.isNaN(dblValue))
         strValue = Double.toString(dblValue);
      else if (dblValue == Math.floor(dblValue))
         strValue = Integer.toString((int)dblValue);
      else
         strValue = Double.toString(dblValue);
      return strValue;
   }
   
   /**
    * Tries the enum's name table first and falls back to decimal parsing.
    * enumParse(AnnFillRule.class, "EvenOdd") returns AnnFillRule.EVEN_ODD's value, while "3"
    * parses to 3. Text that is neither a known name nor an integer throws NumberFormatException
    * from parseInt.
    */
   public static int enumParse(Class<?> classType, String strValue)
   {
      java.util.Map<String,Integer> regionTypes = getEnumValueMap(classType);
      if (regionTypes != null && regionTypes.containsKey(strValue))
         return regionTypes.get(strValue).intValue();
      else
         return Integer.parseInt(strValue);
   }
   
   /**
    * Reverses the name table with a linear scan of its keys, comparing the boxed value to value.
    * If the class has a table but no key matches, ExceptionHelper.argumentOutOfRangeException is
    * called. For classes without a table the number is rendered in decimal.
    */
   public static String enumToString(Class<?> classType, int value)
   {
      java.util.Map<String,Integer> fontStylesValues = getEnumValueMap(classType);
      
      if (fontStylesValues != null)
      {
         java.util.Set<String> keys = fontStylesValues.keySet();
         for (String key : keys)
         {
            if ((fontStylesValues.get(key)).equals(value))
               return key;
         }
         ExceptionHelper.argumentOutOfRangeException("value", value, "Enum member not found");
      }
      return Integer.valueOf(value).toString();
   }
   
   /**
    * Returns the direction from pt1 to pt2 in degrees in [0, 360). It starts at the +X axis and
    * increases toward +Y, which reads as clockwise on a y-down screen. Either point being empty
    * gives 0. Example: pt1 (0,0) and pt2 (-1,1) give a reference angle atan(1) = 45°, and the X<0,
    * Y>0 quadrant maps it to 135.
    */
   public static double findAngle(belvira.LeadPointD pt1, belvira.LeadPointD pt2)
   {
      double dAngle = 0;
      if (pt1.isEmpty() || pt2.isEmpty())
         return dAngle;
      
      // Subtract the points
      belvira.LeadPointD angPoint = Utils.subtractPoint(pt2, pt1);
      // Find the x, y
      double X = angPoint.getX();
      double Y = angPoint.getY();
      
      // Axis-aligned cases are answered directly, which also keeps Y/X below from dividing by
      // zero: equal points fall into Y == 0 and give 0.
      if (Y == 0)
      {
         if (pt2.getX() >= pt1.getX())
            return 0;
         else
            return 180;
      }
      if (X == 0)
      {
         if (pt2.getY() >= pt1.getY())
            return 90;
         else
            return 270;
      }
      
      // Calculate
      double d = Math.abs(Y / X);
      d = Math.atan(d);
      // Math.acos(-1) is π, so this converts the first-quadrant reference angle from radians to
      // degrees.
      d = (180 * d) / Math.acos(-1);
      
      // Points with X>0 and Y>0 need no adjustment; the other three quadrants reflect the
      // reference angle around 180 or 360.
      if (pt2.getX() < pt1.getX() && pt2.getY() > pt1.getY())
         d = 180 - d;
      if (pt2.getX() < pt1.getX() && pt2.getY() < pt1.getY())
         d = 180 + d;
      if (pt2.getX() > pt1.getX() && pt2.getY() < pt1.getY())
         d = 360 - d;
      
      return d;
   }
   
   /**
    * Adjusts a container point so it keeps its on-screen position despite scrolling and/or
    * zooming, chosen by bit flags in fixedState. The scroll step runs first, and the zoom step
    * then works on its result.
    */
   public static belvira.LeadPointD fixPoint(belvira.LeadPointD ptOriginal, AnnContainerMapper mapper, int fixedState)
   {
      belvira.LeadPointD ptResult = ptOriginal;
      if ((fixedState & AnnFixedStateOperations.SCROLLING.getValue()) == AnnFixedStateOperations.SCROLLING.getValue())
      {
         belvira.LeadPointD ptZero = mapper.pointFromContainerCoordinates(ptOriginal, AnnFixedStateOperations.NONE.getValue());
         // The scroll offset and the origin are both mapped into container coordinates. Their
         // difference is the scroll expressed in container units, and it is subtracted from the
         // point.
         ptZero = mapper.pointToContainerCoordinates(new belvira.LeadPointD(0L, 0L));
         belvira.LeadPointD ptScroll = mapper.pointToContainerCoordinates(new belvira.LeadPointD(mapper.getScrollOffset().getX(), mapper.getScrollOffset().getY()));
         belvira.LeadPointD ptDelta = subtractPoint(ptScroll, ptZero);
         ptResult = subtractPoint(ptOriginal, ptDelta);
      }
      
      if ((fixedState & AnnFixedStateOperations.ZOOMING.getValue()) == AnnFixedStateOperations.ZOOMING.getValue())
      {
         belvira.LeadPointD ptFixedZoom = mapper.pointFromContainerCoordinates(ptResult, AnnFixedStateOperations.NONE.getValue());
         belvira.LeadPointD ptZoomed = mapper.pointFromContainerCoordinates(ptResult, AnnFixedStateOperations.ZOOMING.getValue());
         // If mapping with and without the ZOOMING flag gives the same point, there is no zoom
         // difference to undo, and the point is returned as passed in.
         if (ptFixedZoom.equals(ptZoomed))
         {
            return ptOriginal;
         }
         // Takes the zoomed point back by the transform's offset divided by its scale, then maps
         // the fixed-zoom point through the inverse transform with its translation stripped. The
         // result is scaled by the ratio of the fixed-zoom point to that offset-free zoomed point.
         belvira.LeadMatrix containerTransform = mapper.getTransform();
         belvira.LeadPointD ptZero = AnnTransformer.translatePoint(ptZoomed, -(containerTransform.getOffsetX() / containerTransform.getM11()), -(containerTransform.getOffsetY() / containerTransform.getM22()));
         belvira.LeadMatrix inverted = containerTransform.clone();
         if (inverted.hasInverse())
         {
            inverted.invert();
         }
         inverted.translate(-(containerTransform.getOffsetX() / containerTransform.getM11()), -(containerTransform.getOffsetY() / containerTransform.getM22()));
         belvira.LeadPointD realZeroPoint = AnnTransformer.translatePoint(ptFixedZoom, inverted.getOffsetX(), inverted.getOffsetY());
         // The translation is reset to zero so that internalPointToContainerCoordinates applies
         // only the inverted scale and rotation part.
         inverted.translate(-inverted.getOffsetX(), -inverted.getOffsetY());
         ptResult = mapper.internalPointToContainerCoordinates(realZeroPoint, inverted);
         ptResult = AnnTransformer.scalePoint(ptResult, ptFixedZoom.getX() / ptZero.getX(), ptFixedZoom.getY() / ptZero.getY());
      }
      
      return ptResult;
   }
   
   /**
    * Fixes the top-left and bottom-right corners independently with fixPoint and rebuilds the
    * rectangle from them, so size changes as well as position when zoom is fixed.
    */
   public static belvira.LeadRectD fixRectangle(belvira.LeadRectD rect, AnnContainerMapper mapper, int fixedState)
   {
      belvira.LeadPointD[] pts = new belvira.LeadPointD[] {new belvira.LeadPointD(rect.getX(), rect.getY()),
            new belvira.LeadPointD(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight())};
      
      for (int i = 0; i < 2; i++)
      {
         pts[i] = Utils.fixPoint(pts[i], mapper, fixedState);
      }
      
      return belvira.LeadRectD.fromLTRB(pts[0].getX(), pts[0].getY(), pts[1].getX(), pts[1].getY());
   }
   
   public static byte[] fromBase64String(String value)
   {
      return belvira.internal.LeadPlatform.fromBase64String(value);
   }
   
   public static belvira.RasterColor fromColorString(String value)
   {
      return belvira.RasterColor.fromHtml(value);
   }
   
   /**
    * Computes a signed shoelace area in which each term is x_i*y_{i-1} - x_{i-1}*y_i, with a final
    * term closing the ring from the last point back to the first. For (0,0),(1,0),(1,1),(0,1) the
    * terms are 0, -1, -1 and 0, giving -2/2 = -1. Null or empty input gives 0, and a single point
    * also gives 0.
    */
   public static double getAreaFromPoints(belvira.LeadPointD[] pts)
   {
      if (pts == null || pts.length == 0)
         return 0;
      
      belvira.LeadPointD pt0 = pts[0];
      belvira.LeadPointD ptPrev = pt0;
      
      double result = 0;
      for (int i = 1; i < pts.length; i++)
      {
         belvira.LeadPointD pt = pts[i];

         result += (pt.getX() * ptPrev.getY()) - (ptPrev.getX() * pt.getY());
         
         ptPrev = pt;
      }
      // This closing term treats the list as a polygon even if the caller did not repeat the first
      // point at the end.
      result += (pt0.getX() * ptPrev.getY()) - (ptPrev.getX() * pt0.getY());
      
      return result / 2;
   }
   
   public static belvira.LeadPointD getAutomationOffset(IAnnAutomationControl automationControl, AnnContainer container)
   {
      return container.getOffset();
   }
   
   /**
    * Converts the container's size out of container coordinates with the container's own mapper; a
    * null container yields the empty size. The automation control is not consulted.
    */
   public static belvira.LeadSizeD getAutomationSize(IAnnAutomationControl automationControl, AnnContainer container)
   {
      if (container != null)
      {
         return container.getMapper().sizeFromContainerCoordinates(container.getSize());
      }
      return belvira.LeadSizeD.getEmpty();
   }
   
   /**
    * Normalizes two corner points into a rectangle with non-negative width and height, whatever
    * order the corners come in.
    */
   public static belvira.LeadRectD getBoundingRectangle(belvira.LeadPointD pt1, belvira.LeadPointD pt2)
   {
      double x1 = Math.min(pt1.getX(), pt2.getX());
      double y1 = Math.min(pt1.getY(), pt2.getY());
      double x2 = Math.max(pt1.getX(), pt2.getX());
      double y2 = Math.max(pt1.getY(), pt2.getY());
      return new belvira.LeadRectD(x1, y1, Math.abs(x2 - x1), Math.abs(y2 - y1));
   }
   
   /**
    * Samples an axis-aligned ellipse with radii a and b. Samples start at angle stepRadius and go
    * up to at most 2π, so angle 0 itself is only produced if the sweep lands exactly on 2π.
    * stepRadius must be positive for the loop to advance. Coordinates pass through float, so they
    * carry float precision.
    */
   public static belvira.LeadPointD[] getEllipsePoints(double a, double b, belvira.LeadPointD center, double stepRadius)
   {
      int i = 0;
      java.util.List<belvira.LeadPointD> pointList = new java.util.ArrayList<belvira.LeadPointD>();
      for (double theta = stepRadius; theta <= 2 * Utils.PI; theta += stepRadius)
         pointList.add(belvira.LeadPointD.create((float)(center.getX() + a * Math.cos(theta)), (float)(center.getY() + b * Math.sin(theta))));
      
      belvira.LeadPointD[] points = new belvira.LeadPointD[pointList.size()];
      // Copies the samples in reverse, so the returned array runs from the largest angle down to
      // the smallest.
      for (i = points.length - 1; i > -1; i--)
         points[i] = pointList.get(points.length - 1 - i);
      
      return points;
   }
   
   /**
    * Changes point2 in place and also returns it. The first true flag wins, checked in the order
    * dx, dy, dz. dx extends the shorter axis distance to match the longer one, making a square:
    * point1 (0,0) and point2 (3,5) become (5,5). dy snaps the direction to vertical, diagonal or
    * horizontal. dz forces point2 onto point1's vertical line.
    */
   public static belvira.LeadPointD getExtendedPoint(belvira.LeadPointD point1, belvira.LeadPointD point2, boolean dx, boolean dy, boolean dz)
   {
      double distX = Math.abs(point2.getX() - point1.getX());
      double distY = Math.abs(point2.getY() - point1.getY());
      
      if (dx == true)
      {
         if (distX < distY)
         {
            if (point2.getX() > point1.getX())
               point2.setX(point2.getX() - (distX - distY));
            else
               point2.setX(point2.getX() + (distX - distY));
         }
         else if (distX > distY)
         {
            if (point2.getY() > point1.getY())
               point2.setY(point2.getY() - (distY - distX));
            else
               point2.setY(point2.getY() + (distY - distX));
         }
      }
      else if (dy == true)
      {
         // atan2(distX, distY) measures the angle from the vertical axis. Below π/8 (22.5°) the
         // point snaps vertical, below 3π/8 it snaps to a 45° diagonal, and otherwise it snaps
         // horizontal.
         double angle = Math.atan2(distX, distY);
         if (angle < Math.PI / 8)
         {
            point2.setX(point1.getX());
         }
         else if (angle < 3 * Math.PI / 8)
         {
            // The diagonal length keeps the original distance: for point1 (0,0) and point2 (10,8),
            // z = (int)sqrt(164/2) = 9, and the point becomes (9,9). The sign logic below keeps
            // the result in the same quadrant as before.
            int z = (int)Math.sqrt((distX * distX + distY * distY) / 2);
            if ((point2.getY() - point1.getY()) * (point2.getX() - point1.getX()) > 0)
            {
               if ((point2.getX() - point1.getX()) < 0)
                  z = -z;
               point2.setX(point1.getX() + z);
               point2.setY(point1.getY() + z);
            }
            else
            {
               if ((point2.getX() - point1.getX()) < 0)
               {
                  point2.setX(point1.getX() - z);
                  point2.setY(point1.getY() + z);
               }
               else
               {
                  point2.setX(point1.getX() + z);
                  point2.setY(point1.getY() - z);
               }
            }
         }
         else
         {
            point2.setY(point1.getY());
         }
      }
      else if (dz == true)
      {
         point2.setX(point1.getX());
      }
      return point2;
   }
   
   public static belvira.LeadLengthD getPointerArrowLength(AnnPolylineObject polyLineObject)
   {
      if (polyLineObject.getStartStyle() != null)
      {
         return polyLineObject.getStartStyle().getLength();
      }
      return belvira.LeadLengthD.create(0L);
   }
   
   /**
    * The first and last points seed the extremes, and the loop then visits every point, so the
    * result does not depend on point order. An empty array gives the empty rectangle.
    */
   public static belvira.LeadRectD getPointsBoundingRectangle(belvira.LeadPointD[] pts)
   {
      if (pts.length < 1)
         return belvira.LeadRectD.getEmpty();
      
      double left = pts[0].getX();
      double top = pts[0].getY();
      
      double right = pts[pts.length - 1].getX();
      double bottom = pts[pts.length - 1].getY();
      
      for (belvira.LeadPointD pt : pts)
      {
         if (pt.getX() < left)
            left = pt.getX();
         
         if (pt.getY() < top)
            top = pt.getY();
         
         if (pt.getX() > right)
            right = pt.getX();
         
         if (pt.getY() > bottom)
            bottom = pt.getY();
      }
      
      return belvira.LeadRectD.create(left, top, Math.abs(right - left), Math.abs(bottom - top));
   }
   
   /**
    * Reads rotation from the matrix's first column as atan2(M21, M11), so the result is in degrees
    * within (-180, 180].
    */
   public static double getRotationAngle(belvira.LeadMatrix m)
   {
      return radianToDegrees(Math.atan2(m.getM21(), m.getM11()));
   }
   
   /**
    * Returns the direction from pt1 to pt2 scaled to length 1. Axis-aligned directions are
    * returned as exact ±1 components without a square root. Coincident points, or an empty input
    * (which subtractPoint turns into a zero vector), give the empty point. Example: (0,0) to (3,4)
    * gives (0.6, 0.8).
    */
   public static belvira.LeadPointD getUnitVector(belvira.LeadPointD pt1, belvira.LeadPointD pt2)
   {
      belvira.LeadPointD vector = Utils.subtractPoint(pt2, pt1);

      double X = vector.getX();
      double Y = vector.getY();

      if (X == 0 && Y == 0)
         return belvira.LeadPointD.getEmpty();

      if (X == 0 && Y > 0)
         return new belvira.LeadPointD(0, 1);

      if (X == 0 && Y < 0)
         return new belvira.LeadPointD(0, -1);

      if (Y == 0 && X > 0)
         return new belvira.LeadPointD(1, 0);

      if (Y == 0 && X < 0)
         return new belvira.LeadPointD(-1, 0);

      double L = Math.sqrt(X * X + Y * Y);

      return new belvira.LeadPointD(X / L, Y / L);
   }
   
   /**
    * Rotates the unit direction by 90°, turning (x,y) into (y,-x); for example (1,0) becomes
    * (0,-1). An empty direction passes through unchanged so callers can test isEmpty.
    */
   public static belvira.LeadPointD getUnitVectorPerpendicular(belvira.LeadPointD pt1, belvira.LeadPointD pt2)
   {
      belvira.LeadPointD vector = getUnitVector(pt1, pt2);
      
      if (vector.isEmpty())
         return vector;
      
      return new belvira.LeadPointD(vector.getY(), -vector.getX());
   }
   
   public static belvira.LeadPointD getUnitVectorPerpendicular2(belvira.LeadPointD vector)
   {
      if (vector.isEmpty())
         return vector;

      return belvira.LeadPointD.create(vector.getY(), -vector.getX());
   }
   
   /**
    * Tests whether point lies within tol of the cubic Bézier whose four control points start at
    * points[from], so the array needs at least from+4 entries. The curve is rewritten in the
    * centred parameter u = 2t-1, where u = -1 evaluates exactly to the first control point. It is
    * then approximated by straight chords, each tested with hitTestLine including its
    * tolerance-expanded bounds. The first chord that hits stops the search.
    */
   public static boolean hitTestBezier(belvira.LeadPointD[] points, int from, belvira.LeadPointD point, double tol)
   {
      double X1 = points[0 + from].getX(), Y1 = points[0 + from].getY();
      double X2 = points[1 + from].getX(), Y2 = points[1 + from].getY();
      double X3 = points[2 + from].getX(), Y3 = points[2 + from].getY();
      double X4 = points[3 + from].getX(), Y4 = points[3 + from].getY();
      
      // These are the cubic's coefficients in u: x1 for u², x2 the constant, x3 for u³, and x4 for
      // u. The same pattern is used for y.
      double x1 = 3.0 * (X4 - X3 - X2 + X1) / 8.0;
      double x2 = 0.5 * (X4 + X1) - x1;
      double x3 = (3.0 * (X2 - X3) + X4 - X1) / 8.0;
      double x4 = 0.5 * (X4 - X1) - x3;
      
      double y1 = 3.0 * (Y4 - Y3 - Y2 + Y1) / 8.0;
      double y2 = 0.5 * (Y4 + Y1) - y1;
      double y3 = (3.0 * (Y2 - Y3) + Y4 - Y1) / 8.0;
      double y4 = 0.5 * (Y4 - Y1) - y3;
      
      double t = 0.0;
      double deltaT = 0.1;
      belvira.LeadPointD start = points[from].clone();
      belvira.LeadPointD end = new belvira.LeadPointD(0, 0);
      boolean hit = false;
      
      // t advances by 0.1 and start becomes the previous sample, so consecutive samples form a
      // connected polyline along the curve.
      while (t < 1.0 && !hit)
      {
         double u = 2.0 * t - 1.0;
         end.setX(x3 * u * u * u + x1 * u * u + x4 * u + x2);
         end.setY(y3 * u * u * u + y1 * u * u + y4 * u + y2);
         
         if (Utils.hitTestLine(start, end, point, tol, true))
            hit = true;
         else
         {
            t += deltaT;
            start = end.clone();
         }
      }
      return hit;
   }
   
   /**
    * Returns true when ptHit is within tolerance of the infinite line through ptStart and ptEnd.
    * With includeBound, the point must also fall inside the segment's bounding box grown by
    * tolerance on every side, which limits the test to roughly the segment. Example: segment
    * (0,0)-(10,0), hit (5,2), tolerance 3: the box [-3,13]×[-3,3] contains the point and its
    * distance is 2, so it is a hit.
    */
   public static boolean hitTestLine(belvira.LeadPointD ptStart, belvira.LeadPointD ptEnd, belvira.LeadPointD ptHit, double tolerance, boolean includeBound)
   {
      boolean hit = false;
      if (includeBound)
      {
         double left = Math.min(ptStart.getX(), ptEnd.getX());
         double top = Math.min(ptStart.getY(), ptEnd.getY());
         double right = Math.max(ptStart.getX(), ptEnd.getX());
         double bottom = Math.max(ptStart.getY(), ptEnd.getY());

         // expand the bounds
         left -= tolerance;
         top -= tolerance;
         right += tolerance;
         bottom += tolerance;

         if (ptHit.getX() >= left && ptHit.getX() <= right
               && ptHit.getY() >= top && ptHit.getY() <= bottom)
         {
         }
         else
            return false;
      }
      // The box test runs first so most misses are rejected without computing a unit vector; empty
      // endpoints never hit.
      if (ptStart.isEmpty() || ptEnd.isEmpty())
         return false;

      // make sure we have a unit vector

      belvira.LeadPointD ptUnitVector = Utils.getUnitVector(ptStart, ptEnd);
      
      // The 2D cross product of (hit - start) with the unit direction is the signed perpendicular
      // distance from the line; its sign tells which side the point is on, so both signs are
      // accepted.
      double distance = (ptHit.getY() - ptStart.getY()) * ptUnitVector.getX()
            - (ptHit.getX() - ptStart.getX()) * ptUnitVector.getY();
      
      // now check to see if we are close to the value

      if (distance >= -tolerance && distance <= tolerance)
         hit = true;
      
      return hit;
   }
   
   /**
    * Uses even-odd ray casting: a ray from ptHit toward +X toggles c at every edge it crosses. The
    * first test requires the edge's endpoints to straddle y, which also excludes horizontal edges
    * before their zero height is divided by. j trails i so the last vertex closes the ring back to
    * the first. Null or empty input is reported as outside.
    */
   public static boolean hitTestPolygon(LeadPointCollection points, belvira.LeadPointD ptHit)
   {
      if (points == null || points.size() == 0)
         return false;
      
      int nPoints = points.size();

      boolean c = false;
      int i, j;
      double x = ptHit.getX();
      double y = ptHit.getY();
      
      for (i = 0, j = nPoints - 1; i < nPoints; j = i++)
      {
         belvira.LeadPointD pti = points.get(i);
         belvira.LeadPointD ptj = points.get(j);
         if (((pti.getY() > y) != (ptj.getY() > y))
                  && (x < (ptj.getX() - pti.getX()) * (y - pti.getY()) / (ptj.getY() - pti.getY()) + pti.getX()))
         {
            c = !c;
         }
      }
      return c;
   }
   
   /**
    * Applies the same even-odd crossing test as hitTestPolygon, reading vertices from a plain
    * array instead of a LeadPointCollection.
    */
   public static boolean hitTestPolygonArray(belvira.LeadPointD[] points, belvira.LeadPointD ptHit)
   {
      if (points == null || points.length == 0)
         return false;

      int nPoints = points.length;

      boolean c = false;
      int i, j;
      double x = ptHit.getX();
      double y = ptHit.getY();

      for (i = 0, j = nPoints - 1; i < nPoints; j = i++)
      {
         belvira.LeadPointD pti = points[i];
         belvira.LeadPointD ptj = points[j];
         if (((pti.getY() > y) != (ptj.getY() > y))
                  && (x < (ptj.getX() - pti.getX()) * (y - pti.getY()) / (ptj.getY() - pti.getY()) + pti.getX()))
         {
            c = !c;
         }
      }
      return c;
   }
   
   /**
    * Intersects the two infinite lines through pt1-pt2 and intersectionPt1-intersectionPt2 using
    * slopes taken from their unit vectors. A vertical line has X = 0, so its slope divides to
    * ±infinity and the other line is evaluated at its X instead. Two vertical lines give the empty
    * point, and equal finite slopes give (NaN, NaN). Example: the line through (0,0) and (1,1) (m
    * = 1) and the line through (0,2) and (2,0) (ms = -1) meet at nx = -2/-2 = 1, ny = 1.
    */
   public static belvira.LeadPointD intersect(belvira.LeadPointD pt1, belvira.LeadPointD pt2, belvira.LeadPointD intersectionPt1, belvira.LeadPointD intersectionPt2)
   {
      belvira.LeadPointD vector = getUnitVector(pt1, pt2);
      belvira.LeadPointD vs = getUnitVector(intersectionPt1, intersectionPt2);

      double m = vector.getY() / vector.getX();
      double ms = vs.getY() / vs.getX();

      double nx, ny;
      if (Double.isInfinite(ms) && Double.isInfinite(m))
      {
         return belvira.LeadPointD.getEmpty();
      }
      else if (Double.isInfinite(ms))
      {
         nx = intersectionPt1.getX();
         ny = pt1.getY() + (m * (nx - pt1.getX()));
      }
      else if (Double.isInfinite(m))
      {
         nx = pt1.getX();
         ny = intersectionPt1.getY() + (ms * (nx - intersectionPt1.getX()));
      }
      else if (m == ms)
      {
         nx = Double.NaN;
         ny = Double.NaN;
      }
      else
      {
         nx = (pt1.getY() - intersectionPt1.getY() + ms * intersectionPt1.getX() - m * pt1.getX()) / (ms - m);
         ny = pt1.getY() + (m * (nx - pt1.getX()));
      }
      return new belvira.LeadPointD(nx, ny);
   }
   
   /**
    * Negates both components; the empty point passes through unchanged.
    */
   public static belvira.LeadPointD invertVector(belvira.LeadPointD vector)
   {
      if (vector.isEmpty())
         return vector;

      return belvira.LeadPointD.create(-vector.getX(), -vector.getY());
   }
   
   /**
    * Counts as clockwise when getAreaFromPoints is negative. For y-down screen coordinates, the
    * order (0,0),(1,0),(1,1),(0,1) gives area -1 and therefore true.
    */
   public static boolean isClockwise(belvira.LeadPointD[] pts)
   {
      return getAreaFromPoints(pts) < 0;
   }
   
   public static boolean isEqual(double value1, double value2)
   {
      return (Math.abs(value1 - value2) < Utils.DOUBLE_DELTA);
   }
   
   /**
    * Returns the product of the signs of the transform's X and Y scale: -1 when exactly one axis
    * is mirrored, otherwise 1. A zero scale on either axis also returns 1. Example: M11 = -2 and
    * M22 = 3 give -1.
    */
   public static int isFlipedReveresd(AnnContainerMapper mapper)
   {
      belvira.LeadMatrix transform = mapper.getTransform();
      double M11 = transform.getM11();
      double M22 = transform.getM22();

      if (M11 == 0 || M22 == 0)
         return 1;

      return (int)((M11 / Math.abs(M11)) * (M22 / Math.abs(M22)));
   }
   
   public static boolean isNullOrEmpty(String value)
   {
      return value == null || value.length() < 1;
   }
   
   /**
    * Normalizes into [0, 360) first, so -90 and 450 are both recognized, then accepts values close
    * to any multiple of 90.
    */
   public static boolean isRightAngle(double value)
   {
      value = normalizeAngle(value);
      return belvira.LeadDoubleTools.areClose(value, 0.0) || belvira.LeadDoubleTools.areClose(value, 90.0) || belvira.LeadDoubleTools.areClose(value, 180) || belvira.LeadDoubleTools.areClose(value, 270);
   }
   
   public static boolean isZero(double value)
   {
      return Math.abs(value) < Utils.DOUBLE_DELTA;
   }
   
   /**
    * Expresses point relative to pnt0 in the frame given by vX and vY through dot products. It
    * scales the two components by kx and ky and rebuilds the point from pnt0, which stretches the
    * point along each axis around pnt0. With vX (1,0), vY (0,1), pnt0 (0,0), point (2,3), kx 2 and
    * ky 0.5, the result is (4, 1.5).
    */
   public static belvira.LeadPointD pointScale(belvira.LeadPointD point, double kx, double ky, belvira.LeadPointD vX, belvira.LeadPointD vY, belvira.LeadPointD pnt0)
   {
      belvira.LeadPointD vector = subtractPoint(point, pnt0);
      double y = vector.getX() * vY.getX() + vector.getY() * vY.getY();
      double x = vector.getX() * vX.getX() + vector.getY() * vX.getY();

      belvira.LeadPointD resX = belvira.LeadPointD.create((vX.getX() * x) * kx, (vX.getY() * x) * kx);
      belvira.LeadPointD resY = belvira.LeadPointD.create((vY.getX() * y) * ky, (vY.getY() * y) * ky);
      return belvira.LeadPointD.create(pnt0.getX() + resX.getX() + resY.getX(), pnt0.getY() + resX.getY() + resY.getY());
   }
   
   /**
    * Formats with exactly (int)dPrecision fraction digits using the default locale, so grouping
    * separators and the decimal mark follow that locale; for example 1234.5 with precision 2 gives
    * "1,234.50" under an English locale.
    */
   public static String precisionFormat(double value, double dPrecision)
   {
      java.text.NumberFormat formatter = java.text.NumberFormat.getInstance();
      formatter.setMinimumFractionDigits((int)dPrecision);
      formatter.setMaximumFractionDigits((int)dPrecision);
      return formatter.format(value);
   }
   
   /**
    * Reads the line-ending child named tagName under parent. If it has no element, null is
    * returned. If the element does not describe an ending itself, a deserialize event carrying its
    * StyleId is raised through options so the caller can supply one. The ending is then taken from
    * the object: the polyline's start or end style, or the text pointer's pointer style. Whatever
    * ending is found then reads its remaining settings from the element.
    */
   public static AnnLineEnding readEndingStyle(AnnDeserializeOptions options, AnnObject obj, org.w3c.dom.Document doc, org.w3c.dom.Node parent, String tagName)
   {
      AnnLineEnding ending = null;
      org.w3c.dom.Node styleElem = AnnXmlHelper.getFirstMatchingChild(doc, tagName, parent);
      if (styleElem != null)
      {
         ending = AnnXmlHelper.readEndingStyleElement(doc, styleElem, null);
         if (ending == null)
         {
            String styleId = AnnXmlHelper.readStringElement(doc, "StyleId", styleElem, "-1000");
            AnnSerializeObjectEvent e = AnnSerializeObjectEvent.create(obj, styleId, obj, null);
            if (options != null)
            {
               options.onDeserializeObject(e);
            }
            
            // An object that is not a polyline is cast to AnnTextPointerObject, so obj must be one
            // of these two kinds when this path is reached.
            AnnPolylineObject polyLine = obj instanceof AnnPolylineObject ? (AnnPolylineObject)obj : null;
            if (polyLine != null)
            {
               ending = tagName == "StartLineStyle" ? polyLine.getStartStyle() : polyLine.getEndStyle();
            }
            else
            {
               ending = ((AnnTextPointerObject)obj).getPointerStyle();
            }            
         }
         
         if (ending != null)
         {
            ending.deserialize(options, styleElem, doc);
         }
      }
      return ending;
   }
   
   /**
    * Rounds to length decimal places using Math.round's half-up rule on the scaled value; for
    * example round(3.14159, 2) scales to 314.159, rounds to 314, and returns 3.14.
    */
   public static double round(double value, int length)
   {
      double power = Math.pow(10.0, (double)length);
      return Math.round(value * power) / power;
   }
   
   /**
    * Replaces the shared callback for every caller; passing null makes checkModifierKey return
    * false for all keys.
    */
   public static void setCheckModifierCallback(AnnCheckModifierCallback callback)
   {
      checkModifierCallback = callback;
   }
   
   /**
    * Does nothing when the polyline has no start style, so the length is only stored on an
    * existing ending such as the arrow from createPointerObject.
    */
   public static void setPointerArrowLength(AnnPolylineObject polyLineObject, belvira.LeadLengthD length)
   {
      if (polyLineObject.getStartStyle() != null)
      {
         polyLineObject.getStartStyle().setLength(length);
      }
   }
   
   public static void setRenderingEngine(IAnnAutomationControl automationControl, AnnRenderingEngine renderer)
   {
      automationControl.setRenderingEngine(renderer);
   }
   
   /**
    * Sorts in place into ascending natural order.
    */
   public static void sortList(java.util.List<Integer> list)
   {
      java.util.Collections.sort(list);
   }
   
   /**
    * Builds a closed spline with one 20-point segment per input point, so n points give 20n
    * samples. Segment i runs from pts[i] to the next point, and the neighbour indices wrap around
    * the array ends. At least three points are needed because the first segment reads pts[2].
    * Adjacent segments share their joining point, so it appears twice in the output.
    */
   public static belvira.LeadPointD[] splineClosedCurve(belvira.LeadPointD[] pts, double tension)
   {
      java.util.List<belvira.LeadPointD> pointList = new java.util.ArrayList<belvira.LeadPointD>();
      
      for (int i = 0; i < pts.length; i++)
      {
         belvira.LeadPointD[] ptCurve = null;
         // The two wrap cases are tested before the general case. For three points, i = 0 uses
         // (p2, p0, p1, p2), i = 1 uses (p0, p1, p2, p0) and i = 2 uses (p1, p2, p0, p1).
         if (i == 0)
         {
            ptCurve = Utils
                  .calculateSplineCurve(pts[pts.length - 1], pts[0], pts[1], pts[2], tension);
         }
         else if (i == pts.length - 1)
         {
            ptCurve = Utils
                  .calculateSplineCurve(pts[i - 1], pts[i], pts[0], pts[1], tension);
         }
         else if (i == pts.length - 2)
         {
            ptCurve = Utils
                  .calculateSplineCurve(pts[i - 1], pts[i], pts[i + 1], pts[0], tension);
         }
         else
         {
            ptCurve = Utils
                  .calculateSplineCurve(pts[i - 1], pts[i], pts[i + 1], pts[i + 2], tension);
         }

         for (int j = 0; j < ptCurve.length; j++)
         {
            pointList.add(ptCurve[j]);
         }
      }
      
      return pointList.toArray(new belvira.LeadPointD[0]);
   }
   
   /**
    * Builds an open spline through all points with n-1 segments of 20 samples each. The first and
    * last points stand in as their own outer neighbours, so the curve starts and ends exactly at
    * them. Fewer than two points produce an empty list and a null return.
    */
   public static belvira.LeadPointD[] splineCurve(belvira.LeadPointD[] pts, double tension)
   {
      java.util.List<belvira.LeadPointD> pointList = new java.util.ArrayList<belvira.LeadPointD>();
      
      // With only two points both neighbours are duplicated, giving a single segment from pts[0]
      // to pts[1] whose tangents both equal tension*(pts[1]-pts[0]).
      if (pts.length == 2)
      {
         belvira.LeadPointD[] ptCurve = Utils.calculateSplineCurve(pts[0], pts[0], pts[1], pts[1], tension);
         if (ptCurve != null)
         {
            for (int j = 0; j < ptCurve.length; j++)
            {
               pointList.add(ptCurve[j]);
            }
         }
      }
      else
      {
         for (int i = 0; i < pts.length - 1; i++)
         {
            belvira.LeadPointD[] ptCurve = null;
            if (i == 0)
            {
               ptCurve = Utils.calculateSplineCurve(pts[0], pts[0], pts[1], pts[2], tension);
            }
            else if (i == pts.length - 2)
            {
               ptCurve = Utils.calculateSplineCurve(pts[i - 1], pts[i], pts[i + 1], pts[i + 1], tension);
            }
            else
            {
               ptCurve = Utils.calculateSplineCurve(pts[i - 1], pts[i], pts[i + 1], pts[i + 2], tension);
            }
            for (int j = 0; j < ptCurve.length; j++)
            {
               pointList.add(ptCurve[j]);
            }
         }
      }

      return pointList.size() > 0 ? pointList.toArray(new belvira.LeadPointD[0]) : null;
   }
   
   /**
    * Returns point1 - point2 as a new point. If either point is empty the result is (0,0) rather
    * than the empty point, which getUnitVector then treats as "no direction".
    */
   public static belvira.LeadPointD subtractPoint(belvira.LeadPointD point1, belvira.LeadPointD point2)
   {
      if (point2.isEmpty() || point1.isEmpty())
         return new belvira.LeadPointD(0, 0);

      belvira.LeadPointD diff = new belvira.LeadPointD();
      diff.setX(point1.getX() - point2.getX());
      diff.setY(point1.getY() - point2.getY());
      return diff;
   }
   
   public static String toBase64String(byte[] value)
   {
      return belvira.internal.LeadPlatform.toBase64String(value);
   }
   
   /**
    * Formats the 32-bit value as eight uppercase hex digits, so negative ints keep their high
    * byte: -1 gives "#FFFFFFFF".
    */
   public static String toColorString(int value)
   {
      return String.format("#%08X", (int)(value & 0xFFFFFFFFL));
   }
   
   /**
    * Turns a 9-character "#AARRGGBB" string into "rgba(r, g, b, alpha)" with alpha divided by 255;
    * other strings come back trimmed but otherwise unchanged. Example: "#80FF0000" gives
    * "rgba(255, 0, 0, 0.5019607843137255)". Alpha 0.5 passed through FromHtmlColor becomes 127 and
    * comes back as about 0.498.
    */
   public static String toHtmlColor(String value)
   {
      String htmlColor = value.trim();
      if (htmlColor != null && htmlColor.length() == 9 && htmlColor.charAt(0) == '#')
      {
         int a = Integer.parseInt(htmlColor.substring(1, 3), 16);
         int r = Integer.parseInt(htmlColor.substring(3, 5), 16);
         int g = Integer.parseInt(htmlColor.substring(5, 7), 16);
         int b = Integer.parseInt(htmlColor.substring(7, 9), 16);
         htmlColor = String.format("rgba(%s, %s, %s, %s)", r, g, b, a/255.0);
      }
      return htmlColor;
   }
   
   /**
    * Null and empty strings are returned as they are instead of calling toLowerCase on them.
    */
   public static String toLowerCase(String value)
   {
      if (isNullOrEmpty(value))
         return value;
      
      return value.toLowerCase();
   }
   
   /**
    * doubleToString relies on Double.toString and Integer.toString, which do not depend on the
    * default locale, so the decimal mark is always '.'.
    */
   public static String toStringInvariantCulture(double value)
   {
      return doubleToString(value);
   }
   
   /**
    * Scales pt by the scalar length value and moves it by ptOffset; pt (1,2), length 10 and offset
    * (5,5) give (15, 25).
    */
   public static belvira.LeadPointD transformPoint(belvira.LeadPointD pt, belvira.LeadLengthD length, belvira.LeadPointD ptOffset)
   {
      return new belvira.LeadPointD(ptOffset.getX() + (pt.getX() * length.getValue()), ptOffset.getY() + (pt.getY() * length.getValue()));
   }
   
   public static double degreesToRadian(double degree)
   {
      return (Math.PI * degree) / 180.0;
   }
   
   /**
    * Wraps any finite angle into [0, 360) by repeated steps of 360: -30 becomes 330 and 725
    * becomes 5.
    */
   public static double normalizeAngle(double value)
   {
      while (value >= 360.0)
         value -= 360.0;
      while (value < 0.0)
         value += 360.0;
      return value;
   }
   
   public static double radianToDegrees(double radian)
   {
      return 180.0 * radian / Math.PI;
   }
}
