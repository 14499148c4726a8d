/*
 * Converts annotation objects to and from IBM P8 annotation XML, where a FnAnno root holds a
 * PropDesc element whose attributes carry the shape's properties. Reading parses the string into a
 * DOM and finds PropDesc under FnAnno. It then dispatches on F_CLASSNAME, plus F_SUBCLASS for the
 * Proprietary class, to a per-shape reader. Each reader turns inch values into 1/720-inch object
 * units, turns decimal COLORREF colors and back-mode flags into ARGB brushes, and copies the raw
 * attributes into the object's metadata. Writing goes the other way: writeObjectProperties fills a
 * flat map keyed by P8 property names according to the object's id, and buildPropDescXml and
 * serializeDocument turn that map into an XML string. The metadata stored on read is what the
 * writer later consults for page numbers, the F_NAME sub number and whether to emit
 * F_LINE_BACKMODE.
 */
package belvira.annotations.engine;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import belvira.ArgumentNullException;
import belvira.LeadCollection;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Codecs to convert between annotation objects (<see cref="AnnObject"/> derived classes) and IBM P8 annotation XML Strings.
 *
 */
public class IBMP8Codecs {
   /**
    * Class names and class ids are written to F_CLASSNAME and F_CLASSID, and subclass names to
    * F_SUBCLASS, which the writer emits only with the Proprietary class. The reader compares names
    * only; the ids are used only when writing, where each name is paired with its id.
    */
   private static final String PROPRIETARY_CLASS_NAME = "Proprietary";
   private static final String STAMP_CLASS_NAME = "Stamp";
   private static final String ARROW_CLASS_ID = "{5CF11946-018F-11D0-A87A-00A0246922A5}";
   private static final String V1_HIGHLIGHT_POLYGON_SUBCLASS = "v1-Highlight Polygon";
   private static final String V1_REDACTION_SUBCLASS = "v1-Redaction";
   private static final String V1_RECTANGLE_SUBCLASS = "v1-Rectangle";
   private static final String STICKY_NOTE_CLASS_ID = "{5CF11945-018F-11D0-A87A-00A0246922A5}";
   private static final String STICKY_NOTE_CLASS_NAME = "StickyNote";
   private static final String PROPRIETARY_CLASS_ID = "{A91E5DF2-6B7B-11D1-B6D7-00609705F027}";
   private static final String V1_OPEN_POLYGON_SUBCLASS = "v1-Open Polygon";
   private static final String TEXT_CLASS_ID = "{5CF11941-018F-11D0-A87A-00A0246922A5}";
   private static final String ARROW_CLASS_NAME = "Arrow";
   private static final String V1_POLYGON_SUBCLASS = "v1-Polygon";
   private static final String V1_OVAL_SUBCLASS = "v1-Oval";
   private static final String PEN_CLASS_NAME = "Pen";
   private static final String PEN_CLASS_ID = "{5CF11949-018F-11D0-A87A-00A0246922A5}";
   private static final String V1_REDACTION_POLYGON_SUBCLASS = "v1-Redaction Polygon";
   private static final String TEXT_CLASS_NAME = "Text";
   private static final String HIGHLIGHT_CLASS_NAME = "Highlight";
   private static final String V1_LINE_SUBCLASS = "v1-Line";
   private static final String HIGHLIGHT_CLASS_ID = "{5CF11942-018F-11D0-A87A-00A0246922A5}";
   private static final String STAMP_CLASS_ID = "{5CF1194C-018F-11D0-A87A-00A0246922A5}";

   /**
    * Reads the PropDesc that AnnXmlHelper.getFirstMatchingChild returns under FnAnno, so a
    * document with several annotations yields one object. The fixed-state operations are cleared
    * to NONE after readAnnotationObject has finished, so no shape reader can leave another value
    * behind.
    */
   private static AnnObject readPropDescObject(Document xml, IBMP8ReadOptions options) {
      // <FnAnno>
      Node elFnAnno = AnnXmlHelper.getFirstMatchingChild(xml, "FnAnno", xml);
      if (elFnAnno != null) {
         // <PropDesc F_CLASSNAME='Arrow'>
         Node elPropDesc = AnnXmlHelper.getFirstMatchingChild(xml, "PropDesc", elFnAnno);
         AnnObject annObject = readAnnotationObject(xml, elPropDesc, options);
         if (annObject != null) {
            annObject.setFixedStateOperations(AnnFixedStateOperations.NONE.getValue());
         }
         return annObject;
      } else {
         return null; // AnnotationObject cannot be read from XML
      }
   }

   /**
    * Each UTF-16 code unit becomes exactly four lowercase hex digits, so "Hi" gives 0048 and 0069,
    * joined as 00480069. A character outside the basic plane is written as its two surrogate
    * units. Null and empty input are returned unchanged, so F_TEXT can end up empty.
    */
   private static String hexEncodeChars(String text) {
      // "Hello!" => "00480065006c006c006f0021"
      if ((text == null) || (text.length() == 0)) {
         return text;
      } else {
         // We need to convert each character in the string "text" into two bytes in UCS-2 (16 bits) representation, and represent the bytes in hex
         String result = "";
         for (int i = 0; i < text.length(); i++) {
            int charCode = (int)text.charAt(i);
            String hexCharCode = String.format("%04x", charCode); // Convert to hex, zero-pad value to 4 characters
            result += hexCharCode;
         }
         return result;
      }
   }

   /**
    * Converts a RGB value to #RRGGBB string.
    */
   public static String RGBToHex(int r, int g, int b) {
      return Utils.RGBToHex(r, g, b);
   }

   /**
    * Inverse of hexEncodeChars, taking four hex digits per character. The input length must be a
    * multiple of four for substring to succeed, and a group that is not hex makes Integer.parseInt
    * throw NumberFormatException. An empty string decodes to an empty string.
    */
   private static String hexDecodeChars(String hex) {
      // "00480065006c006c006f0021" => "Hello!"
      String result = "";
      for (int i = 0; i < hex.length(); i += 4) {
         String hexCharCode = hex.substring(i, i + 4);
         int charCode = Integer.parseInt(hexCharCode, 16);
         result += (char)charCode;
      }
      return result;
   }

   /**
    * Worked values: 255 yields r=255, g=0, b=0; 16711680 (0xFF0000) yields b=255; any bits above
    * the low three bytes are masked away. A string that is not a decimal integer makes
    * Integer.parseInt throw NumberFormatException.
    */
   private static String intColorToRgbHex(String color) {
      // color is a decimal COLORREF value laid out as 0x00BBGGRR
      int intColor = Integer.parseInt(color);
      int b = (intColor >> 16) & (0xff);
      int g = (intColor >> 8) & (0xff);
      int r = (intColor >> 0) & (0xff);
      return RGBToHex(r, g, b);
   }

   /**
    * Reads an XML containing IBM P8 annotations and converts them to annotation objects.
    *
    * @return The object read from the XML. Returns null if the XML has no FnAnno element or its class is not supported.
    *
    * @throws ArgumentNullException Thrown if parameter xml is null
    * @throws ArgumentNullException Thrown if the rendering engine of options is null
    * @throws RasterException Thrown if the xml cannot be parsed
    */
   public static AnnObject convertFromIBMP8(String xml, IBMP8ReadOptions options) {
      if (xml == null)
         throw new ArgumentNullException("xml");
      // options itself must be non-null, because its rendering engine is checked before any
      // parsing takes place.
      if (options.getRenderingEngine() == null)
         throw new ArgumentNullException("renderingEngine");

      // readIBMP8PropDescAttr and writeIBMP8PropDescAttr build their parsers with the same
      // namespace awareness and feature settings, so all three accept the same documents.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);

      DocumentBuilder builder;
      Document xmlDoc;
      try {
         // do not resolve external entities or DTDs
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.setXIncludeAware(false);
         builder = factory.newDocumentBuilder();
         // The string is re-encoded as UTF-8 bytes and the parser decodes it from that byte
         // stream. Any exception from feature setup, builder creation or parsing, including
         // malformed XML, is rethrown through RasterException.fromThrowable.
         xmlDoc = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      } catch (Throwable t) {
         throw RasterException.fromThrowable(t);
      }
      // Yields null when FnAnno is absent or when the class or subclass is not one that
      // readAnnotationObject recognizes.
      return readPropDescObject(xmlDoc, options);
   }

   /**
    * Converts an annotation object to an IBMP8 annotation XML String.
    *
    * @param annObject The annotation object to convert.
    * @param options Write options. Default options are used if null.
    * @return The XML representation of the object in IBMP8. Returns null if the object cannot be converted.
    *
    * @throws ArgumentNullException Thrown if parameter annObject is null
    */
   public static String convertToIBMP8(AnnObject annObject, IBMP8WriteOptions options) {
      if (annObject == null) {
         throw new ArgumentNullException("annObject");
      }
      // A null options argument is replaced with default IBMP8WriteOptions, so toIBMP8Xml and
      // every writer below can call its getters without null checks.
      if (options == null) {
         options = new IBMP8WriteOptions();
      }
      // Yields null when the object's id has no P8 class, or when its class is written only in
      // extended mode and getEnableExtended is false.
      return toIBMP8Xml(annObject, options);
   }

   /**
    * Maps a back-mode flag to an alpha byte: "1" gives 00, and anything else, including null or
    * empty, gives FF. transparentBackModeFlag does the reverse mapping when writing.
    */
   private static String alphaHexFromFlag(String flag) {
      return (flag != null && flag.equals("1")) ? "00" : "FF";
   }

   /**
    * Shared by closed, open, highlight and redaction polygons and by pen strokes. The tag must be
    * set by readAnnotationObject before this call, because it selects the highlight coloring
    * below. Points are decoded from F_POINTS, then stroke, fill and back-mode keys are read.
    */
   private static void readPolygonProperties(AnnPolylineObject pl, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      int iPoint, nPoints;

      Map<String, String> map = pl.getMetadata();

      double width = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant));
      double height = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant));
      double left = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LEFT", elInvariant));
      double top = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_TOP", elInvariant));

      // Newlines become spaces and the ends are trimmed, so the whitespace split yields only
      // number tokens. An empty F_POINTS still splits into one empty token, which the pair loop
      // skips.
      String pointsList = AnnXmlHelper
            .readStringElement(xml, "F_POINTS", elInvariant, "")
            .replace("\n", " ")
            .trim();
      String[] tokens = pointsList.split("\\s+");

      // Worked example with F_LEFT 1 and F_WIDTH 2: the token 128 gives 128 * 2/256 = 1, plus 1 is
      // 2 inches, then times 720 is 1440 object units.
      double scaleFactor = 1.0 / 256.0;
      double xFactor = width * scaleFactor;
      double yFactor = height * scaleFactor;

      nPoints = tokens.length;
      // Tokens are consumed as x,y pairs. The bound nPoints - 1 drops a trailing unpaired token,
      // so five tokens give two points.
      for (iPoint = 0; iPoint < nPoints - 1; iPoint += 2) {
         double x = AnnDouble.parseInvariantCulture(tokens[iPoint + 0]);
         double y = AnnDouble.parseInvariantCulture(tokens[iPoint + 1]);

         // IBMP8 uses points in [0, 256] range relative to the bounds, scale them
         x *= xFactor;
         y *= yFactor;

         // Compensate for left and top page position, convert inches to 1/720 inch units
         x += left;
         y += top;
         x *= 720.0;
         y *= 720.0;

         pl.getPoints().add(LeadPointD.create(x, y));
      }

      // The box values are stored back in inches, as read, not in object units.
      map.put("F_WIDTH", Double.toString(width));
      map.put("F_HEIGHT", Double.toString(height));
      map.put("F_LEFT", Double.toString(left));
      map.put("F_TOP", Double.toString(top));

      String lineBackmodeS = AnnXmlHelper.getAttributeValue("F_LINE_BACKMODE", elInvariant);
      if (lineBackmodeS.length() > 0) {
         map.put("F_LINE_BACKMODE", lineBackmodeS);
      }

      // F_POINTS is saved as the normalized tokens joined by single spaces, keeping the original
      // 0..256 values rather than the scaled points.
      String pts = "";
      for (iPoint = 0; iPoint < tokens.length; iPoint++) {
         pts += tokens[iPoint] + " ";
      }
      map.put("F_POINTS", pts.trim());

      // readAnnotationObject sets the "highlight" tag only for the highlight polygon subclass, and
      // that tag switches on the fixed-alpha coloring below.
      boolean isHighlight = false;
      if (pl.getTag() != null && pl.getTag() instanceof String) {
         isHighlight = ((String)pl.getTag()).equals("highlight");
      }

      // The stroke has to be read before the highlight branch, because that branch rewrites the
      // alpha of the stroke color that readStrokeProperties has just set.
      readStrokeProperties(pl, xml, elInvariant, options);

      String fillColor = AnnXmlHelper.getAttributeValue("F_BRUSHCOLOR", elInvariant);
      if (fillColor.length() > 0) {
         map.put("F_BRUSHCOLOR", fillColor);
      }

      String textBackMode = AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant);
      if (textBackMode.length() > 0) {
         map.put("F_TEXT_BACKMODE", textBackMode);
      }
      if (isHighlight) {
         if (pl.getStroke() != null) {
            AnnSolidColorBrush strokeSolidColorBrush = (AnnSolidColorBrush)pl.getStroke().getStroke();
            if (strokeSolidColorBrush != null) {
               // substring(3) drops the '#' and the first two hex digits, and 80 takes their
               // place, so #FFFF0000 becomes #80FF0000.
               strokeSolidColorBrush.setColor("#80" + strokeSolidColorBrush.getColor().substring(3));
               pl.getStroke().setStroke(strokeSolidColorBrush);
            }
         }
         if (fillColor.length() > 0) {
            // buildArgbHex with flag "2" yields #FF followed by the RGB digits. substring(3) keeps
            // only the RGB part, so the alpha is 80 whatever F_TEXT_BACKMODE says. Without
            // F_BRUSHCOLOR the fixed fallback color is used.
            pl.setFill(AnnSolidColorBrush.create("#80" + buildArgbHex(fillColor, "2").substring(3)));
         } else {
            pl.setFill(AnnSolidColorBrush.create("#80FFFF00"));
         }
      } else if (fillColor.length() > 0) {
         // Polygons that are not highlights get a fill only when F_BRUSHCOLOR is present. The
         // alpha is 00 when F_TEXT_BACKMODE is "1" and FF otherwise; without the attribute the
         // object's existing fill is kept.
         pl.setFill(AnnSolidColorBrush.create(buildArgbHex(fillColor, textBackMode)));
      }
   }

   /**
    * Converts an integer representation of rotation angle in degrees to an <see cref="AnnTextRotate" /> enum.
    *
    * @param angle The integer representation of rotation angle
    * @return The new value of <see cref="AnnTextRotate" /> enum.
    */
   public static AnnTextRotate fromIBMRotation(int angle) {
      // Only the eight multiples of 45 below 360 are recognized; any other angle, including
      // negatives or 360, falls back to ROTATE_0. readTextProperties truncates F_ROTATION to an
      // int first, so 90.7 maps to ROTATE_90.
      AnnTextRotate textRotate = AnnTextRotate.ROTATE_0;
      switch (angle) {
      case 90:
         textRotate = AnnTextRotate.ROTATE_90;
         break;
      case 180:
         textRotate = AnnTextRotate.ROTATE_180;
         break;
      case 270:
         textRotate = AnnTextRotate.ROTATE_270;
         break;
      case 45:
         textRotate = AnnTextRotate.ROTATE_45;
         break;
      case 135:
         textRotate = AnnTextRotate.ROTATE_135;
         break;
      case 225:
         textRotate = AnnTextRotate.ROTATE_225;
         break;
      case 315:
         textRotate = AnnTextRotate.ROTATE_315;
         break;
      }
      return textRotate;
   }

   /**
    * Reads the property of an IBMP8 annotation XML.
    *
    * @param xml string representing IBMP8 annotation document
    * @param attributeName Name of the attribute to read
    * @return attribute value, empty if not found, or null if the document has no PropDesc element.
    *
    * @throws ArgumentNullException Thrown if parameter xml is null
    * @throws ArgumentNullException Thrown if parameter attributeName is null
    */
   public static String readIBMP8PropDescAttr(String xml, String attributeName) {
      if (xml == null) {
         throw new ArgumentNullException("xml");
      }
      if (attributeName == null) {
         throw new ArgumentNullException("attributeName");
      }
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);

      DocumentBuilder builder;
      Document xmlDoc;
      try {
         // do not resolve external entities or DTDs
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.setXIncludeAware(false);
         builder = factory.newDocumentBuilder();
         xmlDoc = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      } catch (Throwable t) {
         throw RasterException.fromThrowable(t);
      }
      // Returns the value from AnnXmlHelper.getAttributeValue, which the readers here treat as
      // empty when the attribute is missing. null is returned only when FnAnno or PropDesc is
      // absent.
      Node el = findPropDescNode(xmlDoc);
      if (el == null) {
         return null; // couldn't find PropDesc node
      }
      return AnnXmlHelper.getAttributeValue(attributeName, el);
   }

   /**
    * Converts <see cref="AnnTextRotate" /> enum to an integer representation of rotation angle in degrees.
    *
    * @param textRotate <see cref="AnnTextRotate" /> enum value to convert
    * @return The rotation angle in degrees.
    */
   public static int toIBMRotation(AnnTextRotate textRotate) {
      // Inverse of fromIBMRotation for the eight listed constants; the initial 0 is returned for
      // any constant the switch does not list. A null argument makes the enum switch throw
      // NullPointerException.
      int angle = 0;
      switch (textRotate) {
      case ROTATE_90:
         angle = 90;
         break;
      case ROTATE_180:
         angle = 180;
         break;
      case ROTATE_270:
         angle = 270;
         break;
      case ROTATE_45:
         angle = 45;
         break;
      case ROTATE_135:
         angle = 135;
         break;
      case ROTATE_225:
         angle = 225;
         break;
      case ROTATE_315:
         angle = 315;
         break;
      case ROTATE_0:
         angle = 0;
         break;
      }
      return angle;
   }

   /**
    * Sets the property of an IBMP8 annotation XML.
    *
    * @param xml string representing IBMP8 annotation document
    * @param attributeName Name of the attribute to set
    * @param attributeValue Value of the attribute to set
    * @param options Write options
    * @return string representing IBMP8 annotation document, or null if the document has no PropDesc element
    *
    * @throws ArgumentNullException Thrown if parameter xml is null
    * @throws ArgumentNullException Thrown if parameter attributeName is null
    */
   public static String writeIBMP8PropDescAttr(String xml, String attributeName, String attributeValue, IBMP8WriteOptions options) {
      if (xml == null) {
         throw new ArgumentNullException("xml");
      }
      if (attributeName == null) {
         throw new ArgumentNullException("attributeName");
      }
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);

      DocumentBuilder builder;
      Document xmlDoc;
      try {
         // do not resolve external entities or DTDs
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.setXIncludeAware(false);
         builder = factory.newDocumentBuilder();
         xmlDoc = builder.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      } catch (Throwable t) {
         throw RasterException.fromThrowable(t);
      }
      Node el = findPropDescNode(xmlDoc);
      if (el == null) {
         return null; // couldn't find PropDesc node
      }
      // The attribute is edited in the parsed DOM and the whole document is reserialized, so
      // options must be non-null. Its indentation settings apply to the untouched parts too, and
      // the result carries no XML declaration.
      AnnXmlHelper.setAttributeValue(el, attributeName, attributeValue);

      // Now need to convert the document back to string
      return serializeDocument(xmlDoc, options);
   }

   /**
    * Writes the box in inches plus the back mode, fill and edge keys, with the keys chosen by
    * object id. Called directly for rectangles, redactions and highlights, and through
    * writeTextProperties for text and stamps.
    */
   private static void writeRectangleProperties(AnnRectangleObject r, Map<String, String> map, IBMP8WriteOptions options) {
      // object units are 1/720 inch, IBM P8 units are inches
      LeadRectD bounds = r.getRect();
      // Example: a rect at x 1440 with width 360 gives F_LEFT 2.0 and F_WIDTH 0.5.
      double left = bounds.getX() / 720.0;
      double top = bounds.getY() / 720.0;
      double width = bounds.getWidth() / 720.0;
      double height = bounds.getHeight() / 720.0;

      map.put("F_LEFT", Double.toString(left));
      map.put("F_TOP", Double.toString(top));
      map.put("F_WIDTH", Double.toString(width));
      map.put("F_HEIGHT", Double.toString(height));

      if (r.getId() != -15) { // no text backmode is written for plain text objects
         writeTextBackMode(r, map);
      }

      // Only ids -3 and -22, which writeObjectProperties writes as the rectangle and redaction
      // subclasses, get F_BRUSHCOLOR here. brushToIbmColor drops the fill's alpha, which
      // F_TEXT_BACKMODE carries instead.
      if ((r.getId() == -3) || (r.getId() == -22)) {
         if (r.getId() != -12) {
            AnnSolidColorBrush solidColorBrush = (AnnSolidColorBrush)r.getFill();
            if (solidColorBrush != null) {
               map.put("F_BRUSHCOLOR", brushToIbmColor(solidColorBrush));
            }
         }
      }

      // Ids -3 and -11 get an edge width and color. A stroke without a solid brush is replaced on
      // the object itself by a red brush, so writing changes the object.
      if ((r.getId()) == -3 || (r.getId() == -11)) {
         map.put("F_LINE_WIDTH", Double.toString(strokeWidthFromMapper(r.getStroke(), options.getMapper())));

         AnnSolidColorBrush edgeSolidColorBrush = null;
         if (r.getStroke().getStroke() instanceof AnnSolidColorBrush) {
            edgeSolidColorBrush = (AnnSolidColorBrush)r.getStroke().getStroke();
         }
         if (edgeSolidColorBrush == null) {
            edgeSolidColorBrush = new AnnSolidColorBrush();
            edgeSolidColorBrush.setColor("red");
            r.getStroke().setStroke(edgeSolidColorBrush);
         }
         String edgeHexColor = edgeSolidColorBrush.getColor();
         // A 9-character #AARRGGBB color loses its two alpha digits before conversion, since the
         // COLORREF carries only RGB. Other forms, such as names or #RRGGBB, are passed to
         // RasterColor.fromHtml as they are.
         String edgeColor = (edgeHexColor.startsWith("#") && edgeHexColor.length() == 9) ? colorRefFromHtml("#" + edgeHexColor.substring(3)) : colorRefFromHtml(edgeHexColor);
         map.put("F_LINE_COLOR", edgeColor);
      }
   }

   /**
    * Extracts Sticky Note properties from an IBMP8 XML annotation
    *
    */
   private static void readStickyNoteProperties(AnnStickyNoteObject oStmp, Document xml, Node elInvariant) {
      Map<String, String> metadata = oStmp.getMetadata();

      // Example: F_LEFT 1 and F_WIDTH 0.5 put the point's x at 720 + 360/2 = 900. In metadata,
      // F_LEFT and F_TOP are stored already scaled to 1/720 inch, while F_WIDTH and F_HEIGHT keep
      // the attribute text as read.
      double left = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LEFT", elInvariant)) * 720.0;
      double top = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_TOP", elInvariant)) * 720.0;
      double width = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant)) * 720.0;
      double height = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant)) * 720.0;

      // the sticky note is placed at the center of its box
      oStmp.getPoints().add(LeadPointD.create(left + width / 2, top + height / 2));

      // The decoded text goes to the Content key and the raw hex to F_TEXT.
      // writeStickyNoteProperties re-encodes Content, not F_TEXT, so editing Content is what
      // changes the written text.
      String stmpContent = AnnXmlHelper.readStringElement(xml, "F_TEXT", elInvariant, "");
      if (stmpContent.length() > 0) {
         metadata.put("Content", hexDecodeChars(stmpContent));
      }

      metadata.put("F_WIDTH", AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant));
      metadata.put("F_HEIGHT", AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant));

      metadata.put("F_LEFT", Double.toString(left));
      metadata.put("F_TOP", Double.toString(top));
      metadata.put("F_TEXT", stmpContent);
      metadata.put("F_FORECOLOR", AnnXmlHelper.getAttributeValue("F_FORECOLOR", elInvariant));
   }

   /**
    * True only when the metadata holds F_MULTIPAGETIFFPAGENUMBER with a value other than the exact
    * string "0".
    */
   private static boolean isMultiPageTiff(AnnObject obj) {
      return obj.getMetadata().containsKey("F_MULTIPAGETIFFPAGENUMBER") && !obj.getMetadata().get("F_MULTIPAGETIFFPAGENUMBER").equals("0");
   }

   /**
    * Returns null when either FnAnno or PropDesc is absent, so callers need a single null check.
    */
   private static Node findPropDescNode(Document xml) {
      // <FnAnno>
      Node elFnAnno = AnnXmlHelper.getFirstMatchingChild(xml, "FnAnno", xml);
      if (elFnAnno != null) {
         // <PropDesc F_CLASSNAME='Arrow'>
         Node elPropDesc = AnnXmlHelper.getFirstMatchingChild(xml, "PropDesc", elFnAnno);
         if (elPropDesc != null) {
            return elPropDesc;
         }
         return null; // couldn't find PropDesc node
      } else {
         return null; // couldn't find FnAnno node
      }
   }

   /**
    * If F_BORDER_COLOR is non-empty, every stroke attribute is read with the BORDER prefix,
    * otherwise with the LINE prefix. Each non-empty value is mirrored into metadata under its full
    * key. Color, thickness and dash pattern are then applied to the object's stroke.
    */
   private static void readStrokeProperties(AnnObject obj, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      String borderRGBA;
      // The current stroke color is captured first as the fallback for XML that gives no color. A
      // stroke that is not a solid brush falls back to zero components.
      if (obj.getStroke().getStroke() instanceof AnnSolidColorBrush) {
         RasterColor rasterColor = RasterColor.fromHtml(((AnnSolidColorBrush)obj.getStroke().getStroke()).getColor());
         borderRGBA = rgbaToHex(rasterColor.r(), rasterColor.g(), rasterColor.b(), rasterColor.a());
      } else {
         borderRGBA = rgbaToHex(0x00, 0x00, 0x00, 0x00);
      }

      Map<String, String> map = obj.getMetadata();

      // check if there's a border set
      String suffix; // F_BORDER_ or F_LINE_?
      if (AnnXmlHelper.getAttributeValue("F_BORDER_COLOR", elInvariant).length() == 0) {
         suffix = "LINE";
      } else {
         suffix = "BORDER";
      }

      String strBorderColor = null, strBackMode = null, strBorderWidth = null, strBorderStyle = null;
      if (AnnXmlHelper.getAttributeValue("F_" + suffix + "_COLOR", elInvariant).length() > 0) {
         strBorderColor = AnnXmlHelper.getAttributeValue("F_" + suffix + "_COLOR", elInvariant);
         map.put("F_" + suffix + "_COLOR", strBorderColor);
      }

      if (AnnXmlHelper.getAttributeValue("F_" + suffix + "_BACKMODE", elInvariant).length() > 0) {
         strBackMode = AnnXmlHelper.getAttributeValue("F_" + suffix + "_BACKMODE", elInvariant);
         map.put("F_" + suffix + "_BACKMODE", strBackMode);
      }

      if (AnnXmlHelper.getAttributeValue("F_" + suffix + "_WIDTH", elInvariant).length() > 0) {
         strBorderWidth = AnnXmlHelper.getAttributeValue("F_" + suffix + "_WIDTH", elInvariant);
         map.put("F_" + suffix + "_WIDTH", strBorderWidth);
      }

      if (AnnXmlHelper.getAttributeValue("F_" + suffix + "_STYLE", elInvariant).length() > 0) {
         strBorderStyle = AnnXmlHelper.getAttributeValue("F_" + suffix + "_STYLE", elInvariant);
         map.put("F_" + suffix + "_STYLE", strBorderStyle);
      }

      // Use a property to determine the ARGB value

      String argbHex;

      if (strBorderColor != null) {
         // Example: F_LINE_COLOR 255 with F_LINE_BACKMODE 2 yields #FF followed by the RGB digits
         // for red 255.
         argbHex = buildArgbHex(strBorderColor, strBackMode);
      } else {
         // Without an XML color the existing color is kept: '#' and the first two hex digits of
         // the captured string are dropped, and the back-mode alpha is appended after the rest.
         argbHex = "#" + borderRGBA.substring(3) + alphaHexFromFlag(strBackMode);
      }

      // A solid stroke brush is recolored in place; any other brush is replaced by a new solid
      // brush.
      if (obj.getStroke().getStroke() instanceof AnnSolidColorBrush) {
         ((AnnSolidColorBrush)obj.getStroke().getStroke()).setColor(argbHex);
      } else {
         AnnSolidColorBrush solidColorBrush = new AnnSolidColorBrush();
         solidColorBrush.setColor(argbHex);
         obj.getStroke().setStroke(solidColorBrush);
      }

      // Thickness changes only when a width attribute exists and options has a mapper. The width
      // is scaled by source over target horizontal DPI, so 2 at 300 and 96 DPI becomes 6.25.
      if (strBorderWidth != null && options.getMapper() != null) {
         double width = Double.parseDouble(strBorderWidth);
         obj.getStroke().setStrokeThickness(new LeadLengthD(scaleByDpi(width, options.getMapper())));
      }

      // Style codes outside 1 to 4 give a null dash array, which dashStyleCode maps back to code 0
      // on write.
      if (strBorderStyle != null) {
         double[] dashArray = dashArrayFromCode(strBorderStyle);
         obj.getStroke().setStrokeDashArray(dashArray);
      }
   }

   /**
    * Extracts Rectangle properties from an IBM P8 XML annotation
    *
    */
   private static void readRectangleProperties(AnnRectangleObject obj, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      // Serves rectangles, redactions and highlights, and text and stamps through
      // readTextProperties. F_BRUSHCOLOR is honored only for objects that are not text objects;
      // text objects take F_BACKCOLOR instead. The box is converted from inches to 1/720-inch
      // units for the rect.
      Map<String, String> map = obj.getMetadata();

      double left = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LEFT", elInvariant));
      double top = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_TOP", elInvariant));
      double width = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant));
      double height = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant));

      // inches to 1/720 inch units
      obj.setRect(LeadRectD.create(left * 720.0, top * 720.0, width * 720.0, height * 720.0));
      String fillColor = null;
      String intColor = null;
      if (!(obj instanceof AnnTextObject) && AnnXmlHelper.getAttributeValue("F_BRUSHCOLOR", elInvariant).length() > 0) {
         intColor = AnnXmlHelper.getAttributeValue("F_BRUSHCOLOR", elInvariant);
         map.put("F_BRUSHCOLOR", intColor);
         if (obj.getId() == -11) {
            RasterColor rasterColor = RasterColor.fromHtml(((AnnHiliteObject)obj).getHiliteColor());
            fillColor = rgbaToHex(rasterColor.r(), rasterColor.g(), rasterColor.b(), rasterColor.a());
         }
      } else {
         // For text objects, and for other objects without F_BRUSHCOLOR, the existing fill is the
         // fallback. F_BACKCOLOR, when present, overrides it below.
         if (obj.getFill() instanceof AnnSolidColorBrush) {
            RasterColor rasterColor = RasterColor.fromHtml(((AnnSolidColorBrush)obj.getFill()).getColor());
            fillColor = rgbaToHex(rasterColor.r(), rasterColor.g(), rasterColor.b(), rasterColor.a());
         } else {
            fillColor = rgbaToHex(0x00, 0x00, 0x00, 0x00);
         }
         if (AnnXmlHelper.getAttributeValue("F_BACKCOLOR", elInvariant).length() > 0) {
            intColor = AnnXmlHelper.getAttributeValue("F_BACKCOLOR", elInvariant);
            map.put("F_BACKCOLOR", intColor);
         }
      }

      String hasBackMode = null;
      if (AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant).length() > 0) {
         hasBackMode = AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant);
         map.put("F_TEXT_BACKMODE", hasBackMode);
      }

      // Use a property to determine the ARGB value
      String argbHex;
      // Highlights take F_BRUSHCOLOR as plain #RRGGBB, and F_TEXT_BACKMODE does not affect the
      // hilite color. Without F_BRUSHCOLOR, the captured fill string minus its first three
      // characters is used after a '#'.
      if (obj.getId() == -11) {
         String colorHex = intColor != null ? intColorToRgbHex(intColor) : "#" + fillColor.substring(3);
         ((AnnHiliteObject)obj).setHiliteColor(colorHex);
      } else {
         // Same alpha rule as the other readers: F_TEXT_BACKMODE "1" gives alpha 00, and anything
         // else, including absence, gives FF.
         if (intColor != null) {
            argbHex = buildArgbHex(intColor, hasBackMode);
         } else {
            argbHex = "#" + fillColor.substring(3) + alphaHexFromFlag(hasBackMode);
         }

         if (obj.getFill() instanceof AnnSolidColorBrush) {
            ((AnnSolidColorBrush)obj.getFill()).setColor(argbHex);
         } else {
            AnnSolidColorBrush solidColorBrush = new AnnSolidColorBrush();
            solidColorBrush.setColor(argbHex);
            obj.setFill(solidColorBrush);
         }
      }

      readStrokeProperties(obj, xml, elInvariant, options);

      // Metadata keeps the inch values while the rect holds 1/720-inch units; for F_LEFT 0.5 the
      // rect's x is 360.
      map.put("F_LEFT", Double.toString(left));
      map.put("F_TOP", Double.toString(top));
      map.put("F_WIDTH", Double.toString(width));
      map.put("F_HEIGHT", Double.toString(height));
   }

   /**
    * Converts an HTML color string to a decimal COLORREF string
    */
   private static String colorRefFromHtml(String color) {
      RasterColor rasterColor = RasterColor.fromHtml(color);
      return Integer.toString(rasterColor.getColorRef());
   }

   /**
    * Returns "1" when the color is a 9-character #AARRGGBB with alpha 00, or the name transparent
    * in any case, and "2" otherwise. So #00FF0000 gives 1, while #FFFF0000 and #FF0000 give 2.
    * This is the inverse of alphaHexFromFlag.
    */
   private static String transparentBackModeFlag(AnnSolidColorBrush solidColorBrush) {
      return (solidColorBrush.getColor().startsWith("#") && solidColorBrush.getColor().length() == 9 && solidColorBrush.getColor().substring(1, 3).equals("00"))
            || (solidColorBrush.getColor().toLowerCase().equals("transparent")) ? "1" : "2";
   }

   /**
    * A stroke that is not a solid brush is written as opaque "2". Callers write this key only when
    * the object's metadata already holds F_LINE_BACKMODE, which the readers store when the XML had
    * that attribute.
    */
   private static void writeLineBackMode(AnnObject obj, Map<String, String> map) {
      AnnStroke stroke = obj.getStroke();
      String lineBackMode = stroke.getStroke() instanceof AnnSolidColorBrush ? transparentBackModeFlag((AnnSolidColorBrush)stroke.getStroke()) : "2";
      map.put("F_LINE_BACKMODE", lineBackMode);
   }

   /**
    * Writes the first two points as start and end in inches, plus the bounding box. The object
    * needs at least two points, and any further points are ignored. Used for arrows and plain
    * lines.
    */
   private static void writeLineProperties(AnnPolylineObject obj, Map<String, String> map, IBMP8WriteOptions options) {
      // object units are 1/720 inch, IBM P8 units are inches
      LeadCollection points = obj.getPoints();
      double a = ((LeadPointD)points.get(0)).getX() / 720.0;
      double b = ((LeadPointD)points.get(0)).getY() / 720.0;
      double c = ((LeadPointD)points.get(1)).getX() / 720.0;
      double d = ((LeadPointD)points.get(1)).getY() / 720.0;

      map.put("F_LINE_START_X", Double.toString(a));
      map.put("F_LINE_START_Y", Double.toString(b));
      map.put("F_LINE_END_X", Double.toString(c));
      map.put("F_LINE_END_Y", Double.toString(d));

      // The box comes from getBounds rather than from stored metadata, so it follows the current
      // points.
      LeadRectD bounds = obj.getBounds();

      map.put("F_TOP", Double.toString(bounds.getTop() / 720.0));
      map.put("F_LEFT", Double.toString(bounds.getLeft() / 720.0));
      map.put("F_WIDTH", Double.toString(bounds.getWidth() / 720.0));
      map.put("F_HEIGHT", Double.toString(bounds.getHeight() / 720.0));

      if (obj.getMetadata().containsKey("F_LINE_BACKMODE")) {
         writeLineBackMode(obj, map);
      }

      map.put("F_LINE_WIDTH", Double.toString(strokeWidthFromMapper(obj.getStroke(), options.getMapper())));

      AnnSolidColorBrush edgeSolidColorBrush = null;
      if (obj.getStroke().getStroke() instanceof AnnSolidColorBrush) {
         edgeSolidColorBrush = (AnnSolidColorBrush)obj.getStroke().getStroke();
      }
      if (edgeSolidColorBrush == null) {
         edgeSolidColorBrush = new AnnSolidColorBrush();
         edgeSolidColorBrush.setColor("red");
         obj.getStroke().setStroke(edgeSolidColorBrush);
      }
      String edgeHexColor = edgeSolidColorBrush.getColor();
      String edgeColor = (edgeHexColor.startsWith("#") && edgeHexColor.length() == 9) ? colorRefFromHtml("#" + edgeHexColor.substring(3)) : colorRefFromHtml(edgeHexColor);
      map.put("F_LINE_COLOR", edgeColor);

      // The dash array is mapped back to a P8 style code; patterns other than the four known ones
      // are written as code 0.
      double[] dashArray = obj.getStroke().getStrokeDashArray();
      int lineStyle = dashStyleCode(dashArray);
      map.put("F_LINE_STYLE", Double.toString(lineStyle));
   }

   /**
    * Creates an <see cref="AnnObject" /> from a PropDesc element, or null if its class is not supported.
    */
   private static AnnObject readAnnotationObject(Document xml, Node elInvariant, IBMP8ReadOptions options) {
      // Each branch creates the object and sets its id, closed flag, tag or line ending before
      // calling the reader, because readPolygonProperties consults the tag. An unrecognized class
      // or subclass leaves the result null, and readCommonMetadata is skipped.
      String className = AnnXmlHelper.getAttributeValue("F_CLASSNAME", elInvariant);
      AnnObject returnObject = null;
      if (className.equals(PROPRIETARY_CLASS_NAME)) {
         // <F_SUBCLASS>
         String subClassName = AnnXmlHelper.getAttributeValue("F_SUBCLASS", elInvariant);

         // proprietary
         if (subClassName.equals(V1_RECTANGLE_SUBCLASS)) {
            // Rectangle
            AnnRectangleObject obj = new AnnRectangleObject();
            readRectangleProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_REDACTION_SUBCLASS)) {
            // Redaction
            AnnRedactionObject obj = new AnnRedactionObject();
            readRectangleProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_POLYGON_SUBCLASS)) {
            // a polyline that is closed
            AnnPolylineObject obj = new AnnPolylineObject();
            obj.setClosed(true);
            // The ids set here are the ones writeObjectProperties switches on, so an untagged
            // polygon read as -6 is written back under the polygon subclass.
            obj.setId(-6);
            readPolygonProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_LINE_SUBCLASS)) {
            // solid line
            AnnPolylineObject obj = new AnnPolylineObject();
            obj.setId(-2);
            readLineProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_OPEN_POLYGON_SUBCLASS)) {
            // a polyline that is open
            AnnPolylineObject obj = new AnnPolylineObject();
            obj.setId(-5);
            readPolygonProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_OVAL_SUBCLASS)) {
            // ellipse
            AnnEllipseObject obj = new AnnEllipseObject();
            readEllipseProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_HIGHLIGHT_POLYGON_SUBCLASS)) {
            // a polyline intended as a highlight
            AnnPolylineObject obj = new AnnPolylineObject();
            // The "highlight" and "redaction" tags are what writeObjectProperties checks to pick
            // the subclass again on output. The highlight tag also makes readPolygonProperties
            // force alpha 80.
            obj.setTag("highlight");
            obj.setClosed(true);
            obj.setId(-6);
            readPolygonProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (subClassName.equals(V1_REDACTION_POLYGON_SUBCLASS)) {
            // a polyline intended as a redaction polygon
            AnnPolylineObject obj = new AnnPolylineObject();
            obj.setTag("redaction");
            obj.setClosed(true);
            obj.setId(-6);
            readPolygonProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         }
      } else {
         if (className.equals(ARROW_CLASS_NAME)) {
            // built in IBM P8 class, arrow
            AnnPolylineObject obj = new AnnPolylineObject();
            // Arrows are two-point lines with an arrow line ending; id -9 makes the writer emit
            // the Arrow class.
            obj.setEndStyle(new AnnArrowLineEnding());
            obj.setId(-9);
            readLineProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (className.equals(TEXT_CLASS_NAME)) {
            // built in IBM P8 class, text
            AnnTextObject obj = new AnnTextObject();
            readTextProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (className.equals(STICKY_NOTE_CLASS_NAME)) {
            // built in IBM P8 class, sticky note
            AnnStickyNoteObject obj = new AnnStickyNoteObject();
            readStickyNoteProperties(obj, xml, elInvariant);
            returnObject = obj;
         } else if (className.equals(HIGHLIGHT_CLASS_NAME)) {
            // built in IBM P8 class, highlight
            AnnHiliteObject obj = new AnnHiliteObject();
            readRectangleProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (className.equals(PEN_CLASS_NAME)) {
            // built in IBM P8 class - a drawn line
            AnnPolylineObject obj = new AnnPolylineObject();
            // Pen strokes reuse the polygon point format but stay open. Id -10 is written back as
            // the Pen class even when extended mode is off.
            obj.setId(-10);
            readPolygonProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         } else if (className.equals(STAMP_CLASS_NAME)) {
            // built in IBM P8 class, stamp
            AnnStampObject obj = new AnnStampObject();
            // Alignment is fixed to top-left before reading; none of the readers here change it.
            obj.setVerticalAlignment(AnnVerticalAlignment.TOP);
            obj.setHorizontalAlignment(AnnHorizontalAlignment.LEFT);
            readTextProperties(obj, xml, elInvariant, options);
            returnObject = obj;
         }
      }
      if (returnObject != null) {
         // Common metadata is added after the shape reader for every recognized class.
         readCommonMetadata(returnObject, xml, elInvariant, options);
      }
      return returnObject;
   }

   /**
    * Author, Created and Modified are added only when non-empty, while F_ENTRYDATE, F_MODIFYDATE,
    * F_NAME and both page-number keys are stored even when empty. writeObjectProperties later
    * reads Created, Modified, F_NAME and the page keys from this map.
    */
   private static void readCommonMetadata(AnnObject obj, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      String strCreator;
      String strEntryDate;
      String strModifyDate;

      Map<String, String> map = obj.getMetadata();

      // Stuff the common info into the metadata dict
      if ((strCreator = AnnXmlHelper.getAttributeValue("F_CREATOR", elInvariant)).length() > 0) {
         map.put("Author", strCreator);
      }

      if ((strEntryDate = AnnXmlHelper.getAttributeValue("F_ENTRYDATE", elInvariant)).length() > 0) {
         map.put("Created", strEntryDate);
      }

      if ((strModifyDate = AnnXmlHelper.getAttributeValue("F_MODIFYDATE", elInvariant)).length() > 0) {
         map.put("Modified", strModifyDate);
      }

      // Read the object GUID
      String strGuid = AnnXmlHelper.getAttributeValue("F_ID", elInvariant);
      // F_ID takes precedence, and F_ANNOTATEDID is used only when F_ID is empty. The chosen value
      // goes under both keys and into the object's GUID, which toIBMP8Xml writes back. If both
      // attributes are empty, the GUID is empty and a new one is generated on write.
      if (strGuid.length() == 0) {
         strGuid = AnnXmlHelper.getAttributeValue("F_ANNOTATEDID", elInvariant);
      }
      map.put("F_ANNOTATEDID", strGuid);
      map.put("F_ID", strGuid);
      obj.setGuid(strGuid); // save the ID

      map.put("F_CLASSNAME", AnnXmlHelper.getAttributeValue("F_CLASSNAME", elInvariant));
      map.put("F_CLASSID", AnnXmlHelper.getAttributeValue("F_CLASSID", elInvariant));
      map.put("F_ENTRYDATE", strEntryDate);
      map.put("F_MODIFYDATE", strModifyDate);
      map.put("F_NAME", AnnXmlHelper.getAttributeValue("F_NAME", elInvariant));
      map.put("F_MULTIPAGETIFFPAGENUMBER", AnnXmlHelper.getAttributeValue("F_MULTIPAGETIFFPAGENUMBER", elInvariant));
      map.put("F_PAGENUMBER", AnnXmlHelper.getAttributeValue("F_PAGENUMBER", elInvariant));

      String subclass = AnnXmlHelper.getAttributeValue("F_SUBCLASS", elInvariant);
      if (subclass.length() > 0) {
         map.put("F_SUBCLASS", subclass);
      }
   }

   /**
    * Used for all text ids and for stamps. The box and back mode come from
    * writeRectangleProperties, and text, font, colors, border and rotation are added after. The
    * text is hex encoded so that buildPropDescXml can write it as an F_TEXT element marked
    * unicode.
    */
   private static void writeTextProperties(AnnTextObject textObj, Map<String, String> map, IBMP8WriteOptions options) {
      writeRectangleProperties(textObj, map, options);

      // <F_TEXT>

      String hexText = hexEncodeChars(textObj.getText());
      map.put("F_TEXT", hexText);

      AnnFont annFont = textObj.getFont();
      if (annFont != null) {
         // Booleans are written as lowercase true or false, matching the exact "true" comparison
         // that readTextProperties uses for bold and italic.
         map.put("F_FONT_BOLD", annFont.getFontWeight() == AnnFontWeight.BOLD ? "true" : "false");
         map.put("F_FONT_ITALIC", annFont.getFontStyle() == AnnFontStyle.ITALIC ? "true" : "false");
         map.put("F_FONT_NAME", annFont.getFontFamilyName());
         map.put("F_FONT_SIZE", Double.toString(annFont.getFontSize()));

         // Each decoration bit is tested on its own, so a decoration holding both strikethrough
         // and underline sets both keys to true.
         map.put(
               "F_FONT_STRIKETHROUGH",
               Boolean.toString((annFont.getTextDecoration() & AnnTextDecorations.STRIKETHROUGH.getValue()) == AnnTextDecorations.STRIKETHROUGH.getValue()).toLowerCase());
         map.put(
               "F_FONT_UNDERLINE",
               Boolean.toString((annFont.getTextDecoration() & AnnTextDecorations.UNDERLINE.getValue()) == AnnTextDecorations.UNDERLINE.getValue()).toLowerCase());
      }

      // Foreground and border colors drop the alpha digits of 9-character colors before COLORREF
      // conversion, so only the RGB part is written.
      AnnSolidColorBrush foreSolidColorBrush = (AnnSolidColorBrush)textObj.getTextForeground();
      if (foreSolidColorBrush != null) {
         String foreHexColor = foreSolidColorBrush.getColor();
         String foreRGBColor = (foreHexColor.startsWith("#") && foreHexColor.length() == 9) ? colorRefFromHtml("#" + foreHexColor.substring(3)) : colorRefFromHtml(foreHexColor);
         map.put("F_FORECOLOR", foreRGBColor);
      }

      AnnStroke stroke = textObj.getStroke();
      if (stroke != null) {
         AnnSolidColorBrush edgeSolidColorBrush = (AnnSolidColorBrush)stroke.getStroke();
         if (edgeSolidColorBrush != null) {
            String edgeHexColor = edgeSolidColorBrush.getColor();
            String edgeRGBColor = (edgeHexColor.startsWith("#") && edgeHexColor.length() == 9) ? colorRefFromHtml("#" + edgeHexColor.substring(3)) : colorRefFromHtml(edgeHexColor);
            map.put("F_BORDER_COLOR", edgeRGBColor);

            // <F_BORDER_BACKMODE>0</F_BORDER_BACKMODE>
            map.put("F_BORDER_BACKMODE", transparentBackModeFlag(edgeSolidColorBrush));

            // <F_BORDER_STYLE>0</F_BORDER_STYLE>
            double[] dashArray = stroke.getStrokeDashArray();
            int lineStyle = dashStyleCode(dashArray);
            map.put("F_BORDER_STYLE", Integer.toString(lineStyle));
         }

         // F_HASBORDER is true whenever the stroke brush is non-null. F_BACKCOLOR, like the border
         // keys, is written only when the object has a stroke.
         map.put("F_HASBORDER", Boolean.toString(edgeSolidColorBrush != null ? true : false).toLowerCase());
         map.put("F_BORDER_WIDTH", Double.toString(strokeWidthFromMapper(stroke, options.getMapper())));

         AnnSolidColorBrush backSolidColorBrush = (AnnSolidColorBrush)textObj.getFill();
         if (backSolidColorBrush != null) {
            map.put("F_BACKCOLOR", brushToIbmColor(backSolidColorBrush));
         }
      }

      // Goes through toIBMRotation, so getTextRotate must not return null.
      map.put("F_ROTATION", Integer.toString(toIBMRotation(textObj.getTextRotate())));
   }

   /**
    * Start and end are read in inches and become the two points in 1/720 units; for example, a
    * start of 1.5, 0.25 gives 1080, 180. The polyline's geometry depends only on these four
    * values.
    */
   private static void readLineProperties(AnnPolylineObject obj, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      Map<String, String> map = obj.getMetadata();

      double tempx1 = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LINE_START_X", elInvariant));
      double tempy1 = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LINE_START_Y", elInvariant));
      double tempx2 = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LINE_END_X", elInvariant));
      double tempy2 = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LINE_END_Y", elInvariant));

      obj.getPoints().add(LeadPointD.create(tempx1 * 720.0, tempy1 * 720.0));
      obj.getPoints().add(LeadPointD.create(tempx2 * 720.0, tempy2 * 720.0));

      map.put("F_LINE_START_X", Double.toString(tempx1));
      map.put("F_LINE_START_Y", Double.toString(tempy1));
      map.put("F_LINE_END_X", Double.toString(tempx2));
      map.put("F_LINE_END_Y", Double.toString(tempy2));

      String lineBackMode = AnnXmlHelper.getAttributeValue("F_LINE_BACKMODE", elInvariant);
      if (lineBackMode.length() > 0) {
         map.put("F_LINE_BACKMODE", lineBackMode);
      }

      String strTop, strLeft, strWidth, strHeight;

      // The box keys are copied into metadata only when all four are non-empty. The && chain stops
      // at the first empty value, and the parsed values are used only inside the branch.
      if ((strLeft = AnnXmlHelper.getAttributeValue("F_LEFT", elInvariant)).length() > 0
            && (strTop = AnnXmlHelper.getAttributeValue("F_TOP", elInvariant)).length() > 0
            && (strWidth = AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant)).length() > 0
            && (strHeight = AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant)).length() > 0) {
         double left = AnnDouble.parseInvariantCulture(strLeft);
         double top = AnnDouble.parseInvariantCulture(strTop);
         double width = AnnDouble.parseInvariantCulture(strWidth);
         double height = AnnDouble.parseInvariantCulture(strHeight);
         map.put("F_LEFT", Double.toString(left));
         map.put("F_TOP", Double.toString(top));
         map.put("F_WIDTH", Double.toString(width));
         map.put("F_HEIGHT", Double.toString(height));
      }

      readStrokeProperties(obj, xml, elInvariant, options);
   }

   /**
    * Multi-page TIFF objects take their page from F_MULTIPAGETIFFPAGENUMBER, and others from
    * F_PAGENUMBER. An object without the relevant key gets page 1. The stored text must parse as
    * an int, or Integer.parseInt throws NumberFormatException.
    */
   private static int resolvePageNumber(AnnObject obj) {
      boolean isMultiPageTiff = isMultiPageTiff(obj);
      if (isMultiPageTiff && obj.getMetadata().containsKey("F_MULTIPAGETIFFPAGENUMBER")) {
         return Integer.parseInt(obj.getMetadata().get("F_MULTIPAGETIFFPAGENUMBER"));
      } else if (!isMultiPageTiff && obj.getMetadata().containsKey("F_PAGENUMBER")) {
         return Integer.parseInt(obj.getMetadata().get("F_PAGENUMBER"));
      }
      return 1;
   }

   /**
    * The steps run in order: font and foreground, then the fill from F_BACKCOLOR and
    * F_TEXT_BACKMODE, then the stroke, then readRectangleProperties. That last call sets the rect
    * and, because the object is a text object, recomputes fill and stroke from the same
    * attributes. Font, rotation and raw hex text metadata are stored last.
    */
   private static void readTextProperties(AnnTextObject obj, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      Map<String, String> map = obj.getMetadata();

      String text = AnnXmlHelper.readStringElement(xml, "F_TEXT", elInvariant, "");
      if (text.length() > 0) {
         obj.setText(hexDecodeChars(text));
      }

      String fontBold = AnnXmlHelper.getAttributeValue("F_FONT_BOLD", elInvariant);
      String fontItalic = AnnXmlHelper.getAttributeValue("F_FONT_ITALIC", elInvariant);
      String fontName = AnnXmlHelper.getAttributeValue("F_FONT_NAME", elInvariant);
      // F_FONT_SIZE is parsed as a double. Bold and italic are set only for the exact lowercase
      // string "true".
      double size = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_FONT_SIZE", elInvariant));

      AnnFont font = new AnnFont(fontName, size);

      if (fontBold.equals("true")) {
         font.setFontWeight(AnnFontWeight.BOLD);
      }

      if (fontItalic.equals("true")) {
         font.setFontStyle(AnnFontStyle.ITALIC);
      }

      obj.setFont(font);

      String strForeColor = AnnXmlHelper.getAttributeValue("F_FORECOLOR", elInvariant);
      if (strForeColor.length() > 0) {
         // F_FORECOLOR is a decimal COLORREF converted to #RRGGBB, with no alpha digits added.
         obj.setTextForeground(AnnSolidColorBrush.create(intColorToRgbHex(strForeColor)));
      }

      // get default color
      String fillColor;
      if (obj.getFill() instanceof AnnSolidColorBrush) {
         RasterColor annColor = RasterColor.fromHtml(((AnnSolidColorBrush)obj.getFill()).getColor());
         fillColor = rgbaToHex(annColor.r(), annColor.g(), annColor.b(), annColor.a());
      } else {
         fillColor = rgbaToHex(0x00, 0x00, 0x00, 0x00);
      }

      // check if there's a box set
      String fillIntColor = null;
      if (AnnXmlHelper.getAttributeValue("F_BACKCOLOR", elInvariant).length() > 0) {
         fillIntColor = AnnXmlHelper.getAttributeValue("F_BACKCOLOR", elInvariant);
         map.put("F_BACKCOLOR", fillIntColor);
      }

      String textBackMode = null;
      if (AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant).length() > 0) {
         textBackMode = AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant);
         map.put("F_TEXT_BACKMODE", textBackMode);
      }

      // Use a property to determine the ARGB value
      String argbHex;
      if (fillIntColor != null) {
         argbHex = buildArgbHex(fillIntColor, textBackMode);
      } else {
         argbHex = "#" + fillColor.substring(3) + alphaHexFromFlag(textBackMode);
      }
      if (obj.getFill() instanceof AnnSolidColorBrush) {
         ((AnnSolidColorBrush)obj.getFill()).setColor(argbHex);
      } else {
         obj.setFill(new AnnSolidColorBrush());
         ((AnnSolidColorBrush)obj.getFill()).setColor(argbHex);
      }

      readStrokeProperties(obj, xml, elInvariant, options);

      readRectangleProperties(obj, xml, elInvariant, options);

      // F_ROTATION is truncated to an int and applied only when it is not zero, so for 0 the
      // object's current rotation stands. The metadata stores the truncated angle as a double
      // string such as 90.0.
      String rotation = AnnXmlHelper.getAttributeValue("F_ROTATION", elInvariant);
      int angle = (int)AnnDouble.parseInvariantCulture(rotation);
      if (angle != 0) {
         obj.setTextRotate(fromIBMRotation(angle));
      }

      map.put("F_FORECOLOR", strForeColor);
      map.put("F_FONT_BOLD", fontBold);
      map.put("F_FONT_ITALIC", fontItalic);
      map.put("F_FONT_NAME", fontName);
      map.put("F_FONT_SIZE", Double.toString(size));

      map.put("F_FONT_STRIKETHROUGH", AnnXmlHelper.getAttributeValue("F_FONT_STRIKETHROUGH", elInvariant));
      map.put("F_FONT_UNDERLINE", AnnXmlHelper.getAttributeValue("F_FONT_UNDERLINE", elInvariant));

      map.put("F_ROTATION", Double.toString(angle));
      map.put("F_HASBORDER", AnnXmlHelper.getAttributeValue("F_HASBORDER", elInvariant));
      map.put("F_TEXT", text); // the hex encoded text as read
   }

   private static String rgbaToHex(int red, int green, int blue, int alpha) {
      return Utils.RGBAToHex(red, green, blue, alpha);
   }

   /**
    * Builds #AARRGGBB from a decimal COLORREF and a back-mode flag: "255" with flag "1" gives #00
    * followed by the six RGB digits for red, and any other flag gives alpha FF. The '#' from
    * intColorToRgbHex is stripped before concatenation.
    */
   private static String buildArgbHex(String fillIntColor, String textBackMode) {
      String backAlpha = alphaHexFromFlag(textBackMode);
      String fillHexRGB = intColorToRgbHex(fillIntColor).replace("#", "");
      return "#" + backAlpha + fillHexRGB;
   }

   /**
    * Returns the decimal COLORREF of the brush's RGB, dropping the alpha digits of 9-character
    * colors. A null brush or empty color yields "0". Transparency is carried separately by
    * F_TEXT_BACKMODE.
    */
   private static String brushToIbmColor(AnnSolidColorBrush brush) {
      if (brush != null && brush.getColor().length() > 0) {
         String hexColor = brush.getColor();
         String hexColorRGB = (hexColor.startsWith("#") && hexColor.length() == 9) ? "#" + hexColor.substring(3) : hexColor;
         return colorRefFromHtml(hexColorRGB);
      }
      return "0";
   }

   /**
    * Page number and multi-page mode come from options, or from the metadata stored by
    * readCommonMetadata when the infer flags are set. Rectangle, redaction, oval and the
    * proprietary polyline ids are written only in extended mode, while pen, arrow, text, stamp,
    * highlight and sticky note are always written. Ids without a P8 class clear the map.
    */
   private static void writeObjectProperties(AnnObject obj, Map<String, String> map, IBMP8WriteOptions options) {
      int pageNumber = options.getInferPageNumberFromMetadata() ? resolvePageNumber(obj) : options.getPageNumber();
      boolean isMultiPageTiff = options.getInferForMultiPageTiffFromMetadata() ? isMultiPageTiff(obj) : options.getForMultiPageTiff();
      boolean extMode = options.getEnableExtended();

      Map<String, String> metadata = obj.getMetadata();
      String propSubName = "";

      // metadata.get returns null for absent keys, so these two entries may hold null.
      map.put("F_ENTRYDATE", metadata.get("Created"));
      map.put("F_MODIFYDATE", metadata.get("Modified"));

      // F_NAME has the form -page-sub: splitting "-3-2" on "-" gives "", "3", "2". With page 3 the
      // sub number 2 is kept; for any other page it resets to 1. Both parts must be integers, or
      // parseInt throws.
      int subPageNo = 1;
      if (metadata.containsKey("F_NAME")) {
         String[] nameComponents = metadata.get("F_NAME").split("-");
         if (nameComponents.length == 3) {
            String firstPart = nameComponents[1];
            String lastPart = nameComponents[2];
            if (Integer.parseInt(firstPart) == pageNumber) {
               subPageNo = Integer.parseInt(lastPart);
            } else {
               subPageNo = 1;
            }
         }
      }
      map.put("F_NAME", String.format("-%d-%d", pageNumber, subPageNo));
      // In multi-page TIFF mode the page goes to F_MULTIPAGETIFFPAGENUMBER and F_PAGENUMBER is
      // fixed at 1. Otherwise the TIFF key is "0", the value isMultiPageTiff treats as not
      // multi-page.
      if (isMultiPageTiff) {
         map.put("F_MULTIPAGETIFFPAGENUMBER", Integer.toString(pageNumber));
         map.put("F_PAGENUMBER", Integer.toString(1));
      } else {
         map.put("F_MULTIPAGETIFFPAGENUMBER", Integer.toString(0));
         map.put("F_PAGENUMBER", Integer.toString(pageNumber));
      }

      String className = PROPRIETARY_CLASS_NAME;
      String classId = PROPRIETARY_CLASS_ID;
      switch (obj.getId()) {
      case -11: // hilite object
         AnnHiliteObject hiliteObject = (AnnHiliteObject)obj;
         classId = HIGHLIGHT_CLASS_ID;
         className = HIGHLIGHT_CLASS_NAME;

         map.put("F_CLASSID", classId);
         map.put("F_CLASSNAME", className);
         writeRectangleProperties(hiliteObject, map, options);

         String colorHex = hiliteObject.getHiliteColor();
         map.put("F_BRUSHCOLOR", colorRefFromHtml(colorHex));
         break;

      case -22:
      case -3:
         if (extMode) {
            AnnRectangleObject rectobj = (AnnRectangleObject)obj;
            classId = PROPRIETARY_CLASS_ID;
            className = PROPRIETARY_CLASS_NAME;

            map.put("F_CLASSID", classId);
            map.put("F_CLASSNAME", className);

            if (obj.getId() == -22) {
               map.put("F_SUBCLASS", V1_REDACTION_SUBCLASS);
            } else {
               map.put("F_SUBCLASS", V1_RECTANGLE_SUBCLASS);
            }
            writeRectangleProperties(rectobj, map, options);
         } else {
            // Clearing also removes the GUID keys that toIBMP8Xml put in the map, which is what
            // makes the conversion return null.
            map.clear();
         }
         break;

      case -4:
         if (extMode) {
            classId = PROPRIETARY_CLASS_ID;
            className = PROPRIETARY_CLASS_NAME;

            map.put("F_CLASSID", classId);
            map.put("F_CLASSNAME", className);
            map.put("F_SUBCLASS", V1_OVAL_SUBCLASS);
            writeEllipseProperties((AnnEllipseObject)obj, map, options);
         } else {
            map.clear();
         }
         break;

      case -16: // stamp object
         AnnStampObject stampObject = (AnnStampObject)obj;
         classId = STAMP_CLASS_ID;
         className = STAMP_CLASS_NAME;

         writeTextProperties(stampObject, map, options);
         map.put("F_CLASSID", classId);
         map.put("F_CLASSNAME", className);
         break;

      case -15: // text objects
      case -14:
      case -13:
      case -12:
         writeTextProperties((AnnTextObject)obj, map, options);
         classId = TEXT_CLASS_ID;
         className = TEXT_CLASS_NAME;

         map.put("F_CLASSID", classId);
         map.put("F_CLASSNAME", className);
         break;

      case -10: // pen object
      case -9: // arrow object
      case -6: // polygon object
      case -5: // open polyline object
      case -2: // line object
         // Arrow (-9) and pen (-10) map to built-in P8 classes and are written in any mode. The
         // proprietary line, open polyline and polygon subclasses need extended mode.
         if (obj.getId() == -9 || obj.getId() == -10 || extMode) {
            AnnPolylineObject polyobj = (AnnPolylineObject)obj;
            if (obj.getId() == -9) {
               classId = ARROW_CLASS_ID;
               className = ARROW_CLASS_NAME;

               writeLineProperties(polyobj, map, options);
            } else if (obj.getId() == -10) {
               classId = PEN_CLASS_ID;
               className = PEN_CLASS_NAME;

               writePolygonProperties(polyobj, map, options);
            } else if (obj.getId() == -2) {
               // LINE
               classId = PROPRIETARY_CLASS_ID;
               className = PROPRIETARY_CLASS_NAME;
               propSubName = V1_LINE_SUBCLASS;

               writeLineProperties(polyobj, map, options);
            } else if (obj.getId() == -5) {
               // POLYLINE
               classId = PROPRIETARY_CLASS_ID;
               className = PROPRIETARY_CLASS_NAME;
               propSubName = V1_OPEN_POLYGON_SUBCLASS;

               writePolygonProperties(polyobj, map, options);
            } else if (obj.getId() == -6) {
               // The tag set on read picks the subclass. A highlight forces F_TEXT_BACKMODE "1",
               // and other polygons derive it from the fill alpha through writeTextBackMode.
               if (obj.getTag() != null && obj.getTag().toString().equals("highlight")) {
                  propSubName = V1_HIGHLIGHT_POLYGON_SUBCLASS;
                  map.put("F_TEXT_BACKMODE", "1");
               } else {
                  propSubName = (obj.getTag() != null && obj.getTag().toString().equals("redaction")) ? V1_REDACTION_POLYGON_SUBCLASS : V1_POLYGON_SUBCLASS;
                  writeTextBackMode(polyobj, map);
               }
               classId = PROPRIETARY_CLASS_ID;
               className = PROPRIETARY_CLASS_NAME;

               writePolygonProperties(polyobj, map, options);

               // F_BRUSHCOLOR gets the fill's RGB only; the fill's transparency is conveyed by the
               // back mode written above.
               AnnSolidColorBrush fillSolidColorBrush = (AnnSolidColorBrush)polyobj.getFill();
               if (fillSolidColorBrush != null) {
                  map.put("F_BRUSHCOLOR", brushToIbmColor(fillSolidColorBrush));
               }
            }
            map.put("F_CLASSID", classId);
            map.put("F_CLASSNAME", className);
            if (propSubName.length() > 0) {
               map.put("F_SUBCLASS", propSubName);
            }
         } else {
            map.clear();
         }
         break;

      case -31:
      case -30:
      case -29:
      case -28:
      case -27:
      case -26:
      case -25:
      case -24:
      case -23:
      case -21:
      case -20:
      case -19:
      case -18:
      case -17:
      case -8:
      case -7:
         map.clear(); // no IBM P8 equivalent
         break;

      case -32: // sticky note object
         classId = STICKY_NOTE_CLASS_ID;
         className = STICKY_NOTE_CLASS_NAME;

         map.put("F_CLASSID", classId);
         map.put("F_CLASSNAME", className);
         writeStickyNoteProperties((AnnStickyNoteObject)obj, map);
         break;

      // Ids not listed leave the map untouched, so a PropDesc is still built from the GUID, page,
      // name and date keys, without a class name.
      default:
         break;
      }
   }

   private static void readEllipseProperties(AnnEllipseObject oEllipse, Document xml, Node elInvariant, IBMP8ReadOptions options) {
      Map<String, String> map = oEllipse.getMetadata();

      // F_LEFT/F_TOP are the center, F_WIDTH/F_HEIGHT the radii
      double left = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_LEFT", elInvariant));
      double top = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_TOP", elInvariant));
      double width = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_WIDTH", elInvariant));
      double height = AnnDouble.parseInvariantCulture(AnnXmlHelper.getAttributeValue("F_HEIGHT", elInvariant));

      // Center and radii become a bounding box: a center of 2, 1 with radii 0.5, 0.25 gives left
      // 1.5, top 0.75 and a size of 1 by 0.5 inches. In object units that is 1080, 540, 720, 360.
      double left_t = left - width;
      double top_t = top - height;
      double width_t = width * 2;
      double height_t = height * 2;

      map.put("F_LEFT", Double.toString(left));
      map.put("F_TOP", Double.toString(top));
      map.put("F_WIDTH", Double.toString(width));
      map.put("F_HEIGHT", Double.toString(height));

      readStrokeProperties(oEllipse, xml, elInvariant, options);

      // check if there's a box set
      String strBackColor = AnnXmlHelper.getAttributeValue("F_BRUSHCOLOR", elInvariant);
      if (strBackColor.length() > 0) {
         map.put("F_BRUSHCOLOR", strBackColor);
      }

      String strTextBackMode = AnnXmlHelper.getAttributeValue("F_TEXT_BACKMODE", elInvariant);
      if (strTextBackMode.length() > 0) {
         map.put("F_TEXT_BACKMODE", strTextBackMode);
      }

      // Without F_TEXT_BACKMODE the fill is plain #RRGGBB with no alpha digits. With it,
      // buildArgbHex adds 00 for "1" and FF otherwise. Without F_BRUSHCOLOR the current fill is
      // left as it is.
      if (strBackColor.length() > 0) {
         // Use a property to determine the ARGB value
         String argbHex = strTextBackMode.length() == 0 ? intColorToRgbHex(strBackColor) : buildArgbHex(strBackColor, strTextBackMode);
         oEllipse.setFill(AnnSolidColorBrush.create(argbHex));
      }

      // inches to 1/720 inch units
      oEllipse.setRect(LeadRectD.create(left_t * 720.0, top_t * 720.0, width_t * 720.0, height_t * 720.0));
   }

   /**
    * The GUID keys are put in the map before writeObjectProperties, so clearing the map for
    * unsupported objects also removes them, and an empty map signals null. A missing GUID is
    * replaced by a random UUID in braces, which is not stored back on the object.
    */
   private static String toIBMP8Xml(AnnObject obj, IBMP8WriteOptions options) {
      Map<String, String> map = new HashMap<String, String>();

      String strGuid = obj.getGuid();
      if ((strGuid == null) || (strGuid.length() == 0)) {
         strGuid = "{" + UUID.randomUUID().toString() + "}";
      }
      map.put("F_ANNOTATEDID", strGuid);
      map.put("F_ID", strGuid);

      writeObjectProperties(obj, map, options);

      if (map.size() == 0) {
         return null;
      }
      return buildPropDescXml(map, options);
   }

   /**
    * Highlights (-11) are always written as "1". Other objects take the flag from the fill alpha
    * through transparentBackModeFlag, and a fill that is not a solid brush is written as opaque
    * "2".
    */
   private static void writeTextBackMode(AnnObject obj, Map<String, String> map) {
      if (obj.getId() == -11) { // Special case for highlight
         map.put("F_TEXT_BACKMODE", "1");
      } else {
         if (obj.getFill() instanceof AnnSolidColorBrush) {
            map.put("F_TEXT_BACKMODE", transparentBackModeFlag((AnnSolidColorBrush)obj.getFill()));
         } else {
            map.put("F_TEXT_BACKMODE", "2");
         }
      }
   }

   /**
    * Inverse of readEllipseProperties: the rect 1080, 540, 720, 360 gives center 1440, 720 and
    * radii 360, 180, written as 2, 1, 0.5 and 0.25 inches.
    */
   private static void writeEllipseProperties(AnnEllipseObject o, Map<String, String> map, IBMP8WriteOptions options) {
      LeadRectD bounds = o.getRect();

      double rx = bounds.getWidth() / 2;
      double ry = bounds.getHeight() / 2;
      double cx = bounds.getX() + rx;
      double cy = bounds.getY() + ry;

      map.put("F_LEFT", Double.toString(cx / 720));
      map.put("F_TOP", Double.toString(cy / 720));
      map.put("F_WIDTH", Double.toString(rx / 720));
      map.put("F_HEIGHT", Double.toString(ry / 720));

      // The fill is split across two keys: its RGB goes to F_BRUSHCOLOR below and its
      // transparent-or-opaque state to F_TEXT_BACKMODE.
      writeTextBackMode(o, map);
      map.put("F_LINE_WIDTH", Double.toString(strokeWidthFromMapper(o.getStroke(), options.getMapper())));

      AnnSolidColorBrush edgeSolidColorBrush = null;
      if (o.getStroke().getStroke() instanceof AnnSolidColorBrush) {
         edgeSolidColorBrush = (AnnSolidColorBrush)o.getStroke().getStroke();
      }
      if (edgeSolidColorBrush == null) {
         edgeSolidColorBrush = new AnnSolidColorBrush();
         edgeSolidColorBrush.setColor("red");
         o.getStroke().setStroke(edgeSolidColorBrush);
      }
      String edgeHexColor = edgeSolidColorBrush.getColor();
      String edgeColor = (edgeHexColor.startsWith("#") && edgeHexColor.length() == 9) ? colorRefFromHtml("#" + edgeHexColor.substring(3)) : colorRefFromHtml(edgeHexColor);
      map.put("F_LINE_COLOR", edgeColor);

      AnnSolidColorBrush fillSolidColorBrush = (AnnSolidColorBrush)o.getFill();
      if (fillSolidColorBrush != null) {
         map.put("F_BRUSHCOLOR", brushToIbmColor(fillSolidColorBrush));
      }
   }

   /**
    * Writes a fixed 0.5-inch box centered on the note's first point, so the note needs at least
    * one point. A point at 720, 720 gives F_LEFT and F_TOP of (720 - 180) / 720 = 0.75, which
    * readStickyNoteProperties turns back into the same center.
    */
   private static void writeStickyNoteProperties(AnnStickyNoteObject o, Map<String, String> map) {
      LeadPointD point = o.getPoints().get(0);

      map.put("F_LEFT", Double.toString((point.getX() - (720 * 0.25)) / 720));
      map.put("F_TOP", Double.toString((point.getY() - (720 * 0.25)) / 720));
      map.put("F_WIDTH", Double.toString(0.5));
      map.put("F_HEIGHT", Double.toString(0.5));

      // Content is hex encoded like the text of text objects. Without Content, F_TEXT is written
      // empty rather than left out.
      if (o.getMetadata().containsKey("Content")) {
         String hexText = hexEncodeChars(o.getMetadata().get("Content"));
         map.put("F_TEXT", hexText);
      } else {
         map.put("F_TEXT", "");
      }
   }

   /**
    * Inverse of the point scaling in readPolygonProperties: each point is moved into the bounding
    * box, scaled to 0..256 and rounded. With left 1 and width 2 inches, x 1440 gives (2 - 1) * 128
    * = 128. Tokens are written as double strings such as 128.0.
    */
   private static void writePolygonProperties(AnnPolylineObject obj, Map<String, String> map, IBMP8WriteOptions options) {
      LeadRectD bbox = obj.getBounds();

      double width = bbox.getWidth() / 720;
      double height = bbox.getHeight() / 720;
      double left = bbox.getLeft() / 720;
      double top = bbox.getTop() / 720;

      // A box of zero width or height makes the factor infinite. Zero times infinity is NaN, and
      // Math.round maps NaN to 0, so such coordinates are written as 0.0.
      double xFactor = 256 / width;
      double yFactor = 256 / height;

      LeadCollection points = obj.getPoints();

      String pts = "";

      // Points past the 300th are left out, while the box written below still comes from getBounds
      // over all points.
      int pointCount = Math.min(300, points.size()); // copy only up to a maximum of 300 points
      for (int i = 0; i < pointCount; i++) {
         LeadPointD lp = (LeadPointD)points.get(i);
         double x = lp.getX() / 720;
         double y = lp.getY() / 720;
         x = (x - left) * xFactor;
         y = (y - top) * yFactor;
         x = Math.round(x);
         y = Math.round(y);
         pts += x + " ";
         pts += y + " ";
      }
      pts = pts.trim();

      map.put("F_LEFT", Double.toString(left));
      map.put("F_TOP", Double.toString(top));
      map.put("F_WIDTH", Double.toString(width));
      map.put("F_HEIGHT", Double.toString(height));
      map.put("F_POINTS", pts);

      map.put("F_LINE_WIDTH", Double.toString(strokeWidthFromMapper(obj.getStroke(), options.getMapper())));

      AnnSolidColorBrush edgeSolidColorBrush = null;
      if (obj.getStroke().getStroke() instanceof AnnSolidColorBrush) {
         edgeSolidColorBrush = (AnnSolidColorBrush)obj.getStroke().getStroke();
      }
      if (edgeSolidColorBrush == null) {
         edgeSolidColorBrush = new AnnSolidColorBrush();
         edgeSolidColorBrush.setColor("red");
         obj.getStroke().setStroke(edgeSolidColorBrush);
      }
      String edgeHexColor = edgeSolidColorBrush.getColor();
      String edgeColor = (edgeHexColor.startsWith("#") && edgeHexColor.length() == 9) ? colorRefFromHtml("#" + edgeHexColor.substring(3)) : colorRefFromHtml(edgeHexColor);
      map.put("F_LINE_COLOR", edgeColor);

      double[] dashArray = obj.getStroke().getStrokeDashArray();
      int lineStyle = dashStyleCode(dashArray);
      map.put("F_LINE_STYLE", Double.toString(lineStyle));

      if (obj.getMetadata().containsKey("F_LINE_BACKMODE")) {
         writeLineBackMode(obj, map);
      }
   }

   /**
    * Every map entry except F_POINTS, F_TEXT and F_CUSTOM_BYTES becomes a PropDesc attribute, in
    * HashMap iteration order, which is unspecified. Those three keys are emitted afterwards as
    * child elements.
    */
   private static String buildPropDescXml(Map<String, String> map, IBMP8WriteOptions options) {
      Document xmlDoc;
      try {
         // Any failure creating the root document is reported as a RasterException with code
         // FAILURE.
         xmlDoc = AnnXmlHelper.createEmptyDocumentWithRoot("<FnAnno></FnAnno>");
      } catch (Throwable th) {
         throw new RasterException("Failed to create empty XML document", RasterExceptionCode.FAILURE);
      }
      // <PropDesc F_CLASSNAME=`Arrow' F_CLASSID=`{5CF11946-018F-11D0-A87A-00A0246922A5}'>
      Element elPropDesc = AnnXmlHelper.createElement(xmlDoc, "PropDesc");
      Node xpSourceNode = AnnXmlHelper.getFirstMatchingChild(xmlDoc, "FnAnno", xmlDoc);
      if (xpSourceNode != null) {
         AnnXmlHelper.appendChild(xpSourceNode, elPropDesc);
      }

      // Attributes go into the PropDesc tag
      for (String key : map.keySet()) {
         String value = map.get(key);
         if (key.equals("F_POINTS")) {
            continue; // handle using child element
         }
         if (key.equals("F_TEXT")) {
            continue; // handle using child element
         }
         if (key.equals("F_CUSTOM_BYTES")) {
            continue;
         }
         // default
         AnnXmlHelper.setAttributeValue(elPropDesc, key, value); // <tag attribute="value"/>
      }

      // Special elements, written in this order, empty when missing:
      // <F_CUSTOM_BYTES/>
      // <F_POINTS>...</F_POINTS>
      // <F_TEXT Encoding="unicode">..</F_TEXT>
      String[] specials = new String[] { "F_CUSTOM_BYTES", "F_POINTS", "F_TEXT" };
      for (int iSpecial = 0; iSpecial < specials.length; iSpecial++) {
         String specialKey = specials[iSpecial];
         if (map.containsKey(specialKey)) {
            AnnXmlHelper.writeStringElement(xmlDoc, specialKey, elPropDesc, map.get(specialKey));
            // Only F_TEXT gets the Encoding attribute, matching the four-hex-digits-per-character
            // text that hexDecodeChars reads back.
            if (specialKey.equals("F_TEXT")) {
               Node xpFText = AnnXmlHelper.getFirstMatchingChild(xmlDoc, "F_TEXT", elPropDesc);
               AnnXmlHelper.setAttributeValue(xpFText, "Encoding", "unicode");
            }
         } else {
            AnnXmlHelper.writeEmptyElement(xmlDoc, specialKey, elPropDesc); // <tag/>
         }
      }

      // Now need to convert the document back to string
      return serializeDocument(xmlDoc, options);
   }

   /**
    * Codes 1 to 4 map to the patterns dashStyleCode recognizes. Null, "0" and any other string
    * give null, which dashStyleCode maps back to 0.
    */
   private static double[] dashArrayFromCode(String dashCode) {
      if (dashCode == null) {
         return null;
      } else if (dashCode.equals("1")) {
         return new double[] { 3.0, 1.0 }; // _T("- -")
      } else if (dashCode.equals("2")) {
         return new double[] { 1.0, 1.0 }; // _T("...")
      } else if (dashCode.equals("3")) {
         return new double[] { 3.0, 1.0, 1.0, 1.0 }; // _T("-.")
      } else if (dashCode.equals("4")) {
         return new double[] { 3.0, 1.0, 1.0, 1.0, 1.0, 1.0 }; // _T("-..")
      } else {
         return null;
      }
   }

   /**
    * Serializes without an XML declaration, with indentation and its width taken from options. The
    * indent-amount key is an Apache Xalan output property, which the JDK's built-in transformer
    * also reads. Any transformer failure becomes a RasterException with code FAILURE.
    */
   private static String serializeDocument(Document xmlDoc, IBMP8WriteOptions options) {
      String xmlResult;
      try {
         TransformerFactory tf = TransformerFactory.newInstance();
         Transformer t = tf.newTransformer();
         t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         t.setOutputProperty(OutputKeys.INDENT, options.getFormatted() ? "yes" : "no");
         t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
         t.setOutputProperty(OutputKeys.STANDALONE, "yes");
         if (options.getFormatted()) {
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", Integer.toString(options.getIndentAmount()));
         }
         DOMSource source = new DOMSource(xmlDoc);
         StringWriter writer = new StringWriter();
         StreamResult result = new StreamResult(writer);
         t.transform(source, result);
         xmlResult = writer.toString();
      } catch (Throwable th) {
         throw new RasterException("Failed to convert XML document to XML string", RasterExceptionCode.FAILURE);
      }
      return xmlResult;
   }

   /**
    * Converts the stroke out of container coordinates with the mapper and returns the resulting
    * thickness. Without a mapper or stroke, the width is 1.0.
    */
   private static double strokeWidthFromMapper(AnnStroke stroke, AnnContainerMapper mapper) {
      if ((mapper == null) || (stroke == null)) {
         return 1.0;
      }

      AnnStroke scaledStroke = mapper.strokeFromContainerCoordinates(stroke, AnnFixedStateOperations.NONE.getValue());
      return scaledStroke.getStrokeThickness().getValue();
   }

   /**
    * Arrays are matched by exact length and element values; any other array, including null, is
    * reported as solid 0.
    */
   private static int dashStyleCode(double[] dashArray) {
      // IBM P8 line style codes:
      // 0 solid, 1 dash (3,1), 2 dot (1,1), 3 dash-dot (3,1,1,1), 4 dash-dot-dot (3,1,1,1,1,1)

      if (dashArray == null) {
         return 0;
      } else if (dashArray.length == 2 && dashArray[0] == 3.0 && dashArray[1] == 1.0) { // _T("- -")
         return 1;
      } else if (dashArray.length == 2 && dashArray[0] == 1.0 && dashArray[1] == 1.0) { // _T("...")
         return 2;
      } else if (dashArray.length == 4 && dashArray[0] == 3.0 && dashArray[1] == 1.0 /* dash */ && dashArray[2] == 1.0 && dashArray[3] == 1.0 /* dot */) { // _T("-.")
         return 3;
      } else if (dashArray.length == 6 && dashArray[0] == 3.0 && dashArray[1] == 1.0 /* dash */ && dashArray[2] == 1.0 && dashArray[3] == 1.0 /* dot */ && dashArray[4] == 1.0) { // _T("-..")
         return 4;
      } else {
         return 0;
      }
   }

   /**
    * Multiplies by source over target horizontal DPI. Without a mapper it returns 1.0 rather than
    * the input; readStrokeProperties calls it only when a mapper exists.
    */
   private static double scaleByDpi(double value, AnnContainerMapper mapper) {
      if (mapper == null) {
         return 1.0;
      }
      return value * mapper.getSourceDpiX() / mapper.getTargetDpiX();
   }
}
