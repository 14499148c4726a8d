package belvira.annotations.engine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import belvira.ILeadStream;
import belvira.LeadDoubleTools;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterViewPerspective;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The instance holds the optional serialize and deserialize hooks and the load resolution settings
 * that every read and write on it uses.
 */
public class AnnCodecs {

   /**
    * Written into new documents, and used as the fallback when an Annotations root has no Version;
    * only exactly 1.0 passes isAnnotationsV1.
    */
   private static double defaultVersion = 1.0;

   /**
    * Optional hook consulted for each object on save; when null, every object is written and null
    * is passed to serialize.
    */
   private AnnSerializeOptions serializeOptions;
   /**
    * Optional hook consulted on load; when null, a failure to create an object's type is swallowed
    * and the object is dropped.
    */
   private AnnDeserializeOptions deserializeOptions;

   /**
    * Next number for generated layer ids; reset to 1 at the start of each container write, so ids
    * restart at Layer1 in every Container element.
    */
   private int layerCounter = 1;
   /**
    * Set for each object in readObject, so it reflects the most recent object read; true when
    * ObjectType names the pointer class, which bypasses the deserialize hook.
    */
   private boolean isPointerObject = false;

   /**
    * Maps each layer id from the XML to the layer built from it; cleared at the start of each
    * readContainer and filled by readLayers, nested layers included, so objects can be attached by
    * their LayerId.
    */
   private Map<String, AnnLayer> layersById; 
   /**
    * Reverse map used on write: each layer written in the current container, mapped to its
    * generated id; it also stops a layer that appears twice from being written twice.
    */
   private LinkedHashMap<AnnLayer, String> layerIds; 

   public static final String IBM_ID = "F_ID";
   public static final String IBM_PAGENUMBER = "F_PAGENUMBER";
   public static final String IBM_FONT_NAME = "F_FONT_NAME";
   public static final String IBM_FONT_SIZE = "F_FONT_SIZE";
   public static final String IBM_FONT_BOLD = "F_FONT_BOLD";
   public static final String IBM_FONT_ITALIC = "F_FONT_ITALIC";
   public static final String IBM_FONT_UNDERLINE = "F_FONT_UNDERLINE";
   public static final String IBM_FONT_STRIKETHROUGH = "F_FONT_STRIKETHROUGH";
   public static final String IBM_WIDTH = "F_WIDTH";
   public static final String IBM_HEIGHT = "F_HEIGHT";
   public static final String IBM_TOP = "F_TOP";
   public static final String IBM_LEFT = "F_LEFT";
   public static final String IBM_TEXT = "F_TEXT";
   public static final String IBM_ROTATION = "F_ROTATION";
   public static final String IBM_SUBCLASS = "F_SUBCLASS";
   public static final String IBM_CLASSNAME = "F_CLASSNAME";
   public static final String IBM_CLASSID = "F_CLASSID";
   public static final String IBM_LINE_STYLE = "F_LINE_STYLE";
   public static final String IBM_BACKCOLOR = "F_BACKCOLOR";
   public static final String IBM_BRUSHCOLOR = "F_BRUSHCOLOR";
   public static final String IBM_FORECOLOR = "F_FORECOLOR";
   public static final String IBM_TEXT_BACKMODE = "F_TEXT_BACKMODE";
   public static final String IBM_LINE_BACKMODE = "F_LINE_BACKMODE";
   public static final String IBM_BORDER_BACKMODE = "F_BORDER_BACKMODE";
   public static final String IBM_LINE_COLOR = "F_LINE_COLOR";
   public static final String IBM_BORDER_COLOR = "F_BORDER_COLOR";
   public static final String IBM_ANNOBJECT = "PropDesc";
   public static final String IBM_ANNOTATIONS = "FnAnno";
   public static final String IBM_POINTS = "F_POINTS";
   public static final String IBM_CREATOR = "F_CREATOR";
   public static final String IBM_NAME = "F_NAME";
   public static final String IBM_MODIFY_DATE = "F_MODIFYDATE";
   public static final String IBM_ENTRY_DATE = "F_ENTRYDATE";
   public static final String IBM_LINE_WIDTH = "F_LINE_WIDTH";
   public static final String IBM_BORDER_STYLE = "F_BORDER_STYLE";
   public static final String IBM_CUSTOM_BYTES = "F_CUSTOM_BYTES";
   public static final String IBM_BORDER_WIDTH = "F_BORDER_WIDTH";
   public static final String IBM_MULTIPAGETIFFPAGENUMBER = "F_MULTIPAGETIFFPAGENUMBER";
   public static final String IBM_LINE_START_X = "F_LINE_START_X";
   public static final String IBM_LINE_START_Y = "F_LINE_START_Y";
   public static final String IBM_LINE_END_X = "F_LINE_END_X";
   public static final String IBM_LINE_END_Y = "F_LINE_END_Y";
   public static final String IBM_ARROWHEAD_SIZE = "F_ARROWHEAD_SIZE";
   public static final String IBM_HASBORDER = "F_HASBORDER";
   public static final String IBM_ANNOTATEDID = "F_ANNOTATEDID";

   // utf-8 Byte Order Mark (BOM) chars
   private static final int byteOrderMarkChar = '\ufeff';
   /**
    * Written before the UTF-8 bytes by the OutputStream and ILeadStream save methods; the String
    * and Writer variants return or write the text without it.
    */
   private static final byte[] byteOrderMarkBytes = new byte[] { (byte)0xef, (byte)0xbb, (byte)0xbf }; 

   /**
    * Load-time resolution settings; both sizes start at 0 by 0, which leaves mapping off until
    * callers set a nonzero width and height on both.
    */
   private LeadSizeD loadSourceResolution;
   private LeadSizeD loadTargetResolution;
   private boolean loadUseDpi;

   /**
    * Both maps keep insertion order; because the resolution sizes start at zero, loading applies
    * no resolution mapping by default.
    */
   public AnnCodecs() {
      layersById = new LinkedHashMap<String, AnnLayer>();
      layerIds = new LinkedHashMap<AnnLayer, String>();

      loadSourceResolution = new LeadSizeD(0, 0);
      loadTargetResolution = new LeadSizeD(0, 0);
      loadUseDpi = false;
   }

   // builder that does not resolve external entities or DTDs
   private static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException {
      // The three features turn off external general entities, external parameter entities and
      // loading of external DTDs; each goes through setFeatureIfSupported, so a parser that
      // rejects one still yields a builder.
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
      setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
      setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      return factory.newDocumentBuilder();
   }

   /**
    * Swallows ParserConfigurationException, so an unsupported feature leaves the factory's default
    * in place instead of aborting the load or save.
    */
   private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
      try {
         factory.setFeature(feature, value);
      } catch (ParserConfigurationException ex) {
         // the parser does not support this feature
      }
   }

   /**
    * Builds one container from a Container element. With readObjects false it still reads the
    * properties and layers and refreshes layersById, but it adds no objects, so the OnLoad pass
    * has nothing to move; callers use this mode to learn a page number.
    */
   private AnnContainer readContainer(Document document, Node parent, boolean readObjects) {
      AnnContainer container = new AnnContainer();

      // Numeric reads come back as double and are cast to int for the page number, so a stored 2.7
      // becomes page 2.
      container.setPageNumber((int)AnnXmlHelper.readNumericElement(document, "PageNumber", parent, 0));
      container.setSize(AnnXmlHelper.readSizeElement(document, "Size", parent, new LeadSizeD(0, 0)));
      container.setOffset(AnnXmlHelper.readPointElement(document, "Offset", parent, new LeadPointD(0, 0)));
      container.getMapper().setCalibrationScale(AnnXmlHelper.readNumericElement(document, "CalibrationScale", parent, 1));
      container.setUserData(AnnXmlHelper.readStringElement(document, "UserData", parent, ""));
      // The container's own current flags are passed as the fallbacks for IsEnabled and IsVisible.
      container.setEnabled(AnnXmlHelper.readBooleanElement(document, "IsEnabled", parent, container.isEnabled()));
      container.setVisible(AnnXmlHelper.readBooleanElement(document, "IsVisible", parent, container.isVisible()));

      // Only values 1 through 8 are accepted; any other value leaves the container's perspective
      // as it was.
      int viewPerspective = AnnXmlHelper.readIntegerElement(document, "ViewPerspective", parent, 1);
      if (viewPerspective >= 1 && viewPerspective <= 8)
         container.setViewPerspective(RasterViewPerspective.forValue(viewPerspective));

      double rotateAngle = AnnXmlHelper.readNumericElement(document, "RotateAngle", parent, 0);
      // The angle is applied through rotate rather than stored, and is skipped when it is zero
      // within the LeadDoubleTools tolerance.
      if (!LeadDoubleTools.isZero(rotateAngle))
         container.rotate(rotateAngle);

      // The fallback unit is INCH, turned into its string name so it goes through the same parse
      // path as a stored value.
      String defaultUnitStr = Utils.enumToString(AnnUnit.class, AnnUnit.INCH.getValue());
      container.getMapper().setCalibrationUnit(AnnUnit.forValue(Utils.enumParse(AnnUnit.class, AnnXmlHelper.readStringElement(document, "CalibrationUnit", parent, defaultUnitStr))));

      // Layers must be read, and layersById refilled, before objects, because readObject looks up
      // each object's LayerId in this map; clearing it keeps ids from an earlier Container from
      // matching.
      layersById.clear();
      readLayers(document, parent, container.getLayers());

      // OnLoad is read from inside Objects; without an Objects element no OnLoad transforms are
      // applied.
      Node objectsNode = AnnXmlHelper.getFirstMatchingChild(document, "Objects", parent);
      AnnOnLoadData onLoad = null;
      if (objectsNode != null)
         onLoad = AnnXmlHelper.readOnLoadElement(document, "OnLoad", objectsNode);

      // Mapping runs only when both source and target have a nonzero width and height. For
      // example, source 300 by 300 and target 96 by 96 with loadUseDpi true passes 300, 300, 96,
      // 96 to mapResolutions; with it false, the source pair is passed as both pairs.
      if ((loadSourceResolution.getWidth() != 0 && loadSourceResolution.getHeight() != 0) && 
          (loadTargetResolution.getWidth() != 0 && loadTargetResolution.getHeight() != 0)) {
         // convert from one resolution to the other
         // use loadUseDpi to indicate whether to use DPI to Dpi mapping or DPI to Ratio mapping
         if (loadUseDpi) {
            container.getMapper().mapResolutions(loadSourceResolution.getWidth(), loadSourceResolution.getHeight(), loadTargetResolution.getWidth(), loadTargetResolution.getHeight());
         } else {
            container.getMapper().mapResolutions(loadSourceResolution.getWidth(), loadSourceResolution.getHeight(), loadSourceResolution.getWidth(), loadSourceResolution.getHeight());
         }
      }

      // Only child nodes named Object are read, so whitespace text and other nodes inside Objects
      // are skipped; getObjectNodes returns null when Objects is absent, and the loop condition
      // handles that.
      if (readObjects) {
         NodeList nodes = getObjectNodes(document, parent);

         for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            Node node = nodes.item(i);

            if (AnnXmlHelper.isNodeName(node, "Object"))
               readObject(document, node, container);
         }
      }

      // apply onLoad settings
      if (onLoad != null && 
         !LeadDoubleTools.isInfinity(container.getSize().getWidth()) &&
         !LeadDoubleTools.isInfinity(container.getSize().getHeight())){

         // The OnLoad transforms are skipped when either container dimension is infinite. The
         // pivot is the centre of the container rectangle: an 800 by 600 container gives a pivot
         // of (400, 300).
         LeadRectD clipRect = new LeadRectD(0, 0, container.getSize().getWidth(), container.getSize().getHeight());
         // Initialize the pivot point 
         LeadPointD pivotPoint = new LeadPointD(clipRect.getX() + clipRect.getWidth() / 2, clipRect.getY() + clipRect.getHeight() / 2);

         // Each top-level child is scaled, then rotated about the pivot, then translated; scaling
         // and rotating about the centre after a translation would place the object differently.
         Iterator<AnnObject> iterator = container.getChildren().iterator();
         AnnObject obj;


         while(iterator.hasNext()) {
            obj = iterator.next();

            // Scale and rotation need a non-empty pivot; the translation below runs either way.
            if (!pivotPoint.isEmpty()) {
               // Scale object
               if (onLoad.getScaleX() != 1.0 || onLoad.getScaleY() != 1.0)
                  obj.scale(onLoad.getScaleX(), onLoad.getScaleY(), pivotPoint);

               // Rotate object
               if (onLoad.getRotateAngle() != 0)
                  obj.rotate(onLoad.getRotateAngle(), pivotPoint);
            }

            // Translate the object by the offset mapped to container coordinates
            LeadPointD offset = container.getMapper().pointToContainerCoordinates(onLoad.getOffset());
            // The OnLoad offset is first converted through the mapper into container units; an
            // empty result skips the translate.
            if (!offset.isEmpty())
               obj.translate(offset.getX(), offset.getY()); 
         }
      }

      return container;
   }

   /**
    * Returns an empty array when there is no Annotations root and null when the version is
    * anything but 1.0; otherwise it returns one fully read container for each Container element,
    * in document order.
    */
   private belvira.annotations.engine.AnnContainer[] readAllContainers(org.w3c.dom.Document document) {
      List<AnnContainer> results = new ArrayList<AnnContainer>();

      Node annotationsNode = AnnXmlHelper.getFirstMatchingChild(document, "Annotations", document);
      if (annotationsNode != null) {
         AnnCodecsInfo info = new AnnCodecsInfo();
         info.setVersion(AnnXmlHelper.readNumericElement(document, "Version", annotationsNode, defaultVersion));
         info.setFormat(AnnFormat.ANNOTATIONS);

         if (isAnnotationsV1(info)) {
            List<Node> containers = AnnXmlHelper.getMatchingChildren(document, "Container", annotationsNode);

            for (Node node : containers) {
               AnnContainer container = readContainer(document, node, true);

               results.add(container);
            }
         } else {
            return null; // only version 1 of the Annotations format is supported
         }
      }

      return results.toArray(new AnnContainer[results.size()]);
   }

   /**
    * Fills info in place. Without an Annotations root, info stays as the caller set it; for a
    * version other than 1.0 it is reset to version 0 and UNKNOWN with no pages; otherwise pages
    * lists each Container's page number in document order, duplicates included.
    */
   private void readInfo(org.w3c.dom.Document document, AnnCodecsInfo info) {
      Node annotationsNode = AnnXmlHelper.getFirstMatchingChild(document, "Annotations", document);
      List<Integer> pages = new ArrayList<Integer>();

      if (annotationsNode != null) {
         info.setVersion(AnnXmlHelper.readNumericElement(document, "Version", annotationsNode, defaultVersion));
         info.setFormat(AnnFormat.ANNOTATIONS);

         if (isAnnotationsV1(info)) {
            List<Node> containerNodes = AnnXmlHelper.getMatchingChildren(document, "Container", annotationsNode);
            for (Node node : containerNodes) {
               // Objects are not read, but readContainer still parses the layers, clears
               // layersById and builds a container that is dropped once its page number is taken.
               AnnContainer container = readContainer(document, node, false);

               pages.add(container.getPageNumber());
            }
         } else {
            info.setVersion(0);
            info.setFormat(AnnFormat.UNKNOWN);
            return;
         }

         // Copies the boxed page list into an int array of the same length, keeping its order.
         info.setPages(new int[pages.size()]);

         for (int i = 0; i < pages.size(); i++)
            info.getPages()[i] = pages.get(i);
      }
   }

   /**
    * Parses a literal XML declaration plus an empty Annotations root, then adds a Version element
    * of 1.0 under the root; every save into a new document starts here.
    */
   private org.w3c.dom.Document createDocument() {
      org.w3c.dom.Document document = createEmptyDocumentWithRoot(String.format("%1$s<%2$s></%3$s>", "<?xml version=\"1.0\" encoding=\"utf-8\"?>", "Annotations", "Annotations"));
      AnnXmlHelper.writeNumericElement(document, "Version", getAnnotationsNode(document), defaultVersion);

      return document;
   }

   /**
    * The element is created from document so it can be appended to that document's Annotations
    * node; it is returned unattached.
    */
   private org.w3c.dom.Node createContainerNode(org.w3c.dom.Document document, AnnContainer container, int savePageNumber) {
      Element node = AnnXmlHelper.createElement(document, "Container");
      writeContainerProperties(document, node, container, savePageNumber);

      return node;
   }

   private Node getAnnotationsNode(org.w3c.dom.Document document) {
      return AnnXmlHelper.getFirstMatchingChild(document, "Annotations", document);
   }

   /**
    * Scans the Container elements in order, reading each without objects to get its page number,
    * and reads the first match a second time with objects; a loadPageNumber of 0 matches the first
    * container. For pages 2 and 5 with loadPageNumber 5, the second element is read twice. Returns
    * null when there is no root, the version is not 1.0, or no page matches.
    */
   private AnnContainer readContainerForPage(org.w3c.dom.Document document, int loadPageNumber) {
      Node annotationsNode = AnnXmlHelper.getFirstMatchingChild(document, "Annotations", document);

      if (annotationsNode != null) {
         AnnCodecsInfo info = new AnnCodecsInfo();
         info.setVersion(AnnXmlHelper.readNumericElement(document, "Version", annotationsNode, defaultVersion));
         info.setFormat(AnnFormat.ANNOTATIONS);

         if (isAnnotationsV1(info)) {
            List<Node> containerNodes = AnnXmlHelper.getMatchingChildren(document, "Container", annotationsNode);

            for (Node node : containerNodes) {
               AnnContainer container = readContainer(document, node, false);

               if (loadPageNumber == 0 || loadPageNumber == container.getPageNumber())
                  return readContainer(document, node, true);
            }
         }
      }
      return null;
   }

   /**
    * Writes the properties in a fixed order, then Layers, then Objects. The savePageNumber
    * argument, not the container's own page number, is written as PageNumber.
    */
   private void writeContainerProperties(org.w3c.dom.Document document, Element container, AnnContainer source, int savePageNumber) {
      AnnXmlHelper.writeNumericElement(document, "PageNumber", container, savePageNumber);
      AnnXmlHelper.writeSizeElement(document, "Size", container, source.getSize());
      AnnXmlHelper.writePointElement(document, "Offset", container, source.getOffset());
      AnnXmlHelper.writeNumericElement(document, "CalibrationScale", container, source.getMapper().getCalibrationScale());
      AnnXmlHelper.writeBooleanElement(document, "IsVisible", container, source.isVisible());
      AnnXmlHelper.writeBooleanElement(document, "IsEnabled", container, source.isEnabled());
      AnnXmlHelper.writeIntegerElement(document, "ViewPerspective", container, source.getViewPerspective().getValue());
      AnnXmlHelper.writeNumericElement(document, "RotateAngle", container, source.getRotateAngle());

      // Null user data is written as an empty string; any other value is written through toString.
      if (source.getUserData() != null)
         AnnXmlHelper.writeStringElement(document, "UserData", container, source.getUserData().toString());
      else
         AnnXmlHelper.writeStringElement(document, "UserData", container, "");

      AnnXmlHelper.writeStringElement(document, "CalibrationUnit", container, Utils.enumToString(AnnUnit.class, source.getMapper().getCalibrationUnit().getValue()));

      // The counter and layerIds are reset before writeLayers so ids restart at Layer1 for each
      // container; the object loop below relies on layerIds holding exactly this container's
      // layers.
      layerCounter = 1;
      layerIds.clear();
      writeLayers(document, container, source.getLayers());

      // Objects is built in full and appended after Layers, so Layers comes before Objects in the
      // output.
      Element objects = AnnXmlHelper.createElement(document, "Objects");
      // always write the default OnLoad element
      AnnXmlHelper.writeOnLoadElement(document, "OnLoad", objects);

      // For each child, the layer id is swapped for the generated one, the object is serialized,
      // and the original id is put back, so saving leaves the objects in memory as they were. With
      // top-level layers A then B and no nesting, an object on B is written with LayerId Layer2.
      for (AnnObject object : source.getChildren()) {
         String oldLayerId = object.getLayerId();
         AnnLayer oldLayer = object.getLayer();

         if (oldLayer != null) {

            // An object whose layer was not among those written gets an empty LayerId; an object
            // with no layer keeps its own id unchanged.
            if (layerIds.containsKey(oldLayer))
               object.setLayerId(layerIds.get(oldLayer)); // set the object.LayerId to the actual, unique
            else
               object.setLayerId(""); // layer not found

         }

         boolean skipObject = false;

         // The hook receives the class name and the object and may set SkipObject; a skipped
         // object still has its layer id restored below.
         if (getSerializeOptions() != null) {
            AnnSerializeObjectEvent args = new AnnSerializeObjectEvent(this, object.getClass().getName(), object, null);

            getSerializeOptions().onSerializeObject(args);

            skipObject = args.getSkipObject();
         }

         if (!skipObject) {
            Element item = AnnXmlHelper.createElement(document, "Object");
            object.serialize(getSerializeOptions(), item, document);

            AnnXmlHelper.appendChild(objects, item);
         }

         object.setLayerId(oldLayerId); // reset the LayerId
      }

      AnnXmlHelper.appendChild(container, objects);
   }

   /**
    * The static convert and PropDesc attribute methods delegate directly to separate codec classes
    * and use none of this instance's state.
    */
   public static AnnContainer[] convertAllFromIBMDaeja(String xml) {
      return IBMDaejaCodecs.convertAllFromIBMDaeja(xml);
   }

   public static AnnContainer convertFromIBMDaeja(String xml, IBMDaejaReadOptions options) {
      return IBMDaejaCodecs.convertFromIBMDaeja(xml, options);
   }

   public static String convertToIBMDaeja(AnnContainer container, IBMDaejaWriteOptions options) {
      return IBMDaejaCodecs.convertToIBMDaeja(container, options);
   }

   /**
    * Parses a complete XML string with the restricted builder; any failure, including a parse
    * error, is rethrown as RasterException.
    */
   public static Document createEmptyDocumentWithRoot(String rootXml) {
      try {
         DocumentBuilder builder = createDocumentBuilder();
         InputSource is = new InputSource();
         is.setCharacterStream(new StringReader(rootXml));

         return builder.parse(is);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   public static AnnObject convertFromIBMP8(String xml, IBMP8ReadOptions options) {
      return IBMP8Codecs.convertFromIBMP8(xml, options);
   }

   public static String convertToIBMP8(AnnObject annObject, IBMP8WriteOptions options) {
      return IBMP8Codecs.convertToIBMP8(annObject, options);
   }

   public static String writeIBMP8PropDescAttr(String xml, String name, String attrValue, IBMP8WriteOptions options) {
      return IBMP8Codecs.writeIBMP8PropDescAttr(xml, name, attrValue, options);
   }

   public static String readIBMP8PropDescAttr(String xml, String name) {
      return IBMP8Codecs.readIBMP8PropDescAttr(xml, name);
   }

   /**
    * Compares the version double exactly: 1.0 passes, while 1.01 or 2 fail.
    */
   private static boolean isAnnotationsV1(AnnCodecsInfo info) {
      if (info.getFormat() == AnnFormat.ANNOTATIONS && info.getVersion() == 1.0)
         return true;
      else
         return false;
   }

   /**
    * Creates one object from an Object element: it decides whether the type is the pointer class,
    * asks the deserialize hook, falls back to reflection, then sets the parent, deserializes,
    * attaches the object to its layer and adds it to the container. Elements with a missing or
    * empty ObjectType are ignored.
    */
   private void readObject(org.w3c.dom.Document document, Node parent, AnnContainer container) {
      String objectType = AnnXmlHelper.readStringElement(document, "ObjectType", parent, "");
      if (!Utils.isNullOrEmpty(objectType)) {
         // Compares the lower-cased ObjectType with the full lower-case pointer class name, so the
         // match ignores case.
         isPointerObject = objectType.toLowerCase().compareTo("belvira.annotations.engine.annpointerobject") == 0 ? true : false;

         AnnObject obj = null;

         // The hook may set an error, which is thrown; it may skip the object or supply an
         // instance. Pointer objects never reach it.
         if (getDeserializeOptions() != null && !isPointerObject) {
            AnnSerializeObjectEvent args = new AnnSerializeObjectEvent(this, objectType, null, null);

            getDeserializeOptions().onDeserializeObject(args);

            if (args.getError() != null)
               throw args.getError();

            if (args.getSkipObject())
               return;

            if (args.getAnnObject() != null)
               obj = args.getAnnObject();
         }

         if (obj == null) {
            try {

               if (isPointerObject)
                  obj = Utils.createPointerObject();
               else {
                  // The class is loaded without running its static initializers and must be an
                  // AnnObject subtype; otherwise obj stays null and the object is dropped.
                  Class<?> objectClass = Class.forName(objectType, false, AnnCodecs.class.getClassLoader());
                  if (AnnObject.class.isAssignableFrom(objectClass)) {
                     Object created = AnnActivator.createInstance(objectClass);
                     obj = created instanceof AnnObject ? (AnnObject) created : null;
                  }
               }
            } catch (Throwable ex) {

               // Any creation failure goes to the error hook, which may skip the object or supply
               // a replacement; with no deserialize options the error is swallowed and the object
               // is dropped at the null check.
               if (getDeserializeOptions() != null) {
                  AnnSerializeObjectEvent error = new AnnSerializeObjectEvent(this, objectType, null, RasterException.fromThrowable(ex));

                  getDeserializeOptions().onDeserializeObjectError(error);

                  if (error.getSkipObject())
                     return;

                  if (error.getAnnObject() != null)
                     obj = error.getAnnObject();
               }
            }
         }

         if (obj == null)
            return;

         // The parent is set before deserialize so the object can reach its container while it
         // reads.
         obj.setParent(container);

         if (isPointerObject) {

            AnnPolylineObject polyline = (AnnPolylineObject) (obj instanceof AnnObject ? obj : null);

            if (polyline != null) {

               // keep the current line endings in case deserialization
               // does not set them

               AnnLineEnding oldStartStyle = polyline.getStartStyle();
               AnnLineEnding oldEndStyle = polyline.getEndStyle();

               obj.deserialize(getDeserializeOptions(), parent, null); // now
                                                                       // get
                                                                       // the
                                                                       // AnnPolylineObject.StartStyle
               if (polyline.getStartStyle() == null)
                  polyline.setStartStyle(oldStartStyle);

               if (polyline.getEndStyle() == null)
                  polyline.setEndStyle(oldEndStyle);

            }

         } else

            obj.deserialize(getDeserializeOptions(), parent, null);

         // LayerId comes from the deserialized data; when it names a layer from this container's
         // Layers, the object also joins that layer's children, and otherwise it belongs to the
         // container alone.
         String layerId = obj.getLayerId();
         if (!Utils.isNullOrEmpty(layerId)) {

            AnnLayer layer = layersById.get(layerId);

            if (layer != null) {
               layer.getChildren().add(obj);

               obj.setLayer(layer);
            }
         }

         // Every created object is added to the container's children, whether or not it also
         // joined a layer.
         container.getChildren().add(obj);
      }
   }

   /**
    * Reads the Layer children of the Layers element under parent into layers; nested layers
    * recurse through readLayer, and every layer at any depth is registered in layersById. A
    * repeated Id maps to the last layer read with it.
    */
   private void readLayers(Document document, Node parent, AnnLayerCollection layers) {
      Node layersNode = AnnXmlHelper.getFirstMatchingChild(document, "Layers", parent);

      if (layersNode != null) {

         NodeList nodes = AnnXmlHelper.getChildren(layersNode);

         int numNodes = nodes.getLength();

         for (int nodeIndex = 0; nodeIndex < numNodes; nodeIndex++) {

            Node node = nodes.item(nodeIndex);

            if (AnnXmlHelper.isNodeName(node, "Layer")) {

               AnnLayer layer = readLayer(document, node);

               if (layer != null) {
                  // add to the layersById
                  layersById.put(layer.getLayerId(), layer);

                  layers.add(layer);
               }
            }
         }
      }
   }

   /**
    * Returns null for a Layer with no Id, which readLayers then skips along with its nested
    * layers. IsVisible is true only for a case-insensitive "true", so a missing attribute gives
    * false.
    */
   private AnnLayer readLayer(Document document, Node layerNode) {
      AnnLayer ret = null;

      String layerId = AnnXmlHelper.getAttributeValue("Id", layerNode);
      if (!Utils.isNullOrEmpty(layerId)) {

         String layerName = AnnXmlHelper.getAttributeValue("Name", layerNode);
         boolean layerIsVisible = Boolean.parseBoolean(AnnXmlHelper.getAttributeValue("IsVisible", layerNode));

         ret = new AnnLayer();

         ret.setName(layerName);

         // read the layers
         readLayers(document, layerNode, ret.getLayers());

         ret.setLayerId(layerId);

         ret.setVisible(layerIsVisible);
      }

      return ret;
   }

   /**
    * A null or empty collection writes no Layers element at all.
    */
   private void writeLayers(Document document, Element root, AnnLayerCollection layers) {
      if (layers != null && layers.size() > 0) {

         Element layersNode = AnnXmlHelper.createElement(document, "Layers");

         for (AnnLayer layer : layers)
            writeLayer(document, layersNode, layer);

         AnnXmlHelper.appendChild(root, layersNode);
      }
   }

   /**
    * Ids are assigned in pre-order: a layer gets its number before its nested layers are written.
    * For layer A with nested A1, followed by B, the ids are A Layer1, A1 Layer2 and B Layer3.
    */
   private void writeLayer(Document document, Element layersNode, AnnLayer layer) {

      if (layerIds.containsKey(layer)) // in case of a user passing the same
                                       // layer in twice
         return;

      String layerId = "Layer" + layerCounter++;

      Element layerNode = AnnXmlHelper.createElement(document, "Layer");

      // The layer is recorded before recursing, so a layer that also appears among its own
      // descendants is written only once.
      layerIds.put(layer, layerId);

      AnnXmlHelper.setAttributeValue(layerNode, "Name", layer.getName());
      AnnXmlHelper.setAttributeValue(layerNode, "Id", layerId);
      AnnXmlHelper.setAttributeValue(layerNode, "IsVisible", Boolean.toString(layer.isVisible()));

      writeLayers(document, layerNode, layer.getLayers());

      AnnXmlHelper.appendChild(layersNode, layerNode);
   }

   /**
    * Returns every child node of Objects, including non-element nodes; readContainer filters them
    * by name.
    */
   private NodeList getObjectNodes(Document document, Node parent) {
      Node objectsNode = AnnXmlHelper.getFirstMatchingChild(document, "Objects", parent);
      if (objectsNode == null)
         return null;

      return AnnXmlHelper.getChildren(objectsNode);
   }

   /**
    * Flattens a layer tree depth-first into objects: the layer's own children first, then each
    * nested layer's in order. An object present on several layers is added once for each.
    */
   private void collectObjects(AnnLayer layer, AnnObjectCollection objects) {

      for (AnnObject obj : layer.getChildren())
         objects.add(obj);

      if (layer.getLayers() != null && layer.getLayers().size() > 0) {

         for (AnnLayer childLayer : layer.getLayers())
            collectObjects(childLayer, objects);
      }
   }

   /**
    * Must be set before loading for the deserialize hooks to take part.
    */
   public void setDeserializeOptions(AnnDeserializeOptions value) {
      deserializeOptions = value;
   }

   public AnnDeserializeOptions getDeserializeOptions() {
      return deserializeOptions;
   }

   /**
    * 
    *  Gets or sets the pre-calibrated source resolution used when loading annotations to indicated 
    *  the source horizontal and vertical resolutions of the annotations that will be loaded.
    * 
    */
   public LeadSizeD getLoadSourceResolution() {
      return loadSourceResolution;
   }

   public void setLoadSourceResolution(LeadSizeD value) {
      loadSourceResolution = value;
   }

   /**
    * 
    *  Gets or sets the pre-calibrated target resolution used when loading annotations to indicated 
    *  the target horizontal and vertical resolutions of the annotations when they are loaded.
    * 
    */
   public LeadSizeD getLoadTargetResolution() {
      return loadTargetResolution;
   }

   public void setLoadTargetResolution(LeadSizeD value) {
      loadTargetResolution = value;
   }

   /**
    * Chooses the second pair passed to mapResolutions: true passes the target resolution, while
    * false passes the source resolution again.
    */
   public boolean getLoadUseDpi() {
      return loadUseDpi;
   }

   public void setLoadUseDpi(boolean value) {
      loadUseDpi = value;
   }

   public AnnSerializeOptions getSerializeOptions() {
      return serializeOptions;
   }

   public void setSerializeOptions(AnnSerializeOptions value) {
      serializeOptions = value;
   }

   /**
    * Parses the string after skipping a leading BOM character and fills an info that starts as
    * UNKNOWN; any failure, malformed XML included, surfaces as RasterException. save relies on
    * this exception to recognize append data that is not XML.
    */
   public AnnCodecsInfo getInfo(String xmlData) {
      if (xmlData == null)
         ExceptionHelper.argumentNullException("xmlData");

      try {
         AnnCodecsInfo info = new AnnCodecsInfo();

         info.setFormat(AnnFormat.UNKNOWN); // default

         DocumentBuilder builder = createDocumentBuilder();
         InputSource is = new InputSource();

         is.setCharacterStream(createBomSkippingReader(xmlData));

         Document doc = builder.parse(is);

         readInfo(doc, info);
         return info;
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * Same as getInfo, but for an already parsed document and with no exception wrapping.
    */
   public belvira.annotations.engine.AnnCodecsInfo getInfoFromXmlDocument(org.w3c.dom.Document document) {
      if (document == null)
         ExceptionHelper.argumentNullException("document");

      AnnCodecsInfo info = new AnnCodecsInfo();

      info.setFormat(AnnFormat.UNKNOWN); // default

      readInfo(document, info);

      return info;
   }

   /**
    * One leading BOM character is skipped, since in a character stream it would otherwise come
    * before the XML declaration. Returns null when no container matches loadPageNumber, where 0
    * means the first.
    */
   public AnnContainer load(String xmlData, int loadPageNumber) {
      if (xmlData == null)
         ExceptionHelper.argumentNullException("xmlData");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         InputSource is = new InputSource();

         is.setCharacterStream(createBomSkippingReader(xmlData));

         Document doc = builder.parse(is);

         return readContainerForPage(doc, loadPageNumber);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   public AnnContainer[] loadAll(String xmlData) {
      if (xmlData == null)
         ExceptionHelper.argumentNullException("xmlData");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         InputSource is = new InputSource();
         is.setCharacterStream(createBomSkippingReader(xmlData));

         Document doc = builder.parse(is);

         return readAllContainers(doc);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * Byte input goes straight to the parser, which handles the encoding and any BOM itself.
    */
   public AnnContainer load(InputStream is, int loadPageNumber) {
      if (is == null)
         ExceptionHelper.argumentNullException("is");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         Document doc = builder.parse(is);

         return readContainerForPage(doc, loadPageNumber);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   public AnnContainer[] loadAll(InputStream is) {
      if (is == null)
         ExceptionHelper.argumentNullException("is");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         Document doc = builder.parse(is);

         return readAllContainers(doc);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * The file is parsed directly; any error is wrapped in RasterException.
    */
   public AnnContainer load(File file, int loadPageNumber) {
      if (file == null)
         ExceptionHelper.argumentNullException("file");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         Document doc = builder.parse(file);

         return readContainerForPage(doc, loadPageNumber);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * No parsing and no wrapping: exceptions from reading propagate as thrown.
    */
   public belvira.annotations.engine.AnnContainer loadFromXmlDocument(Document document, int loadPageNumber) {
      if (document == null)
         ExceptionHelper.argumentNullException("document");

      return readContainerForPage(document, loadPageNumber);
   }

   public AnnContainer[] loadAll(File file) {
      if (file == null)
         ExceptionHelper.argumentNullException("file");

      try {
         DocumentBuilder builder = createDocumentBuilder();
         Document doc = builder.parse(file);

         return readAllContainers(doc);
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * Returns null for a document whose version is not 1.0 and an empty array when the root is
    * missing.
    */
   public AnnContainer[] loadAllFromXML(Document xmlDocument) {
      if (xmlDocument == null)
         ExceptionHelper.argumentNullException("document");

      return readAllContainers(xmlDocument);
   }

   /**
    * Builds the XML text for one container, either as a new document or merged into appendXmlData.
    */
   public String save(AnnContainer container, AnnFormat format, String appendXmlData, int savePageNumber) {
      if (container == null)
         ExceptionHelper.argumentNullException("container");

      if (format != AnnFormat.ANNOTATIONS)
         ExceptionHelper.argumentException("Must be 'AnnFormat.Annotations'", "format");

      if (savePageNumber < 0)
         ExceptionHelper.argumentOutOfRangeException("savePageNumber", savePageNumber, "Must be a value greater than or 0");

      try {
         // A zero page number falls back to the container's own page and then to 1: savePageNumber
         // 0 with container page 3 gives 3, and with container page 0 it gives 1.
         if (savePageNumber <= 0)
            savePageNumber = container.getPageNumber();

         if (savePageNumber == 0)
            savePageNumber = 1;

         // Null or empty append data, data that is not version 1.0 Annotations, or data that fails
         // to parse all lead to a fresh document, and appendXmlData is then discarded.
         boolean createNewDocument = Utils.isNullOrEmpty(appendXmlData);
         if (!createNewDocument) {
            // appendXmlData is not empty but is it a v1 XML document?
            try {
               createNewDocument = !isAnnotationsV1(getInfo(appendXmlData));
            } catch (Throwable ex) {
               // appendXmlData is in a different format
               createNewDocument = true;
            }
         }

         String resultXml;

         if (createNewDocument) {
            org.w3c.dom.Document doc = createDocument();

            Node newContainer = createContainerNode(doc, container, savePageNumber);
            Node annotationsNode = getAnnotationsNode(doc);

            if (annotationsNode != null)
               AnnXmlHelper.appendChild(annotationsNode, newContainer);

            resultXml = AnnXmlHelper.toXml(doc);
         } else {
            DocumentBuilder builder = createDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(createBomSkippingReader(appendXmlData));

            Document xmlDoc = builder.parse(is);

            // The new node is built against the parsed append document so it can be inserted into
            // it.
            Node newContainerNode = createContainerNode(xmlDoc, container, savePageNumber);
            Node annotationsNode = getAnnotationsNode(xmlDoc);

            if (annotationsNode != null) {
               // Only the first existing Container with the same page number is removed, with 1
               // passed as the PageNumber fallback. The replacement is appended at the end, so a
               // replaced page moves to the last position.
               for (int i = 0; i < annotationsNode.getChildNodes().getLength(); i++) {
                  Node child = annotationsNode.getChildNodes().item(i);

                  if (child.getNodeName() != null && child.getNodeName().equals("Container")) {
                     int pageNumber = (int)AnnXmlHelper.readNumericElement(xmlDoc, "PageNumber", child, 1);

                     if (savePageNumber == pageNumber) {
                        annotationsNode.removeChild(child);
                        break;
                     }

                  }
               }

               AnnXmlHelper.appendChild(annotationsNode, newContainerNode);
            }

            resultXml = AnnXmlHelper.toXml(xmlDoc);
         }

         return resultXml;
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * Writes the BOM, then the UTF-8 text, then flushes and closes os.
    */
   public void save(OutputStream os, AnnContainer container, AnnFormat format, String appendXmlData, int savePageNumber) {
      try {
         String resultXml = save(container, format, appendXmlData, savePageNumber);
         os.write(byteOrderMarkBytes);
         os.write(resultXml.getBytes(StandardCharsets.UTF_8));
         os.flush();
         os.close();
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * The writer receives the text without a BOM and is flushed but left open.
    */
   public void save(Writer writer, AnnContainer container, AnnFormat format, String appendXmlData, int savePageNumber) {
      try {
         String str = save(container, format, appendXmlData, savePageNumber);
         writer.write(str);
         writer.flush();
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * canWrite is checked before the XML is built; the BOM and the payload are written in two
    * separate calls.
    */
   public void save(ILeadStream stream, AnnContainer container, AnnFormat format, String appendXmlData, int savePageNumber) {
      if (!stream.canWrite())
         throw new RasterException("LeadStream is not writeable. Use a writeable variant (eg. LeadDynamicStream)", RasterExceptionCode.FAILURE);

      String xmlData = save(container, format, appendXmlData, savePageNumber);

      byte[] buffer = xmlData.getBytes(StandardCharsets.UTF_8);
      stream.write(byteOrderMarkBytes, byteOrderMarkBytes.length); // write BOM
      stream.write(buffer, buffer.length);
   }

   /**
    * Writes each non-null container with its own page number, in array order, into one new
    * document; containers that share a page number produce duplicate Container elements.
    */
   public String saveAll(AnnContainer[] containers, AnnFormat format) {
      if (containers == null)
         ExceptionHelper.argumentNullException("containers");

      if (format != AnnFormat.ANNOTATIONS)
         ExceptionHelper.argumentException("'format' must be AnnFormat.Annotations", "format");

      org.w3c.dom.Document doc = createDocument();

      Node annotationsNode = getAnnotationsNode(doc);

      // Returns an empty string only when the root cannot be found in the newly created document.
      if (annotationsNode == null) {
         return "";
      }

      for (AnnContainer source : containers) {
         if (source != null)
            AnnXmlHelper.appendChild(annotationsNode, createContainerNode(doc, source, source.getPageNumber()));
      }

      return AnnXmlHelper.toXml(doc);
   }

   public void saveAll(Writer writer, AnnContainer[] containers, AnnFormat format) {
      try {
         String str = saveAll(containers, format);
         writer.write(str);
         writer.flush();
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   /**
    * Unlike save with an OutputStream, this flushes os but does not close it.
    */
   public void saveAll(OutputStream os, AnnContainer[] containers, AnnFormat format) {
      if (os == null)
         ExceptionHelper.argumentNullException("stream");

      try {
         String resultXml = saveAll(containers, format);
         os.write(byteOrderMarkBytes);
         os.write(resultXml.getBytes(StandardCharsets.UTF_8));
         os.flush();
      } catch (Throwable ex) {
         throw RasterException.fromThrowable(ex);
      }
   }

   public void saveAll(ILeadStream stream, AnnContainer[] containers, AnnFormat format) {
      if (stream == null)
         ExceptionHelper.argumentNullException("stream");

      if (!stream.canWrite())
         throw new RasterException("LeadStream is not writeable. Use a writeable variant (eg. LeadDynamicStream)", RasterExceptionCode.FAILURE);

      String xmlData = saveAll(containers, format);

      byte[] buffer = xmlData.getBytes(StandardCharsets.UTF_8);
      stream.write(byteOrderMarkBytes, byteOrderMarkBytes.length); // write BOM
      stream.write(buffer, buffer.length);
   }

   /**
    * Wraps the layer in a temporary container on page 1 whose children are all the objects in the
    * layer tree; the objects keep their layer, so they get the generated ids on save.
    */
   public String saveLayer(AnnLayer layer, AnnFormat format, String appendXmlData) {
      AnnContainer container = new AnnContainer();

      container.setPageNumber(1);
      container.getLayers().add(layer);
      collectObjects(layer, container.getChildren());

      return save(container, format, appendXmlData, 1);
   }

   /**
    * savePageNumber is used as given for both the container and the save; 0 resolves to the
    * container's page 0 and then to 1 inside save.
    */
   public void saveLayer(Writer writer, AnnLayer layer, AnnFormat format, int savePageNumber) {
      AnnContainer container = new AnnContainer();

      container.setPageNumber(savePageNumber);
      container.getLayers().add(layer);
      collectObjects(layer, container.getChildren());

      save(writer, container, format, null, savePageNumber); // appendXmlData is
                                                             // null
   }

   /**
    * A non-positive page number sets the container to page 1; save then resolves a savePageNumber
    * of 0 to that page.
    */
   public void saveLayer(OutputStream os, AnnLayer layer, AnnFormat format, int savePageNumber) {
      AnnContainer container = new AnnContainer();

      if (savePageNumber > 0)
         container.setPageNumber(savePageNumber);
      else
         container.setPageNumber(1);

      container.getLayers().add(layer);
      collectObjects(layer, container.getChildren());

      save(os, container, format, null, savePageNumber); // appendXmlData is
                                                         // null
   }

   /**
    * Only a single leading U+FEFF character is skipped; a BOM anywhere else stays in the text
    * handed to the parser.
    */
   private static StringReader createBomSkippingReader(String input) throws IOException {
      boolean startsWithBom = input != null && input.charAt(0) == byteOrderMarkChar;
      StringReader sr = new StringReader(input);
      if (startsWithBom)
         sr.skip(1); // skip over Byte Order Mark (BOM) char at the beginning of the string 
      return sr;
   }
}
