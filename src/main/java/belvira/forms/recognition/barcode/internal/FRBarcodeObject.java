/*
 * Holds one barcode found on a page: its symbology, bounding rectangle and raw data bytes.
 * writeXmlValues and readXmlValues move these three values to and from XML key/value entries.
 */
package belvira.forms.recognition.barcode.internal;

import java.util.AbstractMap;
import java.util.List;

import belvira.LeadRect;
import belvira.barcode.BarcodeSymbology;
import belvira.forms.recognition.internal.FRObject;
import belvira.internal.StringHelper;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FRBarcodeObject extends FRObject {
	private BarcodeSymbology symbology;
	private LeadRect location;
	private byte[] data;

	public FRBarcodeObject() {
		// Starts with the symbology for value 0 and an empty rectangle, so writeXmlValues can
		// format both before any setter runs.
		this.symbology = BarcodeSymbology.forValue(0);
		this.location = new LeadRect();
	}

	public byte[] getData() {
		// Returns the stored array itself, so changes made by the caller reach this object.
		return data;
	}

	public LeadRect getLocation() {
		return location.clone();
	}

	public BarcodeSymbology getSymbology() {
		return symbology;
	}

	@Override
	public void readXmlValues(Node parentNode, List<AbstractMap.SimpleEntry<String, String>> keys) {
		for (AbstractMap.SimpleEntry<String, String> kvPair : keys) {
			if (kvPair.getKey().equals("Symbology")) {
				this.symbology = BarcodeSymbology.internalForValue(kvPair.getValue());
			} else if (kvPair.getKey().equals("Location")) {
				this.location = StringHelper.toRectangle(kvPair.getValue());
			} else if (kvPair.getKey().equals("Data")) {
				// Decoded with the platform default charset, the same one writeXmlValues uses. A
				// missing Data entry leaves data unchanged, and unknown keys are skipped.
				this.data = kvPair.getValue().getBytes();
			}
		}
	}

	public void setData(byte[] value) {
		this.data = value;
	}

	public void setLocation(LeadRect value) {
		this.location = value.clone();
	}

	public void setSymbology(BarcodeSymbology value) {
		this.symbology = value;
	}

	@Override
	public void writeXmlValues(Document doc, Element parentNode) {
		parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Symbology", this.symbology.toString()));
		parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Location", StringHelper.fromRectangle(this.location)));
		// Null data is written as an empty string, which reads back as a zero-length array rather
		// than null.
		parentNode.appendChild(XmlHelper.createValueElement(doc, "value", "Data", this.data == null ? "" : new String(this.data)));
	}
}
