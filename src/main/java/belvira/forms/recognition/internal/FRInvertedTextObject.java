/*
 * Holds a page region's rectangle, a black count, a white count and a center point. It writes and
 * reads them as XML key/value entries under the keys Location, BlackCount, WhiteCount and Center.
 */
package belvira.forms.recognition.internal;

import java.util.AbstractMap;
import java.util.List;

import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FRInvertedTextObject extends FRObject {
   private LeadRect location;

   private int blackCount;

   private int whiteCount;

   private LeadPoint center;


   public FRInvertedTextObject() {
      // Starts with an empty rectangle and a default point, so both can be cloned and written
      // before any setter runs.
      this.location = new LeadRect();

      this.center = new LeadPoint();
   }

   public int getBlackCount() {
      return this.blackCount;
   }

   public LeadPoint getCenter() {
      // Getters and setters copy the point and rectangle, so callers never share them with this
      // object.
      return this.center.clone();
   }

   public LeadRect getLocation() {
      return this.location.clone();
   }

   public int getWhiteCount() {
      return this.whiteCount;
   }

   @Override
   public void readXmlValues(Node parentNode, List<AbstractMap.SimpleEntry<String, String>> keys) {
      // Unlisted keys are ignored, and a repeated key overwrites the earlier value. Absent keys
      // leave the current field unchanged.
      for (AbstractMap.SimpleEntry<String, String> kv : keys) {
         if (kv.getKey().equals("Location")) {
            this.location = StringHelper.toRectangle(kv.getValue());
         } else if (kv.getKey().equals("BlackCount")) {
            this.blackCount = StringHelper.toInt32(kv.getValue());
         } else if (kv.getKey().equals("WhiteCount")) {
            this.whiteCount = StringHelper.toInt32(kv.getValue());
         } else if (kv.getKey().equals("Center")) {
            this.center = StringHelper.toPoint(kv.getValue());
         }
      }
   }

   public void setBlackCount(int value) {
      this.blackCount = value;
   }

   public void setCenter(LeadPoint value) {
      // value must not be null, since clone is called on it.
      this.center = value.clone();
   }

   public void setLocation(LeadRect value) {
      this.location = value.clone();
   }

   public void setWhiteCount(int value) {
      this.whiteCount = value;
   }

   @Override
   public void writeXmlValues(Document doc, Element parentNode) {
      // Written in the same key order that readXmlValues checks, though the reader does not depend
      // on order.
      parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Location", StringHelper.fromRectangle(this.location)));
      parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "BlackCount", StringHelper.fromInt32(this.blackCount)));
      parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "WhiteCount", StringHelper.fromInt32(this.whiteCount)));
      parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Center", StringHelper.fromPoint(this.center)));
   }
}
