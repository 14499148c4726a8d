/*
 * Converts between annotation containers and IBM Daeja ViewONE section text in both directions.
 * parse splits the text into Section records, readContainer picks the sections of one page and
 * turns each into an object through readObject, and the two read entry points differ only in where
 * the page number, mapper and page size come from. convertToIBMDaeja walks a container's children,
 * maps each class to a section type and writes its entries. Both directions share unitsPerPixel,
 * so pixel values written and read with the same source DPI return to the same container units,
 * within the three decimals kept by format.
 */
package belvira.annotations.engine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import belvira.ArgumentNullException;
import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterColor;

/**
 * Codecs to convert between annotation containers and IBM Daeja ViewONE annotation text. Each
 * annotation is a section: a "[TYPE]" line followed by "KEY = VALUE" lines. Coordinates and line
 * widths are pixels of the page; the page resolution comes from the options' mapper (source DPI),
 * 96 without one. A PAGESIZE entry that differs from the page size of the read options scales the
 * coordinates to that page size.
 */
public class IBMDaejaCodecs {

   /**
    * Used when there is no mapper or its source DPI is not positive; 720 / 96 gives 7.5 container
    * units per pixel.
    */
   private static final double DEFAULT_DPI = 96.0;
   /**
    * Container units are 1/720 inch.
    */
   private static final double UNITS_PER_INCH = 720.0;

   /**
    * Section type names, compared with the upper-cased text found inside the brackets of a header
    * line.
    */
   private static final String LINE = "LINE";
   private static final String ARROW = "ARROW";
   private static final String RECTANGLE = "RECTANGLE";
   private static final String SOLID_RECTANGLE = "SOLIDRECTANGLE";
   private static final String OVAL = "OVAL";
   private static final String SOLID_OVAL = "SOLIDOVAL";
   private static final String POLYGON = "POLYGON";
   private static final String OPEN_POLYGON = "OPENPOLYGON";
   private static final String FREEHAND = "FREEHAND";
   private static final String HIGHLIGHT = "HIGHLIGHT";
   private static final String TEXT = "TEXT";
   private static final String NOTE = "NOTE";
   private static final String REDACT = "REDACT";

   /**
    * One annotation section: its type and its entries in file order, keys in upper case.
    */
   private static class Section {
      final String type;
      /**
       * LinkedHashMap keeps entries in file order; a repeated key keeps its first position but
       * takes the last value.
       */
      final Map<String, String> values = new LinkedHashMap<String, String>();

      Section(String type) {
         this.type = type;
      }

      /**
       * A missing PAGE entry, or one that is not an integer, puts the section on page 1.
       */
      int getPage() {
         try {
            return values.containsKey("PAGE") ? Integer.parseInt(values.get("PAGE").trim()) : 1;
         } catch (NumberFormatException ex) {
            return 1;
         }
      }

      /**
       * Splits a comma-separated entry such as "255, 0, 0" into {255, 0, 0}; an absent or empty
       * entry gives an empty array, which callers treat as "use the default".
       */
      double[] getNumbers(String key) {
         String value = values.get(key);
         if (Utils.isNullOrEmpty(value))
            return new double[0];
         String[] parts = value.split(",");
         double[] numbers = new double[parts.length];
         for (int i = 0; i < parts.length; i++)
            numbers[i] = AnnDouble.parseInvariantCulture(parts[i].trim());
         return numbers;
      }

      /**
       * Only the first number counts, so "3, 4" reads as 3; the default applies only when the
       * entry is absent or empty.
       */
      double getNumber(String key, double defaultValue) {
         double[] numbers = getNumbers(key);
         return numbers.length > 0 ? numbers[0] : defaultValue;
      }
   }

   /**
    * Lines before the first bracketed header are dropped, as are blank lines and lines whose '='
    * is missing or first, which is why the blank line written after each section is harmless.
    */
   private static List<Section> parse(String data) {
      List<Section> sections = new ArrayList<Section>();
      Section current = null;
      // The pattern accepts both LF and CRLF endings, and trimming removes any remaining
      // surrounding whitespace.
      for (String rawLine : data.split("\r?\n")) {
         String line = rawLine.trim();
         if (line.startsWith("[") && line.endsWith("]")) {
            current = new Section(line.substring(1, line.length() - 1).trim().toUpperCase());
            sections.add(current);
         } else if (current != null && line.indexOf('=') > 0) {
            int index = line.indexOf('=');
            // Keys are upper-cased and both sides trimmed, so "Color= 1,2,3" and "COLOR = 1,2,3"
            // store the same entry; only the first '=' splits, so a value may itself contain '='.
            current.values.put(line.substring(0, index).trim().toUpperCase(), line.substring(index + 1).trim());
         }
      }
      return sections;
   }

   /**
    * Container units per page pixel, horizontally and vertically.
    */
   private static double[] unitsPerPixel(AnnContainerMapper mapper) {
      // A source DPI of 300 gives 720 / 300 = 2.4 units per pixel; X and Y are kept apart for
      // pages with unequal resolutions.
      double dpiX = (mapper != null && mapper.getSourceDpiX() > 0) ? mapper.getSourceDpiX() : DEFAULT_DPI;
      double dpiY = (mapper != null && mapper.getSourceDpiY() > 0) ? mapper.getSourceDpiY() : DEFAULT_DPI;
      return new double[] { UNITS_PER_INCH / dpiX, UNITS_PER_INCH / dpiY };
   }

   private static String toHex(double[] rgb) {
      // Fewer than three COLOR numbers fall back to a fixed color; fractional parts are cut off by
      // the int casts.
      return rgb.length >= 3 ? Utils.RGBToHex((int)rgb[0], (int)rgb[1], (int)rgb[2]) : "#FF0000";
   }

   private static String toRgb(String color) {
      RasterColor rasterColor = Utils.fromColorString(color);
      // Writes "r, g, b", which getNumbers and toHex read back as three numbers.
      return rasterColor.r() + ", " + rasterColor.g() + ", " + rasterColor.b();
   }

   private static String brushColor(AnnBrush brush, String defaultColor) {
      // Any brush other than a solid color brush, including null, gives the default, since the
      // format stores one color per section.
      return (brush instanceof AnnSolidColorBrush) ? ((AnnSolidColorBrush)brush).getColor() : defaultColor;
   }

   private static String format(double value) {
      // Rounds to three decimals and drops the fraction when whole: 12.0 becomes "12", 3.14159
      // becomes "3.142".
      double rounded = Math.round(value * 1000.0) / 1000.0;
      return (rounded == Math.rint(rounded)) ? Long.toString((long)rounded) : Double.toString(rounded);
   }

   private static AnnObject readObject(Section section, double scaleX, double scaleY) {
      String color = toHex(section.getNumbers("COLOR"));
      // LINEWIDTH defaults to one pixel and is scaled by the horizontal factor alone, so at 96 DPI
      // it becomes 7.5 units.
      double lineWidth = section.getNumber("LINEWIDTH", 1) * scaleX;
      AnnStroke stroke = new AnnStroke(new AnnSolidColorBrush(color), new LeadLengthD(lineWidth));
      // Missing geometry entries default to 0, giving an empty rectangle at the origin.
      LeadRectD rect = new LeadRectD(section.getNumber("X", 0) * scaleX, section.getNumber("Y", 0) * scaleY,
            section.getNumber("WIDTH", 0) * scaleX, section.getNumber("HEIGHT", 0) * scaleY);

      AnnObject obj;
      String type = section.type;
      if (RECTANGLE.equals(type) || SOLID_RECTANGLE.equals(type) || OVAL.equals(type) || SOLID_OVAL.equals(type)) {
         // AnnEllipseObject is a kind of AnnRectangleObject here, so the four box types share one
         // setup and differ only in class and fill.
         AnnRectangleObject shape = (OVAL.equals(type) || SOLID_OVAL.equals(type)) ? new AnnEllipseObject() : new AnnRectangleObject();
         shape.setRect(rect);
         shape.setStroke(stroke);
         // The SOLID variants fill with the same color as the outline; the plain ones get no fill.
         shape.setFill(type.startsWith("SOLID") ? new AnnSolidColorBrush(color) : null);
         obj = shape;
      } else if (HIGHLIGHT.equals(type)) {
         AnnHiliteObject hilite = new AnnHiliteObject();
         hilite.setRect(rect);
         hilite.setHiliteColor(color);
         obj = hilite;
      } else if (REDACT.equals(type)) {
         AnnRedactionObject redaction = new AnnRedactionObject();
         redaction.setRect(rect);
         redaction.setFill(new AnnSolidColorBrush(color));
         obj = redaction;
      } else if (TEXT.equals(type) || NOTE.equals(type)) {
         AnnTextObject text = NOTE.equals(type) ? new AnnNoteObject() : new AnnTextObject();
         text.setRect(rect);
         String value = section.values.get("TEXT");
         // The literal two-character sequence \n in the file becomes a line break, matching the
         // escaping done when writing.
         text.setText(value == null ? "" : value.replace("\\n", "\n"));
         String fontName = section.values.get("FONTNAME");
         // FONTHEIGHT defaults to 12 and, unlike the geometry, is not multiplied by the scale
         // factors.
         text.setFont(new AnnFont(Utils.isNullOrEmpty(fontName) ? Utils.DEFAULT_FONT : fontName, section.getNumber("FONTHEIGHT", 12)));
         // A note shows its color as the background; plain text shows it as the letters and has
         // its outline removed.
         if (NOTE.equals(type)) {
            text.setFill(new AnnSolidColorBrush(color));
         } else {
            text.setTextForeground(new AnnSolidColorBrush(color));
            text.setStroke(null);
         }
         obj = text;
      } else if (LINE.equals(type) || ARROW.equals(type) || POLYGON.equals(type) || OPEN_POLYGON.equals(type) || FREEHAND.equals(type)) {
         AnnPolylineObject polyline = ARROW.equals(type) ? Utils.createPointerObject() : new AnnPolylineObject();
         // Ids are set so convertToIBMDaeja can tell LINE and FREEHAND from other polylines when
         // writing; ARROW keeps whatever object Utils.createPointerObject returns, and OPENPOLYGON
         // keeps the default id.
         if (LINE.equals(type))
            polyline.setId(AnnObject.LINE_OBJECT_ID);
         else if (POLYGON.equals(type))
            polyline.setId(-6);
         else if (FREEHAND.equals(type))
            polyline.setId(-10);
         // Only POLYGON is closed; OPENPOLYGON, LINE, ARROW and FREEHAND stay open.
         polyline.setClosed(POLYGON.equals(type));
         double[] numbers = section.getNumbers("POINTS");
         // Numbers are read as x, y pairs; an odd trailing number is ignored, and no POINTS entry
         // leaves the polyline empty.
         for (int i = 0; i + 1 < numbers.length; i += 2)
            polyline.getPoints().add(new LeadPointD(numbers[i] * scaleX, numbers[i + 1] * scaleY));
         polyline.setStroke(stroke);
         obj = polyline;
      } else {
         // Types this codec does not know are left out.
         return null;
      }
      return obj;
   }

   private static AnnContainer readContainer(List<Section> sections, int pageNumber, AnnContainerMapper mapper, LeadSizeD pageSize) {
      double[] units = unitsPerPixel(mapper);
      AnnContainer container = new AnnContainer();
      container.setPageNumber(pageNumber);
      // The container size is set only with a non-empty page size, given in pixels: 850 x 1100 at
      // 96 DPI gives 6375 x 8250 units.
      if (pageSize != null && !pageSize.isEmpty())
         container.setSize(new LeadSizeD(pageSize.getWidth() * units[0], pageSize.getHeight() * units[1]));

      for (Section section : sections) {
         if (section.getPage() != pageNumber)
            continue;

         double scaleX = units[0];
         double scaleY = units[1];
         // Coordinates written for another page size are scaled to the requested one.
         double[] sectionPageSize = section.getNumbers("PAGESIZE");
         // Example: an options page size of 1700 x 2200 and PAGESIZE 850, 1100 at 96 DPI give 7.5
         // x 2 = 15 in both axes; an incomplete or non-positive PAGESIZE, or no options page size,
         // leaves the plain DPI scale.
         if (pageSize != null && !pageSize.isEmpty() && sectionPageSize.length >= 2 && sectionPageSize[0] > 0 && sectionPageSize[1] > 0) {
            scaleX *= pageSize.getWidth() / sectionPageSize[0];
            scaleY *= pageSize.getHeight() / sectionPageSize[1];
         }

         // Sections of unknown types come back null and are skipped, so the container holds only
         // recognised objects.
         AnnObject obj = readObject(section, scaleX, scaleY);
         if (obj != null)
            container.getChildren().add(obj);
      }
      return container;
   }

   /**
    * Reads every page of IBM Daeja annotation text.
    *
    * @param data The annotation text.
    * @return One container for each page that has annotations, in page order.
    * @throws ArgumentNullException Thrown if data is null
    */
   public static AnnContainer[] convertAllFromIBMDaeja(String data) {
      if (data == null)
         throw new ArgumentNullException("data");

      List<Section> sections = parse(data);
      // TreeMap orders the containers by ascending page number, whatever the order of sections in
      // the text.
      TreeMap<Integer, AnnContainer> containers = new TreeMap<Integer, AnnContainer>();
      for (Section section : sections) {
         // Each distinct page is built once, by a full pass over all sections; later sections of
         // the same page are already in that container.
         if (!containers.containsKey(section.getPage()))
            containers.put(section.getPage(), readContainer(sections, section.getPage(), null, null));
      }
      return containers.values().toArray(new AnnContainer[0]);
   }

   /**
    * Reads one page of IBM Daeja annotation text.
    *
    * @param data The annotation text.
    * @param options The page to read, its size and the mapper whose source DPI converts pixels.
    *                Default options are used if null.
    * @return The container of the page, empty when the page has no annotations.
    * @throws ArgumentNullException Thrown if data is null
    */
   public static AnnContainer convertFromIBMDaeja(String data, IBMDaejaReadOptions options) {
      if (data == null)
         throw new ArgumentNullException("data");
      if (options == null)
         options = new IBMDaejaReadOptions();

      // The text is parsed again on every call; a page with no sections yields an empty container
      // with the page number set.
      return readContainer(parse(data), options.getPageNumber(), options.getMapper(), options.getPageSize());
   }

   /**
    * Writes the objects of a container as IBM Daeja annotation text. Objects of kinds the format
    * does not have are left out.
    *
    * @param container The container.
    * @param options The page number written, the page size written as PAGESIZE, and the mapper
    *                whose source DPI converts to pixels. Default options are used if null.
    * @return The annotation text.
    * @throws ArgumentNullException Thrown if container is null
    */
   public static String convertToIBMDaeja(AnnContainer container, IBMDaejaWriteOptions options) {
      if (container == null)
         throw new ArgumentNullException("container");
      if (options == null)
         options = new IBMDaejaWriteOptions();

      // The same pixel conversion as reading, divided instead of multiplied: 750 units at 96 DPI
      // writes as X = 100.
      double[] units = unitsPerPixel(options.getMapper());
      LeadSizeD pageSize = options.getPageSize();
      StringBuilder builder = new StringBuilder();

      for (AnnObject obj : container.getChildren()) {
         Map<String, String> values = new LinkedHashMap<String, String>();
         String type = null;
         // Starts from the stroke's color, red when there is no stroke or its brush isn't solid;
         // the branches below replace it for kinds that keep their color elsewhere.
         String color = obj.getStroke() != null ? brushColor(obj.getStroke().getStroke(), "red") : "red";

         // instanceof tests come first; AnnNoteObject must precede the text test because a note is
         // a kind of AnnTextObject.
         if (obj instanceof AnnHiliteObject) {
            type = HIGHLIGHT;
            color = ((AnnHiliteObject)obj).getHiliteColor();
         } else if (obj instanceof AnnRedactionObject) {
            type = REDACT;
            color = brushColor(obj.getFill(), "black");
         } else if (obj instanceof AnnNoteObject) {
            type = NOTE;
            color = brushColor(obj.getFill(), "yellow");
         } else if (obj.getClass() == AnnTextObject.class) {
            type = TEXT;
            color = brushColor(((AnnTextObject)obj).getTextForeground(), "red");
         } else if (obj.getClass() == AnnEllipseObject.class) {
            // Any fill, whatever its color, selects the solid variant, while the written COLOR
            // stays the stroke's.
            type = obj.getFill() != null ? SOLID_OVAL : OVAL;
         } else if (obj.getClass() == AnnRectangleObject.class) {
            type = obj.getFill() != null ? SOLID_RECTANGLE : RECTANGLE;
         } else if (obj.getClass() == AnnPolylineObject.class) {
            AnnPolylineObject polyline = (AnnPolylineObject)obj;
            // Ids are checked in this order, so a closed polyline with the LINE id is still
            // written as LINE; the FREEHAND id matches the one set when reading.
            if (polyline.getId() == -9)
               type = ARROW;
            else if (polyline.getId() == AnnObject.LINE_OBJECT_ID)
               type = LINE;
            else if (polyline.getId() == -10)
               type = FREEHAND;
            else
               type = polyline.isClosed() ? POLYGON : OPEN_POLYGON;
         }
         // Objects that matched no branch are skipped and produce no output.
         if (type == null)
            continue;

         // PAGE comes from the options, not from the container, so every section written lands on
         // the same page.
         values.put("PAGE", Integer.toString(options.getPageNumber()));
         // Rectangle-based objects, ellipses and text among them, write a box; all others write
         // their points as x, y pairs joined by ", ".
         if (obj instanceof AnnRectangleObject) {
            LeadRectD rect = ((AnnRectangleObject)obj).getRect();
            values.put("X", format(rect.getX() / units[0]));
            values.put("Y", format(rect.getY() / units[1]));
            values.put("WIDTH", format(rect.getWidth() / units[0]));
            values.put("HEIGHT", format(rect.getHeight() / units[1]));
         } else {
            StringBuilder points = new StringBuilder();
            for (LeadPointD point : obj.getPoints()) {
               if (points.length() > 0)
                  points.append(", ");
               points.append(format(point.getX() / units[0])).append(", ").append(format(point.getY() / units[1]));
            }
            values.put("POINTS", points.toString());
         }
         values.put("COLOR", toRgb(color));
         // Text objects get no LINEWIDTH; the thickness uses the horizontal factor, as reading
         // does.
         if (obj.getStroke() != null && !(obj instanceof AnnTextObject))
            values.put("LINEWIDTH", format(obj.getStroke().getStrokeThickness().getValue() / units[0]));
         if (obj instanceof AnnTextObject) {
            AnnTextObject text = (AnnTextObject)obj;
            // Carriage returns are dropped and line breaks become the two characters \n, so the
            // value stays on one line and reads back unchanged.
            values.put("TEXT", text.getText() == null ? "" : text.getText().replace("\r", "").replace("\n", "\\n"));
            if (text.getFont() != null) {
               values.put("FONTNAME", text.getFont().getFontFamilyName());
               values.put("FONTHEIGHT", format(text.getFont().getFontSize()));
            }
         }
         // PAGESIZE is written in the options' own units, the pixel sizes that reading compares
         // against.
         if (!pageSize.isEmpty())
            values.put("PAGESIZE", format(pageSize.getWidth()) + ", " + format(pageSize.getHeight()));

         // Each section ends with a blank line, which parse skips.
         builder.append('[').append(type).append("]\n");
         for (Map.Entry<String, String> entry : values.entrySet())
            builder.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
         builder.append('\n');
      }
      return builder.toString();
   }
}
