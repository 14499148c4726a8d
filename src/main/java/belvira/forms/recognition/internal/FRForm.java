package belvira.forms.recognition.internal;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;

import belvira.RasterException;
import belvira.forms.recognition.FormRecognitionOptions;
import belvira.forms.recognition.FormsAttributeHeader;
import belvira.internal.LeadPlatform;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* A form, which is a collection of pages.
*/
public class FRForm {

   private boolean master;

   private String name;

   /**
    * A new form gets a random UUID, and all three timestamps are set to the moment it is created;
    * readXml replaces them with the stored values.
    */
   private UUID uuid = UUID.randomUUID();

   private int version = defaultVersion;
   /**
    * Used until setVersion or readXml supplies another value.
    */
   private final static int defaultVersion = 19000000;

   private Date creationTime = new Date();

   private Date lastModificationTime = new Date();

   private Date lastAccessTime = new Date();

   private byte[] imageInformation;

   private List<FRPage> pages = new ArrayList<FRPage>();

   private FormRecognitionOptions formOptions;

   private FormsAttributeHeader header;

   /**
    * The table header and unstructured text field members are not written by writeXml or read by
    * readXml.
    */
   private int tableHeadersCount;

   private List<Integer> tableHeadersLengths = new ArrayList<Integer>();

   private List<byte[]> tableHeaderInformation = new ArrayList<byte[]>();

   private int unStructuredTextFieldsCount;

   private List<byte[]> unStructuredTextFieldsData = new ArrayList<byte[]>();

   /**
    * Gets the creation time of this object.
    */
   public Date getCreationTime() {
      // The timestamp getters and setters clone the Date, so callers never share the stored
      // instance. The setters throw on null.
      return (Date)this.creationTime.clone();
   }

   /**
    * Gets the FormRecognitionOptions used when extracting this form. Can be {@code null}.
    */
   public FormRecognitionOptions getFormOptions() {
      return this.formOptions;
   }

   /**
    * Gets the attribute header of this form.
    */
   public FormsAttributeHeader getHeader() {
      return this.header;
   }

   /**
    * Gets the image information of this form. 
    */
   public byte[] getImageInformation() {
      return this.imageInformation;
   }



   /**
    * Gets the LastAccessTime of this object.
    */
   public Date getLastAccessTime() {
      return (Date)this.lastAccessTime.clone();
   }

   /**
    * Gets the LastModificationTime of this object
    */
   public Date getLastModificationTime() {
      return (Date)this.lastModificationTime.clone();
   }


   /**
    * Gets the name of this form.
    */
   public String getName() {
      return this.name;
   }

   /**
    * Gets the list of pages associated with the form.
    */
   public List<FRPage> getPages() {
      // Returns the live list, so changes made by a caller change this form.
      return this.pages;
   }

   /**
    * Gets the table header information of this form. 
    */
   public List<byte[]> getTableHeaderInformation() {
      return this.tableHeaderInformation;
   }

   public int getTableHeadersCount() {
      return this.tableHeadersCount;
   }

   /**
    * List containing lengths of table header information in bytes.
    */
   public List<Integer> getTableHeadersLengths() {
      return this.tableHeadersLengths;
   }

   /**
    * Gets the UUID of this object.
    */
   public UUID getUUID() {
      return this.uuid;
   }

   /**
    * Gets the number of unstructured text fields of this form.
    */
   public int getUnStructuredTextFieldsCount() {
      return unStructuredTextFieldsCount;
   }

   public List<byte[]> getUnStructuredTextFieldsData() {
      return this.unStructuredTextFieldsData;
   }

   /**
    * Gets if the form is a master or not
    */
   public boolean isMaster() {
      return this.master;
   }

   /**
    * Sets the creation time of this object.
    */
   public void setCreationTime(Date value) {
      this.creationTime = (Date)value.clone();
   }

   public void setFormOptions(FormRecognitionOptions value) {
      this.formOptions = value;
   }

   public void setHeader(FormsAttributeHeader value) {
      this.header = value;
   }

   /**
    * Sets the image information of this form.
    */
   public void setImageInformation(byte[] value) {
      this.imageInformation = value;
   }


   /**
    * Sets the LastAccessTime of this object.
    */
   public void setLastAccessTime(Date value) {
      this.lastAccessTime = (Date)value.clone();
   }

   /**
    * Sets the LastModificationTime of this object.
    */
   public void setLastModificationTime(Date value) {
      this.lastModificationTime = (Date)value.clone();
   }

   /**
    * Sets whether the form is a master or not.
    */
   public void setMaster(boolean value) {
      this.master = value;
   }

   /**
    * Sets the name of the form.
    */
   public void setName(String value) {
      this.name = value;
   }

   /**
    * Sets the table header information of this form.
    */
   public void setTableHeaderInformation(List<byte[]> value) {
      this.tableHeaderInformation = value;
   }

   public void setTableHeadersCount(int value) {
      this.tableHeadersCount = value;
   }

   /**
    * Set table headers lengths.
    */
   public void setTableHeadersLengths(List<Integer> value) {
      this.tableHeadersLengths = value;
   }

   /**
    * Sets the UUID of this object.
    */
   public void setUUID(UUID value) {
      this.uuid = value;

   }

   public void setUnStructuredTextFieldsCount(int value) {
      this.unStructuredTextFieldsCount = value;
   }


   /**
    * Sets the unstructured text fields data of this form.
    */
   public void setUnStructuredTextFieldsData(List<byte[]> value) {
      this.unStructuredTextFieldsData = value;

   }

   /**
    * Sets the version of the form.
    */
   public void setVersion(int value) {
      this.version = value;
   }

   /**
    * Writes this form as XML into the given element.
    */
   public void writeXml(Document doc, Element form) {
      // Writes four sections in order: values, options (empty when formOptions is null),
      // imageInformation (empty when there is no data), and pages, one per page in list order.
      Element values = doc.createElement("values");
      values.appendChild(XmlHelper.createValueElement(doc, "value", "IsMaster", StringHelper.fromBoolean(this.master)));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "Name", StringHelper.fromString(this.name)));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "Uuid", StringHelper.fromUuid(this.uuid)));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "Version", StringHelper.fromInt32(this.version)));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "CreationTime", this.creationTime.toString()));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "LastModificationTime", this.lastModificationTime.toString()));
      values.appendChild(XmlHelper.createValueElement(doc, "value", "LastAccessTime", this.lastAccessTime.toString()));
      form.appendChild(values);

      Element options = doc.createElement("options");
      if (this.formOptions != null) {
         this.formOptions.writeXml(doc, options);
      }
      form.appendChild(options);

      Element parentNode = doc.createElement("imageInformation");

      if (this.imageInformation != null) {
         // Stores the bytes as Base64, with their length in "Size"; readXml reads "Info" only when
         // Size is above 0.
         String imageInfo64 = LeadPlatform.toBase64String(this.imageInformation);

         parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Size", String.valueOf(this.imageInformation.length)));

         parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Info", imageInfo64));
      }

      form.appendChild(parentNode);

      Element pages = doc.createElement("pages");
      form.appendChild(pages);

      for (FRPage page : this.pages) {
         Element pageNode = doc.createElement("page");
         page.writeXml(doc, pageNode);
         pages.appendChild(pageNode);
      }
   }


   /**
    * Merges into this object. Keys that are absent keep their current values, and pages read are
    * appended to the existing list.
    */
   public void readXml(Node form) {
      try {
         XPath query = XmlHelper.createXPath();
         List<AbstractMap.SimpleEntry<String, String>> values = XmlHelper.readValues(form, "values", "value");

         for (AbstractMap.SimpleEntry<String, String> itemNode : values) {
            if (itemNode.getKey().equals("IsMaster")) {
               this.master = StringHelper.toBoolean(itemNode.getValue());
            } else if (itemNode.getKey().equals("Name")) {
               this.name = StringHelper.toString(itemNode.getValue());
            } else if (itemNode.getKey().equals("Uuid")) {
               this.uuid = StringHelper.toUuid(itemNode.getValue());
            } else if (itemNode.getKey().equals("Version")) {
               this.version = StringHelper.toInt32(itemNode.getValue());
            } else if (itemNode.getKey().equals("CreationTime")) {
               this.creationTime = StringHelper.toDateTime(itemNode.getValue());
            } else if (itemNode.getKey().equals("LastModificationTime")) {
               this.lastModificationTime = StringHelper.toDateTime(itemNode.getValue());
            } else if (itemNode.getKey().equals("LastAccessTime")) {
               this.lastAccessTime = StringHelper.toDateTime(itemNode.getValue());
            }
         }

         // A missing options element sets formOptions to null rather than keeping the old options.
         Node options = (Node)query.evaluate("options", form, XPathConstants.NODE);
         if (options != null) {
            this.formOptions = new FormRecognitionOptions();
            this.formOptions.readXml(options);
         } else {
            this.formOptions = null;
         }

         values = XmlHelper.readValues(form, "imageInformation", "value");

         // When Size is missing or 0, imageInformation is left as it was.
         int size = 0;

         for (AbstractMap.SimpleEntry<String, String> itemNode : values) {
            if (itemNode.getKey().equals("Size")) {
               size = StringHelper.toInt32(itemNode.getValue());
            }
         }

         if (size > 0) {
            for (AbstractMap.SimpleEntry<String, String> itemNode : values) {
               if (itemNode.getKey().equals("Info")) {
                  this.imageInformation = LeadPlatform.fromBase64String(itemNode.getValue());
               }
            }
         }


         Node pages = (Node)query.evaluate("pages", form, XPathConstants.NODE);
         if (pages != null) {

            NodeList pageNodes = (NodeList)query.evaluate("page", pages, XPathConstants.NODESET);

            for (int i = 0; i < pageNodes.getLength(); i++) {
               Node page = pageNodes.item(i);
               FRPage itemObject = new FRPage();
               itemObject.readXml(page);
               // The index is the page's position in this form's list. If the form already held 2
               // pages, the first page read gets index 2.
               itemObject.setPageIndex(this.pages.size());
               this.pages.add(itemObject);
            }
         } else {
            // A missing pages element discards any pages the form already held.
            this.pages = new ArrayList<FRPage>();
         }
      } catch (Throwable ex) {
         // Any failure, including an XPath or parse error, is rethrown as a RasterException.
         // Fields assigned before the failure keep their new values.
         throw RasterException.fromThrowable(ex);
      }
   }

   public int getVersion() {
      return this.version;
   }
}
