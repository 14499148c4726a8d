/*
 * Stores one recognized page: its size, DPI, index, sorted-words flag, recognition options and the
 * recognized objects grouped by their Java class. writeXml emits a "values" block, an "options"
 * block and an "elements" block, where each non-empty object list becomes one "objects" node whose
 * "type" attribute names the class and package in capitalized form. readXml reverses that path. It
 * turns each type string back into a Java class name, loads the class by reflection, creates one
 * instance per "object" child and lets that instance read itself. Page index and the sorted-words
 * flag are kept in memory only and never written to XML.
 */
package belvira.forms.recognition.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import belvira.RasterException;
import belvira.forms.common.FormsResources;
import belvira.forms.recognition.PageRecognitionOptions;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// used for storing information about a page in a recognized form
public class FRPage
{
   private int width;
   private int height;

   private int dpiX;
   private int dpiY;

   private int pageIndex;

   private boolean sortedWords;

   private PageRecognitionOptions pageOptions;

   /**
    * Keyed by the concrete FRObject subclass; getObjects hands out this live map, so callers'
    * changes affect what writeXml saves.
    */
   private Map<Class<?>, List<FRObject>> objects = new HashMap<Class<?>, List<FRObject>>();

   /**
    * Maps a Java class or package name to the capitalized form stored in the XML type attribute,
    * e.g. "belvira.forms.recognition.internal.FRPage" becomes
    * "Belvira.Forms.Recognition.Internal.FRPage"; readXml undoes it by lowercasing the package
    * part.
    */
   private String toDotNetName(String str)
   {
      String res = str.replaceAll("belvira.forms.recognition", "Belvira.Forms.Recognition");
      if (res.contains(".internal"))
         res = res.replaceAll(".internal", ".Internal");
      if (res.contains(".barcode"))
         res = res.replaceAll(".barcode", ".Barcode");
      if (res.contains(".search"))
         res = res.replaceAll(".search", ".Search");

      if (res.contains(".ocr"))
         res = res.replaceAll(".ocr", ".Ocr");

      return res;
   }

   /**
    * Always replaces any list already stored for the class; a null list installs a fresh empty
    * one, so readXml sees a second "objects" node of the same type discard the objects read from
    * the first.
    */
   public void createList(Class<?> cls, List<FRObject> list)
   {
      if (list != null)
         objects.put(cls, list);
      else
         objects.put(cls, new ArrayList<FRObject>());
   }

   public void deleteList(Class<?> type)
   {
      if (objects.containsKey(type))
         objects.remove(type);

   }

   public int getDpiX()
   {
      return this.dpiX;
   }

   public int getDpiY()
   {
      return this.dpiY;
   }

   public int getHeight()
   {
      return this.height;
   }

   /**
    * Returns null, not an empty list, when no list was ever created for the type.
    */
   public List<FRObject> getList(Class<?> type)
   {
      if (objects.containsKey(type))
         return objects.get(type);

      return null;
   }

   public Map<Class<?>, List<FRObject>> getObjects()
   {
      return objects;
   }

   public int getPageIndex()
   {
      return this.pageIndex;
   }

   public PageRecognitionOptions getPageOptions()
   {
      return this.pageOptions;
   }

   public boolean getSortedWords()
   {
      return this.sortedWords;
   }

   public int getWidth()
   {
      return this.width;
   }

   public void readXml(Node node)
   {
      try
      {
         XPath xpath = XmlHelper.createXPath();

         // read values
         for (AbstractMap.SimpleEntry<String, String> item : XmlHelper.readValues(node, "values", "value"))
         {
            // Unknown keys are ignored, and a missing key leaves the current field value
            // unchanged.
            if (item.getKey().equals("DpiX"))
               this.dpiX = StringHelper.toInt32(item.getValue());
            else if (item.getKey().equals("DpiY"))
               this.dpiY = StringHelper.toInt32(item.getValue());
            else if (item.getKey().equals("Width"))
               this.width = StringHelper.toInt32(item.getValue());
            else if (item.getKey().equals("Height"))
               this.height = StringHelper.toInt32(item.getValue());
         }

         // read options
         Node optionsNode = (Node)xpath.evaluate("options", node, XPathConstants.NODE);
         if (optionsNode != null)
         {
            this.pageOptions = new PageRecognitionOptions();
            this.pageOptions.readXml(optionsNode);
         }
         else
         {
            // Because writeXml always writes an "options" element, even an empty one, a page saved
            // with null options comes back with a new PageRecognitionOptions read from that empty
            // element.
            this.pageOptions = null;
         }

         // read elements
         Node elementsNode = (Node)xpath.evaluate("elements", node, XPathConstants.NODE);

         if (elementsNode != null)
         {
            NodeList objectNodes = (NodeList)xpath.evaluate("objects", elementsNode, XPathConstants.NODESET);
            for (int i = 0; i < objectNodes.getLength(); i++)
            {
               Node objectNode = objectNodes.item(i);
               String type = null;

               // A missing "type" attribute makes getNamedItem return null, so this throws and the
               // catch below rewraps it.
               type = objectNode.getAttributes().getNamedItem("type").getNodeValue();
               // barcode objects need a specific conversion to their Java class name
               if (type.startsWith("c, Belvira.Forms.Recognition.Barcode"))
                  type = type.replace("c, Belvira.Forms.Recognition.Barcode", "belvira.forms.recognition.barcode.internal.FRBarcodeObject");
               // An empty type passes the prefix test above and is rejected here.
               if (StringHelper.isNullOrEmpty(type))
                  throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));

               // remove the assembly name and version from the type
               StringBuilder builder = new StringBuilder(type);
               int index;
               String classNameOnly;
               // Drops everything from the first comma, e.g.
               // "Belvira.Forms.Recognition.Internal.Foo, Belvira.Forms.Recognition" gives
               // "Belvira.Forms.Recognition.Internal.Foo".
               index = builder.indexOf(",");
               if (index != -1)
                  classNameOnly = builder.substring(0, index);
               else
                  classNameOnly = type;

               // lowercase the package part, keep the class name
               StringBuilder builder2 = new StringBuilder(classNameOnly);
               // Only when a comma was present is the package lowercased while the class name
               // keeps its case, giving "belvira.forms.recognition.internal.Foo".
               if (index != -1)
               {
                  int index2 = builder2.lastIndexOf(".");
                  classNameOnly = builder2.substring(index2 + 1);
                  // Example: "Belvira.Forms.Recognition.Internal.Foo" splits at the last dot into
                  // "Belvira.Forms.Recognition.Internal" and "Foo", then becomes
                  // "belvira.forms.recognition.internal.Foo".
                  type = builder2.substring(0, index2).toLowerCase();
                  type += "." + classNameOnly;
               }

               // Loads without running static initializers; an unknown name throws
               // ClassNotFoundException, which the catch rewraps.
               Class<?> cls = Class.forName(type, false, FRPage.class.getClassLoader());
               // Rejects any loaded class that is not an FRObject, so XML cannot make this method
               // instantiate arbitrary types.
               if (cls == null || !FRObject.class.isAssignableFrom(cls))
                  throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));

               createList(cls, null);
               List<FRObject> list = getList(cls);

               NodeList objects = (NodeList)xpath.evaluate("object", objectNode, XPathConstants.NODESET);

               for (int j = 0; j < objects.getLength(); j++)
               {
                  Node ob = objects.item(j);
                  // Requires an accessible no-argument constructor on the class.
                  Object tempObject = cls.newInstance();
                  FRObject o = (tempObject instanceof FRObject) ? (FRObject)tempObject : null;
                  if (o == null)
                     throw new RasterException(FormsResources.getString(FormsResources.StringName.INVALID_XML_DATA));

                  o.readXml(ob);
                  list.add(o);
               }
            }
         }
      }
      catch (Throwable th)
      {
         // Every failure, including the RasterExceptions thrown above, leaves whatever fields and
         // lists were already filled in place.
         throw RasterException.fromThrowable(th);
      }
   }

   public void setDpiX(int value)
   {
      this.dpiX = value;

   }

   public void setDpiY(int value)
   {
      this.dpiY = value;

   }

   public void setHeight(int value)
   {
      this.height = value;

   }

   public void setPageIndex(int value)
   {
      this.pageIndex = value;

   }

   public void setPageOptions(PageRecognitionOptions value)
   {
      this.pageOptions = value;

   }

   public void setSortedWords(boolean value)
   {
      this.sortedWords = value;

   }

   public void setWidth(int value)
   {
      this.width = value;

   }

   public void writeXml(Document doc, Element node)
   {
      // save values
      Element valuesNode = doc.createElement("values");
      // Writes DpiX, DpiY, Width and Height in that order, with the same keys readXml looks for.
      Element valueNode = XmlHelper.createValueElement(doc, "value", "DpiX", StringHelper.fromInt32(this.dpiX));
      valuesNode.appendChild(valueNode);
      valueNode = XmlHelper.createValueElement(doc, "value", "DpiY", StringHelper.fromInt32(this.dpiY));
      valuesNode.appendChild(valueNode);
      valueNode = XmlHelper.createValueElement(doc, "value", "Width", StringHelper.fromInt32(this.width));
      valuesNode.appendChild(valueNode);
      valueNode = XmlHelper.createValueElement(doc, "value", "Height", StringHelper.fromInt32(this.height));
      valuesNode.appendChild(valueNode);

      node.appendChild(valuesNode);

      // save options
      Element optionsNode = doc.createElement("options");
      if (pageOptions != null)
         this.pageOptions.writeXml(doc, optionsNode);
      node.appendChild(optionsNode);

      // Appended even when there are no objects, so readXml always finds an "elements" node in
      // this output.
      Element elementsNode = doc.createElement("elements");
      node.appendChild(elementsNode);

      // save objects
      for (List<FRObject> objectList : objects.values())
      {
         // Empty lists are skipped, so a class registered with no objects does not come back after
         // a readXml.
         if (objectList.size() > 0)
         {
            Element objectsNode = doc.createElement("objects");
            // The first element's class names the whole list, so each list is expected to hold
            // objects of a single class.
            String type = objectList.get(0).getClass().getName();
            String pack = objectList.get(0).getClass().getPackage().getName();
            type = toDotNetName(type);
            if (pack.contains(".internal"))
               pack = pack.replace(".internal", "");
            // Example: for belvira.forms.recognition.internal.Foo the package loses ".internal",
            // giving "Belvira.Forms.Recognition.Internal.Foo, Belvira.Forms.Recognition, " plus
            // the fixed version part, which readXml cuts at the first comma.
            type += ", " + toDotNetName(pack) + ", " + "Version=20.0.4.0";
            objectsNode.getAttributes().setNamedItem(XmlHelper.createAttribute(doc, "type", type));
            elementsNode.appendChild(objectsNode);

            for (FRObject elem : objectList)
            {
               Element element = doc.createElement("object");
               elem.writeXml(doc, element);
               objectsNode.appendChild(element);
            }
         }
      }
   }

}
